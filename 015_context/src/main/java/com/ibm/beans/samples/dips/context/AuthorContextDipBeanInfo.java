/*
 * Supplies the BeanDescriptor that links AuthorContextDip to AuthorContextCustomizer, so JavaBeans
 * tools open that panel to edit the dip.
 */
package com.ibm.beans.samples.dips.context;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class AuthorContextDipBeanInfo extends SimpleBeanInfo {

  static Class authorContextDipClass;

  static Class authorContextCustomizerClass;

  // classes are loaded lazily and cached on first use
  public BeanDescriptor getBeanDescriptor(){

    return new BeanDescriptor(authorContextDipClass != null ? authorContextDipClass : 
                              (authorContextDipClass = loadClass("com.ibm.beans.samples.dips.context.AuthorContextDip")),
                              authorContextCustomizerClass != null ? authorContextCustomizerClass : 
                              (authorContextCustomizerClass = loadClass("com.ibm.beans.samples.dips.context.AuthorContextCustomizer")));
  }

  /**
   * Wraps ClassNotFoundException in a NoClassDefFoundError so the unchecked Error propagates out
   * of getBeanDescriptor without a throws clause.
   */
  static Class loadClass(String name) 
  {
    try {
      return Class.forName(name);
    }
    catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
}
