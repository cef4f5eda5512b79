package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.ID;

/**
 * The identifier of an item in a warehouse.
 */
public class WarehouseItemID extends ID {

    public WarehouseItemID() {
    }

    public WarehouseItemID(String digits) {
        super(digits);
    }
}
