/*
 * Receives remote calls for ClientRegistryImpl on the server side and runs each one against the
 * registry object. dispatch first checks the interface hash sent by the caller, then casts the
 * target to ClientRegistryImpl and switches on the operation number. Each branch reads any
 * argument from the call's input stream and releases that stream, invokes the matching registry
 * method, and then opens the result stream to write the return value. The static operations table
 * and the switch cases share one numbering, so their order must stay in step with each other and
 * with what callers send.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnmarshalException;
import java.rmi.server.Operation;
import java.rmi.server.RemoteCall;
import java.rmi.server.Skeleton;
import java.rmi.server.SkeletonMismatchException;

/**
 * RMI skeleton for ClientRegistryImpl.
 */
public final class ClientRegistryImpl_Skel implements Skeleton {
  /**
   * Skeleton operations.
   */
  private static Operation[] operations = {
    new Operation("void addCatalogTableEntry(com.ibm.beans.netdeploy.client.CatalogTableEntry)"),
    new Operation("void addEventListener(com.ibm.beans.netdeploy.client.ClientRegistryEventListener)"),
    new Operation("void addOrderTableEntry(com.ibm.beans.netdeploy.client.OrderTableEntry)"),
    new Operation("void addWarehouseTableEntry(com.ibm.beans.netdeploy.client.WarehouseTableEntry)"),
    new Operation("com.ibm.beans.netdeploy.client.CatalogTableEntry catalogTableEntries()[]"),
    new Operation("void dumpCatalogTable()"),
    new Operation("void dumpOrderTable()"),
    new Operation("void dumpWarehouseTable()"),
    new Operation("com.ibm.beans.netdeploy.client.CatalogTableEntry fetchCatalogTableEntry(com.ibm.beans.netdeploy.catalog.CatalogItemID)"),
    new Operation("com.ibm.beans.netdeploy.client.OrderTableEntry fetchOrderTableEntry(com.ibm.beans.netdeploy.ID)"),
    new Operation("com.ibm.beans.netdeploy.client.OrderTableViewEntry fetchOrderTableViewEntry(com.ibm.beans.netdeploy.ID)"),
    new Operation("com.ibm.beans.netdeploy.client.WarehouseTableEntry fetchWarehouseTableEntry(com.ibm.beans.netdeploy.warehouse.WarehouseItemID)"),
    new Operation("com.ibm.beans.netdeploy.client.WarehouseTableEntry fetchWarehouseTableEntry(java.lang.String)"),
    new Operation("com.ibm.beans.netdeploy.client.OrderTableEntry orderTableEntries()[]"),
    new Operation("com.ibm.beans.netdeploy.client.OrderTableViewEntry orderTableViewEntries()[]"),
    new Operation("java.lang.String orderTitle(com.ibm.beans.netdeploy.ID)"),
    new Operation("void removeEventListener(com.ibm.beans.netdeploy.client.ClientRegistryEventListener)"),
    new Operation("void removeOrderTableEntry(com.ibm.beans.netdeploy.ID)"),
    new Operation("void updateCatalogTableEntry(com.ibm.beans.netdeploy.client.CatalogTableEntry)"),
    new Operation("void updateOrderTableEntry(com.ibm.beans.netdeploy.client.OrderTableEntry)"),
    new Operation("void updateWarehouseTableEntry(com.ibm.beans.netdeploy.client.WarehouseTableEntry)"),
    new Operation("com.ibm.beans.netdeploy.client.WarehouseTableEntry warehouseTableEntries()[]")
  };

  /** Interface hash */
  private final static long interfaceHash = 6719540490195900433L;

  /**
   * Returns the skeleton operations.
   */
  public Operation[] getOperations() {
    // This returns the shared static array itself, so writing into it would change the table for
    // every call. A position in the array is the operation number that dispatch switches on.
    // Entries are ordered by method name, then by parameter type, so
    // fetchWarehouseTableEntry(WarehouseItemID) is 11 and fetchWarehouseTableEntry(String) is 12.
    return operations;
  }

