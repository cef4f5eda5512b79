package com.ibm.beans.demos.travel.flight;

import com.ibm.beans.demos.travel.TravelInfoChangedEvent;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * FlightInfoDapServerExports contains the methods exported by the remote
 * server to communicate
 * with the client.
 */

public interface FlightInfoDapServerExports extends Remote {

	/**
	 * Arguments and results cross the wire by serialization, so these event classes must stay
	 * Serializable on both sides.
	 */
	public FlightInfoEvent queryDataBase(TravelInfoChangedEvent e) throws RemoteException;
	public FlightReservedEvent reserveFlight(FlightRequestedEvent  e) throws RemoteException; 

}
