/*
 * Client-side proxy that implements FlightInfoDapServerExports by sending each call over RMI. Both
 * methods follow the same steps: open a call on the remote reference with an operation number and
 * the interface hash, serialize the single argument, invoke, read back the returned event, then
 * end the call with ref.done. An I/O failure while writing becomes MarshalException, and one while
 * reading becomes UnmarshalException. A RemoteException from invoke passes through unchanged, and
 * other exceptions are wrapped in UnexpectedException.
 */
package com.ibm.beans.demos.travel.flight;

public final class FlightInfoDapServer_Stub
    extends java.rmi.server.RemoteStub
    implements com.ibm.beans.demos.travel.flight.FlightInfoDapServerExports, java.rmi.Remote
{
    /**
     * These positions are the operation numbers passed to newCall and must match the skeleton's
     * switch cases.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("com.ibm.beans.demos.travel.flight.FlightInfoEvent queryDataBase(com.ibm.beans.demos.travel.TravelInfoChangedEvent)"),
	new java.rmi.server.Operation("com.ibm.beans.demos.travel.flight.FlightReservedEvent reserveFlight(com.ibm.beans.demos.travel.flight.FlightRequestedEvent)")
    };
    
    /**
     * Sent with every call; the skeleton throws SkeletonMismatchException when its own value
     * differs.
     */
    private static final long interfaceHash = -6834736669872832332L;

    // constructors
    public FlightInfoDapServer_Stub() {
	super();
    }

    /**
     * RemoteStub keeps this reference in the inherited ref field, which both remote methods use.
     */
    public FlightInfoDapServer_Stub(java.rmi.server.RemoteRef ref) {
	super(ref);
    }

    // methods from remote interfaces

    // implementation of queryDataBase(com.ibm.beans.demos.travel.TravelInfoChangedEvent)
    public com.ibm.beans.demos.travel.flight.FlightInfoEvent queryDataBase(com.ibm.beans.demos.travel.TravelInfoChangedEvent e)
	throws java.rmi.RemoteException
    {
	// Operation 0 selects the queryDataBase case in the skeleton.
	java.rmi.server.RemoteCall _call =
	   ref.newCall((java.rmi.server.RemoteObject) this, operations, 0, interfaceHash);
	try {
	    java.io.ObjectOutput _out = _call.getOutputStream();
	    _out.writeObject(e);
	} catch (java.io.IOException ex) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", ex);
	}
	try {
	    ref.invoke(_call);
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	}
	try {
	    java.io.ObjectInput _in = _call.getInputStream();
	    return (com.ibm.beans.demos.travel.flight.FlightInfoEvent) _in.readObject();
	} catch (java.io.IOException ex) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", ex);
	} catch (java.lang.ClassNotFoundException ex) {
	    throw new java.rmi.UnmarshalException("Return value class not found", ex);
	} catch (java.lang.Exception ex) {
	    // This catch also covers a returned object that cannot be cast to FlightInfoEvent.
	    throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	} finally {
	    // ref.done runs whether or not reading the result succeeded.
	    ref.done(_call);
	}
    }

    // implementation of reserveFlight(com.ibm.beans.demos.travel.flight.FlightRequestedEvent)
    public com.ibm.beans.demos.travel.flight.FlightReservedEvent reserveFlight(com.ibm.beans.demos.travel.flight.FlightRequestedEvent e)
	throws java.rmi.RemoteException
    {
	// Operation 1 selects the reserveFlight case in the skeleton.
	java.rmi.server.RemoteCall _call =
	   ref.newCall((java.rmi.server.RemoteObject) this, operations, 1, interfaceHash);
	try {
	    java.io.ObjectOutput _out = _call.getOutputStream();
	    _out.writeObject(e);
	} catch (java.io.IOException ex) {
	    throw new java.rmi.MarshalException("Error marshaling arguments", ex);
	}
	try {
	    ref.invoke(_call);
	} catch (java.rmi.RemoteException ex) {
	    throw ex;
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	}
	try {
	    java.io.ObjectInput _in = _call.getInputStream();
	    // If the returned object cannot be cast to FlightReservedEvent, the general Exception
	    // catch below wraps it in UnexpectedException.
	    return (com.ibm.beans.demos.travel.flight.FlightReservedEvent) _in.readObject();
	} catch (java.io.IOException ex) {
	    throw new java.rmi.UnmarshalException("Error unmarshaling return", ex);
	} catch (java.lang.ClassNotFoundException ex) {
	    throw new java.rmi.UnmarshalException("Return value class not found", ex);
	} catch (java.lang.Exception ex) {
	    throw new java.rmi.UnexpectedException("Unexpected exception", ex);
	} finally {
	    ref.done(_call);
	}
    }
}
