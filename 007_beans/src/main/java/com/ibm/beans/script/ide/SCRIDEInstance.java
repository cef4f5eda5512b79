package com.ibm.beans.script.ide;

import java.io.Serializable;
import java.util.Vector;

/**
 * The script code of one object, or of the script itself: its editable objects, with what is
 * known of the object's class.
 */
public class SCRIDEInstance implements Serializable {

    private String name;
    private SCRIDEClassInfo classInfo;
    private Vector editables = new Vector();

    public SCRIDEInstance(String name, SCRIDEClassInfo classInfo) {
        this.name = name;
        this.classInfo = classInfo;
    }

    public String getName() {
        return name;
    }

    public SCRIDEClassInfo getClassInfo() {
        return classInfo;
    }

    public void setClassInfo(SCRIDEClassInfo classInfo) {
        this.classInfo = classInfo;
    }

    public void addEditableObject(SCRIDEEditableObject editable) {
        editables.addElement(editable);
    }

    public SCRIDEEditableObject[] getEditableObjects() {
        SCRIDEEditableObject[] array = new SCRIDEEditableObject[editables.size()];
        editables.copyInto(array);
        return array;
    }

    // A copy, which the caller may change.
    public Vector getEditableObjs() {
        return (Vector) editables.clone();
    }

    public void replaceEditableObjs(Vector editables) {
        this.editables = (Vector) editables.clone();
    }
}
