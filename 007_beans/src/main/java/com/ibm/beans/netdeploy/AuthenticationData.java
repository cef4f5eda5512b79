package com.ibm.beans.netdeploy;

import java.io.Serializable;

/**
 * What a client gives to be allowed to stock or order; a server answers with the data that
 * grants it, or null to refuse.
 */
public class AuthenticationData implements Serializable {
}
