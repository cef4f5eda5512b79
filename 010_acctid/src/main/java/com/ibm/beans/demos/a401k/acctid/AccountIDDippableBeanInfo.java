/*
 * Describes the AccountIDDippable bean to builder tools by introspecting AccountID once, in the
 * constructor, and handing back that result's events, properties, methods, icons and defaults.
 * Only the bean descriptor is built here, pairing the dippable class with a merged customizer.
 * Classes are looked up by name and cached in static fields.
 */
package com.ibm.beans.demos.a401k.acctid;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.EventSetDescriptor;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/** An auto-merging BeanInfo class for 
  * an <code>AccountIDDippable</code> that 
  * delegates to the BeanInfo of <code>AccountID</code>.
  *
  *  @see com.ibm.beans.demos.a401k.acctid.AccountIDDippable
  *  @see com.ibm.beans.demos.a401k.acctid.AccountID
 */
public final class AccountIDDippableBeanInfo
extends SimpleBeanInfo
{
  /**
   * Stays null if introspection fails; every getter then returns null or -1, the same "no
   * information" answers SimpleBeanInfo gives.
   */
  private BeanInfo pbi;

  public AccountIDDippableBeanInfo() {
    // An IntrospectionException is dropped here, which leaves pbi null rather than failing
    // construction.
    try{
      pbi = Introspector.getBeanInfo(accountIDClass != null ?
                                     accountIDClass :
                                     (accountIDClass = loadClass("com.ibm.beans.demos.a401k.acctid.AccountID")));
    }
    catch(IntrospectionException e){
    }
  }

  /**
   * Cached on first use by the conditional assignments below, so each class is loaded by name at
   * most once while the field stays set.
   */
  static Class accountIDClass;
  static Class accountIDDippableClass;
  static Class mergedCustomizerClass;

  public BeanDescriptor getBeanDescriptor() {
    // The descriptor names the dippable class, not AccountID, as the bean, with MergedCustomizer
    // as its customizer.
    Class beand_beanClass = (accountIDDippableClass != null ?
                             accountIDDippableClass :
                             (accountIDDippableClass = loadClass("com.ibm.beans.demos.a401k.acctid.AccountIDDippable")));
    Class beand_customizerClass = (mergedCustomizerClass != null ?
                                   mergedCustomizerClass :
                                   (mergedCustomizerClass = loadClass("com.ibm.beans.widgets.MergedCustomizer")));
    return new BeanDescriptor(beand_beanClass, beand_customizerClass);
  }

  public EventSetDescriptor[] getEventSetDescriptors() {
    return pbi != null ? pbi.getEventSetDescriptors() : null;
  }

  public int getDefaultEventIndex() {
    return pbi != null ? pbi.getDefaultEventIndex() : -1;
  }

  public PropertyDescriptor[] getPropertyDescriptors() {
    return pbi != null ? pbi.getPropertyDescriptors() : null;
  }

  public int getDefaultPropertyIndex() {
    return pbi != null ? pbi.getDefaultPropertyIndex() : -1;
  }

  public MethodDescriptor[] getMethodDescriptors() {
    return pbi != null ? pbi.getMethodDescriptors() : null;
  }

  public BeanInfo[] getAdditionalBeanInfo() {
    return pbi != null ? pbi.getAdditionalBeanInfo() : null;
  }

  public Image getIcon(int iconKind) {
    return pbi != null ? pbi.getIcon(iconKind) : null;
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so the
   * lookups can sit inside expressions without a try block.
   */
  static Class loadClass(String name){
    try{
      return Class.forName(name);
    }
    catch(ClassNotFoundException e){
      throw new NoClassDefFoundError(e.getMessage());
    }
  }

  private static final long serialVersionUID = 2000L;
}
