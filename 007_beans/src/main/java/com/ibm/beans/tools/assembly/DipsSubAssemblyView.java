/*
 * Lets the user pick dips from repository tabs and apply them to the selected bean. The tabs are
 * enabled only while that bean is Dippable, and filterBeans hides the beans that accept rejects.
 * processSelectedBeans applies the tab's selection and then reports a "_DIPS_" change on the bean.
 */
package com.ibm.beans.tools.assembly;

import com.ibm.beans.dip.Dippable;
import com.ibm.beans.mb.BeanBagModel;
import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.mb.ManagedBeanFilter;
import com.ibm.beans.tools.dip.DipManagedBean;

import java.awt.Component;
import java.beans.PropertyChangeEvent;
import java.util.Enumeration;
import java.util.ResourceBundle;

public class DipsSubAssemblyView extends BeanBagSubAssemblyView implements ManagedBeanFilter {
	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
   BeanReference bean;
   
   /**
    * The tabs are toggled only when the Dippable state changes; moving from one Dippable bean to
    * another leaves them as they are.
    */
   void selectBean(BeanReference b) {
      boolean hadDip = bean != null && bean.getBean() instanceof Dippable;
      bean = b;
      boolean hasDip = bean != null && bean.getBean() instanceof Dippable;
      if (hasDip == hadDip)
      	// don't need to change
         return;
      // reset the tabs
      Enumeration e = tabManagers.elements();
      while (e.hasMoreElements()) {
         BeanBagTabManager tm = (BeanBagTabManager)e.nextElement();
         tm.setEnabled(hasDip);
      }
   }
	
   public void filterBeans(BeanBagTabManager tm) {
      BeanBagModel bbm = tm.getBeanBagModel();
      bbm.selectWithFilter(this);
      bbm.doRemove();
   }
	
   public void processSelectedBeans(BeanBagTabManager tm) {
      // Needs bean to be Dippable, which isAddEnabled reports.
      new DipManagedBean().doDipping((Dippable)bean.getBean(),
                                     tm.getBeanBagModel().doGetSelected());
      bean.setModified(new PropertyChangeEvent(bean, "_DIPS_", null, null));
   }
	
   boolean isAddEnabled() {
   	if (bean != null && bean.getBean() instanceof Dippable)
         return true;
      return false;
   }
   
   boolean addExtraButtons() {
      return false;
   }
	
   public void popupMenu(BeanBagTabManager tm, ManagedBean b, Component c) {}
	
   public boolean accept(ManagedBean b) {
   	// Drops the text after the last dot before testing. A moniker such as PrintDip.ser becomes
   	// PrintDip and is rejected, while Print.ser becomes Print and is accepted.
   	String s = b.getBeanMBMoniker().toString();
      int n = s.lastIndexOf('.');
      if (n != -1)
         s = s.substring(0,n);
      if (s.endsWith("Dip"))
         return false;
      return true;
   }
   
   String getMsg(String key) {
      if (msgs == null)
	msgs = (BeanBagResourceBundle)ResourceBundle.getBundle("com.ibm.beans.tools.assembly.DipsResourceBundle"); 
      return (String)msgs.handleGetObject(key);
   }
	
}
