package com.ibm.beans.samples.dips.context;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.Serializable;

/**
 * Which changes of a bean's properties ask for context: the options are the bean's bound
 * properties, and the policy is the ones chosen, in the options' order. The policy starts empty.
 */
public class ContextUpdatePolicy implements Serializable {

  private String[] options = new String[0];
  private String[] policy = new String[0];

  private static final long serialVersionUID = 2000L;

  public ContextUpdatePolicy() {
  }

  /**
   * Takes the bound properties of the bean as the options.
   */
  public void initPolicyOptions(Object bean) {
    try {
      BeanInfo info = Introspector.getBeanInfo(bean.getClass());
      PropertyDescriptor[] all = info.getPropertyDescriptors();
      java.util.Vector bound = new java.util.Vector();
      for (int i = 0; all != null && i < all.length; i++)
        if (all[i].isBound())
          bound.addElement(all[i].getName());
      options = new String[bound.size()];
      bound.copyInto(options);
    } catch (IntrospectionException e) {
      options = new String[0];
    }
  }

  public String[] getUpdatePolicyOptions() {
    return options;
  }

  public String[] getUpdatePolicy() {
    return policy;
  }

  public void setUpdatePolicy(String[] chosen) {
    policy = chosen != null ? chosen : new String[0];
  }
}
