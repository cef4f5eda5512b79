package com.ibm.beans.netdeploy;

/**
 * A failure of network deployment that the caller is told of.
 */
public class NetDeployException extends Exception {

    public NetDeployException(String s) {
        super(s);
    }
}
