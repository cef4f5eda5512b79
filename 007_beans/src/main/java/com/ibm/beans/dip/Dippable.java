package com.ibm.beans.dip;

import com.ibm.beans.widgets.MergeCustomizable;

import java.io.OutputStream;

/**
 * A bean that takes dips. Dips are named by their type names.
 */
public interface Dippable extends MergeCustomizable {

    /**
     * The names of the dips added, the first called first.
     */
    public String[] dips();

    /**
     * False when the dip refused, or one of that name is in already.
     */
    public boolean addDip(Dip dip);

    /**
     * False when there is no such dip, or it is not removable.
     */
    public boolean removeDip(String name);

    public boolean dippedIn(String name);

    public DipInfo getDipInfo(String name);

    /**
     * The wrapped property setters, event methods and other methods, as three rows of
     * signatures.
     */
    public String[][] getMethodNames();

    /**
     * Where the bean's dip support writes what it has to say.
     */
    public void setOutputStream(OutputStream out);

    public OutputStream getOutputStream();

    public void setThrowVetoException(boolean throwVetoException);

    public boolean getThrowVetoException();
}
