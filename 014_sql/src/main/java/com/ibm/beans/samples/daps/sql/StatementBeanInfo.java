/*
 * Describes the statement bean to JavaBeans introspection. It exposes the connection and SQL text
 * as read-write bound properties and execute and close as its methods, and it merges in the direct
 * superclass's features.
 */
package com.ibm.beans.samples.daps.sql;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class StatementBeanInfo extends SimpleBeanInfo {
   private final static String
      kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

   /**
    * statementClass is still null during static initialization, so the class is loaded and cached
    * there before beanClass takes it.
    */
   private final static transient java.lang.Class
      beanClass = (StatementBeanInfo.statementClass != null) ? StatementBeanInfo.statementClass : (statementClass = classForName("com.ibm.beans.samples.daps.sql.Statement"));
   static java.lang.Class statementClass;

   protected void finalize() throws Throwable {
      super.finalize();
   }

   public PropertyDescriptor[] getPropertyDescriptors() {
      try {
         PropertyDescriptor
            JDBCConnection = new PropertyDescriptor("JDBCConnection", beanClass);

         JDBCConnection.setBound(true);

         PropertyDescriptor
            SQLText = new PropertyDescriptor("SQLText", beanClass);

         SQLText.setBound(true);

         PropertyDescriptor[] rv = { JDBCConnection, SQLText };

         return rv;
      } catch (IntrospectionException err1) {
         throw new Error(err1.toString());
      }
   }

   public MethodDescriptor[] getMethodDescriptors() {
      try {
         // Null parameter arrays select the public no-argument execute and close methods.
         Method execute = beanClass.getMethod("execute", null),
            close = beanClass.getMethod("close", null);

         MethodDescriptor[] rv = { new MethodDescriptor(execute), new MethodDescriptor(close) };

         return rv;
      } catch (Exception err1) {
         throw new Error(err1.toString());
      }
   }

   public BeanInfo[] getAdditionalBeanInfo() {
      BeanInfo[] rv = new BeanInfo[1];

      try {
         // Introspection stops at the superclass's superclass, so only features declared on the
         // direct superclass itself are merged.
         rv[0] = Introspector.getBeanInfo(beanClass.getSuperclass(), beanClass.getSuperclass().getSuperclass());
      } catch (IntrospectionException err1) {
         throw new Error(err1.toString());
      }

      return rv;
   }

   /**
    * Wraps the checked exception so the lookup can run inside a static field initializer.
    */
   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException err1) {
         throw new NoClassDefFoundError(err1.getMessage());
      }
   }

}
