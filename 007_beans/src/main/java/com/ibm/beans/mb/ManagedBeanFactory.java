package com.ibm.beans.mb;

import java.io.Serializable;

/**
 * Makes the ManagedBeans a RepositoryModel reconstitutes from its storage. A model can be given
 * another factory with registerManagedBeanFactory.
 */
public class ManagedBeanFactory implements Serializable
{
    public ManagedBean createManagedBean(RepositoryModel aRepositoryModel)
    {
        return new ManagedBean(aRepositoryModel);
    }
}
