package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * An order completed that was not begun.
 */
public class OrderSequenceException extends NetDeployException {

    public OrderSequenceException(String s) {
        super(s);
    }
}