  /**
   * Dispatches a remote call to the server object.
   */
  public void dispatch(Remote remoteObject, RemoteCall call, int operationID, long interfaceHash) throws java.rmi.RemoteException, Exception {
    // A caller whose hash differs from this literal gets SkeletonMismatchException before any
    // argument is read or any server method runs. The hash parameter shadows the field of the same
    // name, so the check uses the literal written here.
    if (interfaceHash != 6719540490195900433L)
      throw new SkeletonMismatchException("Hash mismatch");

    // If the exported object is not a ClientRegistryImpl, the cast throws ClassCastException
    // before any stream is touched. Exceptions thrown by the server methods are not caught in this
    // method; they propagate out of dispatch, which declares Exception.
    com.ibm.beans.netdeploy.client.ClientRegistryImpl server = (com.ibm.beans.netdeploy.client.ClientRegistryImpl)remoteObject;
    // Each case number equals the index of its entry in the operations array, so the 22 cases run
    // from 0 to 21.
    switch (operationID) {
      // This case shows the pattern for a one-argument void method: read the argument, release the
      // input stream, invoke the method, then open an empty success result.
      case 0: {
          com.ibm.beans.netdeploy.client.CatalogTableEntry $param_CatalogTableEntry_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            // readObject can also throw ClassNotFoundException, which is not an IOException; it
            // escapes as-is rather than being wrapped in UnmarshalException.
            $param_CatalogTableEntry_1=(com.ibm.beans.netdeploy.client.CatalogTableEntry)($in.readObject());
          } catch (java.io.IOException $e) {
            // A failure while reading arguments is reported as UnmarshalException, while a failure
            // while writing the result is reported as MarshalException, so a caller can tell which
            // side of the call broke.
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            // Because the release is in a finally block, the input stream is freed even when
            // reading fails. It is also always released before the server method starts.
            call.releaseInputStream();
          }
          // If this call throws, getResultStream is never reached and no success result is
          // started, so the exception travels back in its place.
          server.addCatalogTableEntry($param_CatalogTableEntry_1);
          try {
            // Passing true marks the call as a normal return. For void methods nothing is written
            // to the stream that comes back.
            call.getResultStream(true);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // This case has the same read, release, invoke and empty-result steps as case 0, applied to
      // the listener argument.
      case 1: {
          com.ibm.beans.netdeploy.client.ClientRegistryEventListener $param_ClientRegistryEventListener_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_ClientRegistryEventListener_1=(com.ibm.beans.netdeploy.client.ClientRegistryEventListener)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          server.addEventListener($param_ClientRegistryEventListener_1);
          try {
            call.getResultStream(true);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // An order entry is added with the same one-argument void steps. Server-side exceptions,
      // such as the duplicate-entry one, bypass the result stream as described for case 0.
      case 2: {
          com.ibm.beans.netdeploy.client.OrderTableEntry $param_OrderTableEntry_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_OrderTableEntry_1=(com.ibm.beans.netdeploy.client.OrderTableEntry)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          server.addOrderTableEntry($param_OrderTableEntry_1);
          try {
            call.getResultStream(true);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // This is the warehouse counterpart of cases 0 and 2, and it is the last of the four add
      // operations in name order.
      case 3: {
          com.ibm.beans.netdeploy.client.WarehouseTableEntry $param_WarehouseTableEntry_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_WarehouseTableEntry_1=(com.ibm.beans.netdeploy.client.WarehouseTableEntry)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          server.addWarehouseTableEntry($param_WarehouseTableEntry_1);
          try {
            call.getResultStream(true);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // A no-argument method has nothing to read, so the input stream is released at once, before
      // the server call.
      case 4: {
          call.releaseInputStream();
          com.ibm.beans.netdeploy.client.CatalogTableEntry[] $result = server.catalogTableEntries();
          try {
            java.io.ObjectOutput $out = call.getResultStream(true);
            // The whole result array goes out as a single object; a null array would be written as
            // null.
            $out.writeObject($result);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // The dump operations take no arguments and return nothing, so each one only releases the
      // input, calls the server and opens an empty success result.
      case 5: {
          call.releaseInputStream();
          server.dumpCatalogTable();
          try {
            call.getResultStream(true);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      case 6: {
          call.releaseInputStream();
          server.dumpOrderTable();
          try {
            call.getResultStream(true);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      case 7: {
          call.releaseInputStream();
          server.dumpWarehouseTable();
          try {
            call.getResultStream(true);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // This case shows the pattern for a one-argument method with a return value: read the key,
      // release the input, fetch, then write the returned entry.
      case 8: {
          com.ibm.beans.netdeploy.catalog.CatalogItemID $param_CatalogItemID_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_CatalogItemID_1=(com.ibm.beans.netdeploy.catalog.CatalogItemID)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          com.ibm.beans.netdeploy.client.CatalogTableEntry $result = server.fetchCatalogTableEntry($param_CatalogItemID_1);
          try {
            java.io.ObjectOutput $out = call.getResultStream(true);
            $out.writeObject($result);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // Cases 9 and 10 read the same ID argument and differ only in which order method they call
      // and in the type of the result they write.
      case 9: {
          com.ibm.beans.netdeploy.ID $param_ID_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_ID_1=(com.ibm.beans.netdeploy.ID)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          com.ibm.beans.netdeploy.client.OrderTableEntry $result = server.fetchOrderTableEntry($param_ID_1);
          try {
            java.io.ObjectOutput $out = call.getResultStream(true);
            $out.writeObject($result);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      case 10: {
          com.ibm.beans.netdeploy.ID $param_ID_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_ID_1=(com.ibm.beans.netdeploy.ID)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          com.ibm.beans.netdeploy.client.OrderTableViewEntry $result = server.fetchOrderTableViewEntry($param_ID_1);
          try {
            java.io.ObjectOutput $out = call.getResultStream(true);
            $out.writeObject($result);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // The WarehouseItemID overload is selected purely by number 11. If a caller sent a String
      // under this number, the cast below would throw ClassCastException.
      case 11: {
          com.ibm.beans.netdeploy.warehouse.WarehouseItemID $param_WarehouseItemID_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_WarehouseItemID_1=(com.ibm.beans.netdeploy.warehouse.WarehouseItemID)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          com.ibm.beans.netdeploy.client.WarehouseTableEntry $result = server.fetchWarehouseTableEntry($param_WarehouseItemID_1);
          try {
            java.io.ObjectOutput $out = call.getResultStream(true);
            $out.writeObject($result);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // The String overload of fetchWarehouseTableEntry is number 12 because the operations list
      // orders the two overloads by parameter type.
      case 12: {
          java.lang.String $param_String_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_String_1=(java.lang.String)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          com.ibm.beans.netdeploy.client.WarehouseTableEntry $result = server.fetchWarehouseTableEntry($param_String_1);
          try {
            java.io.ObjectOutput $out = call.getResultStream(true);
            $out.writeObject($result);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // Cases 13 and 14 both list the order table, one as full entries and one as view entries,
      // each written as a single array object.
      case 13: {
          call.releaseInputStream();
          com.ibm.beans.netdeploy.client.OrderTableEntry[] $result = server.orderTableEntries();
          try {
            java.io.ObjectOutput $out = call.getResultStream(true);
            $out.writeObject($result);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      case 14: {
          call.releaseInputStream();
          com.ibm.beans.netdeploy.client.OrderTableViewEntry[] $result = server.orderTableViewEntries();
          try {
            java.io.ObjectOutput $out = call.getResultStream(true);
            $out.writeObject($result);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // The order title comes back as a String written with writeObject, so a null title would
      // arrive as null.
      case 15: {
          com.ibm.beans.netdeploy.ID $param_ID_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_ID_1=(com.ibm.beans.netdeploy.ID)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          java.lang.String $result = server.orderTitle($param_ID_1);
          try {
            java.io.ObjectOutput $out = call.getResultStream(true);
            $out.writeObject($result);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // A listener is removed with the same one-argument void steps used to add it in case 1.
      case 16: {
          com.ibm.beans.netdeploy.client.ClientRegistryEventListener $param_ClientRegistryEventListener_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_ClientRegistryEventListener_1=(com.ibm.beans.netdeploy.client.ClientRegistryEventListener)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          server.removeEventListener($param_ClientRegistryEventListener_1);
          try {
            call.getResultStream(true);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // A failed removal, for example one raising ClientRegistryEntryNotFoundException, propagates
      // from the server call before any result stream is opened.
      case 17: {
          com.ibm.beans.netdeploy.ID $param_ID_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_ID_1=(com.ibm.beans.netdeploy.ID)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          server.removeOrderTableEntry($param_ID_1);
          try {
            call.getResultStream(true);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // Cases 18, 19 and 20 are the catalog, order and warehouse updates, numbered in alphabetical
      // order. Each follows the one-argument void steps.
      case 18: {
          com.ibm.beans.netdeploy.client.CatalogTableEntry $param_CatalogTableEntry_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_CatalogTableEntry_1=(com.ibm.beans.netdeploy.client.CatalogTableEntry)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          server.updateCatalogTableEntry($param_CatalogTableEntry_1);
          try {
            call.getResultStream(true);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      case 19: {
          com.ibm.beans.netdeploy.client.OrderTableEntry $param_OrderTableEntry_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_OrderTableEntry_1=(com.ibm.beans.netdeploy.client.OrderTableEntry)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          server.updateOrderTableEntry($param_OrderTableEntry_1);
          try {
            call.getResultStream(true);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      case 20: {
          com.ibm.beans.netdeploy.client.WarehouseTableEntry $param_WarehouseTableEntry_1;
          try {
            java.io.ObjectInput $in = call.getInputStream();
            $param_WarehouseTableEntry_1=(com.ibm.beans.netdeploy.client.WarehouseTableEntry)($in.readObject());
          } catch (java.io.IOException $e) {
            throw new UnmarshalException("Error unmarshaling arguments", $e);
          } finally {
            call.releaseInputStream();
          }
          server.updateWarehouseTableEntry($param_WarehouseTableEntry_1);
          try {
            call.getResultStream(true);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // Warehouse listing is the highest operation number, index 21 of the 22-entry operations
      // array.
      case 21: {
          call.releaseInputStream();
          com.ibm.beans.netdeploy.client.WarehouseTableEntry[] $result = server.warehouseTableEntries();
          try {
            java.io.ObjectOutput $out = call.getResultStream(true);
            $out.writeObject($result);
          } catch (java.io.IOException $e) {
            throw new MarshalException("Error marshaling return", $e);
          }
          break;
        }

      // Any operation number outside 0 to 21, including a negative one, reaches this branch after
      // the hash check has passed and is rejected with RemoteException.
      default:
        throw new RemoteException("Method number out of range");
    }
  }
}
