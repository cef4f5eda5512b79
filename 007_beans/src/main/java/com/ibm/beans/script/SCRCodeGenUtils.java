package com.ibm.beans.script;

import com.ibm.beans.util.BeanSystem;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;

/**
 * Helpers for generated script code and for script export files. An export file is lines of
 * "Label: value", with comment lines starting with "//" and blank lines in between; code is
 * written as "Code Lines: n" and then its n lines as they are.
 */
public class SCRCodeGenUtils {

    // The name a class has in source, e.g. "java.awt.Point[]" or "java.util.Map.Entry".
    public static String getClassDisplayName(Class c) {
        if (c.isArray()) {
            return getClassDisplayName(c.getComponentType()) + "[]";
        }
        return c.getName().replace('$', '.');
    }

    public static void exportLine(String line, BufferedWriter out) {
        try {
            out.write(line);
            out.newLine();
        } catch (IOException e) {
            BeanSystem.getErrorLog().println(e.toString());
        }
    }

    public static void exportCode(String code, BufferedWriter out) {
        String[] lines = (code == null ? "" : code).split("\n", -1);
        exportLine("Code Lines: " + lines.length, out);
        for (int i = 0; i < lines.length; i++) {
            exportLine(lines[i], out);
        }
    }

    public static int importInt(BufferedReader in) {
        return Integer.parseInt(importString(in).trim());
    }

    // The value of the next "Label: value" line.
    public static String importString(BufferedReader in) {
        try {
            for (String line = in.readLine(); line != null; line = in.readLine()) {
                if (line.trim().length() == 0 || line.startsWith("//")) {
                    continue;
                }
                int i = line.indexOf(": ");
                return i == -1 ? "" : line.substring(i + 2);
            }
        } catch (IOException e) {
            BeanSystem.getErrorLog().println(e.toString());
        }
        return "";
    }

    public static String importCode(BufferedReader in) {
        int count = importInt(in);
        StringBuffer code = new StringBuffer();
        try {
            for (int i = 0; i < count; i++) {
                String line = in.readLine();
                code.append(i == 0 ? "" : "\n").append(line == null ? "" : line);
            }
        } catch (IOException e) {
            BeanSystem.getErrorLog().println(e.toString());
        }
        return code.toString();
    }
}
