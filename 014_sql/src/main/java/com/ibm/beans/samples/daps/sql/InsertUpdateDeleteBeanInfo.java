/*
 * Describes the insert/update/delete bean to JavaBeans introspection. It exposes one read-only
 * bound property for the updated-row count, no methods of its own and no icon, and merges in the
 * direct superclass's features through additional bean info.
 */
package com.ibm.beans.samples.daps.sql;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class InsertUpdateDeleteBeanInfo extends SimpleBeanInfo {
   private final static String
      kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

   /**
    * This runs during static initialization while insertUpdateDeleteClass is still null, so
    * classForName loads the class and caches it in that field.
    */
   private final static transient java.lang.Class
      beanClass = (InsertUpdateDeleteBeanInfo.insertUpdateDeleteClass != null) ? InsertUpdateDeleteBeanInfo.insertUpdateDeleteClass : (insertUpdateDeleteClass = classForName("com.ibm.beans.samples.daps.sql.InsertUpdateDelete"));
   static java.lang.Class insertUpdateDeleteClass;

   protected void finalize() throws Throwable {
      super.finalize();
   }

   public PropertyDescriptor[] getPropertyDescriptors() {
      try {
         PropertyDescriptor
            numberRowsUpdated = new PropertyDescriptor("numberRowsUpdated", beanClass, "getNumberRowsUpdated", null);
         numberRowsUpdated.setBound(true);

         PropertyDescriptor[] rv = { numberRowsUpdated };

         return rv;
      } catch (IntrospectionException err1) {
         throw new Error(err1.toString());
      }
   }

   public MethodDescriptor[] getMethodDescriptors() {
      MethodDescriptor[] rv = { };

      return rv;
   }

   public Image getIcon(int iconKind) {
      return null;
   }

   public BeanInfo[] getAdditionalBeanInfo() {
      BeanInfo[] rv = new BeanInfo[1];

      try {
         // Introspection stops at the superclass's own superclass, so only features declared on
         // the direct superclass are added.
         rv[0] = Introspector.getBeanInfo(beanClass.getSuperclass(), beanClass.getSuperclass().getSuperclass());
      } catch (IntrospectionException err1) {
         throw new Error(err1.toString());
      }

      return rv;
   }

   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException err1) {
         throw new NoClassDefFoundError(err1.getMessage());
      }
   }

}
