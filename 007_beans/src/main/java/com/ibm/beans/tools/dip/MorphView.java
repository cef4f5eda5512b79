/*
 * Declares what a morph controller reads from the tool's view and writes to it: the chosen class,
 * interface, options, dips, final methods, additional pairs and save location, and the lists that
 * the view offers for each. User actions reach the listeners added here as MorphViewEvents.
 */
package com.ibm.beans.tools.dip;

import java.beans.Customizer;

/**
 * The view of the morph tool, as MorphController and its helpers drive it. MorphDialog is one.
 */
public interface MorphView {

    public void addMorphViewListener(MorphViewListener l);

    public void cleanup();

    public void setErrorMessage(String e);

    public void setStatusMessage(String status);

    public String getClassName();

    public void addToListOfClasses(String className);

    public void removeFromListOfClasses(String className);

    public void selectClass(String className);

    public String getInterfaceName();

    public void addToListOfInterfaces(String interfaceName);

    public void removeAllElementsFromListOfInterfaces();

    public boolean getDoInheritance();

    public String getNewClassName();

    public boolean getDoBeanInfo();

    public boolean getDoExtended();

    public boolean getDoOverrideParentMethods();

    public boolean getDoDipsSpecifyOverrides();

    public boolean getDoFinal();

    public String [] getFinalMethodNames();

    public void addToListOfFinalMethodNames(String el);

    /**
     * ViewUpdateForFinalMethodNames calls this before adding each name again, and it does so from
     * its run method, so an implementation may be called off the AWT event thread.
     */
    public void removeAllElementsFromListOfFinalMethodNames();

    public String [] getDips();

    /**
     * ViewUpdateForDipsThread calls this once for each enumerated class that is a Dip, also from
     * its run method.
     */
    public void addToListOfDips(String dipName);

    public void removeFromListOfDips(String el);

    public void displayDipCustomizer(Customizer c);

    public String [] getAdditionalClasses();

    public String [] getAdditionalInterfaces();

    public void addToListOfAdditionalInterfaces(String interfaceName);

    public void removeAllElementsFromListOfAdditionalInterfaces();

    // 1 new jar, 2 new directory, 3 the original repository
    public int getSaveToState();

    public String getSaveToLocation();

    public void setSaveToLocation(int selection, String location);

    public boolean getDoHideOriginal();
}
