/*
 * Runs one compiled Java script against an assembly. start loads and creates the script, lets it
 * fetch the objects by name through the environment, initializes it, then registers a listener on
 * each named object for each listener interface listed for it, recording each registration. Events
 * reach dispatch, which calls the script's handler by reflection; stop removes the recorded
 * listeners and then terminates the script. dispatch needs start to have run first, since script
 * is set only there.
 */
package com.ibm.beans.script.comps.java;

import com.ibm.beans.script.SCRBaseEventListener;
import com.ibm.beans.script.SCRRTComponent;
import com.ibm.beans.script.SCRRTEnvironment;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Runs a compiled Java script class: it makes the script, hands it the objects, and listens to
 * the objects' events that the script handles. A listener interface with a generated adapter in
 * the event table is heard through that adapter, any other through a proxy.
 */
public class SCRJavaRTComponent extends SCRRTComponent {

    private static final long serialVersionUID = 2000L;

    protected String scriptClassName;
    // listener interface name -> adapter class name
    protected Hashtable eventProc;
    // object name -> Vector of the names of the listener interfaces the script handles
    protected Hashtable objectEvents;
    protected String packageName;
    protected transient SCRJavaComponentScript script;
    /**
     * Each element is {source, remove method, listener}, which stop uses to undo a registration;
     * null until start runs.
     */
    protected transient Vector hooked;

    public SCRJavaRTComponent(String scriptClassName, Hashtable eventProc, Hashtable objectEvents) {
        this.scriptClassName = scriptClassName;
        this.eventProc = eventProc;
        this.objectEvents = objectEvents;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public SCRJavaComponentScript getScript() {
        return script;
    }

    public void start(SCRRTEnvironment environment, Object assembly) throws Exception {
        this.environment = environment;
        // With no assembly the loader is null, meaning the bootstrap loader in Class.forName, so
        // the script class is found through the context-loader fallback in load.
        ClassLoader loader = assembly == null ? null : assembly.getClass().getClassLoader();
        script = (SCRJavaComponentScript) load(scriptClassName, loader).newInstance();
        // systemInitialize runs before initialize so the script's object fields are already set
        // when its own initialize code uses them.
        script.systemInitialize(this);
        script.initialize();
        hooked = new Vector();
        for (Enumeration e = objectEvents.keys(); e.hasMoreElements();) {
            String objectName = (String) e.nextElement();
            Object source = getObjectFor(objectName);
            Vector listeners = (Vector) objectEvents.get(objectName);
            for (int i = 0; source != null && i < listeners.size(); i++) {
                hook(source, objectName, (String) listeners.elementAt(i), loader);
            }
        }
    }

    public void stop() {
        // Each removal failure is printed and the rest are still removed; terminate runs only
        // after the listeners are detached.
        for (int i = 0; hooked != null && i < hooked.size(); i++) {
            Object[] h = (Object[]) hooked.elementAt(i);
            try {
                ((Method) h[1]).invoke(h[0], new Object[] { h[2] });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        hooked = null;
        if (script != null) {
            script.terminate();
        }
    }

    public Object dispatch(String objectName, String method, Object[] values) {
        // Handlers match by the name <object>_<method> and argument count only, e.g. Button and
        // actionPerformed with one value find Button_actionPerformed(ActionEvent); the first such
        // public method is called, and no match or a failing handler gives null.
        int count = values == null ? 0 : values.length;
        Method[] methods = script.getClass().getMethods();
        for (int i = 0; i < methods.length; i++) {
            if (methods[i].getName().equals(objectName + "_" + method)
                && methods[i].getParameterTypes().length == count) {
                try {
                    return methods[i].invoke(script, values);
                } catch (Exception e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }

    // The script's classes come from the assembly's loader, or else from the thread's.
    static Class load(String name, ClassLoader loader) throws ClassNotFoundException {
        try {
            return Class.forName(name, true, loader);
        } catch (ClassNotFoundException e) {
            return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
        }
    }

    private void hook(Object source, final String objectName, String interfaceName, ClassLoader loader)
        throws Exception {
        Class type = load(interfaceName, loader);
        // The registration methods come from the interface's simple name, e.g.
        // java.awt.event.ActionListener gives addActionListener and removeActionListener; a
        // generated adapter supplies its own names instead.
        String simpleName = type.getName().substring(type.getName().lastIndexOf('.') + 1);
        String add = "add" + simpleName;
        String remove = "remove" + simpleName;
        Object listener;
        String adapter = eventProc == null ? null : (String) eventProc.get(interfaceName);
        if (adapter != null) {
            SCRBaseEventListener l = (SCRBaseEventListener) load(adapter, loader).newInstance();
            l.setTarget(this, objectName);
            add = l.getAddMethodName();
            remove = l.getRemoveMethodName();
            listener = l;
        } else {
            // The proxy answers equals by identity, hashCode with the identity hash, and any other
            // Object method, such as toString, with the object name; every interface method goes
            // to dispatch.
            listener = Proxy.newProxyInstance(type.getClassLoader(), new Class[] { type }, new InvocationHandler() {
                public Object invoke(Object proxy, Method method, Object[] args) {
                    if (method.getDeclaringClass() == Object.class) {
                        if (method.getName().equals("equals")) {
                            return Boolean.valueOf(proxy == args[0]);
                        }
                        return method.getName().equals("hashCode")
                            ? (Object) Integer.valueOf(System.identityHashCode(proxy)) : objectName;
                    }
                    return dispatch(objectName, method.getName(), args);
                }
            });
        }
        // The registration is recorded only after the add call returns, so stop removes only
        // listeners that were added; an exception here ends start for the remaining listeners.
        source.getClass().getMethod(add, new Class[] { type }).invoke(source, new Object[] { listener });
        hooked.addElement(new Object[] { source, source.getClass().getMethod(remove, new Class[] { type }), listener });
    }
}
