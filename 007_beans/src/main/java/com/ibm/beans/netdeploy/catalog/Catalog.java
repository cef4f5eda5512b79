package com.ibm.beans.netdeploy.catalog;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.NetDeployException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Vector;

/**
 * The catalog server: it keeps catalog items, hands them out by ID, and finds them by path or
 * by attributes.
 */
public interface Catalog extends Remote {

    public boolean isAvailable() throws RemoteException;

    public CatalogItemID createCatalogItemID() throws RemoteException;

    public AuthenticationData getAuthorizationToAdd(AuthenticationData authData) throws RemoteException;

    public AuthenticationData getAuthorizationToUpdate(CatalogItemID id, AuthenticationData authData)
        throws RemoteException;

    public void add(CatalogItem item, AuthenticationData authData)
        throws InvalidCatalogItemException, CatalogIDDuplicateException, PathRowDuplicateException,
               NetDeployException, RemoteException;

    public void update(CatalogItem item, AuthenticationData authData)
        throws InvalidCatalogItemException, NetDeployException, RemoteException;

    // The item of that ID, or null.
    public CatalogItem get(CatalogItemID id) throws RemoteException;

    // What stands below the path (PathInfo), or the items the query matches (AttributeInfo).
    public Vector find(PathInfo path, AttributeQuery query, boolean titlesOnly, Locale locale)
        throws RemoteException;
}
