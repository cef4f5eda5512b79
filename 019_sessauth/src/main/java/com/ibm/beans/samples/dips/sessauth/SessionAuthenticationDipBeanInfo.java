/*
 * Describes SessionAuthenticationDip to the JavaBeans introspector. It returns a bean descriptor
 * that pairs the dip with its customizer class. Both classes are looked up by name on the first
 * call and cached in static fields for later calls.
 */
package com.ibm.beans.samples.dips.sessauth;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class SessionAuthenticationDipBeanInfo extends SimpleBeanInfo {
  static Class sessionAuthenticationDipClass;
  static Class sessionAuthenticationDipCustomizerClass;
  
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";
  
  public BeanDescriptor getBeanDescriptor() {
  return new BeanDescriptor(sessionAuthenticationDipClass != null ? sessionAuthenticationDipClass : (sessionAuthenticationDipClass = classForName("com.ibm.beans.samples.dips.sessauth.SessionAuthenticationDip")), sessionAuthenticationDipCustomizerClass != null ? sessionAuthenticationDipCustomizerClass : (sessionAuthenticationDipCustomizerClass = classForName("com.ibm.beans.samples.dips.sessauth.SessionAuthenticationDipCustomizer")));

  }

  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error. This lets
   * getBeanDescriptor fail without declaring a checked exception.
   */
  static Class classForName(String className) {
  try {
    return Class.forName(className);
  } catch( ClassNotFoundException ee ) {
    throw new NoClassDefFoundError( ee.getMessage() );
  }
  }

}
