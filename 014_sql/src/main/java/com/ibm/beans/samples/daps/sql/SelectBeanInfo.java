/*
 * Describes the query bean to JavaBeans introspection. It exposes two editable limits, six
 * read-only bound properties for column metadata and the current row, and the next method, and it
 * merges in the direct superclass's features.
 */
package com.ibm.beans.samples.daps.sql;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class SelectBeanInfo extends SimpleBeanInfo {
   private final static String
      kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

   /**
    * selectClass is still null during static initialization, so the class is loaded once and
    * cached there.
    */
   private final static transient java.lang.Class
      beanClass = (SelectBeanInfo.selectClass != null) ? SelectBeanInfo.selectClass : (selectClass = classForName("com.ibm.beans.samples.daps.sql.Select"));
   static java.lang.Class selectClass;

   protected void finalize() throws Throwable {
      super.finalize();
   }

   public PropertyDescriptor[] getPropertyDescriptors() {
      try {
         PropertyDescriptor
            maxRowsReturned = new PropertyDescriptor("maxRowsReturned", beanClass);

         maxRowsReturned.setBound(true);

         PropertyDescriptor
            maxFieldSizeReturned = new PropertyDescriptor("maxFieldSizeReturned", beanClass);

         maxFieldSizeReturned.setBound(true);

         PropertyDescriptor
            columnNames = new PropertyDescriptor("columnNames", beanClass, "getColumnNames", null);

         columnNames.setBound(true);

         PropertyDescriptor
            columnTypes = new PropertyDescriptor("columnTypes", beanClass, "getColumnTypes", null);

         columnTypes.setBound(true);

         PropertyDescriptor
            columnLengths = new PropertyDescriptor("columnLengths", beanClass, "getColumnLengths", null);

         columnLengths.setBound(true);

         PropertyDescriptor
            columnNullables = new PropertyDescriptor("columnNullables", beanClass, "getColumnNullables", null);

         columnNullables.setBound(true);

         PropertyDescriptor
            rowFound = new PropertyDescriptor("rowFound", beanClass, "getRowFound", null);

         rowFound.setBound(true);

         PropertyDescriptor
            resultRow = new PropertyDescriptor("resultRow", beanClass, "getResultRow", null);

         resultRow.setBound(true);

         PropertyDescriptor[] rv = { maxRowsReturned, maxFieldSizeReturned, columnNames, columnTypes, columnLengths, columnNullables, rowFound, resultRow };

         return rv;
      } catch (IntrospectionException err1) {
         throw new Error(err1.toString());
      }
   }

   public MethodDescriptor[] getMethodDescriptors() {
      try {
         // A null parameter array is treated as no parameters, which matches the public
         // no-argument next.
         Method next = beanClass.getMethod("next", null);
   
         MethodDescriptor[] rv = { new MethodDescriptor(next) };

         return rv;
      } catch (Exception err1) {
         throw new Error(err1.toString());
      }
   }

   public Image getIcon(int iconKind) {
      return null;
   }

   public BeanInfo[] getAdditionalBeanInfo() {
      BeanInfo[] rv = new BeanInfo[1];

      try {
         // Introspection stops at the superclass's superclass, so only features declared on the
         // direct superclass itself are added to those listed here.
         rv[0] = Introspector.getBeanInfo(beanClass.getSuperclass(), beanClass.getSuperclass().getSuperclass());
      } catch (IntrospectionException err1) {
         throw new Error(err1.toString());
      }

      return rv;
   }

   /**
    * Converts the checked ClassNotFoundException into NoClassDefFoundError so that the lookup can
    * be used from a static field initializer.
    */
   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException err1) {
         throw new NoClassDefFoundError(err1.getMessage());
      }
   }

}
