/*
 * Turns a Java script's code pieces into one source file, compiles it in a temporary directory and
 * returns the class bytes. The source is built from the system instance's PROLOG, GLOBALS,
 * INITIALIZE and TERMINATE parts, one field per object handle filled through getObjectFor in
 * systemInitialize, and every other editable's declaration and body. The class name chosen by each
 * genCompile call stays readable through getScriptClassName, even when compiling fails.
 */
package com.ibm.beans.script.comps.java;

import com.ibm.beans.script.SCRObjectHandle;
import com.ibm.beans.util.BeanSystem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.util.Date;
import java.util.Vector;

/**
 * Writes a Java script's class and compiles it: a field for each object, set in
 * systemInitialize, the script's imports, globals, initialize and terminate, and a handler
 * method for each event with code.
 */
public class SCRJavaGenerator {

    private SCRJavaComponent component;
    private String scriptClassName;

    public SCRJavaGenerator(SCRJavaComponent component) {
        this.component = component;
    }

    public String getScriptClassName() {
        return scriptClassName;
    }

    // The class file's bytes, or null when the script does not compile; the compiler's
    // messages go to the error stream.
    public byte[] genCompile(Vector editables, boolean debug) {
        // Appending the current time in milliseconds gives each compile its own class name, e.g.
        // script Calc gives Calc_<millis>; two compiles in the same millisecond would share a
        // name.
        scriptClassName = component.getScriptName() + "_" + new Date().getTime();
        String packageName = component.getScrClient().getPackageName();
        SCRJavaIDEInstance system = (SCRJavaIDEInstance) component.getSystemInstance();
        StringBuffer source = new StringBuffer();
        if (packageName != null && packageName.length() > 0) {
            source.append("package ").append(packageName).append(";\n\n");
        }
        // The four script parts are looked up by fixed event names and must exist: a missing one
        // makes getEditableObject return null and this line throw NullPointerException.
        source.append(((SCRJavaEditableObj) system.getEditableObject("PROLOG")).getCode()).append("\n\n");
        source.append("public class ").append(scriptClassName)
            .append(" extends com.ibm.beans.script.comps.java.SCRJavaComponentScript\n{\n");
        SCRObjectHandle[] handles = component.getObjectHandles();
        for (int i = 0; i < handles.length; i++) {
            // Every handle must be a SCRJavaObjectHandle, whose class name, with $ turned into .,
            // becomes the field type so nested classes appear by their source names.
            source.append("\tprivate transient ").append(type(handles[i])).append(' ')
                .append(handles[i].getName()).append(";\n");
        }
        source.append(((SCRJavaEditableObj) system.getEditableObject("GLOBALS")).getCode()).append("\n\n");
        source.append("\tpublic void systemInitialize(com.ibm.beans.script.comps.java.SCRJavaRTComponent p_component)\n\t{\n");
        for (int i = 0; i < handles.length; i++) {
            source.append("\t\t").append(handles[i].getName()).append(" = (").append(type(handles[i]))
                .append(") ((com.ibm.beans.script.SCRRTComponent) p_component).getObjectFor(\"")
                .append(handles[i].getName()).append("\");\n");
        }
        source.append("\t}\n\n");
        source.append(((SCRJavaEditableObj) system.getEditableObject("INITIALIZE")).getCode()).append('\n');
        source.append(((SCRJavaEditableObj) system.getEditableObject("TERMINATE")).getCode()).append('\n');
        // Skipping the four script parts keeps them from being written twice if they also appear
        // in editables; every other editable's getCode is its handler declaration plus body.
        for (int i = 0; i < editables.size(); i++) {
            SCRJavaEditableObj editable = (SCRJavaEditableObj) editables.elementAt(i);
            if (editable.getEventName().equals("PROLOG") || editable.getEventName().equals("GLOBALS")
                || editable.getEventName().equals("INITIALIZE") || editable.getEventName().equals("TERMINATE")) {
                continue;
            }
            source.append(editable.getCode()).append('\n');
        }
        source.append("}\n");

        File dir = null;
        try {
            // createTempFile reserves a unique name; deleting that file frees the name so it can
            // be used as a directory holding the package folders and output.
            dir = File.createTempFile("script", "");
            dir.delete();
            File pkgDir = new File(dir, packageName == null ? "" : packageName.replace('.', File.separatorChar));
            pkgDir.mkdirs();
            File file = new File(pkgDir, scriptClassName + ".java");
            Writer out = new FileWriter(file);
            out.write(source.toString());
            out.close();
            // -g adds debug information only in debug mode; the current class path lets the script
            // reference the framework and bean classes, and -d puts the class under dir in its
            // package folders.
            String[] args = debug
                ? new String[] { "-g", "-nowarn", "-classpath", System.getProperty("java.class.path"), "-d", dir.getPath(), file.getPath() }
                : new String[] { "-nowarn", "-classpath", System.getProperty("java.class.path"), "-d", dir.getPath(), file.getPath() };
            if (!new sun.tools.javac.Main(System.err, "javac").compile(args)) {
                return null;
            }
            File classFile = new File(pkgDir, scriptClassName + ".class");
            // read can return fewer bytes than asked, so the loop continues until the array is
            // full and treats an early end of stream as an I/O error.
            byte[] bytes = new byte[(int) classFile.length()];
            InputStream in = new FileInputStream(classFile);
            try {
                for (int n = 0, r; n < bytes.length; n += r) {
                    if ((r = in.read(bytes, n, bytes.length - n)) < 0) {
                        throw new IOException(classFile.getPath());
                    }
                }
            } finally {
                in.close();
            }
            return bytes;
        } catch (IOException e) {
            BeanSystem.getErrorLog().println(e.toString());
            return null;
        } finally {
            // Runs on success, on compile failure and on exception alike, so the temporary tree is
            // removed on every path out of the try.
            if (dir != null) {
                deleteTree(dir);
            }
        }
    }

    private static void deleteTree(File f) {
        String[] names = f.list();
        if (names != null) {
            for (int i = 0; i < names.length; i++) {
                deleteTree(new File(f, names[i]));
            }
        }
        f.delete();
    }

    private static String type(SCRObjectHandle handle) {
        return ((SCRJavaObjectHandle) handle).getClassName().replace('$', '.');
    }
}
