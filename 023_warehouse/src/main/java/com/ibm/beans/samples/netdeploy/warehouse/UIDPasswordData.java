package com.ibm.beans.samples.netdeploy.warehouse;

import com.ibm.beans.netdeploy.AuthenticationData;

/**
 * Authentication by a user ID and a password, as the sample plug-in asks for them.
 */
public class UIDPasswordData extends AuthenticationData {

    public String uid;
    public String password;
}
