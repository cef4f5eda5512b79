package com.ibm.beans.script.ide;

import java.io.Serializable;
import java.util.Vector;

/**
 * A node of what a script component shows of a class: the class, its groups (methods,
 * properties, events), their members and the members' details, each with a title.
 */
public class SCRIDEClassInfo implements Serializable {

    private String title;
    private Vector children = new Vector();

    public SCRIDEClassInfo(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void addChild(SCRIDEClassInfo child) {
        children.addElement(child);
    }

    // null when the node has no children
    public SCRIDEClassInfo[] getChildren() {
        if (children.isEmpty()) {
            return null;
        }
        SCRIDEClassInfo[] array = new SCRIDEClassInfo[children.size()];
        children.copyInto(array);
        return array;
    }
}
