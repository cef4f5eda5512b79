/*
 * Keeps a view's listeners and sends each of them one MorphViewEvent per fired action, in the
 * order in which they were added, with the view as the event's source.
 */
package com.ibm.beans.tools.dip;

import java.util.Vector;

/**
 * Keeps a MorphView's listeners and tells them its actions.
 */
public class MorphViewSupport {

    private MorphView fSource;
    private Vector fListeners = new Vector();

    public MorphViewSupport(MorphView source) {
        fSource = source;
    }

    public synchronized void addMorphViewListener(MorphViewListener l) {
        fListeners.addElement(l);
    }

    public synchronized void removeMorphViewListener(MorphViewListener l) {
        fListeners.removeElement(l);
    }

    public void fireMorphView(int id, String message, String [] selection,
     int selectedIndex) {
        MorphViewEvent e = new MorphViewEvent(fSource, id, message, selection,
         selectedIndex);
        // Listeners are called on a copy of the list, so a listener that adds or removes listeners
        // while it handles the event does not change this round.
        Vector listeners = (Vector) fListeners.clone();
        for (int i = 0; i < listeners.size(); i++) {
            ((MorphViewListener) listeners.elementAt(i)).handleViewAction(e);
        }
    }
}
