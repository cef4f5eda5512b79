package com.ibm.beans.dip;

import java.io.IOException;
import java.io.OutputStream;

/**
 * The dip support of a bean made with the extended option.
 */
public class DippableExtendedSupportImp extends DippableSupportImp
    implements DippableExtendedSupport, DippableExtended {

    public DippableExtendedSupportImp(Object bean, String originalBeanClassName, String[][] methodNames) {
        super(bean, originalBeanClassName, methodNames);
    }

    /**
     * DippableExtended adds no methods to Dippable, so there is nothing more to write.
     */
    public static void writeDippableExtendedImp(OutputStream os, boolean beanAlreadyDippableExtended)
            throws IOException {
    }
}
