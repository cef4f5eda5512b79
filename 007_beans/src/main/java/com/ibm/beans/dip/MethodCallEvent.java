package com.ibm.beans.dip;

import java.util.EventObject;

/**
 * A call of a wrapped method of a dippable bean, the source.
 */
public class MethodCallEvent extends EventObject {

    private String methodId;
    private Object[] arguments;

    /**
     * @param methodId   the method's full signature, as Method.toString gives it
     * @param arguments  the arguments, or null where no listener asked for them
     */
    public MethodCallEvent(Object bean, String methodId, Object[] arguments) {
        super(bean);
        this.methodId = methodId;
        this.arguments = arguments;
    }

    public String getMethodId() {
        return methodId;
    }

    public Object[] getArguments() {
        return arguments;
    }
}
