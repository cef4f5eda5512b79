/*
 * Describes DDL to bean tools with no methods and no icon, taking the rest from Statement's
 * description.
 */
package com.ibm.beans.samples.daps.sql;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.SimpleBeanInfo;

public class DDLBeanInfo extends SimpleBeanInfo {

  private final static String kBeanExtenderIBMCopyright =
    "(c) Copyright Sample Vendor 1997";
 
  private static final transient Class beanClass = DDLBeanInfo.ddlClassCache != null ? DDLBeanInfo.ddlClassCache : (DDLBeanInfo.ddlClassCache = classForName("com.ibm.beans.samples.daps.sql.DDL"));
  static Class ddlClassCache;

  protected void finalize() throws Throwable  {
    super.finalize();
  }

  /**
   * An empty array hides DDL's methods; properties are left to SimpleBeanInfo, whose null lets the
   * Introspector find them by reflection.
   */
  public MethodDescriptor[] getMethodDescriptors()  {
    return new MethodDescriptor[0];
  }

  public Image getIcon(int iconType) {
      return null;
  }

  public BeanInfo[] getAdditionalBeanInfo() {
    BeanInfo[] answer = new BeanInfo[1];
    try {
      // The superclass is Statement and the stop class is Statement's own superclass, so only
      // members Statement declares are added here.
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
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

}
