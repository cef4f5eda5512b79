package com.ibm.beans.demos.travel.flight;

import java.beans.PropertyVetoException;
import java.util.Vector;

/** 
 * The Java Property definitions for FlightInfoDap.
 */


public interface FlightInfoDapProperties {


 	/**
         * FlightInfo getter method<br>
         */
	
	Vector getFlightInfo();

	/**
         * FlightInfo setter method<br>
         */
	
	void setFlightInfo(Vector _flightInfo) throws PropertyVetoException;

 	/**
         * SQLString getter method<br>
         */
	
	String getSQLString();

	/**
         * SQLString setter method<br>
         */
	
	void setSQLString(String _sQLString) throws PropertyVetoException;

}
