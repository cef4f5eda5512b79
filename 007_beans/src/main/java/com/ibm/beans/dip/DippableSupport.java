package com.ibm.beans.dip;

import java.beans.PropertyVetoException;
import java.io.Serializable;

/**
 * What a dippable bean's wrappers call. Each wrapper names its place in the bean's method-name
 * table: row PROPERTY for property setters, EVENT for event methods, GENERAL_METHOD for the rest.
 */
public interface DippableSupport extends Serializable {

    public static final int PROPERTY = 0;
    public static final int EVENT = 1;
    public static final int GENERAL_METHOD = 2;

    public boolean hasConstrainedPropertyListeners(int index);

    public boolean hasBoundPropertyListeners(int index);

    public boolean hasConstrainedEventListeners(int index);

    public boolean hasBoundEventListeners(int index);

    public boolean hasConstrainedMethodListeners(int index);

    public boolean hasBoundMethodListeners(int index);

    /**
     * Whether a listener of that method wants its arguments.
     */
    public boolean needsMethodArguments(int index);

    public void fireVetoableChange(int index, String property, Object oldValue, Object newValue)
        throws PropertyVetoException;

    public void firePropertyChange(int index, String property, Object oldValue, Object newValue);

    public void fireVetoableEvent(int index, String eventSetName) throws EventVetoException;

    public void fireEventFire(int index, String eventSetName);

    public void fireVetoableMethod(int index, String methodId, Object[] arguments) throws MethodVetoException;

    public void fireMethodCall(int index, String methodId, Object[] arguments);

    /**
     * Where a wrapped delegate returns itself, gives the bean instead; an array is mended in
     * place.
     */
    public Object correctForAggregateReturningThis(Object value, Class type, Object impObject);
}
