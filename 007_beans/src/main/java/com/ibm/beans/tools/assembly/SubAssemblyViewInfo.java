package com.ibm.beans.tools.assembly;

import java.awt.Component;
import java.awt.Label;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * What the surface keeps of a view in a tab: its component, its preferences, and, while it is
 * torn off, its window and the label that stands in its tab; a click on that label brings the
 * window forward.
 */
class SubAssemblyViewInfo extends MouseAdapter {

    Component component;
    SubAssemblyViewPreferences prefs;
    AssemblyTearOffWindow frame;
    Label avatar;

    void activate() {
        if (frame != null) {
            frame.toFront();
        }
    }

    public void mouseClicked(MouseEvent e) {
        activate();
    }
}
