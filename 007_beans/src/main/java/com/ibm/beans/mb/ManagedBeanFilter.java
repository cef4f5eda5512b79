package com.ibm.beans.mb;

/**
 * Chooses ManagedBeans, e.g. for BeanBagModel.selectWithFilter.
 */
public interface ManagedBeanFilter
{
    public boolean accept(ManagedBean aManagedBean);
}
