package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.ID;

/**
 * The identifier of a warehouse server.
 */
public class WarehouseID extends ID {

    public WarehouseID() {
    }

    public WarehouseID(String digits) {
        super(digits);
    }
}
