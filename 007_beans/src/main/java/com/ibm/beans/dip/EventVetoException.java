package com.ibm.beans.dip;

/**
 * Stops an event from being handled or fired.
 */
public class EventVetoException extends Exception {

    public EventVetoException(String message, EventFireEvent event) {
        super(message);
    }
}
