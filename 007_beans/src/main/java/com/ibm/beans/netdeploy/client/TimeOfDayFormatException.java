package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployException;

/**
 * Defines the exception thrown when the TimeOfDay string
 * is improperly formatted.
 */
class TimeOfDayFormatException extends NetDeployException
{
	private static final String kBeanExtenderIBMCopyright =
		"(c) Copyright Example Vendor 1997";

	/**
	 * The message goes straight to NetDeployException; this class adds nothing.
	 */
	public TimeOfDayFormatException(String message)
	{
		super(message);
	}
}
