package com.ibm.beans.tools;

import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.util.InvalidWorkingDirectoryException;

import java.io.File;

/**
 * The class path of a child JVM that runs a generated bean: this program's own class path,
 * and the working directory, where the generated classes are compiled.
 */
public class JarJava {

    public static String getNewClassPath() {
        String classPath = System.getProperty("java.class.path");
        try {
            return classPath + File.pathSeparator + BeanSystem.getWorkingDirectory().getPath();
        } catch (InvalidWorkingDirectoryException e) {
            return classPath;
        }
    }
}
