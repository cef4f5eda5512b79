/*
 * Wraps the remote Catalog so that callers deal only in NetDeployException. The connection name is
 * completed at construction, but the stub is looked up in the RMI registry only on first use and
 * then kept. Any RemoteException drops the stub, so the next call looks it up again. get and find
 * return their results as a HolderAgent built from a Vector.
 */
package com.ibm.beans.netdeploy.catalog;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.NetDeployServerSettings;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Locale;
import java.util.Vector;

/**
 * A client's connection to the catalog server. The server is looked up when first needed, so
 * an agent can be made while it is down; every failure to reach it is a NetDeployException.
 */
public class CatalogAgent {

    private String connectionName;
    private Catalog catalog;

    // The server is named as "host[:port][/service]", or null for this machine's default one.
    public CatalogAgent(String serverUid) throws NetDeployException {
        // Only a null or empty name asks for the local host's name, which is where
        // UnknownHostException can arise.
        try {
            connectionName = NetDeployServerSettings.getConnectionName(serverUid, CatalogImpl.DEFAULT_SERVICE);
        } catch (java.net.UnknownHostException e) {
            throw new NetDeployException(e.toString());
        }
    }

    /**
     * Every public call goes through here. A failed lookup of any kind leaves catalog null, so the
     * next call tries the registry again.
     */
    private Catalog catalog() throws NetDeployException {
        if (catalog == null) {
            try {
                catalog = (Catalog) Naming.lookup(connectionName);
            } catch (Exception e) {
                throw new NetDeployException(CatalogNavigator.getMsg("unavailable") + " " + connectionName);
            }
        }
        return catalog;
    }

    /**
     * Clearing the stub makes the next call look the name up afresh, so a server bound again under
     * the same name is reached.
     */
    private NetDeployException lost(RemoteException e) {
        catalog = null;
        return new NetDeployException(CatalogNavigator.getMsg("unavailable") + " " + e.getMessage());
    }

    public boolean isAvailable() throws NetDeployException {
        try {
            return catalog().isAvailable();
        } catch (RemoteException e) {
            throw lost(e);
        }
    }

    public CatalogItemID createCatalogItemID() throws NetDeployException {
        try {
            return catalog().createCatalogItemID();
        } catch (RemoteException e) {
            throw lost(e);
        }
    }

    public AuthenticationData getAuthorizationToAdd(AuthenticationData authData) throws NetDeployException {
        try {
            return catalog().getAuthorizationToAdd(authData);
        } catch (RemoteException e) {
            throw lost(e);
        }
    }

    public AuthenticationData getAuthorizationToUpdate(CatalogItemID id, AuthenticationData authData)
        throws NetDeployException {
        try {
            return catalog().getAuthorizationToUpdate(id, authData);
        } catch (RemoteException e) {
            throw lost(e);
        }
    }

    public void add(CatalogItem item, AuthenticationData authData)
        throws InvalidCatalogItemException, CatalogIDDuplicateException, PathRowDuplicateException,
               NetDeployException {
        try {
            catalog().add(item, authData);
        } catch (RemoteException e) {
            throw lost(e);
        }
    }

    public void update(CatalogItem item, AuthenticationData authData)
        throws InvalidCatalogItemException, NetDeployException {
        try {
            catalog().update(item, authData);
        } catch (RemoteException e) {
            throw lost(e);
        }
    }

    // The holder's next() gives the item, or null if there is none.
    public HolderAgent get(CatalogItemID id, long timeout) throws NetDeployException {
        try {
            // The item, if any, goes into a one-element Vector so the holder has the same form as
            // find's. An unknown ID gives an empty holder.
            Vector found = new Vector();
            CatalogItem item = catalog().get(id);
            if (item != null) {
                found.addElement(item);
            }
            return new HolderAgent(found);
        } catch (RemoteException e) {
            throw lost(e);
        }
    }

    public HolderAgent find(PathInfo path, AttributeQuery query, boolean titlesOnly, Locale locale, long wait)
        throws NetDeployException {
        try {
            // The server's Vector of PathInfo or AttributeInfo entries is wrapped as it comes
            // back.
            return new HolderAgent(catalog().find(path, query, titlesOnly, locale));
        } catch (RemoteException e) {
            throw lost(e);
        }
    }
}
