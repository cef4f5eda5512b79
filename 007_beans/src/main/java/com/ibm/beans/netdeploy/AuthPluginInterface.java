package com.ibm.beans.netdeploy;

/**
 * A plug-in that asks the user for the authentication data a server wants.
 */
public interface AuthPluginInterface {

    public AuthenticationData getAuthenticationData();
}
