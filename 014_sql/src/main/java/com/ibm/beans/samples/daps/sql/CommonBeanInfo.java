/*
 * Describes Common to bean tools: three bound properties, the propertyChange event set, and no
 * methods.
 */
package com.ibm.beans.samples.daps.sql;

import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class CommonBeanInfo extends SimpleBeanInfo {

  private final static String kBeanExtenderIBMCopyright =
    "(c) Copyright Sample Vendor 1997";
 
  /**
   * Resolves Common by name when this class is initialized and keeps it in commonClassCache.
   */
  private static final transient Class beanClass = CommonBeanInfo.commonClassCache != null ? CommonBeanInfo.commonClassCache : (CommonBeanInfo.commonClassCache = classForName("com.ibm.beans.samples.daps.sql.Common"));
  static Class commonClassCache;
  static Class propertyChangeListenerClassCache;

  protected void finalize() throws Throwable  {
    super.finalize();
  }

  public PropertyDescriptor[] getPropertyDescriptors()  {
    try {
      PropertyDescriptor _executeInBackground = new PropertyDescriptor("executeInBackground", beanClass);
      _executeInBackground.setBound(true);
      // A null setter name makes exception and successful read-only to tools; only the bean itself
      // changes them.
      PropertyDescriptor _exception = new PropertyDescriptor("exception", beanClass, "getException", null);
      _exception.setBound(true);
      PropertyDescriptor _successful = new PropertyDescriptor("successful", beanClass, "getSuccessful", null);
      _successful.setBound(true);
      return new PropertyDescriptor[] { _executeInBackground, _exception, _successful };
    }
    catch (IntrospectionException e) {
      // A missing accessor surfaces as an unchecked Error rather than as a partial description.
      throw new Error(e.toString());
    }
  }

  public EventSetDescriptor[] getEventSetDescriptors()  {
    try {
      // The introspector derives addPropertyChangeListener and removePropertyChangeListener from
      // the set name; propertyChange is the listener method it calls.
      EventSetDescriptor esd = new EventSetDescriptor(beanClass, "propertyChange", propertyChangeListenerClassCache != null ? propertyChangeListenerClassCache : (propertyChangeListenerClassCache = classForName("java.beans.PropertyChangeListener")), "propertyChange");
      esd.setDisplayName("bound property change");
      return new EventSetDescriptor[] { esd };
    }
    catch (IntrospectionException e) {
      throw new Error(e.toString());
    }
  }

  public MethodDescriptor[] getMethodDescriptors()  {
    // An empty array, unlike SimpleBeanInfo's null, exposes no methods of Common to tools.
    return new MethodDescriptor[0];
  }

  static Class classForName(String s) {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
      // Turns the checked exception into an error so the lookup can run in static initializers.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
