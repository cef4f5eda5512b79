package com.ibm.beans.demos.travel.flight;

import java.awt.Image;
import java.beans.*;

// Generated to make a bean dippable: do not edit.

/** The BeanInfo of FlightInfoDapServerDippable, which hands on to the BeanInfo of com.ibm.beans.demos.travel.flight.FlightInfoDapServer. */
public final class FlightInfoDapServerDippableBeanInfo extends SimpleBeanInfo {
  private BeanInfo pbi;

  public FlightInfoDapServerDippableBeanInfo() {
    try {
      pbi = Introspector.getBeanInfo(loadClass("com.ibm.beans.demos.travel.flight.FlightInfoDapServer"));
    } catch (IntrospectionException e) {
    }
  }

  public BeanDescriptor getBeanDescriptor() {
    return new BeanDescriptor(loadClass("com.ibm.beans.demos.travel.flight.FlightInfoDapServerDippable"),
                              loadClass("com.ibm.beans.widgets.MergedCustomizer"));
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

  public Image getIcon(int iconKind) {
    return pbi != null ? pbi.getIcon(iconKind) : null;
  }

  public BeanInfo[] getAdditionalBeanInfo() {
    return pbi != null ? pbi.getAdditionalBeanInfo() : null;
  }

  static Class loadClass(String name) {
    try {
      return Class.forName(name);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
