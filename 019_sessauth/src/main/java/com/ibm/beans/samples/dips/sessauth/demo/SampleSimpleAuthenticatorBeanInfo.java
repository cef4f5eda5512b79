/*
 * Describes SampleSimpleAuthenticator as a bean whose customizer is
 * SampleSimpleAuthenticatorCustomizer. Both classes are loaded by name on first use and cached in
 * static fields, so builder tools that introspect the authenticator can find and open its
 * customizer.
 */
package com.ibm.beans.samples.dips.sessauth.demo;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

public class SampleSimpleAuthenticatorBeanInfo extends SimpleBeanInfo {

   private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";

   // classes are looked up lazily by name and cached
   static  Class authenticatorClass;
   static  Class authenticatorCustomizerClass;
   
   public BeanDescriptor getBeanDescriptor() {
      // Each ternary loads its class only while the cached field is still null; later calls reuse
      // the stored Class.
      return new BeanDescriptor (authenticatorClass != null ? authenticatorClass : (authenticatorClass = classForName("com.ibm.beans.samples.dips.sessauth.demo.SampleSimpleAuthenticator")), authenticatorCustomizerClass != null ? authenticatorCustomizerClass : (authenticatorCustomizerClass = classForName("com.ibm.beans.samples.dips.sessauth.demo.SampleSimpleAuthenticatorCustomizer")));
   }
   
   static  Class classForName(String className) {
      try {
         return  Class.forName(className);
      } catch (ClassNotFoundException e) {
         // Rethrowing as an Error lets getBeanDescriptor call this without declaring a checked
         // exception.
         throw new NoClassDefFoundError(e.getMessage());
         }
      }
   }
