package com.ibm.beans.script.comps.java;

/**
 * The base of a generated Java script class. The runtime hands it the component that knows the
 * assembly's objects, then initializes it; its handlers are named <object>_<listener method>.
 */
public abstract class SCRJavaComponentScript {

    public abstract void systemInitialize(SCRJavaRTComponent component);

    public abstract void initialize();

    public abstract void terminate();
}
