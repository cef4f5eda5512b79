package com.ibm.beans.dip;

/**
 * A dip refuses to be added to a bean.
 */
public class DipRejectAdditionException extends Exception {

    public DipRejectAdditionException(String message) {
        super(message);
    }
}
