/*
 * The constructor builds the full set of warehouse items an order needs, walking dependencies
 * breadth-first from the ordered IDs. Each new ID is looked up once in the warehouse and once in
 * the client registry. Items are kept in the order they are first reached, each ID once, with the
 * base flag set for IDs taken from the input array. query filters the result by three optional
 * flags, and updateOrderListItem swaps in a new item for an ID already held.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.warehouse.ItemDoesNotExistException;
import com.ibm.beans.netdeploy.warehouse.WarehouseAgent;
import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * The warehouse items an order takes: those ordered and, through their dependencies, all they
 * need, each with its metadata from the warehouse and how the registry had it when the list was
 * made.
 */
public class OrderList {

    /**
     * Holds OrderListItems with distinct IDs, in the order the walk first reached them.
     */
    private Vector items = new Vector();

    // An item the warehouse no longer holds is an ItemDoesNotExistException.
    public OrderList(WarehouseItemID[] base) throws NetDeployException, RemoteException {
        // The warehouse address comes from the NetDeployWarehouseServer property. Any failure to
        // reach the client registry is rethrown as a NetDeployException that keeps only the
        // original message.
        WarehouseAgent warehouse = new WarehouseAgent(BeanSystem.getProperty("NetDeployWarehouseServer"));
        ClientRegistry registry;
        try {
            registry = ClientConnector.connectToClient().getRegistry();
        } catch (Exception e) {
            throw new NetDeployException(e.getMessage());
        }
        // Each pending entry pairs an ID with whether it was ordered itself. Every base ID is
        // queued before any dependency, so an ordered item stays base even when another ordered
        // item also depends on it.
        Vector pending = new Vector();
        for (int i = 0; base != null && i < base.length; i++) {
            pending.addElement(new Object[] { base[i], Boolean.TRUE });
        }
        while (!pending.isEmpty()) {
            Object[] next = (Object[]) pending.elementAt(0);
            pending.removeElementAt(0);
            WarehouseItemID id = (WarehouseItemID) next[0];
            // An ID already in the list is skipped, which stops cycles and shared dependencies.
            // For example, if A and B both depend on C, C is looked up once and appears once.
            if (find(id) != null) {
                continue;
            }
            Properties properties = warehouse.lookup(id);
            if (properties == null) {
                // One missing item aborts the whole constructor, and the items gathered so far are
                // lost with it.
                throw new ItemDoesNotExistException(id.toString());
            }
            OrderListItem item = new OrderListItem(id, properties, ((Boolean) next[1]).booleanValue(),
                                                   registry.fetchWarehouseTableEntry(id));
            items.addElement(item);
            // Dependencies go to the back of the queue, so every item is reached at its shortest
            // dependency distance from an ordered item.
            WarehouseItemID[] dependencies = item.getItemDependencies();
            for (int i = 0; i < dependencies.length; i++) {
                pending.addElement(new Object[] { dependencies[i], Boolean.FALSE });
            }
        }
    }

    // The items that are, or are not, ordered themselves, installed and up to date; null
    // stands for either.
    public Vector query(Boolean isBase, Boolean isInstalled, Boolean isUpToDate) {
        Vector found = new Vector();
        for (Enumeration e = items.elements(); e.hasMoreElements();) {
            OrderListItem item = (OrderListItem) e.nextElement();
            // For example, query(TRUE, null, FALSE) gives ordered items that are not up to date,
            // installed or not, and query(null, null, null) gives every item.
            if ((isBase == null || isBase.booleanValue() == item.isBaseItem())
                && (isInstalled == null || isInstalled.booleanValue() == item.isItemInRegistry())
                && (isUpToDate == null || isUpToDate.booleanValue() == item.isUpToDate())) {
                found.addElement(item);
            }
        }
        return found;
    }

    public void updateOrderListItem(OrderListItem item) {
        OrderListItem old = find(item.getItemID());
        if (old != null) {
            // The new item takes the old one's position. An item whose ID is not listed is ignored
            // rather than added.
            items.setElementAt(item, items.indexOf(old));
        }
    }

    private OrderListItem find(WarehouseItemID id) {
        for (Enumeration e = items.elements(); e.hasMoreElements();) {
            OrderListItem item = (OrderListItem) e.nextElement();
            // This is a linear search with equals, so each step of the walk costs time
            // proportional to the items gathered so far.
            if (item.getItemID().equals(id)) {
                return item;
            }
        }
        return null;
    }
}
