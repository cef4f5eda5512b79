package com.ibm.beans.netdeploy;

/**
 * Authentication data that names nobody: the access any client has.
 */
public class PublicAccess extends AuthenticationData {
}
