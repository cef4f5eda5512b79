package com.ibm.beans.tools.assembly;

import com.ibm.beans.util.BeanSystem;

import java.io.File;

/**
 * Where the surface keeps what outlasts a run: in the working directory.
 */
public class PersistentData {

    public static String getFileName(String name) {
        try {
            return new File(BeanSystem.getWorkingDirectory(), name).getPath();
        } catch (Exception e) {
            return name;
        }
    }
}
