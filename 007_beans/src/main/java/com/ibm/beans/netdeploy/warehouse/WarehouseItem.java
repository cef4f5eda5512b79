package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.RemoteInputStreamInterface;

import java.io.Serializable;
import java.util.Properties;

/**
 * An item of a warehouse: its ID, its metadata (ITEM_NAME, ITEM_TYPE, ...) and a stream of its
 * content.
 */
public class WarehouseItem implements Serializable {

    public WarehouseItemID id;
    public Properties metadata;
    public RemoteInputStreamInterface content;

    public WarehouseItem() {
    }
}
