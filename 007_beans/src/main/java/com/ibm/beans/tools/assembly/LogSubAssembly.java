/*
 * Hosts a log view that takes no part in bean events: the bean and modifiable callbacks do
 * nothing, and it never asks to be closed when empty. It hands out one cached view, records the
 * attached one, and offers no code generator.
 */
package com.ibm.beans.tools.assembly;

import java.io.Serializable;
import java.util.ResourceBundle;

public class LogSubAssembly implements SubAssembly, Serializable {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
   static private final long serialVersionUID = 2000l;
   Assembly assembly;
   transient LogSubAssemblyView view,newView;
   /**
    * Transient and loaded on the first getMsg call, so a deserialized instance loads the bundle
    * again.
    */
   transient LogResourceBundle msgs;
	
   public void setAssembly(Assembly a) { assembly = a; }
   public void addBean(BeanReference bv) { }
   public void removeBean(BeanReference bv) { }
   public void selectBean(BeanReference bv) { }
   public void setModifiable(boolean b) { }
   public boolean closeIfEmpty() { return false; }
   String getMsg(String key) {
      if (msgs == null)
         msgs = (LogResourceBundle)ResourceBundle.getBundle("com.ibm.beans.tools.assembly.LogResourceBundle");
      return (String)msgs.handleGetObject(key);
   }
   public String getModelName() { return getMsg("log"); }
   public String[] getViewName() { return null; }
	
   public SubAssemblyView createView(int index) { 
      if (newView == null)
         newView = new LogSubAssemblyView();
      return newView;
   }
	
   public void addView(SubAssemblyView v) { view = (LogSubAssemblyView)v; }
   public void removeView(SubAssemblyView v) { 
      if (view == v)
         view = null; 
   }
			
   public SubAssemblyGen getSubAssemblyGen() { return null; }
   
}
