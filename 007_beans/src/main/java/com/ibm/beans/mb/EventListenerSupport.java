package com.ibm.beans.mb;

import java.io.Serializable;
import java.util.EventListener;
import java.util.Vector;

/**
 * Keeps the listeners registered with a RepositoryModel. Listeners are not serialized with it.
 */
class EventListenerSupport implements Serializable
{
    private transient Vector listeners;

    synchronized void addEventListener(EventListener listener)
    {
        if (!getListenerVector().contains(listener))
            getListenerVector().addElement(listener);
    }

    synchronized void removeEventListener(EventListener listener)
    {
        getListenerVector().removeElement(listener);
    }

    // A copy, so a listener may add or remove listeners while an event is delivered.
    synchronized Vector getListeners()
    {
        return (Vector) getListenerVector().clone();
    }

    private Vector getListenerVector()
    {
        if (listeners == null)
            listeners = new Vector();
        return listeners;
    }
}
