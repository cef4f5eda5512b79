package com.ibm.beans.script.comps.java;

import com.ibm.beans.script.ide.SCRIDEClassInfo;
import com.ibm.beans.script.ide.SCRIDEEditableObject;
import com.ibm.beans.script.ide.SCRIDEInstance;

/**
 * The Java script code of one object, or of the script itself.
 */
public class SCRJavaIDEInstance extends SCRIDEInstance {

    public SCRJavaIDEInstance(String name, SCRIDEClassInfo classInfo) {
        super(name, classInfo);
    }

    // The editable object for that event, or that part of the script.
    public SCRIDEEditableObject getEditableObject(String eventName) {
        SCRIDEEditableObject[] editables = getEditableObjects();
        for (int i = 0; i < editables.length; i++) {
            if (editables[i].getEventName().equals(eventName)) {
                return editables[i];
            }
        }
        return null;
    }
}
