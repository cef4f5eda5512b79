package com.ibm.beans.tools.dip;

import com.ibm.beans.util.Model;

/**
 * What the morph tool needs to know of the objects of a model: which are classes, and where
 * they come from.
 */
public interface MorphModelManipulator {

    public Model getModel();

    public String getClassName(Object object) throws NotAClassObjectException;

    public Class getClass(Object object)
     throws NotAClassObjectException, ClassNotFoundException;

    // Loads the jar that the event names into the model.
    public void loadModel(MorphViewEvent e);

    // The URL of the repository that holds the class.
    public String getURLName(String className, int index)
     throws NoRepositoryFoundException;
}
