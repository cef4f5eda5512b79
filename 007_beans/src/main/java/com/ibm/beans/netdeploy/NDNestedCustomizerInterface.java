package com.ibm.beans.netdeploy;

/**
 * A customizer shown inside another: it checks its settings and applies them when told.
 */
public interface NDNestedCustomizerInterface {

    public void setParent(NDCustomizerInterface parent);

    public boolean validateProperties();

    public void setAllProperties();
}
