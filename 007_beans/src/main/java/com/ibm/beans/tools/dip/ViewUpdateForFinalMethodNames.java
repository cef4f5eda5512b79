package com.ibm.beans.tools.dip;

import com.ibm.beans.util.Collection;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Fills the view's list of final method names with the public methods of a class that can be
 * made final: those not static, not final and not of Object. With no class named, the view's
 * chosen class is used.
 */
public class ViewUpdateForFinalMethodNames extends Thread {

    protected MorphView fView;
    protected MorphModelManipulator fManipulator;
    protected String fClassName;

    public ViewUpdateForFinalMethodNames(MorphView view,
     MorphModelManipulator manipulator, String className) {
        fView = view;
        fManipulator = manipulator;
        fClassName = className;
    }

    public void run() {
        String className = fClassName != null ? fClassName : fView.getClassName();
        Enumeration objects = ((Collection) fManipulator.getModel()).elements();
        while (objects.hasMoreElements()) {
            Object object = objects.nextElement();
            try {
                if (fManipulator.getClassName(object).equals(className)) {
                    list(fManipulator.getClass(object));
                    return;
                }
            } catch (NotAClassObjectException ex) {
                // not a class; try the next
            } catch (ClassNotFoundException ex) {
                return;
            }
        }
    }

    protected void list(Class theClass) {
        Method [] methods = theClass.getMethods();
        Vector names = new Vector();
        for (int i = 0; i < methods.length; i++) {
            int modifiers = methods[i].getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isFinal(modifiers)
             && methods[i].getDeclaringClass() != Object.class
             && !names.contains(methods[i].getName())) {
                names.addElement(methods[i].getName());
            }
        }
        fView.removeAllElementsFromListOfFinalMethodNames();
        for (int i = 0; i < names.size(); i++) {
            fView.addToListOfFinalMethodNames((String) names.elementAt(i));
        }
    }
}
