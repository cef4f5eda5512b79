/*
 * Declares the remote calls a warehouse server offers over RMI. Most operations come in pairs, one
 * taking a WarehouseItemID and one a key string. order returns a whole item, while orderContent
 * returns only a remote stream of its content, which the caller reads block by block and then
 * closes. The getAuthorizationTo calls take the caller's data and a negotiator; WarehouseAgent
 * always passes null for the negotiator.
 */
package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.ClientNegotiator;
import com.ibm.beans.netdeploy.ItemContentMissingException;
import com.ibm.beans.netdeploy.ItemMetadataMissingException;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.RemoteInputStreamInterface;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Properties;

/**
 * A warehouse server as its clients use it: items are stocked, restocked and unstocked, and
 * ordered or looked up by ID or by key.
 */
public interface Warehouse extends Remote {

    /**
     * Every method declares RemoteException, as RMI requires. The item is serialized to the
     * server, while an exported content stream inside it travels as a remote reference, so the
     * server reads the content back from the caller's machine.
     */
    public void stock(WarehouseItem newItem, AuthenticationData authenticationData)
        throws ItemAlreadyExistsException, ItemContentMissingException, ItemMetadataMissingException,
               NetDeployException, NotAuthorizedByWarehouseException, RemoteException;

    public void restock(WarehouseItem updateItem, AuthenticationData authenticationData)
        throws ItemDoesNotExistException, ItemContentMissingException, ItemMetadataMissingException,
               NetDeployException, NotAuthorizedByWarehouseException, RemoteException;

    public boolean unstock(WarehouseItemID id, AuthenticationData authenticationData)
        throws NotAuthorizedByWarehouseException, NetDeployException, RemoteException;

    /**
     * Returns the item's metadata and content stream together in one WarehouseItem.
     */
    public WarehouseItem order(WarehouseItemID id, AuthenticationData authenticationData)
        throws RemoteException, NetDeployException, NotAuthorizedByWarehouseException;

    public WarehouseItem order(String keyString, AuthenticationData authenticationData)
        throws RemoteException, NetDeployException, NotAuthorizedByWarehouseException;

    /**
     * WarehouseAgent treats a null result as an item that is not held and turns it into
     * ItemDoesNotExistException.
     */
    public RemoteInputStreamInterface orderContent(WarehouseItemID id, AuthenticationData authenticationData)
        throws RemoteException, NetDeployException, NotAuthorizedByWarehouseException;

    public RemoteInputStreamInterface orderContent(String keyString, AuthenticationData authenticationData)
        throws RemoteException, NetDeployException, NotAuthorizedByWarehouseException;

    public Properties lookup(WarehouseItemID id) throws RemoteException, NetDeployException;

    public Properties lookup(String keyString) throws RemoteException, NetDeployException;

    public WarehouseItemID[] getAllItemIDs() throws RemoteException;

    public AuthenticationData getAuthorizationToPublish(AuthenticationData authData, ClientNegotiator negotiator)
        throws RemoteException, NetDeployException;

    public AuthenticationData getAuthorizationToUpdate(WarehouseItemID id, AuthenticationData authData,
                                                       ClientNegotiator negotiator)
        throws RemoteException, NetDeployException;

    public AuthenticationData getAuthorizationToOrder(WarehouseItemID id, AuthenticationData authData,
                                                      ClientNegotiator negotiator)
        throws RemoteException, NetDeployException;

    public AuthenticationData getAuthorizationToOrder(String keyString, AuthenticationData authData,
                                                      ClientNegotiator negotiator)
        throws RemoteException, NetDeployException;

    public WarehouseItemID createWarehouseItemID() throws RemoteException;

    public WarehouseID getWarehouseServerID() throws RemoteException;
}
