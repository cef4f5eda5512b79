package com.ibm.beans.demos.travel.flight;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

/**
 * This BeanInfo supplies the icon for the FlightInfoDap Bean.
 */

public class FlightInfoDapBeanInfo extends SimpleBeanInfo {


	//---------------------------------------
	// ---CONSTANTS----------------------------
	//---------------------------------------

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
	/**
	 * getIcon - Gets a custom icon implementation.
	 */
    public Image getIcon(int iconKind) {
	// The same image is returned for every iconKind, so small, large, color and mono requests all
	// get FlightInfoDap.gif.
	return loadImage("FlightInfoDap.gif");
    }

}
