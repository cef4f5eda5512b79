package com.ibm.beans.tools.assembly;

/**
 * Helpers for the names in generated code.
 */
public class SubAssemblyUtil {

    public static String capitalize(String s) {
        return s.length() == 0 ? s : Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    public static String decapitalize(String s) {
        return s.length() == 0 ? s : Character.toLowerCase(s.charAt(0)) + s.substring(1);
    }

    // The type as it is written in source: "int", "java.lang.String[]".
    public static String getStringForParameterType(Class type) {
        return type.isArray() ? getStringForParameterType(type.getComponentType()) + "[]" : type.getName();
    }
}
