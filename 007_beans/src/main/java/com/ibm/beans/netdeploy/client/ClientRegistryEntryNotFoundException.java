package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * An entry that a registry table does not hold.
 */
public class ClientRegistryEntryNotFoundException extends NetDeployException {

    public ClientRegistryEntryNotFoundException(String s) {
        super(s);
    }
}
