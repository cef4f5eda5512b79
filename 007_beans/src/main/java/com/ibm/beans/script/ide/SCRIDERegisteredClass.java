package com.ibm.beans.script.ide;

import com.ibm.beans.script.SCRRegisteredClass;

/**
 * A class a script component knows of, with what introspection found of it.
 */
public class SCRIDERegisteredClass extends SCRRegisteredClass {

    private SCRIDEClassInfo classInfo;

    public SCRIDERegisteredClass(Class classObject) {
        super(classObject);
    }

    public void putClassInfo(SCRIDEClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public SCRIDEClassInfo getClassInfo() {
        return classInfo;
    }
}
