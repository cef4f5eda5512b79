/*
 * Finds the client daemon through the RMI registry. A connection name, either given or read from
 * the NetDeployClientDaemon property, is first converted by NetDeployServerSettings with
 * ClientImpl's default server name, then looked up with Naming. Host-resolution failures from
 * either step become a NetDeployUnknownHostException carrying a localized message.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.NetDeployResourceBundle;
import com.ibm.beans.netdeploy.NetDeployServerSettings;
import com.ibm.beans.netdeploy.NetDeployUnknownHostException;

import java.net.MalformedURLException;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.NotBoundException;
import java.rmi.RemoteException;

public class ClientConnector {

	static public Client connectToClient()	
		throws NotBoundException, RemoteException, 
                       MalformedURLException, NetDeployUnknownHostException,
                       NetDeployException {
		// The no-argument form takes its name from getClientConnectionName and then follows the
		// same path as an explicit name.
		return connectToClient(getClientConnectionName());
	}
	
	static public Client connectToClient(String connectionName)
		throws NotBoundException, RemoteException, 
                       MalformedURLException, NetDeployUnknownHostException,
                       NetDeployException {

                String convertedName = null;
                // The default server name is passed along with the given name; an
                // UnknownHostException here is reported as a local-host error.
                try {
                    convertedName = 
                        NetDeployServerSettings.getConnectionName(
                                   connectionName,
                                   ClientImpl.DEFAULT_SERVER_NAME);
                }
                catch (UnknownHostException ex) {
                    String msg = NetDeployResourceBundle.getMessageFormatter()
                                          .format("NetDeployUnknownLocalHostError");
                    throw new NetDeployUnknownHostException(msg);
                }

		try {
				
			// Only RMI's UnknownHostException is translated; NotBoundException, other
			// RemoteExceptions and MalformedURLException reach the caller unchanged.
			return (Client) Naming.lookup(convertedName);

		} catch (java.rmi.UnknownHostException ex) {
		
                    // Create NetDeployServerSettings so I can print out the host
                    // of the error.
                    NetDeployServerSettings mydbg = 
			new NetDeployServerSettings(convertedName);
					
		    String msg = NetDeployResourceBundle.getMessageFormatter()
						 .format("NetDeployUnknownHostError", 
								 mydbg.getHost());

                    throw new NetDeployUnknownHostException(msg);
		}
	}

        static public String getClientConnectionName() 
                              throws NetDeployUnknownHostException, 
                                     NetDeployException {


                String convertedName = null;
                // Same conversion as in connectToClient, but the name comes from the
                // NetDeployClientDaemon property.
                try {
                    convertedName = 
                        NetDeployServerSettings.getConnectionNameFromProperty(
                                   "NetDeployClientDaemon",
                                   ClientImpl.DEFAULT_SERVER_NAME);
                }
                catch (UnknownHostException ex) {
                    String msg = NetDeployResourceBundle.getMessageFormatter()
                                          .format("NetDeployUnknownLocalHostError");
                    throw new NetDeployUnknownHostException(msg);
                }

            return convertedName;
        }
}
