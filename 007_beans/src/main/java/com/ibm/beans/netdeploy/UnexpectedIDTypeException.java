package com.ibm.beans.netdeploy;

/**
 * An ID of a kind the request cannot take.
 */
public class UnexpectedIDTypeException extends NetDeployException {

    public UnexpectedIDTypeException(String s) {
        super(s);
    }
}
