package com.ibm.beans.tools.dip;

import com.ibm.beans.util.ModelChangeEvent;
import com.ibm.beans.util.ModelChangeListener;

import java.util.Enumeration;

/**
 * Keeps the view's list of dips in step with the dips model: only classes that are dips are
 * listed.
 */
public class DipsModelListener implements ModelChangeListener {

    protected MorphView fView;
    protected MorphModelManipulator fManipulator;

    public DipsModelListener(MorphView view, MorphModelManipulator manipulator) {
        fView = view;
        fManipulator = manipulator;
    }

    public void handleAdd(ModelChangeEvent e) {
        new ViewUpdateForDipsThread(fView, e.getObjects().elements(), fManipulator).run();
    }

    public void handleDelete(ModelChangeEvent e) {
        Enumeration objects = e.getObjects().elements();
        while (objects.hasMoreElements()) {
            try {
                fView.removeFromListOfDips(fManipulator.getClassName(objects.nextElement()));
            } catch (NotAClassObjectException ex) {
                // not a class; skip it
            }
        }
    }
}
