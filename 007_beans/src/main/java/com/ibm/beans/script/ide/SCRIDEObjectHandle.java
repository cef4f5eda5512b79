package com.ibm.beans.script.ide;

import com.ibm.beans.script.SCRObjectHandle;

/**
 * An object a script uses, with its script code.
 */
public abstract class SCRIDEObjectHandle extends SCRObjectHandle {

    protected SCRIDEObjectHandle(String name) {
        super(name);
    }

    public abstract SCRIDEInstance getIDEInstance();
}
