package com.ibm.beans.dip;

import java.io.Serializable;

/**
 * A dip added to a bean, with the implementation object it made for the bean and the listeners
 * it gave for each row of the bean's method-name table. The listeners are not kept across
 * serialization: the dip is asked for them again.
 */
public class DipInfo implements Serializable {

    private Dip dip;
    private Object implementation;

    transient DipPropertyChangeListener[] propertyChangeListeners;
    transient DipVetoableChangeListener[] vetoableChangeListeners;
    transient DipMethodCallListener[] methodCallListeners;
    transient DipVetoableMethodListener[] vetoableMethodListeners;
    transient DipEventFireListener[] eventFireListeners;
    transient DipVetoableEventListener[] vetoableEventListeners;

    DipInfo(Dip dip, Object implementation) {
        this.dip = dip;
        this.implementation = implementation;
    }

    public Dip getDip() {
        return dip;
    }

    public String getName() {
        return dip.typeName();
    }

    public Object getImplementation() {
        return implementation;
    }

    /**
     * Asks the dip for its listeners; the implementation, or the bean where there is none, is
     * handed to it.
     */
    void createListeners(Object bean, String[][] methodNames) throws DipRejectAdditionException {
        Object on = implementation != null ? implementation : bean;
        propertyChangeListeners = dip.createPropertyChangeListener(on, methodNames[DippableSupport.PROPERTY]);
        vetoableChangeListeners = dip.createVetoableChangeListener(on, methodNames[DippableSupport.PROPERTY]);
        eventFireListeners = dip.createEventFireListener(on, methodNames[DippableSupport.EVENT]);
        vetoableEventListeners = dip.createVetoableEventListener(on, methodNames[DippableSupport.EVENT]);
        methodCallListeners = dip.createMethodCallListener(on, methodNames[DippableSupport.GENERAL_METHOD]);
        vetoableMethodListeners = dip.createVetoableMethodListener(on, methodNames[DippableSupport.GENERAL_METHOD]);
    }

    /**
     * The listener in the slot, or null.
     */
    static Object at(Object[] listeners, int index) {
        return listeners != null && index >= 0 && index < listeners.length ? listeners[index] : null;
    }
}
