/*
 * Describes TraceDip to bean tools together with a customizer class, loading both classes by name
 * on first use and caching them in static fields so later calls skip the lookup.
 */
package com.ibm.beans.samples.dips.trace;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Explicit BeanInfo class
 */

public class TraceDipBeanInfo extends SimpleBeanInfo {

   private static final String kBeanExtenderIBMCopyright =
         "(c) Copyright Example Works 1997";
   static Class traceDipClass;
   static Class traceDipCustomizerClass;
   public BeanDescriptor getBeanDescriptor() {
      return new BeanDescriptor(
      (traceDipClass!=null)?traceDipClass:
         ((traceDipClass=classForName("com.ibm.beans.samples.dips.trace.TraceDip"))),
      (traceDipCustomizerClass!=null)?traceDipCustomizerClass:
         (traceDipCustomizerClass=classForName("com.ibm.beans.samples.dips.trace.TraceDipCustomizer")));
   }

   /**
    * Turns a missing class into the unchecked NoClassDefFoundError, so getBeanDescriptor needs no
    * throws clause.
    */
   static Class classForName (String name) {
      try{
         return Class.forName(name);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
