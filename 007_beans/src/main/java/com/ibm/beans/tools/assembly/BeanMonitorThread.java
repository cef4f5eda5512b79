package com.ibm.beans.tools.assembly;

import com.ibm.beans.tools.debugger.BeanDebugger;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Copies what a bean run from the surface prints into the surface's log, until the run ends; a
 * bean run to be debugged gets its debugger.
 */
public class BeanMonitorThread extends Thread {

    private AssemblySurfaceView view;
    private InputStream in;

    public BeanMonitorThread(AssemblySurfaceView view, InputStream in) {
        this.view = view;
        this.in = in;
        setDaemon(true);
    }

    public void run() {
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                view.log(line + "\n", false);
                // a bean run to be debugged waits for the debugger
                BeanDebugger.attachIfListening(line);
            }
        } catch (IOException e) {
            view.log(e + "\n", false);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                view.log(e + "\n", false);
            }
        }
    }
}
