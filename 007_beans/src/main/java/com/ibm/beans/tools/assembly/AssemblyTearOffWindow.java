package com.ibm.beans.tools.assembly;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A view torn off the surface into a window of its own. Rejoining puts it back in its tab;
 * closing the window closes the view. Either way the window's bounds are kept for next time.
 */
public class AssemblyTearOffWindow extends Frame {

    private AssemblySurface assembly;
    private SubAssemblyView view;
    private SubAssemblyViewPreferences prefs;

    public AssemblyTearOffWindow(AssemblySurface assembly, SubAssemblyView view, SubAssemblyViewPreferences prefs) {
        this.assembly = assembly;
        this.view = view;
        this.prefs = prefs;
        add(view.getComponent(), BorderLayout.CENTER);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                close();
            }
        });
    }

    public void rejoin() {
        this.prefs.bounds = getBounds();
        remove(view.getComponent());
        assembly.iconifySubAssemblyView(view);
        dispose();
    }

    void close() {
        this.prefs.bounds = getBounds();
        assembly.closeSubAssemblyView(view);
    }
}
