/*
 * Describes the carrier-restriction DIP to JavaBeans builder tools. It loads the DIP class and its
 * customizer class once, during static initialization, and reports them together with an icon; a
 * class missing from the classpath makes this BeanInfo fail to initialize with
 * NoClassDefFoundError.
 */
package com.ibm.beans.demos.travel.flight.rules;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class CarrierRestrictionDipBeanInfo extends SimpleBeanInfo {
    /**
     * The cache fields are declared further down and still hold null while these initializers run,
     * so class$ is always called here and its result is stored back into the cache field.
     */
    private static final Class    beanClass = (CarrierRestrictionDipBeanInfo.carrierRestrictionDipClass!=null) ? CarrierRestrictionDipBeanInfo.carrierRestrictionDipClass : (CarrierRestrictionDipBeanInfo.carrierRestrictionDipClass = class$("com.ibm.beans.demos.travel.flight.rules.CarrierRestrictionDip"));
    private static final Class    customizerClass = (CarrierRestrictionDipBeanInfo.carrierRestrictionDipCustomizerClass!=null) ? CarrierRestrictionDipBeanInfo.carrierRestrictionDipCustomizerClass : 
                          (CarrierRestrictionDipBeanInfo.carrierRestrictionDipCustomizerClass = class$("com.ibm.beans.demos.travel.flight.rules.CarrierRestrictionDipCustomizer"));

  ///////////////////////////////////////////////////////////////////////////
  //
  //     M e t h o d s
  //
  ///////////////////////////////////////////////////////////////////////////
    public BeanDescriptor getBeanDescriptor() {
      // Naming the customizer class beside the bean class is what lets a builder tool open the
      // carrier editing panel for this DIP.
      return  new BeanDescriptor( beanClass, customizerClass );
    }
    
  
    public Image getIcon(int iconType) {
        // The same image is returned for every icon type; SimpleBeanInfo.loadImage gives null if
        // the resource is not found next to this class.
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
    static Class carrierRestrictionDipClass;
    static Class carrierRestrictionDipCustomizerClass;
                                                           
                                                            
}
