package com.ibm.beans.script.ide;

import com.ibm.beans.script.SCRClient;
import com.ibm.beans.script.SCREnvironment;
import com.ibm.beans.script.SCRObjectHandle;
import com.ibm.beans.script.SCRRTComponent;
import com.ibm.beans.script.SCRRegisteredClass;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The tool side of a script language: it knows the objects a script may use and their classes,
 * as introspected, keeps the code the user writes for them, and makes the runtime component
 * that runs the script. A language's component extends it.
 */
public abstract class SCRIDEComponent implements Serializable {

    /**
     * The editor that shows the code; it is asked to hand back what it holds before the code
     * is read.
     */
    public interface Editor {
        public void syncEditor();
    }

    protected transient Editor ide;
    protected SCRRTComponent rtComponent;
    // listener interface name -> name of a generated adapter class, where there is one
    protected Hashtable eventProc = new Hashtable();
    protected long lastGenerationTime;
    // how many levels of classes, from the objects' own, are introspected
    protected int introspectionDepth;

    private transient SCRClient client;
    private transient SCREnvironment environment;
    private Vector handles = new Vector();
    private Hashtable registeredClasses = new Hashtable();

    public void initialize(SCRClient client, SCREnvironment environment) {
        this.client = client;
        this.environment = environment;
    }

    public SCRClient getScrClient() {
        return client;
    }

    // Makes the object known to the script under that name.
    public SCRObjectHandle registerObject(String name, Class cls) {
        SCRObjectHandle handle = createObjectHandle(name, cls);
        handles.addElement(handle);
        return handle;
    }

    public SCRObjectHandle[] getObjectHandles() {
        SCRObjectHandle[] array = new SCRObjectHandle[handles.size()];
        handles.copyInto(array);
        return array;
    }

    public SCRObjectHandle getObjectHandle(String name) {
        for (int i = 0; i < handles.size(); i++) {
            if (((SCRObjectHandle) handles.elementAt(i)).getName().equals(name)) {
                return (SCRObjectHandle) handles.elementAt(i);
            }
        }
        return null;
    }

    // The object's class is registered and introspected, and its script code gets that class.
    public void initObjectHandle(SCRIDEObjectHandle handle, Class cls) {
        SCRIDERegisteredClass registered = intRegisterClass(cls, 0);
        handle.getIDEInstance().setClassInfo(registered.getClassInfo());
    }

    protected void deregisterObjectHandle(SCRObjectHandle handle) {
        handles.removeElement(handle);
    }

    public SCRObjectHandle renameObject(String oldName, String newName) {
        SCRObjectHandle handle = getObjectHandle(oldName);
        if (handle != null) {
            handle.setName(newName);
        }
        return handle;
    }

    // The files that go with the script into the assembled bean: names and contents.
    public void getPackagingFiles(Vector names, Vector contents) {
    }

    // Classes are introspected up to introspectionDepth levels away from the objects' own;
    // primitive types are not registered.
    protected SCRIDERegisteredClass intRegisterClass(Class cls, int level) {
        if (cls == null || cls.isPrimitive()) {
            return null;
        }
        SCRIDERegisteredClass registered = (SCRIDERegisteredClass) registeredClasses.get(cls.getName());
        if (registered == null) {
            registered = new SCRIDERegisteredClass(cls);
            registeredClasses.put(cls.getName(), registered);
        }
        if (registered.getClassInfo() == null && level < introspectionDepth) {
            doIntrospection(registered, level + 1);
        }
        return registered;
    }

    public abstract SCRRTComponent createRTComponent(boolean debug);

    public abstract boolean needRecreateRtComponent(boolean debug);

    protected abstract boolean checkChanged(long mark);

    public abstract SCRIDEInstance getSystemInstance();

    public abstract void doIntrospection(SCRRegisteredClass cls, int level);

    public abstract String getScriptName();

    public abstract SCRObjectHandle createObjectHandle(String name, Class cls);

    public abstract void exportScript(BufferedWriter out);

    public abstract void importScript(BufferedReader in);

    public abstract boolean isEmpty();
}
