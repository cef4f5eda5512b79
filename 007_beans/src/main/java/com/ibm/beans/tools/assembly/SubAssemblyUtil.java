package com.ibm.beans.tools.assembly;

import java.lang.reflect.Modifier;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Helpers for the names in generated code, and for reading the declarations the user types, such
 * as "public int size(int[] a, String b) throws java.io.IOException".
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

    private static final String[] MODIFIERS = { "public", "protected", "private", "static", "final",
        "synchronized", "volatile", "transient", "native", "abstract" };
    private static final int[] MODIFIER_BITS = { Modifier.PUBLIC, Modifier.PROTECTED, Modifier.PRIVATE,
        Modifier.STATIC, Modifier.FINAL, Modifier.SYNCHRONIZED, Modifier.VOLATILE, Modifier.TRANSIENT,
        Modifier.NATIVE, Modifier.ABSTRACT };

    // The name a declaration declares: the last word before "(", or of the whole text.
    public static String getName(String declaration) {
        int open = declaration.indexOf('(');
        String head = (open < 0 ? declaration : declaration.substring(0, open)).trim();
        return head.substring(head.lastIndexOf(' ') + 1);
    }

    // The parameter types between the parentheses; an empty array when there are none.
    public static String[] getParms(String declaration) {
        String[] parms = getParameters(declaration);
        for (int i = 0; i < parms.length; i++) {
            int space = parms[i].lastIndexOf(' ');
            parms[i] = space < 0 ? parms[i] : parms[i].substring(0, space).trim();
        }
        return parms;
    }

    // The parameter names between the parentheses.
    public static String[] getParmVars(String declaration) {
        String[] parms = getParameters(declaration);
        for (int i = 0; i < parms.length; i++) {
            parms[i] = parms[i].substring(parms[i].lastIndexOf(' ') + 1);
        }
        return parms;
    }

    private static String[] getParameters(String declaration) {
        int open = declaration.indexOf('('), close = declaration.indexOf(')');
        if (open < 0 || close < open) {
            return new String[0];
        }
        return split(declaration.substring(open + 1, close), ",");
    }

    // The exceptions named after "throws".
    public static String[] getThrownExceptions(String declaration) {
        int at = declaration.indexOf(" throws ", declaration.indexOf(')'));
        return at < 0 ? new String[0] : split(declaration.substring(at + 8), ",");
    }

    private static String[] split(String list, String separators) {
        Vector parts = new Vector();
        for (StringTokenizer st = new StringTokenizer(list, separators); st.hasMoreTokens();) {
            String part = st.nextToken().trim();
            if (part.length() > 0) {
                parts.addElement(part);
            }
        }
        String[] array = new String[parts.size()];
        parts.copyInto(array);
        return array;
    }

    // The java.lang.reflect.Modifier bits of the modifiers that lead the declaration.
    public static int findModifiers(String declaration) {
        int bits = 0;
        for (StringTokenizer st = new StringTokenizer(declaration); st.hasMoreTokens();) {
            int i = modifier(st.nextToken());
            if (i < 0) {
                break;
            }
            bits |= MODIFIER_BITS[i];
        }
        return bits;
    }

    // The declaration without its leading modifiers.
    public static String removeModifiers(String declaration) {
        String rest = declaration.trim();
        for (int space = rest.indexOf(' '); space > 0 && modifier(rest.substring(0, space)) >= 0; space = rest.indexOf(' ')) {
            rest = rest.substring(space + 1).trim();
        }
        return rest;
    }

    private static int modifier(String word) {
        for (int i = 0; i < MODIFIERS.length; i++) {
            if (MODIFIERS[i].equals(word)) {
                return i;
            }
        }
        return -1;
    }

    // What a method of the type returns by default, in source; null for void.
    public static String getDefaultValue(Class type) {
        if (type == void.class) {
            return null;
        }
        if (type == boolean.class) {
            return "false";
        }
        return type.isPrimitive() ? "0" : "null";
    }

    // The class of a type as it is written in source, a primitive or an array too; null when
    // there is no such class.
    public static Class getClass(String type) {
        type = type.trim();
        if (type.endsWith("[]")) {
            Class component = getClass(type.substring(0, type.length() - 2));
            return component == null ? null : java.lang.reflect.Array.newInstance(component, 0).getClass();
        }
        Class[] primitives = { boolean.class, byte.class, char.class, short.class, int.class, long.class,
                               float.class, double.class, void.class };
        for (int i = 0; i < primitives.length; i++) {
            if (primitives[i].getName().equals(type)) {
                return primitives[i];
            }
        }
        try {
            return Class.forName(type);
        } catch (Throwable e) {
            return null;
        }
    }
}
