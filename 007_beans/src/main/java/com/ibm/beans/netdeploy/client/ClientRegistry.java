/*
 * Declares the Java RMI contract for a registry that holds order, catalog and warehouse table
 * entries. Each table can be added to, updated, fetched by key and listed as an array. Order
 * entries can also be removed, fetched as view entries or resolved to a title. Listeners can be
 * registered and removed, and the three dump methods take no arguments and return nothing.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface ClientRegistry extends Remote {
    /**
     * The add methods declare ClientRegistryEntryAlreadyExistsException. The order and catalog
     * adds also declare NetDeployException, while addWarehouseTableEntry declares only the
     * duplicate case.
     */
    public void addOrderTableEntry(OrderTableEntry orderTableEntry)
            throws RemoteException, ClientRegistryEntryAlreadyExistsException,
            NetDeployException;
    public void addCatalogTableEntry(CatalogTableEntry catalogTableEntry)
            throws RemoteException, ClientRegistryEntryAlreadyExistsException,
            NetDeployException;
    public void addWarehouseTableEntry(WarehouseTableEntry warehouseTableEntry)
            throws RemoteException, ClientRegistryEntryAlreadyExistsException;
    /**
     * The update methods declare ClientRegistryEntryNotFoundException and, unlike the adds, no
     * NetDeployException.
     */
    public void updateOrderTableEntry(OrderTableEntry orderTableEntry)
            throws RemoteException, ClientRegistryEntryNotFoundException;
    public void updateCatalogTableEntry(CatalogTableEntry catalogTableEntry)
            throws RemoteException, ClientRegistryEntryNotFoundException;
    public void updateWarehouseTableEntry(WarehouseTableEntry warehouseTableEntry)
            throws RemoteException, ClientRegistryEntryNotFoundException;
    /**
     * Only the order table has a remove operation, keyed by the same ID type as
     * fetchOrderTableEntry.
     */
    public void removeOrderTableEntry(ID orderID)
            throws RemoteException, ClientRegistryEntryNotFoundException,
            NetDeployException;
    /**
     * The fetch and listing methods declare only RemoteException, so no checked not-found
     * exception can come from these signatures.
     */
    OrderTableEntry fetchOrderTableEntry(ID orderID) throws RemoteException;
    OrderTableViewEntry fetchOrderTableViewEntry(ID orderID) throws RemoteException;
    CatalogTableEntry fetchCatalogTableEntry(CatalogItemID catalogItemID) throws RemoteException;
    WarehouseTableEntry fetchWarehouseTableEntry(WarehouseItemID warehouseItemID) throws RemoteException;
    /**
     * This overload looks up a warehouse entry by a serial number string; over RMI the two
     * overloads are told apart only by their operation numbers.
     */
    WarehouseTableEntry fetchWarehouseTableEntry(String serialNumber) throws RemoteException;
    OrderTableEntry[] orderTableEntries() throws RemoteException;
    OrderTableViewEntry[] orderTableViewEntries() throws RemoteException;
    CatalogTableEntry[] catalogTableEntries() throws RemoteException;
    WarehouseTableEntry[] warehouseTableEntries() throws RemoteException;
    public String orderTitle(ID forOrderID) throws RemoteException;
    public void addEventListener(ClientRegistryEventListener listener) throws RemoteException;
    public void removeEventListener(ClientRegistryEventListener listener) throws RemoteException;
    public void dumpOrderTable() throws RemoteException;
    public void dumpCatalogTable() throws RemoteException;
    public void dumpWarehouseTable() throws RemoteException;
}
