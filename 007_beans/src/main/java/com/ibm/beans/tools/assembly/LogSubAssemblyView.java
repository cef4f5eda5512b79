/*
 * Panel that shows the log component returned by AssemblySurfaceView.getLog: the component is
 * added at its centre when the view opens and removed when it closes.
 */
package com.ibm.beans.tools.assembly;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Menu;
import java.awt.Panel;

/**
 * Shows the surface's log: what the program and the beans it runs print.
 */
public class LogSubAssemblyView extends Panel implements SubAssemblyView {

    public LogSubAssemblyView() {
        setLayout(new BorderLayout());
    }

    public void setAssembly(Assembly assembly) {
    }

    public void setSubAssembly(SubAssembly subAssembly) {
    }

    public void open() {
        // In AWT, adding a component takes it out of any container that already holds it, so the
        // log appears in only one open view at a time.
        add(AssemblySurfaceView.getLog(), BorderLayout.CENTER);
    }

    public void close() {
        remove(AssemblySurfaceView.getLog());
    }

    public void select() {
    }

    public Component getComponent() {
        return this;
    }

    public Menu getMenu() {
        return null;
    }

    public int getPosition() {
        return 2;
    }
}
