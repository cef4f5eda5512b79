/*
 * Acts as the caller-side proxy for a remote ClientImpl. Each Client method opens a call through
 * the inherited ref, passing its operation index and interfaceHash. It writes any String argument,
 * invokes, reads the typed result and then calls ref.done. The operations table and hash mirror
 * the skeleton's, so index 2 here must mean retrieveClass there too. Exceptions a method declares
 * are rethrown unchanged, argument and result stream failures become MarshalException or
 * UnmarshalException, and other checked exceptions become UnexpectedException.
 */
package com.ibm.beans.netdeploy.client;

/**
 * Client-side RMI stub forwarding Client calls to a remote ClientImpl.
 */

public final class ClientImpl_Stub extends java.rmi.server.RemoteStub implements Client, java.rmi.Remote {
   
    /**
     * Entry order fixes the opnum sent by each method: getRegistry 0, getResource 1, retrieveClass
     * 2, retrieveResourceContent 3, save 4. It must stay in step with the skeleton's table.
     */
    private static java.rmi.server.Operation operations[] = { 
	new java.rmi.server.Operation("com.ibm.beans.netdeploy.client.ClientRegistry getRegistry()"), 
	new java.rmi.server.Operation("java.net.URL getResource(java.lang.String)"), 
	new java.rmi.server.Operation("byte retrieveClass(java.lang.String)[]"), 
	new java.rmi.server.Operation("byte retrieveResourceContent(java.lang.String)[]"), 
	new java.rmi.server.Operation("void save()") 
    };
    
    /**
     * Sent with every call and compared by the skeleton, which rejects the call with
     * SkeletonMismatchException if the values differ.
     */
    private static final long interfaceHash = 7010770431528542916L;
    
    // constructors
    public ClientImpl_Stub() {
	super();
    }  
    
    public ClientImpl_Stub(java.rmi.server.RemoteRef ref) {
	// The given ref becomes the inherited ref field that every method below uses to open, invoke
	// and finish calls.
	super(ref);
    }  
    
    // methods from remote interfaces
    
    // com.ibm.beans.netdeploy.client.Client
    public ClientRegistry getRegistry() throws java.rmi.RemoteException {
	try {
	    // Index 0 selects the getRegistry branch in the skeleton's switch, and no argument is
	    // written because the operation takes none.
	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 0, interfaceHash);
	    try {
		// RemoteException passes through unchanged, while any other checked exception is wrapped,
		// since getRegistry declares only RemoteException.
		ref.invoke(call);
	    } catch (java.rmi.RemoteException e) {
		throw e;
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    }
	    try {
		java.io.ObjectInput in = call.getInputStream();
		ClientRegistry $result;
		// readObject can fail with ClassNotFoundException when the registry's class is not
		// available on this side, and that is reported as UnmarshalException.
		$result = (ClientRegistry) in.readObject();
		return $result;
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("Return value class not found", e);
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    } finally {
		// done runs in finally, so the call is finished whether reading the result succeeds or
		// throws.
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	}
    }

    // com.ibm.beans.netdeploy.client.Client
    public java.net.URL getResource(java.lang.String $param_String_1) throws com.ibm.beans.netdeploy.NetDeployException, java.io.FileNotFoundException, java.io.IOException, java.rmi.RemoteException {
	try {
	    // Index 1 is getResource on the skeleton side, where the String written next is read back
	    // as its only argument.
	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 1, interfaceHash);
	    try {
		java.io.ObjectOutput out = call.getOutputStream();
		// The argument is written before invoke, and a write failure is reported as
		// MarshalException without invoke being reached.
		out.writeObject($param_String_1);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }
	    try {
		ref.invoke(call);
	    } catch (com.ibm.beans.netdeploy.NetDeployException e) {
		throw e;
	    } catch (java.io.FileNotFoundException e) {
		throw e;
	    } catch (java.io.IOException e) {
		throw e;
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    }
	    try {
		java.io.ObjectInput in = call.getInputStream();
		java.net.URL $result;
		// A null URL written by the skeleton comes back as null here, because the cast accepts
		// null.
		$result = (java.net.URL) in.readObject();
		return $result;
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("Return value class not found", e);
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    } finally {
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	}
    }

    // com.ibm.beans.netdeploy.client.Client
    public byte[] retrieveClass(java.lang.String $param_String_1) throws com.ibm.beans.netdeploy.NetDeployException, java.io.FileNotFoundException, java.io.IOException, java.rmi.RemoteException {
	try {
	    // Index 2 selects retrieveClass, and the same write, invoke, read and done sequence as
	    // getResource follows.
	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 2, interfaceHash);
	    try {
		java.io.ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }
	    try {
		ref.invoke(call);
	    } catch (com.ibm.beans.netdeploy.NetDeployException e) {
		throw e;
	    } catch (java.io.FileNotFoundException e) {
		throw e;
	    } catch (java.io.IOException e) {
		throw e;
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    }
	    try {
		java.io.ObjectInput in = call.getInputStream();
		byte[] $result;
		// The byte array arrives as one serialized object, and null is returned as null.
		$result = (byte[]) in.readObject();
		return $result;
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("Return value class not found", e);
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    } finally {
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	}
    }

    // com.ibm.beans.netdeploy.client.Client
    public byte[] retrieveResourceContent(java.lang.String $param_String_1) throws com.ibm.beans.netdeploy.NetDeployException, java.io.FileNotFoundException, java.io.IOException, java.rmi.RemoteException {
	try {
	    // Index 3 selects retrieveResourceContent, which has the same argument, exception and
	    // result handling as retrieveClass.
	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 3, interfaceHash);
	    try {
		java.io.ObjectOutput out = call.getOutputStream();
		out.writeObject($param_String_1);
	    } catch (java.io.IOException e) {
		throw new java.rmi.MarshalException("Error marshaling arguments", e);
	    }
	    try {
		ref.invoke(call);
	    } catch (com.ibm.beans.netdeploy.NetDeployException e) {
		throw e;
	    } catch (java.io.FileNotFoundException e) {
		throw e;
	    } catch (java.io.IOException e) {
		throw e;
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    }
	    try {
		java.io.ObjectInput in = call.getInputStream();
		byte[] $result;
		$result = (byte[]) in.readObject();
		return $result;
	    } catch (java.io.IOException e) {
		throw new java.rmi.UnmarshalException("Error unmarshaling return", e);
	    } catch (java.lang.ClassNotFoundException e) {
		throw new java.rmi.UnmarshalException("Return value class not found", e);
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    } finally {
		ref.done(call);
	    }
	} catch (java.lang.RuntimeException e) {
	    throw e;
	}
    }

    // com.ibm.beans.netdeploy.client.Client
    public void save() throws java.io.IOException, java.rmi.RemoteException {
	try {
	    // Index 4 selects save, which takes no arguments and returns nothing.
	    java.rmi.server.RemoteCall call = ref.newCall((java.rmi.server.RemoteObject) this, operations, 4, interfaceHash);
	    try {
		// Only IOException passes through unchanged, which also covers RemoteException; any other
		// checked exception is wrapped.
		ref.invoke(call);
	    } catch (java.io.IOException e) {
		throw e;
	    } catch (java.lang.Exception e) {
		throw new java.rmi.UnexpectedException("Unexpected exception", e);
	    }
	    // There is no result to read, so the call is finished right after a successful invoke.
	    ref.done(call);
	} catch (java.lang.RuntimeException e) {
	    throw e;
	}
    }
}
