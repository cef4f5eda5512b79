/*
 * Holds one catalog item of the client registry: its ID, its title, the IDs of its warehouse
 * items, whether it was published here, and the authentication data used to publish it. The fields
 * are set only in the constructors and never changed.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.io.Serializable;

/**
 * A catalog item this machine added (published) or ordered, with the warehouse items it is
 * made of.
 */
public class CatalogTableEntry implements Serializable {

    /**
     * A fixed value keeps serialized entries readable after compatible changes to the class.
     */
    private static final long serialVersionUID = 2000L;

    private CatalogItemID itemID;
    private String title;
    private WarehouseItemID[] warehouseItemIDs;
    private boolean published;
    private AuthenticationData publishAuthenticationData;

    public CatalogTableEntry(CatalogItemID itemID, String title, WarehouseItemID[] warehouseItemIDs,
                             boolean published, AuthenticationData publishAuthenticationData) {
        this.itemID = itemID;
        this.title = title;
        this.warehouseItemIDs = warehouseItemIDs;
        this.published = published;
        this.publishAuthenticationData = publishAuthenticationData;
    }

    /**
     * The copy holds the same warehouse ID array and authentication data objects as the original,
     * so a change made through either one shows in both.
     */
    public CatalogTableEntry(CatalogTableEntry from) {
        this(from.itemID, from.title, from.warehouseItemIDs, from.published, from.publishAuthenticationData);
    }

    public CatalogItemID getItemID() {
        return itemID;
    }

    public String getTitle() {
        return title;
    }

    public WarehouseItemID[] getWarehouseItemIDs() {
        return warehouseItemIDs;
    }

    public boolean isPublished() {
        return published;
    }

    public AuthenticationData getPublishAuthenticationData() {
        return publishAuthenticationData;
    }
}
