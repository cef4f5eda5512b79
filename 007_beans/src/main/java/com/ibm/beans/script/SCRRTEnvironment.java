package com.ibm.beans.script;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The scripts of an assembled bean, kept with it: initialized with the table of the bean's
 * objects by name, then run and ended together.
 */
public class SCRRTEnvironment implements Serializable {

    private static final long serialVersionUID = 2000L;

    private Vector components = new Vector();
    private transient Hashtable table;

    public void addComponent(SCRRTComponent component) {
        components.addElement(component);
    }

    public void initialize(Hashtable table) {
        this.table = table;
    }

    public Object getObject(String name) {
        return table == null ? null : table.get(name);
    }

    // A script that cannot start is reported and the others still run.
    public void runScript(boolean debug, Object assembly) {
        for (int i = 0; i < components.size(); i++) {
            try {
                ((SCRRTComponent) components.elementAt(i)).start(this, assembly);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void terminateScript() {
        for (int i = 0; i < components.size(); i++) {
            ((SCRRTComponent) components.elementAt(i)).stop();
        }
    }
}
