/*
 * Holds three tables of orders, catalog items and warehouse items behind synchronized methods, so
 * calls arriving through RMI change or read them one at a time. Each add or update wraps the
 * caller's entry in the matching Internal entry type before storing it. The array methods build a
 * new public entry from each stored one. Each add, update or remove that returns normally tells
 * every listener the name of the table it changed. The listener list is transient, so it is not
 * saved with the registry and is null again after the registry is read back.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Vector;

/**
 * The client registry: the tables of the orders, catalog items and warehouse items of this
 * machine. It is saved with the client daemon; listeners hear each change of a table.
 */
public class ClientRegistryImpl extends UnicastRemoteObject implements ClientRegistry, Serializable {

    private static final long serialVersionUID = 2000L;

    private OrderTable orders = new OrderTable();
    private CatalogTable catalogItems = new CatalogTable();
    private WarehouseTable warehouseItems = new WarehouseTable();
    /**
     * Null until the first listener is added, and again after deserialization because it is
     * transient; changed treats null as having no listeners.
     */
    private transient Vector listeners;

    public ClientRegistryImpl() throws RemoteException {
    }

    public synchronized void addOrderTableEntry(OrderTableEntry entry)
        throws ClientRegistryEntryAlreadyExistsException, NetDeployException {
        // changed runs only after addEntry returns, so if addEntry throws, the exception skips the
        // notification and no listener hears of the attempt; the same order holds in every add,
        // update and remove below.
        orders.addEntry(new InternalOrderTableEntry(entry));
        changed("order");
    }

    public synchronized void addCatalogTableEntry(CatalogTableEntry entry)
        throws ClientRegistryEntryAlreadyExistsException, NetDeployException {
        catalogItems.addEntry(new InternalCatalogTableEntry(entry));
        changed("catalog");
    }

    public synchronized void addWarehouseTableEntry(WarehouseTableEntry entry)
        throws ClientRegistryEntryAlreadyExistsException {
        // Unlike the other two adds, this one declares only the already-exists exception.
        warehouseItems.addEntry(new InternalWarehouseTableEntry(entry));
        changed("warehouse");
    }

    public synchronized void updateOrderTableEntry(OrderTableEntry entry) throws ClientRegistryEntryNotFoundException {
        orders.updateEntry(new InternalOrderTableEntry(entry));
        changed("order");
    }

    public synchronized void updateCatalogTableEntry(CatalogTableEntry entry) throws ClientRegistryEntryNotFoundException {
        catalogItems.updateEntry(new InternalCatalogTableEntry(entry));
        changed("catalog");
    }

    public synchronized void updateWarehouseTableEntry(WarehouseTableEntry entry)
        throws ClientRegistryEntryNotFoundException {
        warehouseItems.updateEntry(new InternalWarehouseTableEntry(entry));
        changed("warehouse");
    }

    public synchronized void removeOrderTableEntry(ID orderID)
        throws ClientRegistryEntryNotFoundException, NetDeployException {
        // The order table is the only one this class removes from.
        orders.removeEntry(orderID);
        changed("order");
    }

    public synchronized OrderTableEntry fetchOrderTableEntry(ID orderID) {
        return orders.fetchEntry(orderID);
    }

    public synchronized OrderTableViewEntry fetchOrderTableViewEntry(ID orderID) {
        OrderTableEntry entry = orders.fetchEntry(orderID);
        // A missing order gives null rather than a view. The title comes from orderTitle, which
        // takes the same lock again; this works because synchronized methods are reentrant.
        return entry == null ? null : new OrderTableViewEntry(entry, orderTitle(orderID));
    }

    public synchronized CatalogTableEntry fetchCatalogTableEntry(CatalogItemID id) {
        return catalogItems.fetchEntry(id);
    }

    public synchronized WarehouseTableEntry fetchWarehouseTableEntry(WarehouseItemID id) {
        return warehouseItems.fetchEntry(id);
    }

    public synchronized WarehouseTableEntry fetchWarehouseTableEntry(String pathname) {
        return warehouseItems.fetchEntry(pathname);
    }

    public synchronized OrderTableEntry[] orderTableEntries() {
        InternalOrderTableEntry[] all = orders.fetchAllEntries();
        OrderTableEntry[] copies = new OrderTableEntry[all.length];
        for (int i = 0; i < all.length; i++) {
            // Each stored entry is copied into a plain OrderTableEntry, so the array carries the
            // public type and not the stored Internal object.
            copies[i] = new OrderTableEntry(all[i]);
        }
        return copies;
    }

