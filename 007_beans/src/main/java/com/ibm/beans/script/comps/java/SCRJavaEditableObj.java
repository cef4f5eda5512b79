package com.ibm.beans.script.comps.java;

import com.ibm.beans.script.SCRObjectHandle;
import com.ibm.beans.script.ide.SCRIDEEditableObject;

/**
 * A piece of Java script code: the body of an object's event handler, whose title is the
 * handler's declaration, or one of the script's own parts with a title of its own.
 */
public class SCRJavaEditableObj extends SCRIDEEditableObject {

    private String title;
    private String savedTitle;
    private SCRJavaEventMethodInfo eventInfo;
    private SCRObjectHandle handle;

    public SCRJavaEditableObj(String event, String code, SCRJavaEventMethodInfo eventInfo, SCRObjectHandle handle) {
        super(event, code);
        this.eventInfo = eventInfo;
        this.handle = handle;
    }

    public SCRJavaEditableObj(String event, String title, String code) {
        super(event, code);
        this.title = title;
    }

    public String getTitle() {
        if (eventInfo != null && handle != null) {
            return eventInfo.getJavaTitle(handle.getName());
        }
        return title != null ? title : savedTitle;
    }

    // The title it had when it was saved or imported; until then, its title.
    public String getSavedTitle() {
        return savedTitle != null ? savedTitle : getTitle();
    }

    public void putSavedTitle(String savedTitle) {
        this.savedTitle = savedTitle;
    }

    public void setEventInfo(SCRJavaEventMethodInfo eventInfo) {
        this.eventInfo = eventInfo;
    }

    // The declaration and the body together, as they go into the script class.
    public String getCode() {
        String title = getTitle();
        return (title == null ? "" : title + "\n") + getCodeText();
    }

    // Code with nothing but braces and white space in it does nothing.
    public boolean isEmpty() {
        String code = getCodeText();
        if (code == null) {
            return true;
        }
        for (int i = 0; i < code.length(); i++) {
            char c = code.charAt(i);
            if (c != '{' && c != '}' && !Character.isWhitespace(c)) {
                return false;
            }
        }
        return true;
    }
}
