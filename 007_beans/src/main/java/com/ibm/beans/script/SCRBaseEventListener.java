package com.ibm.beans.script;

/**
 * The base of the event adapters generated for a script: the adapter implements a listener
 * interface and hands each event on, by the name of the listener method, to the script's
 * handler for its object.
 */
public class SCRBaseEventListener {

    private String addMethodName;
    private String removeMethodName;
    private String interfaceName;
    private SCRRTComponent component;
    private String objectName;

    public SCRBaseEventListener() {
    }

    public void setAddMethodName(String name) {
        addMethodName = name;
    }

    public String getAddMethodName() {
        return addMethodName;
    }

    public void setRemoveMethodName(String name) {
        removeMethodName = name;
    }

    public String getRemoveMethodName() {
        return removeMethodName;
    }

    public void setInterfaceName(String name) {
        interfaceName = name;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    // The script component and the object whose events this adapter hears.
    public void setTarget(SCRRTComponent component, String objectName) {
        this.component = component;
        this.objectName = objectName;
    }

    // The handler's result, if any, goes into ret[0].
    public void eventFired(String method, Object[] values, String[] types, Object[] ret) {
        if (component != null) {
            ret[0] = component.dispatch(objectName, method, values);
        }
    }
}
