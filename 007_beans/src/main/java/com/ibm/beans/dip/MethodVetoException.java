package com.ibm.beans.dip;

/**
 * Stops a wrapped method call. The wrapper then returns the return object, or false, 0 or null
 * where there is none.
 */
public class MethodVetoException extends Exception {

    private Object returnObject;

    public MethodVetoException(String message, MethodCallEvent event) {
        this(message, event, null);
    }

    /**
     * @param event         the call that is stopped
     * @param returnObject  what the stopped method returns; a primitive value boxed
     */
    public MethodVetoException(String message, MethodCallEvent event, Object returnObject) {
        super(message);
        this.returnObject = returnObject;
    }

    public Object getReturnObject() {
        return returnObject;
    }
}
