package com.ibm.beans.script;

import java.io.Serializable;

/**
 * The running part of one script: it finds the assembly's objects by name in its environment,
 * and is started and stopped with the environment.
 */
public abstract class SCRRTComponent implements Serializable {

    private static final long serialVersionUID = 2000L;

    protected transient SCRRTEnvironment environment;

    public Object getObjectFor(String name) {
        return environment == null ? null : environment.getObject(name);
    }

    // Starts the script for the assembly; the environment has its table of objects by then.
    public abstract void start(SCRRTEnvironment environment, Object assembly) throws Exception;

    public abstract void stop();

    // Runs the script's handler of that object's event, if it has one, and gives its result.
    public abstract Object dispatch(String objectName, String method, Object[] values);
}
