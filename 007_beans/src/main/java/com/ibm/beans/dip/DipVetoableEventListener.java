package com.ibm.beans.dip;

import java.util.EventListener;

/**
 * Hears of an event before the bean handles or fires it, and may stop it. When a later dip
 * stops it, the listeners told before hear of it through recoverFromEventVeto.
 */
public interface DipVetoableEventListener extends EventListener {

    public void handleVetoableEvent(EventFireEvent e) throws EventVetoException;

    public void recoverFromEventVeto(EventFireEvent e);
}
