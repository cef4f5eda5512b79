package com.ibm.beans.script.comps.java;

import com.ibm.beans.script.ide.SCRIDEInstance;
import com.ibm.beans.script.ide.SCRIDEObjectHandle;

/**
 * An object a Java script uses: its name, its class, and its handlers' code.
 */
public class SCRJavaObjectHandle extends SCRIDEObjectHandle {

    private String className;
    private SCRJavaIDEInstance instance;

    public SCRJavaObjectHandle(String name, String className) {
        super(name);
        this.className = className;
        instance = new SCRJavaIDEInstance(name, null);
    }

    public String getClassName() {
        return className;
    }

    public SCRIDEInstance getIDEInstance() {
        return instance;
    }
}
