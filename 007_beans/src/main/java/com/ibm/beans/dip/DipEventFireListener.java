package com.ibm.beans.dip;

import java.util.EventListener;

/**
 * Hears of an event the bean handled or fired.
 */
public interface DipEventFireListener extends EventListener {

    public void handleEventFire(EventFireEvent e);
}
