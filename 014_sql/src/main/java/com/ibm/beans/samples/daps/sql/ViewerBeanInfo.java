/*
 * Supplies only a null icon for the text viewer bean. The other SimpleBeanInfo methods return
 * null, so its properties and methods are left to reflection-based introspection.
 */
package com.ibm.beans.samples.daps.sql;

import java.awt.Image;
import java.beans.SimpleBeanInfo;

public class ViewerBeanInfo extends SimpleBeanInfo {
   private final static String
      kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

   /**
    * viewerClass is still null during static initialization, so the class is loaded and cached
    * here.
    */
   private final static transient java.lang.Class
      beanClass = (ViewerBeanInfo.viewerClass != null) ? ViewerBeanInfo.viewerClass : (viewerClass = classForName("com.ibm.beans.samples.daps.sql.Viewer"));
   static java.lang.Class viewerClass;

   protected void finalize() throws Throwable {
      super.finalize();
   }

   public Image getIcon(int iconKind) {
      return null;
   }

   static Class classForName(String name) {
      try {
         return Class.forName(name);
      } catch (ClassNotFoundException err1) {
         throw new NoClassDefFoundError(err1.getMessage());
      }
   }

}
