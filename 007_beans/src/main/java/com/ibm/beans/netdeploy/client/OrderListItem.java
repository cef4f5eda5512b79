package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.AuthenticationData;
import com.ibm.beans.netdeploy.warehouse.WarehouseItem;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;

import java.util.Properties;

/**
 * A warehouse item of an order: its metadata, whether it was ordered itself or is a
 * dependency, and how it stood in the registry when the order began.
 */
public class OrderListItem {

    private WarehouseItemID itemID;
    private Properties itemProperties;
    private AuthenticationData itemOrderAuthData;
    private boolean baseItem;
    private WarehouseTableEntry registryEntry;

    OrderListItem(WarehouseItemID itemID, Properties itemProperties, boolean baseItem,
                  WarehouseTableEntry registryEntry) {
        this.itemID = itemID;
        this.itemProperties = itemProperties;
        this.baseItem = baseItem;
        this.registryEntry = registryEntry;
    }

    public WarehouseItemID getItemID() {
        return itemID;
    }

    public Properties getItemProperties() {
        return itemProperties;
    }

    public void setItemProperties(Properties itemProperties) {
        this.itemProperties = itemProperties;
    }

    public AuthenticationData getItemOrderAuthData() {
        return itemOrderAuthData;
    }

    public void setItemOrderAuthData(AuthenticationData itemOrderAuthData) {
        this.itemOrderAuthData = itemOrderAuthData;
    }

    public boolean isBaseItem() {
        return baseItem;
    }

    public boolean isItemInRegistry() {
        return registryEntry != null;
    }

    // Up to date when the registry has the checksum the warehouse gives now.
    public boolean isUpToDate() {
        return registryEntry != null
            && String.valueOf(registryEntry.getChecksum()).equals(itemProperties.getProperty("ITEM_CHECKSUM"));
    }

    // Where the registry has the item's file, or null.
    public String getPathname() {
        return registryEntry == null ? null : registryEntry.getPathname();
    }

    public WarehouseItemID[] getItemDependencies() {
        WarehouseItem item = new WarehouseItem();
        item.metadata = itemProperties;
        String[] ids = WarehouseItem.getItemPropertyValues(item, "ITEM_DEPENDENCIES");
        WarehouseItemID[] dependencies = new WarehouseItemID[ids == null ? 0 : ids.length];
        for (int i = 0; i < dependencies.length; i++) {
            dependencies[i] = new WarehouseItemID(ids[i]);
        }
        return dependencies;
    }
}
