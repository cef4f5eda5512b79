package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * An entry added to a registry table that already holds one for its ID.
 */
public class ClientRegistryEntryAlreadyExistsException extends NetDeployException {

    public ClientRegistryEntryAlreadyExistsException(String s) {
        super(s);
    }
}