    public synchronized OrderTableViewEntry[] orderTableViewEntries() {
        // Because this runs under the same lock as orderTableEntries and orderTitle, the entries
        // and their titles come from one state of the tables.
        OrderTableEntry[] all = orderTableEntries();
        OrderTableViewEntry[] views = new OrderTableViewEntry[all.length];
        for (int i = 0; i < all.length; i++) {
            views[i] = new OrderTableViewEntry(all[i], orderTitle(all[i].getItemID()));
        }
        return views;
    }

    public synchronized CatalogTableEntry[] catalogTableEntries() {
        InternalCatalogTableEntry[] all = catalogItems.fetchAllEntries();
        CatalogTableEntry[] copies = new CatalogTableEntry[all.length];
        for (int i = 0; i < all.length; i++) {
            copies[i] = new CatalogTableEntry(all[i]);
        }
        return copies;
    }

    public synchronized WarehouseTableEntry[] warehouseTableEntries() {
        InternalWarehouseTableEntry[] all = warehouseItems.fetchAllEntries();
        WarehouseTableEntry[] copies = new WarehouseTableEntry[all.length];
        for (int i = 0; i < all.length; i++) {
            copies[i] = new WarehouseTableEntry(all[i]);
        }
        return copies;
    }

    // A catalog item's title, or a warehouse item's file name, as the registry knows it.
    public synchronized String orderTitle(ID forOrderID) {
        String title = null;
        // The ID's runtime type chooses the table. A CatalogItemID gives the catalog entry's
        // title, and a WarehouseItemID gives the warehouse entry's file name. Any other ID type, a
        // missing entry or a null title falls through to the orderTitleUnknown message.
        if (forOrderID instanceof CatalogItemID) {
            CatalogTableEntry entry = catalogItems.fetchEntry((CatalogItemID) forOrderID);
            title = entry == null ? null : entry.getTitle();
        } else if (forOrderID instanceof WarehouseItemID) {
            WarehouseTableEntry entry = warehouseItems.fetchEntry((WarehouseItemID) forOrderID);
            title = entry == null ? null : entry.getFilename();
        }
        return title != null ? title : ClientResourceBundle.getMsg("orderTitleUnknown");
    }

    public synchronized void addEventListener(ClientRegistryEventListener listener) {
        if (listeners == null) {
            listeners = new Vector();
        }
        // Adding the same listener twice stores it twice, so it hears each change twice;
        // removeElement takes out only the first occurrence.
        listeners.addElement(listener);
    }

    public synchronized void removeEventListener(ClientRegistryEventListener listener) {
        if (listeners != null) {
            listeners.removeElement(listener);
        }
    }

    /**
     * Unlike the other methods, the dump methods are not synchronized. Each takes one snapshot
     * through a synchronized array method and prints after the lock is released.
     */
    public void dumpOrderTable() {
        OrderTableViewEntry[] all = orderTableViewEntries();
        for (int i = 0; i < all.length; i++) {
            System.out.println(all[i].getItemID() + " '" + all[i].getTitle() + "' " + all[i].getTargetDir()
                               + (all[i].isSubscribed() ? " subscribed" : ""));
        }
    }

    public void dumpCatalogTable() {
        CatalogTableEntry[] all = catalogTableEntries();
        for (int i = 0; i < all.length; i++) {
            System.out.println(all[i].getItemID() + " '" + all[i].getTitle() + "'" + (all[i].isPublished() ? " published" : ""));
        }
    }

    public void dumpWarehouseTable() {
        WarehouseTableEntry[] all = warehouseTableEntries();
        for (int i = 0; i < all.length; i++) {
            System.out.println(all[i].getItemID() + " " + all[i].getPathname() + (all[i].isPublished() ? " published" : ""));
        }
    }

    private void changed(String table) {
        if (listeners == null) {
            return;
        }
        // Listeners are called on a clone, so one that adds or removes listeners from tableChanged
        // does not disturb this loop. Every caller of changed is synchronized, so listeners run
        // while the registry's lock is held.
        Vector targets = (Vector) listeners.clone();
        for (int i = 0; i < targets.size(); i++) {
            ((ClientRegistryEventListener) targets.elementAt(i)).tableChanged(table);
        }
    }
}
