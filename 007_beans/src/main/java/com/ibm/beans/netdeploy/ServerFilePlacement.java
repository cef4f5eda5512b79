package com.ibm.beans.netdeploy;

import com.ibm.beans.util.BeanSystem;

import java.io.File;

/**
 * Where servers keep their files: in the working directory.
 */
public class ServerFilePlacement {

    public static String locateFile(String name) {
        try {
            return new File(BeanSystem.getWorkingDirectory(), name).getPath();
        } catch (Exception e) {
            return name;
        }
    }
}
