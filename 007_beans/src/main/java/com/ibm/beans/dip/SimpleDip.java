package com.ibm.beans.dip;

import java.io.Serializable;

/**
 * A dip with plain defaults to build on: priority 500, removable, works with any bean, no
 * implementation object, and no listeners. Each create method makes an array as long as the
 * ids, all empty, keeps it in its field and returns it, so that a subclass calls super and then
 * fills the slots it wants.
 */
public class SimpleDip implements Dip, Serializable {

    protected transient DipMethodCallListener[] methodCallListeners;
    protected transient DipVetoableMethodListener[] vetoableMethodListeners;
    protected transient DipPropertyChangeListener[] propertyChangeListeners;
    protected transient DipVetoableChangeListener[] vetoableChangeListeners;
    protected transient DipEventFireListener[] eventFireListeners;
    protected transient DipVetoableEventListener[] vetoableEventListeners;

    public SimpleDip() {
    }

    public int priority() {
        return 500;
    }

    /**
     * The dip's class name.
     */
    public String typeName() {
        return getClass().getName();
    }

    public boolean worksWith(String className) {
        return true;
    }

    public boolean isRemovable() {
        return true;
    }

    public Object createImplementation(Object dippableBean) throws DipRejectAdditionException {
        return null;
    }

    public void releaseImplementation() {
    }

    public boolean includeInMorphedClass(String methodSignature) {
        return true;
    }

    /**
     * For a subclass that is its own listener.
     */
    public Dip retrieveDip() {
        return this;
    }

    /**
     * For a subclass that is its own method listener: it is given the arguments.
     */
    public boolean needsArguments() {
        return true;
    }

    public DipPropertyChangeListener[] createPropertyChangeListener(Object implementation, String[] ids)
            throws DipRejectAdditionException {
        return propertyChangeListeners = new DipPropertyChangeListener[ids.length];
    }

    public DipVetoableChangeListener[] createVetoableChangeListener(Object implementation, String[] ids)
            throws DipRejectAdditionException {
        return vetoableChangeListeners = new DipVetoableChangeListener[ids.length];
    }

    public DipMethodCallListener[] createMethodCallListener(Object implementation, String[] ids)
            throws DipRejectAdditionException {
        return methodCallListeners = new DipMethodCallListener[ids.length];
    }

    public DipVetoableMethodListener[] createVetoableMethodListener(Object implementation, String[] ids)
            throws DipRejectAdditionException {
        return vetoableMethodListeners = new DipVetoableMethodListener[ids.length];
    }

    public DipEventFireListener[] createEventFireListener(Object implementation, String[] ids)
            throws DipRejectAdditionException {
        return eventFireListeners = new DipEventFireListener[ids.length];
    }

    public DipVetoableEventListener[] createVetoableEventListener(Object implementation, String[] ids)
            throws DipRejectAdditionException {
        return vetoableEventListeners = new DipVetoableEventListener[ids.length];
    }
}
