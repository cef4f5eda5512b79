package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * An order request of an unknown kind, or not the kind begun.
 */
public class UnexpectedOrderTypeException extends NetDeployException {

    public UnexpectedOrderTypeException(String s) {
        super(s);
    }
}
