package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * A request the warehouse's storage refuses.
 */
public class NotAuthorizedByWarehouseException extends NetDeployException {

    public NotAuthorizedByWarehouseException(String s) {
        super(s);
    }
}
