package com.ibm.beans.samples.dips.splash;

import java.util.ListResourceBundle;

/*
 * List resource bundle for message text of the SplashScreenDip.
 * It currently holds no entries.
 */
public class SplashScreenDipTextBundle extends ListResourceBundle
{
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";

	/**
	 * The table is empty, so any getString call on this bundle throws MissingResourceException.
	 */
	private final static Object firstStrings[][] = {
	};

  public Object[][] getContents() {
		return firstStrings;
  }

}
