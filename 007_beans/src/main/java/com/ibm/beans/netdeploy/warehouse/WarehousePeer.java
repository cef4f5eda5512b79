package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.NetDeployException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * A warehouse as its peers ask it for items; the hop list holds the warehouses already asked.
 */
public interface WarehousePeer extends Remote {

    public WarehouseItem placeOrder(Vector hopCount, WarehouseItemID id, boolean content, boolean metadata,
                                    AuthenticationData authenticationData)
        throws NetDeployException, NotAuthorizedByWarehouseException, RemoteException;

    public WarehouseItem placeOrder(Vector hopCount, String keyString, boolean content, boolean metadata,
                                    AuthenticationData authenticationData)
        throws NetDeployException, NotAuthorizedByWarehouseException, RemoteException;
}
