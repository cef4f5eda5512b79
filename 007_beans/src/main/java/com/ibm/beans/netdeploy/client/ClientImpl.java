/*
 * Runs the client daemon, a remote object that serves class bytes, resource content and URLs from
 * a ClassCache, exposes a ClientRegistryImpl, and saves itself by serialization. Of its own fields
 * only the registry is written out; the cache, subscription timer, order thread and save path are
 * transient and are rebuilt by init after construction and after readObject. createInstance
 * restores a saved instance from file or, on any failure, builds a fresh one. main parses
 * arguments, resolves the connection name, creates the instance and binds it in the RMI registry.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.ServerFilePlacement;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.Serializable;
import java.net.URL;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;

public class ClientImpl extends UnicastRemoteObject implements Client, Serializable {

	/**
	 * Default name handed to the connection-name conversion in ClientConnector.
	 */
	static public final String DEFAULT_SERVER_NAME = "com.ibm.beans.netdeploy.client.ClientDaemon";

	static private final long serialVersionUID = 2000L;
	static private final String kDefaultSerializedFileName = "ClientImpl.ser";
	
	/**
	 * Transient fields come back null after deserialization and are rebuilt by init.
	 */
	transient private ClassCache fClassCache;
	/**
	 * The only field of this class written by save, so registry contents survive a restart.
	 */
	private ClientRegistryImpl fRegistry;
	transient private SubscriptionUpdateTimer fSubscriptionTimer;
	transient private OrderProcessorThread fOrderThread;
	/**
	 * Set by the constructor, or by createInstance after deserialization because it reads back as
	 * null.
	 */
	transient private String fSaveFile;

	public ClientImpl(String saveFile)
		throws RemoteException, NetDeployException {
		
		fSaveFile = saveFile;
		// The registry must exist before init, because the subscription timer is built from it.
		fRegistry = new ClientRegistryImpl();
		init();
	}


	// Sets up the transient members; also called after deserialization
	private void init() throws RemoteException, NetDeployException {

		fClassCache = new ClassCache();
		fSubscriptionTimer = new SubscriptionUpdateTimer(fRegistry);
		// The timer is created before the order thread, which receives it.
		fOrderThread = new OrderProcessorThread(fSubscriptionTimer);
	}


	public byte[] retrieveClass(String className)
		throws NetDeployException, RemoteException, IOException, FileNotFoundException {
		// These three remote methods all delegate straight to the class cache.
		return fClassCache.retrieveClass(className);
	}


	public byte[] retrieveResourceContent(String resourceName)
		throws NetDeployException, RemoteException, IOException, FileNotFoundException {
		return fClassCache.retrieveFileContent(resourceName);
	}


	public URL getResource(String resourceName)
		throws NetDeployException, RemoteException, IOException, FileNotFoundException {
		return fClassCache.retrieveURL(resourceName);
	}


	public ClientRegistry getRegistry() throws RemoteException {
		return fRegistry;
	}


	public void save() throws RemoteException, IOException {
		FileOutputStream ostream = new FileOutputStream(fSaveFile);
		try {
			ObjectOutputStream p = new ObjectOutputStream(ostream);
			// Transient fields are skipped, so of this class's fields only fRegistry reaches the
			// file.
			p.writeObject(this);
			p.close();
		} finally {
			ostream.close();
		}
	}


	private void readObject(ObjectInputStream istream)
		throws IOException, ClassNotFoundException, OptionalDataException,
			RemoteException, NetDeployException {

		// Restores fRegistry first; init then recreates the transient helpers around it.
		istream.defaultReadObject();
		init();
	}


	public void BindInRMIRegistry(String connectionName) {

		// Installs an RMI security manager for the whole process before binding.
		System.setSecurityManager(new RMISecurityManager());

		try {
			Naming.rebind(connectionName, this);
		} catch (Exception ex) {
			System.out.println(
                            ClientResourceBundle.getMsg(
                                       "clientRMIBindError", ex.getMessage()));
			ex.printStackTrace();
			// A bind failure is fatal: the message and stack trace are printed and the process
			// exits with status -1.
			System.exit(-1);
		}
	}


	static public ClientImpl createInstance(String fname) throws IOException {

		ClientImpl impl = null;
                String path = null;
		
		// A null or empty name falls back to locating the default serialized file name through
		// ServerFilePlacement.
		if ((fname != null) && 
                                            !fname.equals("")) {

			// convert the file string parameter to a full path string
			// it might be a relative path name, in this case, prepend
			// "user.dir" to it
			path = new File(fname).getAbsolutePath();
		} 
		else {
			path = ServerFilePlacement.locateFile(kDefaultSerializedFileName);
		}
		
		FileInputStream in = null;
		try {
			in = new FileInputStream(path);
			ObjectInputStream p = new ObjectInputStream(in);
			impl = (ClientImpl) p.readObject();
			// Needed because fSaveFile is transient and is null in the object just read.
			impl.fSaveFile = path;
                        System.out.println(ClientResourceBundle.getMsg(
                                                  "clientFileNameInfo", path));
			p.close();
		} catch (Exception ex1) {
			// Any exception while reading, including a missing file, leads to a fresh instance
			// whose save file is the same absolute path.
			try {
				//we couldn't reconstruct the object from a serialized file
				// therefore we need to create a fresh instance of it
				// first we need to normalize the file string to a full file
				// name

				path = new File(path).getAbsolutePath();
				impl = new ClientImpl(path);
                                System.out.println(ClientResourceBundle.getMsg(
                                                          "clientFileNameInfo", path));

			} catch (Exception ex2) {
				System.out.println(ClientResourceBundle.getMsg(
                                                 "clientCreateError", ex2.getMessage()));
				ex1.printStackTrace();
				// Failing to create even a fresh instance ends the process with status -1.
				System.exit(-1);
			}
		} finally {
			if (in != null) {
				in.close();
			}
		}
		return impl;
	}


	public static void main(String args[]) {

                String connectionName = null;         

                try {
                    String saveFile = null;
                    // "-q" or "-Q" anywhere silences output; the first other argument becomes the
                    // save file and any further ones are ignored.
                    for (int i=0; i < args.length; ++i) {
                        // if "-q" option is used, substitute new print streams for System.out, System.err
                        if (args[i].equals("-q") || args[i].equals("-Q")) {
                            ClientPrintStream quietPrintStream = new ClientPrintStream();
                            System.setOut(quietPrintStream);
                            System.setErr(quietPrintStream);
                        }
                        else if (saveFile == null) {
                            saveFile = args[i];
                        }
                    }

                    // The connection name is resolved before the instance is created, so a host
                    // lookup failure ends startup before any file is read.
                    connectionName = ClientConnector.getClientConnectionName();

                    System.out.println(ClientResourceBundle.getMsg(
                                           "clientStartingInfo", connectionName));

                    ClientImpl impl = createInstance(saveFile);

                    impl.BindInRMIRegistry(connectionName);
                    System.out.println(ClientResourceBundle.getMsg("clientBoundInfo"));
                }
                catch (NetDeployException ex) {
                    // exception msg already localized
                    System.out.println(ex.getMessage());
                }
                catch (IOException ex) {
                    System.out.println(
                            ClientResourceBundle.getMsg("clientIOError", ex.getMessage()));
                }
	}
}
