package com.ibm.beans.dip;

import java.util.EventObject;

/**
 * An event that a dippable bean, the source, handles or fires, named by its event set.
 */
public class EventFireEvent extends EventObject {

    private String eventSetName;

    public EventFireEvent(Object bean, String eventSetName) {
        super(bean);
        this.eventSetName = eventSetName;
    }

    public String getEventSetName() {
        return eventSetName;
    }
}
