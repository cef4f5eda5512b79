package com.ibm.beans.netdeploy;

import java.rmi.Remote;

/**
 * The client's side of an authorization, through which a server's storage could ask the client
 * for more; handed on to the storage system with each request.
 */
public interface ClientNegotiator extends Remote {
}
