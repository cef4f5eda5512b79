package com.ibm.beans.tools.dip;

/**
 * No repository holds the class.
 */
public class NoRepositoryFoundException extends Exception {

    public NoRepositoryFoundException(String s) {
        super(s);
    }
}
