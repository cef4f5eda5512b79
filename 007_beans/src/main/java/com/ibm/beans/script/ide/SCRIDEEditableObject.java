package com.ibm.beans.script.ide;

import java.io.Serializable;
import java.util.Date;

/**
 * A piece of script code the user edits: the handler of one event of an object, or one of the
 * script's own parts. It remembers when it was last changed.
 */
public abstract class SCRIDEEditableObject implements Serializable {

    private String eventName;
    private String codeText;
    private long lastChange;

    protected SCRIDEEditableObject(String eventName, String codeText) {
        this.eventName = eventName;
        this.codeText = codeText;
        setLastChange();
    }

    // The listener interface of the event, or the name of the script's own part.
    public String getEventName() {
        return eventName;
    }

    public abstract String getTitle();

    public String getCodeText() {
        return codeText;
    }

    public void setCodeText(String codeText) {
        this.codeText = codeText;
    }

    public long getLastChange() {
        return lastChange;
    }

    public void setLastChange() {
        lastChange = new Date().getTime();
    }
}
