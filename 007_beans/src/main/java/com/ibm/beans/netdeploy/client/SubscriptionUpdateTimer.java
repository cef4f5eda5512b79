/*
 * Runs as a daemon thread that its own constructor starts, so it never keeps the program alive and
 * begins its first ten-second sleep as soon as it is built. Each pass reads the registry's order
 * entries and sends one event for each subscribed, due entry to every listener.
 */
package com.ibm.beans.netdeploy.client;

import java.util.Date;
import java.util.Vector;

/**
 * Looks at the subscribed orders of the registry every ten seconds, and tells its listeners of
 * each one whose update is due.
 */
public class SubscriptionUpdateTimer extends Thread {

    private static final long kCheckInterval = 10000L;

    private ClientRegistryImpl registry;
    private Vector listeners = new Vector();

    public SubscriptionUpdateTimer(ClientRegistryImpl registry) {
        this.registry = registry;
        setDaemon(true);
        start();
    }

    public synchronized void addEventListener(SubscriptionTimerEventListener listener) {
        listeners.addElement(listener);
    }

    public void run() {
        while (true) {
            try {
                Thread.sleep(kCheckInterval);
            } catch (InterruptedException e) {
                // An interrupt during the sleep ends the thread for good.
                return;
            }
            OrderTableEntry[] entries = registry.orderTableEntries();
            for (int i = 0; i < entries.length; i++) {
                UpdateSchedule schedule = entries[i].getUpdateSchedule();
                // The timer never changes the schedule, so an entry is reported again on every
                // pass until its last update time is at or after the most recent due time.
                if (entries[i].isSubscribed() && schedule.isDue(new Date())) {
                    SubscriptionTimerEvent event = new SubscriptionTimerEvent(this, entries[i]);
                    // A copy is walked so that listeners added meanwhile do not disturb this loop.
                    Vector targets = (Vector) listeners.clone();
                    for (int j = 0; j < targets.size(); j++) {
                        try {
                            ((SubscriptionTimerEventListener) targets.elementAt(j)).updateOrder(event);
                        } catch (RuntimeException e) {
                            // A RuntimeException from one listener is printed, and the other
                            // listeners still hear the event.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
