package com.ibm.beans.tools.dip;

/**
 * An object of a morph tool model that is not a class.
 */
public class NotAClassObjectException extends Exception {

    public NotAClassObjectException(String s) {
        super(s);
    }
}
