/*
 * Receives incoming RMI calls for FlightInfoDapServer and runs them on the server object. The
 * runtime supplies the target object, the call, an operation number and an interface hash. After
 * the hash check, dispatch reads the single argument and releases the input stream. It then runs
 * the matching server method and writes its result back as a normal return. Operation numbers are
 * positions in the operations array and must match the numbering used by FlightInfoDapServer_Stub.
 */
package com.ibm.beans.demos.travel.flight;

public final class FlightInfoDapServer_Skel implements java.rmi.server.Skeleton {

    /**
     * Index 0 is queryDataBase and index 1 is reserveFlight; the stub uses the same order.
     */
    private static final java.rmi.server.Operation[] operations = {
	new java.rmi.server.Operation("com.ibm.beans.demos.travel.flight.FlightInfoEvent queryDataBase(com.ibm.beans.demos.travel.TravelInfoChangedEvent)"),
	new java.rmi.server.Operation("com.ibm.beans.demos.travel.flight.FlightReservedEvent reserveFlight(com.ibm.beans.demos.travel.flight.FlightRequestedEvent)")
    };
    
    /**
     * Must equal the stub's interfaceHash; a call with a different hash is rejected before any
     * argument is read.
     */
    private static final long interfaceHash = -6834736669872832332L;

    public java.rmi.server.Operation[] getOperations() {
	return operations;
    }

    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash)
	throws java.rmi.RemoteException, java.lang.Exception
    {
	if (hash != interfaceHash)
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");

	FlightInfoDapServer server = (FlightInfoDapServer) obj;

	switch (opnum) {
	case 0: // queryDataBase(com.ibm.beans.demos.travel.TravelInfoChangedEvent)
	    {
		com.ibm.beans.demos.travel.TravelInfoChangedEvent e;
		try {
		    java.io.ObjectInput _in = call.getInputStream();
		    e = (com.ibm.beans.demos.travel.TravelInfoChangedEvent) _in.readObject();
		} catch (java.io.IOException ex) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", ex);
		} finally {
		    // The stream is released in finally, so it is freed even when unmarshalling fails, and
		    // always before the server method runs.
		    call.releaseInputStream();
		}

		// Exceptions thrown by queryDataBase are not caught here and propagate out of dispatch.
		com.ibm.beans.demos.travel.flight.FlightInfoEvent $result = server.queryDataBase(e);
		try {
		    // Passing true marks the result as a normal return rather than an exception.
		    java.io.ObjectOutput _out = call.getResultStream(true);
		    _out.writeObject($result);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("Error marshaling return", ex);
		} 

		return;
	    }

	case 1: // reserveFlight(com.ibm.beans.demos.travel.flight.FlightRequestedEvent)
	    {
		com.ibm.beans.demos.travel.flight.FlightRequestedEvent e;
		try {
		    java.io.ObjectInput _in = call.getInputStream();
		    e = (com.ibm.beans.demos.travel.flight.FlightRequestedEvent) _in.readObject();
		} catch (java.io.IOException ex) {
		    throw new java.rmi.UnmarshalException("Error unmarshaling arguments", ex);
		} finally {
		    call.releaseInputStream();
		}

		com.ibm.beans.demos.travel.flight.FlightReservedEvent $result = server.reserveFlight(e);
		try {
		    java.io.ObjectOutput _out = call.getResultStream(true);
		    _out.writeObject($result);
		} catch (java.io.IOException ex) {
		    throw new java.rmi.MarshalException("Error marshaling return", ex);
		} 

		return;
	    }

	default:
	    // Reached for any opnum other than 0 or 1.
	    throw new java.rmi.RemoteException("Method number out of range");
	}
    }
}
