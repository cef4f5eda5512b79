/*
 * Keeps track of the selected bean for a single customizer view and passes that view the changes
 * made to the bean. Every added bean is listened to, but propertyChange forwards only events from
 * the selected bean, and only while a view is attached. createView hands out one cached view, and
 * addView and removeView record which view is live.
 */
package com.ibm.beans.tools.assembly;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.Serializable;
import java.util.ResourceBundle;

public class CustomizerSubAssembly implements SubAssembly, Serializable, PropertyChangeListener {
	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
   static private final long serialVersionUID = 2000l;
   private Assembly assembly;
   private boolean modifiable;
   /**
    * Transient, so after deserialization no view is attached and createView builds a new one.
    */
   private transient CustomizerSubAssemblyView view,newView;
   private transient BeanReference bean;
   private static CustomizerResourceBundle msgs; 
	
   public void setAssembly(Assembly a) { assembly = a; }
	
   public void addBean(BeanReference bv) { bv.addPropertyChangeListener(this); }
	
   public void removeBean(BeanReference bv) { 
      bv.removePropertyChangeListener(this); 
      if (bean == bv)
         bean = null;
   }
	
   public void selectBean(BeanReference bv) { 
      bean = bv; 
      if (view != null)
         view.selectBean(bean);
   }
	
   public void setModifiable(boolean b) { modifiable = b; }
   
   public boolean closeIfEmpty() { return false; }
		
   public String getModelName() { return getMsg("customizer"); }
   public String[] getViewName() { return null; }
	
   public SubAssemblyView createView(int index) { 
      if (newView == null)
         newView = new CustomizerSubAssemblyView();
      return newView;
   }
	
   public void addView(SubAssemblyView v) { view = (CustomizerSubAssemblyView)v; }
   public void removeView(SubAssemblyView v) { 
      if (view == v)
         view = null; 
   }
	
   public SubAssemblyGen getSubAssemblyGen() { return null; }
   
   public void propertyChange(PropertyChangeEvent e) { 
      // Events whose propagation id is this object are skipped, so changes tagged with this
      // sub-assembly are not sent back to the view.
      if (bean == e.getSource() && this != e.getPropagationId() && view != null)			
         view.wasModified(e);
   }
   
   /**
    * The bundle field is static, so it is loaded once and shared by every instance.
    */
   static String getMsg(String key) {
      if (msgs == null)
         msgs = (CustomizerResourceBundle)ResourceBundle.getBundle("com.ibm.beans.tools.assembly.CustomizerResourceBundle");
      return (String)msgs.handleGetObject(key);
   }
	
}
