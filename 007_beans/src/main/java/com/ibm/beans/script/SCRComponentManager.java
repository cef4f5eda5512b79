/*
 * Loads and saves the list of registered script languages. The constructor reads the registration
 * file once into an in-memory Vector; callers read it with queryRegComponents or swap it with
 * replaceComponents, and only saveComponents writes it back. getDescs and putComponents convert
 * between the flat property keys and descriptors, and work on any Properties object.
 */
package com.ibm.beans.script;

import com.ibm.beans.util.BeanSystem;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

/**
 * Keeps the registered script languages, in properties of the form
 * SCRComponent.count, SCRComponent.<n>.language, .version, .className and .property.<name>,
 * either in properties handed in or in the registration file (the system property
 * ScriptComponents, scriptcomponents.properties by default).
 */
public class SCRComponentManager {

    private static final String PREFIX = "SCRComponent.";

    /**
     * queryRegComponents hands out this Vector itself, so changes made through it are what
     * saveComponents writes.
     */
    private Vector components;

    // Reads the registration file; a file that is not there yet gives no components.
    public SCRComponentManager() {
        Properties props = new Properties();
        try {
            InputStream in = new FileInputStream(getFileName());
            try {
                props.load(in);
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // no registration file yet
        }
        components = getDescs(props);
    }

    public Vector queryRegComponents() {
        return components;
    }

    public void replaceComponents(Vector components) {
        this.components = components;
    }

    /**
     * The whole file is rewritten from the current list; a write failure is only logged, so the
     * caller gets no sign of it.
     */
    public void saveComponents() {
        Properties props = new Properties();
        putComponents(props, components);
        try {
            OutputStream out = new FileOutputStream(getFileName());
            try {
                props.store(out, null);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            BeanSystem.getErrorLog().println(e.toString());
        }
    }

    public static Vector getDescs(Properties props) {
        Vector descs = new Vector();
        // A missing count means no components; a count that is not a number throws
        // NumberFormatException out of this method, and so out of the constructor.
        int count = Integer.parseInt(props.getProperty(PREFIX + "count", "0"));
        for (int i = 0; i < count; i++) {
            String key = PREFIX + i + ".";
            Hashtable properties = new Hashtable();
            // Every key is scanned once per index; e.g. SCRComponent.0.property.debug=true becomes
            // the entry debug -> true for descriptor 0.
            for (Enumeration e = props.propertyNames(); e.hasMoreElements();) {
                String name = (String) e.nextElement();
                if (name.startsWith(key + "property.")) {
                    properties.put(name.substring((key + "property.").length()), props.getProperty(name));
                }
            }
            // A missing version becomes an empty string, while a missing language or className
            // stays null.
            descs.addElement(new SCRComponentDescriptor(props.getProperty(key + "language"),
                props.getProperty(key + "version", ""), props.getProperty(key + "className"), properties));
        }
        return descs;
    }

    // The components replace whatever the properties held of them before.
    public static void putComponents(Properties props, Vector components) {
        // Iterating a clone lets keys be removed from props during the loop; removing every
        // SCRComponent. key first drops stale entries, e.g. index 3 left over when four components
        // become two.
        for (Enumeration e = ((Properties) props.clone()).propertyNames(); e.hasMoreElements();) {
            String name = (String) e.nextElement();
            if (name.startsWith(PREFIX)) {
                props.remove(name);
            }
        }
        props.put(PREFIX + "count", String.valueOf(components.size()));
        for (int i = 0; i < components.size(); i++) {
            SCRComponentDescriptor desc = (SCRComponentDescriptor) components.elementAt(i);
            String key = PREFIX + i + ".";
            if (desc.getLanguage() != null) {
                props.put(key + "language", desc.getLanguage());
            }
            props.put(key + "version", desc.getVersion() == null ? "" : desc.getVersion());
            if (desc.getClassName() != null) {
                props.put(key + "className", desc.getClassName());
            }
            Hashtable properties = desc.getProperties();
            for (Enumeration p = properties == null ? new Hashtable().keys() : properties.keys(); p.hasMoreElements();) {
                String name = (String) p.nextElement();
                props.put(key + "property." + name, properties.get(name));
            }
        }
    }

    private static String getFileName() {
        String name = BeanSystem.getProperty("ScriptComponents");
        return name == null ? "scriptcomponents.properties" : name;
    }
}
