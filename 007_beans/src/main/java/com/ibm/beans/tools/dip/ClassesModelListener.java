/*
 * Mirrors a model's additions and deletions into the view's list of classes. The manipulator turns
 * each object in the event into a class name, and the view gains or loses that name. An object the
 * manipulator rejects with NotAClassObjectException is skipped alone, so the other objects in the
 * event still reach the view.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beans.util.ModelChangeEvent;
import com.ibm.beans.util.ModelChangeListener;

import java.util.Enumeration;

/**
 * Keeps the view's list of classes in step with the classes model.
 */
public class ClassesModelListener implements ModelChangeListener {

    protected MorphView fView;
    protected MorphModelManipulator fManipulator;

    public ClassesModelListener(MorphView view, MorphModelManipulator manipulator) {
        fView = view;
        fManipulator = manipulator;
    }

    public void handleAdd(ModelChangeEvent e) {
        Enumeration objects = e.getObjects().elements();
        while (objects.hasMoreElements()) {
            try {
                fView.addToListOfClasses(fManipulator.getClassName(objects.nextElement()));
            } catch (NotAClassObjectException ex) {
                // not a class; skip it
            }
        }
    }

    /**
     * Removal uses the name the manipulator gives now, so it matches the added entry only if the
     * manipulator maps an object to the same class name each time.
     */
    public void handleDelete(ModelChangeEvent e) {
        Enumeration objects = e.getObjects().elements();
        while (objects.hasMoreElements()) {
            try {
                fView.removeFromListOfClasses(fManipulator.getClassName(objects.nextElement()));
            } catch (NotAClassObjectException ex) {
                // not a class; skip it
            }
        }
    }
}
