package com.ibm.beans.tools.assembly;

import com.ibm.beans.util.BeanSystem;

import java.io.File;

/**
 * Starts the assembly surface: in the working directory, with the log taking what the program
 * prints.
 */
public class AssemblySurfaceMain {

    public static void main(String[] args) {
        String dir;
        try {
            dir = BeanSystem.getWorkingDirectory().getPath();
        } catch (Exception e) {
            dir = System.getProperty("user.dir");
        }
        AssemblySurfaceView.setWorkDir(dir + File.separator);
        AssemblySurfaceView.setLog(AssemblySurfaceView.createStreamViewer(
            java.util.ResourceBundle.getBundle("com.ibm.beans.tools.assembly.LogResourceBundle").getString("log"), true));
        new AssemblySurfaceView(true);
    }
}
