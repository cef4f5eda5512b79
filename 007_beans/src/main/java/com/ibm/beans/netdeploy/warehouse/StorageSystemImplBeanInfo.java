package com.ibm.beans.netdeploy.warehouse;

import java.beans.BeanDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * Names the customizer of the default storage.
 */
public class StorageSystemImplBeanInfo extends SimpleBeanInfo {

    public BeanDescriptor getBeanDescriptor() {
        return new BeanDescriptor(StorageSystemImpl.class, StorageSystemImplCustomizer.class);
    }
}
