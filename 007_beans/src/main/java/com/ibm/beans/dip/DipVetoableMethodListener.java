package com.ibm.beans.dip;

import java.util.EventListener;

/**
 * Hears of a wrapped method before it is called, and may stop the call. When a later dip stops
 * it, the listeners told before hear of it through recoverFromMethodVeto.
 */
public interface DipVetoableMethodListener extends EventListener {

    public void handleVetoableMethod(MethodCallEvent e) throws MethodVetoException;

    public void recoverFromMethodVeto(MethodCallEvent e);

    public boolean needsArguments();

    public Dip retrieveDip();
}
