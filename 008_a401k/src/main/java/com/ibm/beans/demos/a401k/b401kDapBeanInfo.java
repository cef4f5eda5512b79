/*
 * Gives b401kDap's bean icon: the b401kd.gif image beside this class, whatever icon kind is
 * requested.
 */
package com.ibm.beans.demos.a401k;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

public class b401kDapBeanInfo extends SimpleBeanInfo{

	private static final String kBeanExtenderIBMCopyright =
	"(c) Copyright IBM Corporation 1997";

public Image getIcon( int icon ){
	/* load the icon image as named */
	return loadImage( "b401kd.gif" );
}
}
