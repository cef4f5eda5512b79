package com.ibm.beans.samples.dips.splash;

import java.beans.BeanDescriptor;
import java.beans.IntrospectionException;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.util.ResourceBundle;

/**
 * Public Name: SplashScreenDipBeanInfo
 * This BeanInfo defines the editable properties for the SplashScreenDip
 * bean.
 */
public class SplashScreenDipBeanInfo extends SimpleBeanInfo
{
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";

  // Friendlier public names defined here.
  SplashScreenDipBeanInfoTextBundle bundle =
    (SplashScreenDipBeanInfoTextBundle)ResourceBundle.getBundle("com.ibm.beans.samples.dips.splash.SplashScreenDipBeanInfoTextBundle");

  /**
   * getPropertyDescriptors
   *
   * Returns an array of PropertyDescriptors describing the editable
   * properties supported by this bean.
   *
   */
  public PropertyDescriptor[] getPropertyDescriptors()  {
    PropertyDescriptor[] rv = null;
    try {
      Class c = null;
      try {
	// If the lookup fails, c stays null and is passed on to the descriptors unchanged.
	c = java.lang.Class.forName("com.ibm.beans.samples.dips.splash.SplashScreenDip");
      } catch (Exception e) {  }

      // The array size must match the number of properties listed below.
      rv = new PropertyDescriptor[2];  // Create array for properties exposed by Dip

      // The names must match the getNoticeText/setNoticeText and getImageName/setImageName pairs,
      // or an IntrospectionException is thrown.
      rv[0] = new PropertyDescriptor("noticeText", c);
      rv[1] = new PropertyDescriptor("imageName", c);

      // Friendlier names for the properties...
      rv[0].setDisplayName(bundle.getString("BI:Notice Text"));
      rv[0].setShortDescription(bundle.getString("BI:Text on splash dialog"));

      // Each key must exist in SplashScreenDipBeanInfoTextBundle, or getString throws
      // MissingResourceException.
      rv[1].setDisplayName(bundle.getString("BI:Image Name"));
      rv[1].setShortDescription(bundle.getString("BI:Filename of image on splash dialog"));


    }
    catch( IntrospectionException ex )
      {  System.out.println("Introspection error " + ex.getMessage());
    }
    // This returns null when introspection failed.
    return rv;  // Array of PropertyDescriptors
  }

  /**
   * getBeanDescriptor
   *
   * Returns a bean descriptor for the Bean (a Dip is a bean).
   * This is so that a builder tool can tell the bean how to do a customization
   * step on the Dip.
   *
   */
  public BeanDescriptor getBeanDescriptor()
  {
    Class c = null;
    Class customizer = null;
    BeanDescriptor BD = null;

    try {
      c = Class.forName("com.ibm.beans.samples.dips.splash.SplashScreenDip");
      // Any failure to load either class leaves BD null, and null is returned.
      customizer = java.lang.Class.forName("com.ibm.beans.samples.dips.splash.SplashScreenDipCustomizer");
      BD = new BeanDescriptor(c, customizer);
    } catch(Exception e)
      {
	System.out.println("Error creating BeanDescriptor " + e.getMessage());
      }
    return BD;
  }

}
