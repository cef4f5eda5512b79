package com.ibm.beans.samples.dips.context;

/**
 * A piece of context that a dip keeps about its bean, such as its authors or annotations, and
 * the policy that says which property changes ask for more of it.
 */
public interface ContextElement {

  public Object getContextElement();

  public void setContextElement(Object o);

  public String getContextElementName();

  public ContextUpdatePolicy getUpdatePolicy();

  public void setUpdatePolicy(ContextUpdatePolicy policy);
}
