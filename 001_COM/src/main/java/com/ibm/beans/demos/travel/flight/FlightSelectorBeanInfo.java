/*
 * Provides bean info for FlightSelector and adds only a 32x32 color icon, loaded from
 * FlightSelector.gif.
 */
package com.ibm.beans.demos.travel.flight;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

public class FlightSelectorBeanInfo extends SimpleBeanInfo {
public FlightSelectorBeanInfo() {
	super();
}
public Image getIcon(int kind) {
	if (kind == java.beans.BeanInfo.ICON_COLOR_32x32)
		return loadImage("FlightSelector.gif");

	// Every other icon kind gets no icon.
	return null;
}
}
