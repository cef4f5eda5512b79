package com.ibm.beans.tools.dip;

import com.ibm.beans.dip.Dip;

import java.util.Enumeration;

/**
 * Lists the objects that are dips into the view's list of dips.
 */
public class ViewUpdateForDipsThread extends Thread {

    protected MorphView fView;
    protected Enumeration fObjects;
    protected MorphModelManipulator fManipulator;

    public ViewUpdateForDipsThread(MorphView view, Enumeration objects,
     MorphModelManipulator manipulator) {
        fView = view;
        fObjects = objects;
        fManipulator = manipulator;
    }

    public void run() {
        while (fObjects.hasMoreElements()) {
            Object object = fObjects.nextElement();
            try {
                if (Dip.class.isAssignableFrom(fManipulator.getClass(object))) {
                    fView.addToListOfDips(fManipulator.getClassName(object));
                }
            } catch (NotAClassObjectException ex) {
                // not a class; skip it
            } catch (ClassNotFoundException ex) {
                // cannot be loaded; skip it
            } catch (LinkageError ex) {
                // cannot be loaded; skip it
            }
        }
    }
}
