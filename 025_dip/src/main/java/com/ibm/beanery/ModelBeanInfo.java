package com.ibm.beanery;

import java.io.Serializable;

/**
 * What the generated BeanInfo says beyond the bean itself.
 */
public class ModelBeanInfo implements Serializable {

    // Whether the properties of the superclass are shown with the bean's own.
    public boolean inheritProps = true;
}
