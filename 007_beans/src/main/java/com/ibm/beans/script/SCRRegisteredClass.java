package com.ibm.beans.script;

import java.io.Serializable;

/**
 * A class that a script component knows of.
 */
public class SCRRegisteredClass implements Serializable {

    private Class classObject;

    public SCRRegisteredClass(Class classObject) {
        this.classObject = classObject;
    }

    public Class getClassObject() {
        return classObject;
    }
}
