/*
 * Acts as the client-side proxy for a remote client registry: each interface method is forwarded
 * over Java RMI to a server object that holds catalog, warehouse and order tables and a set of
 * event listeners. Every method follows the same sequence: open a call through the inherited
 * remote reference with its operation number and the interface hash, write its argument (if any)
 * to the call's output stream, invoke, read the return value (if any) from the input stream, then
 * release the call with done. The static operations table, filled when the class loads, maps each
 * operation number to a method signature, so the number hard-coded in a method must equal the
 * index of its signature. Remote failures pass through unchanged, declared application exceptions
 * are rethrown as they are, and any other exception is wrapped in an UnexpectedException.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.RemoteRef;
import java.rmi.server.RemoteStub;

/**
 * Final proxy that can stand wherever a ClientRegistry is expected; the remote reference every
 * method uses is the ref field inherited through RemoteStub, not a field of this class.
 */
public final class ClientRegistryImpl_Stub
    extends RemoteStub
    implements ClientRegistry, Remote
{
    /**
     * Shared by all instances and passed to every newCall; slot n holds the signature for
     * operation number n. It is written once in the static initializer, which runs at class load
     * before any method can read it.
     */
    private static Operation[] operations;
    /**
     * Sent with every call next to the operation number, so an operation number only means the
     * intended method against a server built from the same method table.
     */
    private static final long interfaceHash = 6719540490195900433L;

    /**
     * Takes no argument and returns nothing, so both stream steps are skipped: only newCall,
     * invoke and done. Operation 6 is ops[6], "void dumpOrderTable()".
     */
    public void dumpOrderTable()
        throws RemoteException
    {
        // Must match the signature's index in the static table; changing it alone makes the server
        // run a different method.
        final int opNum = 6;
        // Local copy of the inherited reference, so all steps of this one call go through the same
        // RemoteRef.
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            // Sends the call and blocks until the server replies; an exception thrown by the
            // server method comes back out of invoke.
            ref.invoke(call);
        }
        catch (RemoteException e) {
            // RemoteException and its subclasses, such as MarshalException, reach the caller
            // unchanged.
            throw e;
        }
        catch (Exception e) {
            // No application exception is declared here, so any other exception is wrapped;
            // UnexpectedException is itself a RemoteException, which keeps the method within its
            // throws clause.
            throw new UnexpectedException("Unexpected exception", e);
        }
        // Releases the call so the reference can reuse or free its connection; reached after
        // invoke returns normally.
        ref.done(call);
    }

    /**
     * Same shape as dumpOrderTable, using operation 7.
     */
    public void dumpWarehouseTable()
        throws RemoteException
    {
        final int opNum = 7;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
    }

    /**
     * Sends no argument but reads a reply, so the read step follows invoke; operation 21 is the
     * last slot in the table.
     */
    public WarehouseTableEntry[] warehouseTableEntries()
        throws RemoteException
    {
        final int opNum = 21;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        try {
            // The reply can only be read after invoke has completed the exchange.
            java.io.ObjectInput in =     call.getInputStream();
            // readObject rebuilds the whole array from the stream; a null reply passes the cast
            // and is returned as null.
            return (WarehouseTableEntry[]) in.readObject();
        } catch (java.io.IOException e) {
            // By this point the remote method has already finished, so a read failure here does
            // not mean the server-side work did not happen.
            throw new UnmarshalException("Error unmarshaling return",    e);
        } catch (ClassNotFoundException   e) {
            // Raised when the class of the returned object cannot be loaded on this side, for
            // example an entry type missing from the client's class path.
            throw    new UnmarshalException("Return value class not found",   e);
        } catch (Exception e) {
            // Catches a ClassCastException, for instance if the reply is not a WarehouseTableEntry
            // array.
            throw new UnexpectedException("Unexpected exception", e);
        }
        finally {
            // In the finally block, so the call is released whether reading succeeded or threw.
            ref.done(call);
        }
    }

    /**
     * Operation 11; the two fetchWarehouseTableEntry overloads share one name, so only the
     * operation number tells the server which one to run.
     */
    public WarehouseTableEntry fetchWarehouseTableEntry(WarehouseItemID id)
        throws RemoteException
    {
        final int opNum = 11;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            // The argument is written before invoke; an ID that is neither Serializable nor Remote
            // makes writeObject throw NotSerializableException, an IOException, which ends up as
            // the MarshalException below.
            out.writeObject(id);
        } catch (java.io.IOException    e) {
            // Thrown before invoke, so the request is never sent and the server method does not
            // run.
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        try {
            java.io.ObjectInput in =     call.getInputStream();
            // Same reply handling as warehouseTableEntries, but for one entry instead of an array.
            return (WarehouseTableEntry) in.readObject();
        } catch (java.io.IOException e) {
            throw new UnmarshalException("Error unmarshaling return",    e);
        } catch (ClassNotFoundException   e) {
            throw    new UnmarshalException("Return value class not found",   e);
        } catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        finally {
            ref.done(call);
        }
    }

    /**
     * Operation 12, the String overload; a null name is written as a null reference rather than
     * rejected here.
     */
    public WarehouseTableEntry fetchWarehouseTableEntry(String name)
        throws RemoteException
    {
        final int opNum = 12;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(name);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        try {
            java.io.ObjectInput in =     call.getInputStream();
            return (WarehouseTableEntry) in.readObject();
        } catch (java.io.IOException e) {
            throw new UnmarshalException("Error unmarshaling return",    e);
        } catch (ClassNotFoundException   e) {
            throw    new UnmarshalException("Return value class not found",   e);
        } catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        finally {
            ref.done(call);
        }
    }

    /**
     * Operation 3; the argument step is followed by invoke, and there is no reply to read.
     */
    public void addWarehouseTableEntry(WarehouseTableEntry entry)
        throws ClientRegistryEntryAlreadyExistsException, RemoteException
    {
        final int opNum = 3;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(entry);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (ClientRegistryEntryAlreadyExistsException e) {
            // Caught before RemoteException so the server's duplicate-entry signal reaches the
            // caller as its own type instead of being wrapped below.
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        // Reached after a normal invoke; no return value is read because the method is void.
        ref.done(call);
    }

    /**
     * Operation 20; mirrors addWarehouseTableEntry but passes through the not-found exception
     * instead of already-exists.
     */
    public void updateWarehouseTableEntry(WarehouseTableEntry entry)
        throws ClientRegistryEntryNotFoundException, RemoteException
    {
        final int opNum = 20;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(entry);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (ClientRegistryEntryNotFoundException e) {
            // Kept ahead of the generic catches so a missing entry reported by the server is not
            // turned into UnexpectedException.
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
    }

    /**
     * Same shape as the other dump methods, using operation 5.
     */
    public void dumpCatalogTable()
        throws RemoteException
    {
        final int opNum = 5;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
    }

    /**
     * Operation 4; reads back a CatalogTableEntry array after invoke, with the same unmarshal
     * error mapping as the other table reads.
     */
    public CatalogTableEntry[] catalogTableEntries()
        throws RemoteException
    {
        final int opNum = 4;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        try {
            java.io.ObjectInput in =     call.getInputStream();
            return (CatalogTableEntry[]) in.readObject();
        } catch (java.io.IOException e) {
            throw new UnmarshalException("Error unmarshaling return",    e);
        } catch (ClassNotFoundException   e) {
            throw    new UnmarshalException("Return value class not found",   e);
        } catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        finally {
            ref.done(call);
        }
    }

    /**
     * Operation 8; writes the catalog item ID, invokes, then reads one CatalogTableEntry.
     */
    public CatalogTableEntry fetchCatalogTableEntry(CatalogItemID id)
        throws RemoteException
    {
        final int opNum = 8;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(id);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        try {
            java.io.ObjectInput in =     call.getInputStream();
            return (CatalogTableEntry) in.readObject();
        } catch (java.io.IOException e) {
            throw new UnmarshalException("Error unmarshaling return",    e);
        } catch (ClassNotFoundException   e) {
            throw    new UnmarshalException("Return value class not found",   e);
        } catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        finally {
            ref.done(call);
        }
    }

    /**
     * Operation 0, the first slot in the table; the catalog entry is serialized whole, so later
     * changes to the caller's object are not seen by the server.
     */
    public void addCatalogTableEntry(CatalogTableEntry entry)
        throws NetDeployException, ClientRegistryEntryAlreadyExistsException,
               RemoteException
    {
        final int opNum = 0;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(entry);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (NetDeployException e) {
            // A NetDeployException thrown by the server is rethrown as it is; this catch precedes
            // the RemoteException catch and the wrapping catch.
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
    }

    /**
     * Operation 18; update counterpart of addCatalogTableEntry, passing through the not-found
     * exception.
     */
    public void updateCatalogTableEntry(CatalogTableEntry entry)
        throws ClientRegistryEntryNotFoundException, RemoteException
    {
        final int opNum = 18;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(entry);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (ClientRegistryEntryNotFoundException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
    }

    /**
     * Operation 13; returns every order row as OrderTableEntry objects.
     */
    public OrderTableEntry[] orderTableEntries()
        throws RemoteException
    {
        final int opNum = 13;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        try {
            java.io.ObjectInput in =     call.getInputStream();
            return (OrderTableEntry[]) in.readObject();
        } catch (java.io.IOException e) {
            throw new UnmarshalException("Error unmarshaling return",    e);
        } catch (ClassNotFoundException   e) {
            throw    new UnmarshalException("Return value class not found",   e);
        } catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        finally {
            ref.done(call);
        }
    }

    /**
     * Operation 14; same table read as orderTableEntries but returns OrderTableViewEntry objects,
     * and the two are told apart only by operation number.
     */
    public OrderTableViewEntry[] orderTableViewEntries()
        throws RemoteException
    {
        final int opNum = 14;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        try {
            java.io.ObjectInput in =     call.getInputStream();
            return (OrderTableViewEntry[]) in.readObject();
        } catch (java.io.IOException e) {
            throw new UnmarshalException("Error unmarshaling return",    e);
        } catch (ClassNotFoundException   e) {
            throw    new UnmarshalException("Return value class not found",   e);
        } catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        finally {
            ref.done(call);
        }
    }

    /**
     * Operation 9; takes the general ID type rather than a table-specific item ID.
     */
    public OrderTableEntry fetchOrderTableEntry(ID id)
        throws RemoteException
    {
        final int opNum = 9;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(id);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        try {
            java.io.ObjectInput in =     call.getInputStream();
            return (OrderTableEntry) in.readObject();
        } catch (java.io.IOException e) {
            throw new UnmarshalException("Error unmarshaling return",    e);
        } catch (ClassNotFoundException   e) {
            throw    new UnmarshalException("Return value class not found",   e);
        } catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        finally {
            ref.done(call);
        }
    }

    /**
     * Operation 10; same argument type as fetchOrderTableEntry, so swapping the two numbers would
     * silently return the other entry type and fail the cast.
     */
    public OrderTableViewEntry fetchOrderTableViewEntry(ID id)
        throws RemoteException
    {
        final int opNum = 10;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(id);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        try {
            java.io.ObjectInput in =     call.getInputStream();
            return (OrderTableViewEntry) in.readObject();
        } catch (java.io.IOException e) {
            throw new UnmarshalException("Error unmarshaling return",    e);
        } catch (ClassNotFoundException   e) {
            throw    new UnmarshalException("Return value class not found",   e);
        } catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        finally {
            ref.done(call);
        }
    }

    /**
     * Operation 2; like addCatalogTableEntry, a NetDeployException from the server is rethrown as
     * it is.
     */
    public void addOrderTableEntry(OrderTableEntry entry)
        throws NetDeployException, ClientRegistryEntryAlreadyExistsException,
               RemoteException
    {
        final int opNum = 2;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(entry);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (NetDeployException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
    }

    /**
     * Operation 19; the order entry is sent whole and the server's not-found exception is passed
     * through.
     */
    public void updateOrderTableEntry(OrderTableEntry entry)
        throws ClientRegistryEntryNotFoundException, RemoteException
    {
        final int opNum = 19;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(entry);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (ClientRegistryEntryNotFoundException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
    }

    /**
     * Operation 1; if the listener is an exported remote object the RMI stream sends its stub, so
     * the server can call back into this side, otherwise a serialized copy is sent.
     */
    public void addEventListener(ClientRegistryEventListener listener)
        throws RemoteException
    {
        final int opNum = 1;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(listener);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
    }

    /**
     * Operation 16; the listener is marshaled exactly as in addEventListener.
     */
    public void removeEventListener(ClientRegistryEventListener listener)
        throws RemoteException
    {
        final int opNum = 16;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(listener);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
    }

    /**
     * Operation 15; sends an order ID and reads back a String, which may be null.
     */
    public String orderTitle(ID id)
        throws RemoteException
    {
        final int opNum = 15;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(id);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        try {
            java.io.ObjectInput in =     call.getInputStream();
            return (String) in.readObject();
        } catch (java.io.IOException e) {
            throw new UnmarshalException("Error unmarshaling return",    e);
        } catch (ClassNotFoundException   e) {
            throw    new UnmarshalException("Return value class not found",   e);
        } catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        finally {
            ref.done(call);
        }
    }

    /**
     * Operation 17; sends the ID and reads nothing back, rethrowing a NetDeployException from the
     * server unchanged.
     */
    public void removeOrderTableEntry(ID id)
        throws NetDeployException, ClientRegistryEntryNotFoundException,
               RemoteException
    {
        final int opNum = 17;
        RemoteRef ref = this.ref;
        RemoteCall call = ref.newCall(this, operations,   opNum, interfaceHash);
        try {
            java.io.ObjectOutput out =     call.getOutputStream();
            out.writeObject(id);
        } catch (java.io.IOException    e) {
            throw new MarshalException("Error marshaling arguments", e);
        }
        try {
            ref.invoke(call);
        }
        catch (NetDeployException e) {
            throw e;
        }
        catch (RemoteException e) {
            throw e;
        }
        catch (Exception e) {
            throw new UnexpectedException("Unexpected exception", e);
        }
        ref.done(call);
    }

    static {
        // Twenty-two slots, one per remote method of this stub, ordered by method name; inserting
        // a method shifts every later index, so each hard-coded operation number after it would
        // have to change with it.
        Operation ops[] = new Operation[22];
        ops[0] = new Operation("void addCatalogTableEntry(com.ibm.beans.netdeploy.client.CatalogTableEntry)");
        ops[1] = new Operation("void addEventListener(com.ibm.beans.netdeploy.client.ClientRegistryEventListener)");
        ops[2] = new Operation("void addOrderTableEntry(com.ibm.beans.netdeploy.client.OrderTableEntry)");
        ops[3] = new Operation("void addWarehouseTableEntry(com.ibm.beans.netdeploy.client.WarehouseTableEntry)");
        // An array return type is written with the brackets after the parameter list, as in
        // "catalogTableEntries()[]".
        ops[4] = new Operation("com.ibm.beans.netdeploy.client.CatalogTableEntry catalogTableEntries()[]");
        ops[5] = new Operation("void dumpCatalogTable()");
        ops[6] = new Operation("void dumpOrderTable()");
        ops[7] = new Operation("void dumpWarehouseTable()");
        ops[8] = new Operation("com.ibm.beans.netdeploy.client.CatalogTableEntry fetchCatalogTableEntry(com.ibm.beans.netdeploy.catalog.CatalogItemID)");
        ops[9] = new Operation("com.ibm.beans.netdeploy.client.OrderTableEntry fetchOrderTableEntry(com.ibm.beans.netdeploy.ID)");
        ops[10] = new Operation("com.ibm.beans.netdeploy.client.OrderTableViewEntry fetchOrderTableViewEntry(com.ibm.beans.netdeploy.ID)");
        ops[11] = new Operation("com.ibm.beans.netdeploy.client.WarehouseTableEntry fetchWarehouseTableEntry(com.ibm.beans.netdeploy.warehouse.WarehouseItemID)");
        // The String overload of fetchWarehouseTableEntry gets its own slot, 12, next to the
        // WarehouseItemID overload in slot 11.
        ops[12] = new Operation("com.ibm.beans.netdeploy.client.WarehouseTableEntry fetchWarehouseTableEntry(java.lang.String)");
        ops[13] = new Operation("com.ibm.beans.netdeploy.client.OrderTableEntry orderTableEntries()[]");
        ops[14] = new Operation("com.ibm.beans.netdeploy.client.OrderTableViewEntry orderTableViewEntries()[]");
        ops[15] = new Operation("java.lang.String orderTitle(com.ibm.beans.netdeploy.ID)");
        ops[16] = new Operation("void removeEventListener(com.ibm.beans.netdeploy.client.ClientRegistryEventListener)");
        ops[17] = new Operation("void removeOrderTableEntry(com.ibm.beans.netdeploy.ID)");
        ops[18] = new Operation("void updateCatalogTableEntry(com.ibm.beans.netdeploy.client.CatalogTableEntry)");
        ops[19] = new Operation("void updateOrderTableEntry(com.ibm.beans.netdeploy.client.OrderTableEntry)");
        ops[20] = new Operation("void updateWarehouseTableEntry(com.ibm.beans.netdeploy.client.WarehouseTableEntry)");
        ops[21] = new Operation("com.ibm.beans.netdeploy.client.WarehouseTableEntry warehouseTableEntries()[]");
        // The table becomes visible to the methods only after all 22 slots are filled.
        operations = ops;
    }

    
    // constructors
    public ClientRegistryImpl_Stub() {
        // Leaves the inherited reference unset; the stub must receive one, as RMI does when it
        // deserializes a stub, before any method is called, or newCall fails with a
        // NullPointerException.
        super();
    }
    public ClientRegistryImpl_Stub(java.rmi.server.RemoteRef ref) {
        // Usual form: wraps a reference to the exported server object, and every method of this
        // stub sends its call through it.
        super(ref);
    }
}
