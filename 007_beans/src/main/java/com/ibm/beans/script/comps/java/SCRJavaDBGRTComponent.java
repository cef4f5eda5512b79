package com.ibm.beans.script.comps.java;

import java.util.Hashtable;
import java.util.Vector;

/**
 * A script run for debugging: each handler is traced before it runs. It keeps the script's
 * editable objects, which hold the source the handlers were made from.
 */
public class SCRJavaDBGRTComponent extends SCRJavaRTComponent {

    private static final long serialVersionUID = 2000L;

    protected Vector editables;

    public SCRJavaDBGRTComponent(String scriptClassName, Hashtable eventProc, Hashtable objectEvents,
                                 Vector editables) {
        super(scriptClassName, eventProc, objectEvents);
        this.editables = editables;
    }

    public Object dispatch(String objectName, String method, Object[] values) {
        System.out.println(scriptClassName + ": " + objectName + "_" + method);
        return super.dispatch(objectName, method, values);
    }
}
