package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * An order that the registry does not hold.
 */
public class OrderEntryNotFoundException extends NetDeployException {

    public OrderEntryNotFoundException(String s) {
        super(s);
    }
}
