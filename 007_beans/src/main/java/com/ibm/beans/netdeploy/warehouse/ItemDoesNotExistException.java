package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * An item restocked that the warehouse does not hold.
 */
public class ItemDoesNotExistException extends NetDeployException {

    public ItemDoesNotExistException(String s) {
        super(s);
    }
}
