/*
 * Carries one due order entry from the update timer to its listeners; the event's source is the
 * timer that found it due.
 */
package com.ibm.beans.netdeploy.client;

import java.util.EventObject;

/**
 * A subscribed order whose update is due.
 */
public class SubscriptionTimerEvent extends EventObject {

    private OrderTableEntry orderEntry;

    public SubscriptionTimerEvent(Object source, OrderTableEntry orderEntry) {
        super(source);
        this.orderEntry = orderEntry;
    }

    public OrderTableEntry getOrderEntry() {
        return orderEntry;
    }
}
