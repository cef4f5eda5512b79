/*
 * Describes DML to bean tools: one bound read-write inputs property, no methods, and Statement's
 * features through getAdditionalBeanInfo.
 */
package com.ibm.beans.samples.daps.sql;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class DMLBeanInfo extends SimpleBeanInfo {

  private final static String kBeanExtenderIBMCopyright =
    "(c) Copyright Sample Vendor 1997";

  /**
   * Resolves DML by name when this class is initialized and keeps it in dmlClassCache.
   */
  private static final transient Class beanClass = DMLBeanInfo.dmlClassCache != null ? DMLBeanInfo.dmlClassCache : (DMLBeanInfo.dmlClassCache = classForName("com.ibm.beans.samples.daps.sql.DML"));
  static Class dmlClassCache;

  protected void finalize() throws Throwable  {
    super.finalize();
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    try {
      // The two-argument form expects getInputs and setInputs; a missing accessor ends in an
      // Error.
      PropertyDescriptor _inputs = new PropertyDescriptor("inputs", beanClass);
      _inputs.setBound(true);
      return new PropertyDescriptor[] { _inputs };
    }
    catch (IntrospectionException e) {
      throw new Error(e.toString());
    }
  }

  public MethodDescriptor[] getMethodDescriptors()  {
    return new MethodDescriptor[0];
  }

  public BeanInfo[] getAdditionalBeanInfo() {
    BeanInfo[] answer = new BeanInfo[1];
    try {
      // Adds the description of Statement, stopping before its superclass, so DML's own
      // description stays limited to inputs.
      answer[0] = Introspector.getBeanInfo(beanClass.getSuperclass(), beanClass.getSuperclass().getSuperclass());
    }
    catch (IntrospectionException e) {
      throw new Error(e.toString());
    }
    return answer;
  }

  static Class classForName(String s) {
    try {
      return Class.forName(s);
    }
    catch (ClassNotFoundException e) {
      // A lookup failure becomes an unchecked error for use in static initializers.
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
