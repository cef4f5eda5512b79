/*
 * Holds one registered script language as a plain serializable bean; SCRComponentManager builds
 * these from SCRComponent.<n>.* properties and writes them back, so each field maps to one family
 * of keys.
 */
package com.ibm.beans.script;

import java.io.Serializable;
import java.util.Hashtable;

/**
 * A registered script language: its name and version, the class of its script component, and
 * the properties given to that component.
 */
public class SCRComponentDescriptor implements Serializable {

    private String language;
    private String version;
    private String className;
    /**
     * Property name to value for the component; the manager writes each entry as
     * SCRComponent.<n>.property.<name>, and a null table is written as no entries.
     */
    private Hashtable properties;

    public SCRComponentDescriptor() {
    }

    public SCRComponentDescriptor(String language, String version, String className, Hashtable properties) {
        this.language = language;
        this.version = version;
        this.className = className;
        this.properties = properties;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Hashtable getProperties() {
        return properties;
    }

    public void setProperties(Hashtable properties) {
        this.properties = properties;
    }
}
