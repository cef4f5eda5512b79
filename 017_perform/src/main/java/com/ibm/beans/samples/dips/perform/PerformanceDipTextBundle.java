/*
 * Supplies message patterns, keyed by the kind of timed operation, which the performance dip fills
 * with the elapsed milliseconds and the operation's name.
 */
package com.ibm.beans.samples.dips.perform;

import java.util.ListResourceBundle;

public class PerformanceDipTextBundle 
	extends ListResourceBundle
{
	/**
	 * Keys must match those the dip logs under: {0} takes the millisecond count, {1} the method
	 * id, property name or event set name.
	 */
	private final static Object[][] contents = {
		{"methodCall",		"{0} milliseconds spent in {1}"},
		{"propertyChange",	"{0} milliseconds spent setting {1}"},
		{"eventFire",		"{0} milliseconds spent firing {1} event"}
	};
		
	public Object[][] getContents() 
	{
	    return contents;
	}
	
}
