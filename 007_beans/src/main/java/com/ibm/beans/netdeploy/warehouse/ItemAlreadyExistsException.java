package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * An item stocked under an ID the warehouse already holds.
 */
public class ItemAlreadyExistsException extends NetDeployException {

    public ItemAlreadyExistsException(String s) {
        super(s);
    }
}
