package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.ClientNegotiator;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.RemoteInputStreamInterface;

import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

/**
 * Where a warehouse keeps its items. It is saved with the warehouse, and decides who may stock,
 * restock and order: an authorization is the data that grants it, or null.
 */
public interface StorageSystemInterface extends Serializable {

    // The item whose name is the key, or null.
    public WarehouseItemID getWarehouseItemID(String key);

    public RemoteInputStreamInterface order(WarehouseItemID id, AuthenticationData authenticationData)
        throws IOException, NetDeployException;

    public Properties lookup(WarehouseItemID id) throws IOException;

    public void stock(WarehouseItem item, AuthenticationData authenticationData)
        throws IOException, NetDeployException;

    public void restock(WarehouseItem item, AuthenticationData authenticationData)
        throws IOException, NetDeployException;

    public boolean unstock(WarehouseItemID id, AuthenticationData authenticationData)
        throws IOException, NetDeployException;

    public WarehouseItemID[] getAllPrimaryKeys(Object selection);

    public AuthenticationData getAuthorizationToStock(AuthenticationData authenticationData,
                                                      ClientNegotiator negotiator) throws IOException;

    public AuthenticationData getAuthorizationToRestock(WarehouseItemID id, AuthenticationData authenticationData,
                                                        ClientNegotiator negotiator) throws IOException;

    public AuthenticationData getAuthorizationToOrder(WarehouseItemID id, AuthenticationData authenticationData,
                                                      ClientNegotiator negotiator) throws IOException;
}
