package com.ibm.beans.demos.a401k;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

/**
 * Returns the same image for any icon kind, or null if it fails to load.
 */
public class b401kViewerBeanInfo extends SimpleBeanInfo{

	private static final String kBeanExtenderIBMCopyright =
	"(c) Copyright IBM Corporation 1997";

	/* Get the bean icon.   */
	public Image getIcon( int icon ){
		/* load the icon image as named */
		return loadImage( "b401k.gif" );
	}
}
