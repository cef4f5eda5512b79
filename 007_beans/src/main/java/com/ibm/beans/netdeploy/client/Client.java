package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URL;
import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * The client daemon: it keeps the registry of what this machine stocked, catalogued and
 * ordered, and serves the classes and resources of the content ordered.
 */
public interface Client extends Remote {

    public ClientRegistry getRegistry() throws RemoteException;

    public URL getResource(String resourceName)
        throws NetDeployException, FileNotFoundException, IOException, RemoteException;

    public byte[] retrieveClass(String className)
        throws NetDeployException, FileNotFoundException, IOException, RemoteException;

    public byte[] retrieveResourceContent(String resourceName)
        throws NetDeployException, FileNotFoundException, IOException, RemoteException;

    public void save() throws IOException, RemoteException;
}
