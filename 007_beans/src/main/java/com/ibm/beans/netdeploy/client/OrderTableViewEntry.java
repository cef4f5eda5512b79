package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;

import java.io.Serializable;

/**
 * An order as it is shown: what was ordered (type 1, a catalog item; 2, a warehouse item), its
 * title, where it went, and its subscription.
 */
public class OrderTableViewEntry implements Serializable {

    private static final long serialVersionUID = 2000L;

    private OrderTableEntry entry;
    private String title;

    public OrderTableViewEntry(OrderTableEntry entry, String title) {
        this.entry = entry;
        this.title = title;
    }

    public ID getItemID() {
        return entry.getItemID();
    }

    public int getOrderType() {
        return entry.getItemID() instanceof CatalogItemID ? 1 : 2;
    }

    public String getTitle() {
        return title;
    }

    public boolean isSubscribed() {
        return entry.isSubscribed();
    }

    public UpdateSchedule getUpdateSchedule() {
        return entry.getUpdateSchedule();
    }

    public String getTargetDir() {
        return entry.getTargetDir();
    }
}
