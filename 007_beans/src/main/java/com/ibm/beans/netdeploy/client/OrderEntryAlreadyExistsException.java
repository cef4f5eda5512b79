package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * An item ordered that is ordered already.
 */
public class OrderEntryAlreadyExistsException extends NetDeployException {

    public OrderEntryAlreadyExistsException(String s) {
        super(s);
    }
}
