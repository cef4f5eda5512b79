/*
 * A list resource bundle of the Java script component's display texts, keyed by section and group
 * names; getRes loads it by its fully qualified name, so ResourceBundle can also find locale
 * variants.
 */
package com.ibm.beans.script.comps.java;

import java.util.ListResourceBundle;
import java.util.ResourceBundle;

/**
 * Texts of the Java script component.
 */
public class SCRJavaResources extends ListResourceBundle {

    public static ResourceBundle getRes() {
        return ResourceBundle.getBundle("com.ibm.beans.script.comps.java.SCRJavaResources");
    }

    public Object[][] getContents() {
        return contents;
    }

    /**
     * Each row pairs a lookup key with its text, and getContents returns this same array.
     */
    static final Object[][] contents = {
        {"PROLOG", "Imports"},
        {"GLOBALS", "Fields and methods"},
        {"INITIALIZE", "initialize"},
        {"TERMINATE", "terminate"},
        {"METHODS", "Methods"},
        {"PROPERTIES", "Properties"},
        {"EVENTS", "Events"},
        {"INTROSPECTION_ERROR", "Introspection failed"},
        {"THROWS", "throws"},
        {"Script", "Script"},
    };
}
