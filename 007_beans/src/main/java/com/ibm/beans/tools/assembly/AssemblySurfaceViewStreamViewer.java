package com.ibm.beans.tools.assembly;

import com.ibm.beans.util.StreamViewer;

/**
 * The surface's log. When something asks to show the log while its view is not open, the
 * surface's status line says the log was updated.
 */
public class AssemblySurfaceViewStreamViewer extends StreamViewer {

    private AssemblySurfaceView view;

    public AssemblySurfaceViewStreamViewer(String title, boolean usesSystemStreams) {
        super(title, usesSystemStreams);
    }

    public void setAssemblyView(AssemblySurfaceView view) {
        this.view = view;
    }

    public void add(String s, boolean popup) {
        super.add(s, popup);
        if (popup && view != null && !getComponent().isShowing()) {
            view.showStatus(AssemblySurfaceView.getMsg("logUpdated"));
        }
    }
}
