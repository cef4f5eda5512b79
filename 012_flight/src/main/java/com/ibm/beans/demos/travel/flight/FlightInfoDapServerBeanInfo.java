package com.ibm.beans.demos.travel.flight;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This BeanInfo supplies the descriptor, customizer and icon for the FlightInfoDapServer Bean.
 */

public class FlightInfoDapServerBeanInfo extends SimpleBeanInfo {


	//---------------------------------------
	// ---CONSTANTS----------------------------
	//---------------------------------------

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";

	/**
	 * getBeanDescriptor 
	 */
		
	public BeanDescriptor getBeanDescriptor() {
		Class beanClass = FlightInfoDapServer.class;

		return(new BeanDescriptor(beanClass, FlightInfoDapServerCustomizer.class));
	}

	/**
	 * getIcon - Gets a custom icon implementation.
	 */

        public Image getIcon(int iconKind) {
		// Naming a customizer class makes builder tools show FlightInfoDapServerCustomizer. The
		// server shares the client's icon.
		return loadImage("FlightInfoDap.gif");
    	}

}
