/*
 * Wraps a Warehouse stub found through the RMI registry and forwards each call to it. The stub is
 * looked up once, in the constructor, and kept for every later call, so an agent stays bound to
 * one server. Each method catches only RemoteException and rethrows it as a NetDeployException
 * that carries its text. NetDeploy exceptions sent by the server pass through unchanged.
 */
package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.NetDeployServerSettings;
import com.ibm.beans.netdeploy.RemoteInputStreamInterface;

import java.rmi.Naming;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * A client's connection to a warehouse server. Every failure to reach the server is a
 * NetDeployException.
 */
public class WarehouseAgent {

    /**
     * Passed to getConnectionName as the service name to fall back on.
     */
    public static final String DEFAULT_SERVICE = "com.ibm.beans.netdeploy.warehouse.WarehouseServer";

    private Warehouse warehouse;

    // The server is named as "host[:port][/service]", or null for this machine's default one.
    public WarehouseAgent(String serverUid) throws NetDeployException {
        try {
            // Any failure here, such as an unbound name, a malformed URL or a bound object that is
            // not a Warehouse, is caught as Exception and rethrown as a NetDeployException holding
            // its toString text.
            warehouse = (Warehouse) Naming.lookup(NetDeployServerSettings.getConnectionName(serverUid, DEFAULT_SERVICE));
        } catch (Exception e) {
            throw new NetDeployException(e.toString());
        }
    }

    public AuthenticationData getAuthorizationToPublish(AuthenticationData authData) throws NetDeployException {
        try {
            // Passes null for the negotiator, as the other authorization calls here do.
            return warehouse.getAuthorizationToPublish(authData, null);
        } catch (RemoteException e) {
            throw new NetDeployException(e.toString());
        }
    }

    public AuthenticationData getAuthorizationToUpdate(WarehouseItemID id, AuthenticationData authData)
        throws NetDeployException {
        try {
            return warehouse.getAuthorizationToUpdate(id, authData, null);
        } catch (RemoteException e) {
            throw new NetDeployException(e.toString());
        }
    }

    public AuthenticationData getAuthorizationToOrder(WarehouseItemID id, AuthenticationData authData)
        throws NetDeployException {
        try {
            return warehouse.getAuthorizationToOrder(id, authData, null);
        } catch (RemoteException e) {
            throw new NetDeployException(e.toString());
        }
    }

    public WarehouseItemID createWarehouseItemID() throws NetDeployException {
        try {
            return warehouse.createWarehouseItemID();
        } catch (RemoteException e) {
            throw new NetDeployException(e.toString());
        }
    }

    public Properties lookup(WarehouseItemID id) throws NetDeployException {
        try {
            return warehouse.lookup(id);
        } catch (RemoteException e) {
            throw new NetDeployException(e.toString());
        }
    }

    public Properties lookup(String key) throws NetDeployException {
        try {
            return warehouse.lookup(key);
        } catch (RemoteException e) {
            throw new NetDeployException(e.toString());
        }
    }

    public void stock(WarehouseItem item, AuthenticationData authData) throws NetDeployException {
        try {
            // Exceptions the warehouse declares, such as ItemAlreadyExistsException, are
            // NetDeployExceptions and leave unchanged; only RemoteException is converted.
            warehouse.stock(item, authData);
        } catch (RemoteException e) {
            throw new NetDeployException(e.toString());
        }
    }

    public void restock(WarehouseItem item, AuthenticationData authData) throws NetDeployException {
        try {
            warehouse.restock(item, authData);
        } catch (RemoteException e) {
            throw new NetDeployException(e.toString());
        }
    }

    public boolean unstock(WarehouseItemID id, AuthenticationData authData) throws NetDeployException {
        try {
            return warehouse.unstock(id, authData);
        } catch (RemoteException e) {
            throw new NetDeployException(e.toString());
        }
    }

    // An item that neither the warehouse nor its peers hold is an ItemDoesNotExistException.
    public RemoteInputStreamInterface orderContent(WarehouseItemID id, AuthenticationData authData)
        throws NetDeployException {
        try {
            RemoteInputStreamInterface content = warehouse.orderContent(id, authData);
            // A null stream from the server becomes an exception here, so callers never get null.
            // The exception is thrown inside the try, but it is not a RemoteException, so it
            // leaves as it is.
            if (content == null) {
                throw new ItemDoesNotExistException(id.toString());
            }
            return content;
        } catch (RemoteException e) {
            throw new NetDeployException(e.toString());
        }
    }
}
