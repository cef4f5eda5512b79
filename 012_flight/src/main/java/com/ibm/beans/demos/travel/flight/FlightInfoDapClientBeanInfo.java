package com.ibm.beans.demos.travel.flight;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * This BeanInfo supplies the descriptor, customizer and icon for the FlightInfoDapClient Bean.
 */

public class FlightInfoDapClientBeanInfo extends SimpleBeanInfo {


	//---------------------------------------
	// ---CONSTANTS----------------------------
	//---------------------------------------

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";

	/**
	 * getBeanDescriptor 
	 */
		
	public BeanDescriptor getBeanDescriptor() {
		Class beanClass = FlightInfoDapClient.class;

		// Naming a customizer class makes builder tools open FlightInfoDapClientCustomizer for
		// this bean instead of a generic property sheet.
		return(new BeanDescriptor(beanClass, FlightInfoDapClientCustomizer.class));
	}

	/**
	 * getIcon - Gets a custom icon implementation.
	 */

        public Image getIcon(int iconKind) {
		// Every icon kind maps to the one shared image.
		return loadImage("FlightInfoDap.gif");
    	}

}
