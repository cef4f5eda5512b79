package com.ibm.beans.netdeploy;

/**
 * A server's host is not known.
 */
public class NetDeployUnknownHostException extends NetDeployException {

    public NetDeployUnknownHostException(String s) {
        super(s);
    }
}
