/*
 * Tells JavaBeans introspection that AnnotationContextDip is edited with
 * AnnotationContextCustomizer, by returning a BeanDescriptor that pairs the two classes.
 */
package com.ibm.beans.samples.dips.context;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class AnnotationContextDipBeanInfo extends SimpleBeanInfo {

  static Class annotationContextDipClass;

  static Class annotationContextCustomizerClass;

  // classes are loaded lazily and cached on first use
  public BeanDescriptor getBeanDescriptor(){

    return new BeanDescriptor(annotationContextDipClass != null ? annotationContextDipClass : 
                              (annotationContextDipClass = loadClass("com.ibm.beans.samples.dips.context.AnnotationContextDip")),
                              annotationContextCustomizerClass != null ? annotationContextCustomizerClass : 
                              (annotationContextCustomizerClass = loadClass("com.ibm.beans.samples.dips.context.AnnotationContextCustomizer")));
  }

  /**
   * Turns the checked ClassNotFoundException into a NoClassDefFoundError, an unchecked Error, so
   * getBeanDescriptor can load classes without declaring an exception.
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
