/*
 * Describes the connecting-flight DIP to JavaBeans builder tools, naming the DIP class, its
 * customizer class and an icon; both classes are loaded once during static initialization.
 */
package com.ibm.beans.demos.travel.flight.rules;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class ConnectingFlightDipBeanInfo extends SimpleBeanInfo {
    /**
     * class$ turns a missing class into NoClassDefFoundError, so an incomplete classpath stops
     * this BeanInfo from initializing; the cache fields are still null here, so the lookup always
     * runs.
     */
    private static final Class    beanClass = (ConnectingFlightDipBeanInfo.connectingFlightDipClass!=null) ? ConnectingFlightDipBeanInfo.connectingFlightDipClass : (ConnectingFlightDipBeanInfo.connectingFlightDipClass = class$("com.ibm.beans.demos.travel.flight.rules.ConnectingFlightDip"));
    private static final Class    customizerClass = (ConnectingFlightDipBeanInfo.connectingFlightDipCustomizerClass!=null) ? ConnectingFlightDipBeanInfo.connectingFlightDipCustomizerClass : 
                          (ConnectingFlightDipBeanInfo.connectingFlightDipCustomizerClass = class$("com.ibm.beans.demos.travel.flight.rules.ConnectingFlightDipCustomizer"));

  ///////////////////////////////////////////////////////////////////////////
  //
  //     M e t h o d s
  //
  ///////////////////////////////////////////////////////////////////////////
    public BeanDescriptor getBeanDescriptor() {
      // A builder tool edits priceDifferential through the customizer class named here.
      return  new BeanDescriptor( beanClass, customizerClass );
    }
    
  
    public Image getIcon(int iconType) {
        // iconType is ignored, so every requested kind of icon gets the same image, or null if
        // loadImage cannot find it.
        return loadImage("CarrierRestriction.gif");
    }


   // Loads a class by name; a missing class is fatal
  static Class class$(String className) {
  	try {
  	  return Class.forName(className);
  	} catch (ClassNotFoundException cnfe) {
  	  // Build System Problem:  CLASSPATH is incomplete - shutdown!
  	  throw new NoClassDefFoundError(cnfe.getMessage());
  	}
  }
                                                            
    private static final String    kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";
    static Class connectingFlightDipClass;
    static Class connectingFlightDipCustomizerClass;
                                                           
                                                            
}
