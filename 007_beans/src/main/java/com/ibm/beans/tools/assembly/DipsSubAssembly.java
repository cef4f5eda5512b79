/*
 * Tracks the selected bean for two views: a repository view of dips and a view of the dips already
 * applied. Every added bean is listened to, and a "_DIPS_" property change from any of them
 * refreshes the applied view. selectBean and addView keep both views on the same bean, so a view
 * attached later starts with the current selection.
 */
package com.ibm.beans.tools.assembly;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ResourceBundle;

public class DipsSubAssembly extends BeanBagSubAssembly implements PropertyChangeListener {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
   private transient BeanReference bean;
   private transient DipsAppliedSubAssemblyView appliedView,newAppliedView;
	
   public void addBean(BeanReference b) { 
   	b.addPropertyChangeListener(this);
   }
   
   public void removeBean(BeanReference b) { 
   	b.removePropertyChangeListener(this);
   }
   
   public void selectBean(BeanReference b) { 
      bean = b;
      if (view != null)
         view.selectBean(b);
      if (appliedView != null)
         appliedView.selectBean(b);
   }
   
   String getSerName() {
   	return "DipsSubAssembly.ser";
   }
   String getMsg(String key) {
      if (msgs == null)
         msgs = (DipsResourceBundle)ResourceBundle.getBundle("com.ibm.beans.tools.assembly.DipsResourceBundle");
      return (String)msgs.handleGetObject(key);
   }
   public String getModelName() { return getMsg("dips"); }
   public String[] getViewName() {
      String[] s = new String[2];
      s[0] = getMsg("dipsView");
      s[1] = getMsg("dipsAppliedView");
      return s;
   } 
	
   /**
    * Index 0 gives the repository view and any other index gives the applied view; each is built
    * once and then reused.
    */
   public SubAssemblyView createView(int index) {
      if (index == 0) {
      	if (newView == null)
         	newView = new DipsSubAssemblyView();
      	return newView;
      }
      if (newAppliedView == null)
         newAppliedView = new DipsAppliedSubAssemblyView();
      return newAppliedView;
   }
	
   public void addView(SubAssemblyView v) { 
   	// The view's type decides which slot it fills, and the view is synced to the current bean
   	// straight away, even when that bean is null.
   	if (v instanceof BeanBagSubAssemblyView) {
   		(view = (BeanBagSubAssemblyView)v).selectBean(bean);
      } else {
      	(appliedView = (DipsAppliedSubAssemblyView)v).selectBean(bean);
      }
   }
	
   public void removeView(SubAssemblyView v) { 
   	if (view == v)
         view = null;
      else if (appliedView == v)
         appliedView = null;
   }
   
   /**
    * DipsSubAssemblyView fires this property after applying dips to a bean, so only the applied
    * view needs refreshing.
    */
   public void propertyChange(PropertyChangeEvent pce) {
   	if (appliedView != null) {
   		if (pce.getPropertyName().equals("_DIPS_"))
   			appliedView.updateBean((BeanReference)pce.getSource());
   	}
	}
	
}
