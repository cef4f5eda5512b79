/*
 * Supplies the netdeploy messages as a list resource bundle and hands out one MessageFormatter
 * built on this bundle's name, which every caller then shares.
 */
package com.ibm.beans.netdeploy;

import com.ibm.beans.util.MessageFormatter;

import java.util.ListResourceBundle;

/**
 * Messages shared by the network deployment servers and client.
 */
public class NetDeployResourceBundle extends ListResourceBundle {

    /**
     * Made on the first call to getMessageFormatter and kept for the life of the class.
     */
    private static MessageFormatter formatter;

    public static MessageFormatter getMessageFormatter() {
        if (formatter == null) {
            formatter = new MessageFormatter("com.ibm.beans.netdeploy.NetDeployResourceBundle");
        }
        return formatter;
    }

    public Object[][] getContents() {
        return contents;
    }

    static final Object[][] contents = {
        {"NetDeployUnknownLocalHostError", "The name of this machine is not known."},
        {"NetDeployUnknownHostError", "The host {0} is not known."},
        {"NetDeployInternalError", "Network deployment internal error: {0}"},
    };
}
