package com.ibm.beans.netdeploy;

/**
 * A state of network deployment that should not arise; unchecked.
 */
public class NetDeployInternalError extends RuntimeException {

    public NetDeployInternalError(String s) {
        super(s);
    }
}
