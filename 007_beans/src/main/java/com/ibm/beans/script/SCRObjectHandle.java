package com.ibm.beans.script;

import java.io.Serializable;

/**
 * An object that a script can use, known to the script by its name.
 */
public class SCRObjectHandle implements Serializable {

    private String name;

    public SCRObjectHandle(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
