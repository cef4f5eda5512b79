package com.ibm.beans.script.comps.java;

import com.ibm.beans.script.ide.SCRIDEClassInfo;

import java.util.Vector;

/**
 * A method of a listener interface, as a script handles it: its handler for an object is a
 * method named <object>_<method> with the same arguments.
 */
public class SCRJavaEventMethodInfo extends SCRIDEClassInfo {

    private String returnType;
    private String name;
    private Vector argNames;
    private Vector argTypes;

    public SCRJavaEventMethodInfo(String prototype) {
        super(prototype);
    }

    public void putReturnType(String returnType) {
        this.returnType = returnType;
    }

    public void putName(String name) {
        this.name = name;
    }

    public void putArgNames(Vector argNames) {
        this.argNames = argNames;
    }

    public void putArgTypes(Vector argTypes) {
        this.argTypes = argTypes;
    }

    // e.g. "public void Button_actionPerformed(java.awt.event.ActionEvent arg0)"
    public String getJavaTitle(String objectName) {
        StringBuffer title = new StringBuffer("public ").append(returnType).append(' ')
            .append(objectName).append('_').append(name).append('(');
        for (int i = 0; i < argTypes.size(); i++) {
            title.append(i == 0 ? "" : ", ").append(argTypes.elementAt(i)).append(' ').append(argNames.elementAt(i));
        }
        return title.append(')').toString();
    }
}
