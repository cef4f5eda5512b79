/*
 * Receives remote calls for a ClientImpl and sends each one to the matching server method by
 * operation number. dispatch first checks the caller's interface hash and casts the target to
 * ClientImpl. For the calls that take one, it reads a single String argument and releases the
 * input stream. It then invokes the method and writes any return value to the result stream. The
 * operations table and interfaceHash must match the stub's copies entry for entry, because the
 * stub sends the index into its own table as opnum.
 */
package com.ibm.beans.netdeploy.client;

/**
 * Server-side RMI skeleton that dispatches remote calls to ClientImpl.
 */

public final class ClientImpl_Skel implements java.rmi.server.Skeleton {

    /**
     * The array index is the opnum: 0 getRegistry, 1 getResource, 2 retrieveClass, 3
     * retrieveResourceContent, 4 save. Reordering entries breaks both the switch in dispatch and
     * the indices the stub sends.
     */
    private static java.rmi.server.Operation operations[] = { 
	new java.rmi.server.Operation("com.ibm.beans.netdeploy.client.ClientRegistry getRegistry()"), 
	new java.rmi.server.Operation("java.net.URL getResource(java.lang.String)"), 
	new java.rmi.server.Operation("byte retrieveClass(java.lang.String)[]"), 
	new java.rmi.server.Operation("byte retrieveResourceContent(java.lang.String)[]"), 
	new java.rmi.server.Operation("void save()") 
    };
    
    /**
     * Must equal the stub's interfaceHash, because a call carrying any other value is rejected
     * before the target object is used.
     */
    private static final long interfaceHash = 7010770431528542916L;
    
    public java.rmi.server.Operation[] getOperations() {
	return operations;
    }
    
    public void dispatch(java.rmi.Remote obj, java.rmi.server.RemoteCall call, int opnum, long hash) throws java.rmi.RemoteException, java.lang.Exception {
	// A differing hash means the two sides disagree on the operation table, so the call fails with
	// SkeletonMismatchException before the cast or any argument read.
	if (hash != interfaceHash) {
	    throw new java.rmi.server.SkeletonMismatchException("Hash mismatch");
	}
	ClientImpl server = (ClientImpl) obj;
	switch (opnum) {
	case 0: // getRegistry()
	{
	    // getRegistry takes no arguments, so the input stream is released at once, before the
	    // server method runs.
	    call.releaseInputStream();
	    ClientRegistry $result = server.getRegistry();
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
      
	case 1: // getResource(java.lang.String)
	{
	    java.lang.String $param_String_1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_String_1 = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		// Released in finally, so the input stream is freed even when reading or casting the
		// argument fails.
		call.releaseInputStream();
	    }
	    // An exception thrown by the server method is not caught here and leaves dispatch
	    // unchanged, since dispatch declares Exception.
	    java.net.URL $result = server.getResource($param_String_1);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		// The result stream is opened with true for a normal return, and a null URL is written as
		// null.
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
      
	case 2: // retrieveClass(java.lang.String)
	{
	    java.lang.String $param_String_1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_String_1 = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    byte[] $result = server.retrieveClass($param_String_1);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
      
	case 3: // retrieveResourceContent(java.lang.String)
	{
	    java.lang.String $param_String_1;
	    try {
		java.io.ObjectInput in = call.getInputStream();
		$param_String_1 = (java.lang.String) in.readObject();
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling arguments", e);
	    } finally {
		call.releaseInputStream();
	    }
	    byte[] $result = server.retrieveResourceContent($param_String_1);
	    try {
		java.io.ObjectOutput out = call.getResultStream(true);
		out.writeObject($result);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
      
	case 4: // save()
	{
	    call.releaseInputStream();
	    server.save();
	    try {
		// save returns nothing, but getResultStream(true) is still called so the caller sees a
		// normal return with no value.
		call.getResultStream(true);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling return", e);
	    }
	    break;
	}
      
	default:
	    // Any opnum outside 0 to 4 has no operation in the table and ends the call with a
	    // RemoteException.
	    throw new java.rmi.RemoteException("Method number out of range");
	}
    }
}
