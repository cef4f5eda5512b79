package com.ibm.beans.netdeploy;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Server connection names: RMI names of the form //host:port/service.
 */
public class NetDeployServerSettings {

    private String host;

    // Reads the host out of a connection name.
    public NetDeployServerSettings(String connectionName) {
        String name = connectionName.startsWith("//") ? connectionName.substring(2) : connectionName;
        int end = name.length();
        if (name.indexOf('/') != -1) {
            end = name.indexOf('/');
        }
        if (name.indexOf(':') != -1 && name.indexOf(':') < end) {
            end = name.indexOf(':');
        }
        host = name.substring(0, end);
    }

    public String getHost() {
        return host;
    }

    // The connection named by a system property, as getConnectionName completes it.
    public static String getConnectionNameFromProperty(String property, String defaultService)
        throws UnknownHostException {
        return getConnectionName(System.getProperty(property), defaultService);
    }

    public static String getConnectionName(String host, String port, String service) {
        return "//" + host + ":" + port + "/" + service;
    }

    // A name given as "host", "host:port", "host:port/service" (with or without "//"), or null
    // for this machine, completed with port 1099 and the default service.
    public static String getConnectionName(String name, String defaultService) throws UnknownHostException {
        if (name == null || name.length() == 0) {
            name = InetAddress.getLocalHost().getHostName();
        }
        if (name.startsWith("//")) {
            name = name.substring(2);
        }
        String service = defaultService;
        int slash = name.indexOf('/');
        if (slash != -1) {
            service = name.substring(slash + 1);
            name = name.substring(0, slash);
        }
        String port = "1099";
        int colon = name.indexOf(':');
        if (colon != -1) {
            port = name.substring(colon + 1);
            name = name.substring(0, colon);
        }
        return getConnectionName(name, port, service);
    }
}
