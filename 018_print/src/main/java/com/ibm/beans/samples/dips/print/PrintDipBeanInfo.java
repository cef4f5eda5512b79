package com.ibm.beans.samples.dips.print;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for the regular parts of the Java Beans API.
 */
public class PrintDipBeanInfo extends SimpleBeanInfo {

	// Uniquely Identifying Symbol
	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

	// cached class references, loaded on first use
	static Class printDipClass;
	/**
	 * Both stay null until the first getBeanDescriptor call fills them in.
	 */
	static Class printDipCustomizerClass;

	/**
	* Returns the Bean Descriptor for PrintDip, filling in the appropriate BeanDescriptor fields.
	*/
	public BeanDescriptor getBeanDescriptor() {
		// The descriptor names PrintDipCustomizer as the customizer. If either class is missing,
		// loadClass throws NoClassDefFoundError.
		return new BeanDescriptor( printDipClass != null ? printDipClass : (printDipClass = loadClass("com.ibm.beans.samples.dips.print.PrintDip")), printDipCustomizerClass != null ? printDipCustomizerClass : (printDipCustomizerClass = loadClass("com.ibm.beans.samples.dips.print.PrintDipCustomizer"))); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	* Returns the icon for PrintDip.
	*/
	public Image getIcon(int iconKind) {

		//init
		Image image = null;

		//icon file names for the supported color icon sizes
		if(iconKind == BeanInfo.ICON_COLOR_16x16) image = loadImage("PrintDipIconColor16.gif");
		// Any other icon kind, such as the monochrome ones, returns null, meaning no icon.
		if(iconKind == BeanInfo.ICON_COLOR_32x32) image = loadImage("PrintDipIconColor32.gif");

		return image;
	}

	/**
	* Loads the class with the given class name.
	*/
	static Class loadClass( String name ) {
	try {
		return Class.forName( name );
	} catch( ClassNotFoundException e ) {
		// Rethrown as an Error so callers need no throws clause; the message keeps the class name.
		throw new NoClassDefFoundError( e.getMessage() );
	}
	}
}
