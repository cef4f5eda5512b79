package com.ibm.beans.netdeploy;

/**
 * The client could not reach a server it needs.
 */
public class NetDeployCommunicationException extends NetDeployException {

    public NetDeployCommunicationException(String s) {
        super(s);
    }
}
