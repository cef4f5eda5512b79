package com.ibm.beans.demos.travel.flight;

import java.io.Serializable;
import java.util.EventObject;
import java.util.Vector;

/**
 * FlightInfoEvent, is passed to each FlightInfoListener when the
 * FlightInformationChanged() is fired.
 */

public class FlightInfoEvent extends EventObject 
    implements Serializable {


	//---------------------------------------
	// ---CONSTANTS----------------------------
	//---------------------------------------

	private static final long serialVersionUID = 2000L;
	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";

	
	//---------------------------------------
	// ---VARIABLES----------------------------
	//---------------------------------------

	protected Vector flightInfo;

    	/** 
       	 * Construct FlightInfoEvent
       	 * @param	source	the source of the event.
       	 * @param	_flightInfo	the newly changed flightInfo.
       	 */
    	
    	public FlightInfoEvent(Object source, Vector _flightInfo) {
	   	// EventObject's source is transient, so after RMI serialization the receiver sees a null
	   	// source. This is why the client rewraps the event.
	   	super(source);
	   	flightInfo = _flightInfo;
    	}

    
      	/**
      	 * Get value of property 'flightInfo ' property from the event
      	 * @return    Returns the newly changed property 'flightInfo ' value.
         */
      	
      	public Vector getFlightInfo(){
        	return flightInfo;
      	}
      
}
