package com.ibm.beanery;

/**
 * A page that copies what its component holds into the model when the component changes.
 */
public interface HandlerListener {

    public void updateModel(Object source);
}
