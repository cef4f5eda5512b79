package com.ibm.beans.dip;

import java.util.EventListener;

/**
 * Hears of a wrapped method after it was called.
 */
public interface DipMethodCallListener extends EventListener {

    public void handleMethodCall(MethodCallEvent e);

    /**
     * Whether the event must carry the call's arguments.
     */
    public boolean needsArguments();

    public Dip retrieveDip();
}
