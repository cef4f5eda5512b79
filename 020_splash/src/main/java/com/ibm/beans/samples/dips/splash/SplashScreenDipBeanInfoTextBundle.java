/*
 * Maps the "BI:" keys that SplashScreenDipBeanInfo and SplashScreenDipCustomizer look up to their
 * display text, as ListResourceBundle key-value pairs.
 */
package com.ibm.beans.samples.dips.splash;

import java.util.ListResourceBundle;

public class SplashScreenDipBeanInfoTextBundle extends ListResourceBundle {

  private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";

  /**
   * Each row is a key then its text; looking up a key absent here makes getString throw
   * MissingResourceException.
   */
  private final static Object[][] contents = {
    {"BI:Notice Text", "Notice Text"},
    {"BI:Text on splash dialog", "Text on splash dialog"},
    {"BI:Image Name", "Image Name"},
    {"BI:Filename of image on splash dialog", "Filename of image on splash dialog"}
  };


  public Object[][] getContents() {
    return contents;
  }

}
