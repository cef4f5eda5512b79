package com.ibm.beans.dip;

import java.io.Serializable;

/**
 * A dip: an addition to a dippable bean that watches, and may veto, the bean's method calls,
 * property changes and events. When it is added, it makes an implementation object for the
 * bean, and one listener or none for each method, property setter and event the bean wraps.
 */
public interface Dip extends Serializable {

    /**
     * Dips with a higher priority are called first.
     */
    public int priority();

    /**
     * The dip's name, by which a bean lists, finds and removes it.
     */
    public String typeName();

    /**
     * Tells whether the dip is meant for a bean of that class.
     */
    public boolean worksWith(String className);

    /**
     * A dip that is not removable stays in the bean once added.
     */
    public boolean isRemovable();

    /**
     * Called when the dip is added to the bean; the result is handed to the create methods.
     */
    public Object createImplementation(Object dippableBean) throws DipRejectAdditionException;

    /**
     * Called when the dip is removed.
     */
    public void releaseImplementation();

    /**
     * Asked when a bean is made dippable: whether the method should be wrapped.
     */
    public boolean includeInMorphedClass(String methodSignature);

    public DipPropertyChangeListener[] createPropertyChangeListener(Object implementation, String[] ids)
        throws DipRejectAdditionException;

    public DipVetoableChangeListener[] createVetoableChangeListener(Object implementation, String[] ids)
        throws DipRejectAdditionException;

    public DipMethodCallListener[] createMethodCallListener(Object implementation, String[] ids)
        throws DipRejectAdditionException;

    public DipVetoableMethodListener[] createVetoableMethodListener(Object implementation, String[] ids)
        throws DipRejectAdditionException;

    public DipEventFireListener[] createEventFireListener(Object implementation, String[] ids)
        throws DipRejectAdditionException;

    public DipVetoableEventListener[] createVetoableEventListener(Object implementation, String[] ids)
        throws DipRejectAdditionException;
}
