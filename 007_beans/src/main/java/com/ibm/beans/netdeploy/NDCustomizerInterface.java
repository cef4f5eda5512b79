package com.ibm.beans.netdeploy;

/**
 * A customizer that holds nested customizers and hears whether their settings are valid.
 */
public interface NDCustomizerInterface {

    public boolean setValidState(boolean valid, NDNestedCustomizerInterface nested);
}
