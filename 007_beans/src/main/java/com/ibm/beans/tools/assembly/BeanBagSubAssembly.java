package com.ibm.beans.tools.assembly;

import com.ibm.beans.mb.BeanBagModel;
import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.util.InvalidWorkingDirectoryException;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The <code>BeanBagSubAssembly</code> implements Bean "tray"
 */
public class BeanBagSubAssembly implements SubAssembly, Serializable
{
    /**
     * This value is fixed so earlier serialized streams still match this class. Changing it makes
     * reading those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 2000L;

    private static final String kBeanExtenderIBMCopyright =
    "(c) Copyright Example Co. 1997";

      // state
    Assembly assembly;
    /**
     * Only assembly and modifiable are non-transient, so they are the only fields written when
     * this object is serialized.
     */
    boolean modifiable;

    // should not be saved
    transient boolean inited;
    /**
     * This is worked out lazily by getWorkDir and is not saved.
     */
    transient String workDir;

    // data kept in the ser file
    transient Vector repositories;
    /**
     * lastJar and lastDir go to the separate ser file, not to this object's stream. Only
     * setRepositories triggers the save, so a new value set here stays in memory until then.
     */
    transient String lastJar;
    transient String lastDir;

    // export beans and views
    transient BeanBagModel exportBeans;
    transient BeanBagModel exportBeansCopy;
    transient BeanBagSubAssemblyView view;
    transient BeanBagSubAssemblyView newView;

    transient BeanBagResourceBundle msgs;

public BeanBagSubAssembly()
{
}
/**
 * BeanBagSubAssembly bean method
 * Add the specified bean reference to its model.
 */

public void addBean(BeanReference ref) { }
/**
 * BeanBagSubAssembly bean method
 * Remove the specified bean reference from its model.
 */
public void removeBean(BeanReference ref)
{
}
/**
 * BeanBagSubAssembly bean method
 * Select the specified bean reference from its model.
 */
public void selectBean(BeanReference ref) { }
/**
 * Sets the assembly
 */
public void setAssembly(Assembly ass)
{
    assembly = ass;
}
/**
 * Sets whether the model is modifiable.
 */
public void setModifiable(boolean modify)
{
    modifiable = modify;
}
/**
 * Called to close the view if it contains no elements.
 * @return    true if closed.
 */
public boolean closeIfEmpty()
{
    // never closed
    return false;
}
/**
 * Gets the "kind" of view.
 */
public String getModelName()
{
    return getMsg("beanBag");
}
/**
 * Gets the name of the view.
 */
public String[] getViewName()
{
    return null;
}
/**
 * Creates a view, reusing the one already created.
 */
public SubAssemblyView createView(int viewnum)
{
    // viewnum is ignored, so every call returns the same view instance.
    if (newView == null) newView = new BeanBagSubAssemblyView();
    return newView;
}
/**
 * Called when a view has been added
 */
public void addView(SubAssemblyView v1)
{
    // Any view that is not a BeanBagSubAssemblyView throws ClassCastException here.
    view = (BeanBagSubAssemblyView)v1;
}
/**
 * Called when a view has been removed.
 */
public void removeView(SubAssemblyView v1)
{
    // The reference is cleared only when the removed view is the current one.
    if (view == v1) view = null;
}
/**
 * Get current model's SubAssemblyGen.
 */
public SubAssemblyGen getSubAssemblyGen()
{
    return null;
}
/**
 * returns the modifiability of the model.
 */
public boolean getModifiable()
{
    return modifiable;
}
/**
 * returns the repositories used by this model
 */
Vector getRepositories()
{
    restoreState();
    return repositories;
}
/**
 * sets the repositories used by this model
 */
void setRepositories(Vector repositories)
{
    this.repositories = repositories;
    // This writes all three values, including any lastJar or lastDir set since the last save.
    saveState();
}
/**
 * returns previous jar repostiory
 */
String getLastJar()
{
    restoreState();
    return lastJar;
}
/**
 * sets previous jar repostiory
 */
void setLastJar(String lastJar)
{
    this.lastJar = lastJar;
}
/**
 * returns previous directory repostiory
 */
String getLastDir()
{
    restoreState();
    return lastDir;
}
/**
 * sets previous directory repository
 */
void setLastDir(String lastDir)
{
    this.lastDir = lastDir;
}
/**
 * returns beans to be transferred
 */
BeanBagModel getExportBeansSource()
{
    return exportBeans;
}

/**
 * returns beans to be transferred
 */
BeanBagModel getExportBeans()
{
    // return copy
    return exportBeansCopy;
}
/**
 * sets beans to be transferred
 */
void setExportBeans(BeanBagModel exportBeans)
{
    this.exportBeans = exportBeans;
    // The copy is taken at set time. getExportBeans hands out this copy, while
    // getExportBeansSource hands out the model passed in.
    this.exportBeansCopy = new BeanBagModel(exportBeans);
}
String getSerName()
{
    return "BeanBagSubAssembly.ser";
}
/**
 * restores the external properties
 */
void restoreState()
{
    if (!inited)
    {
        // The flag is set before reading, so a failed read is never retried and the defaults stay
        // for the life of this object.
        inited = true;
        // read from the ser file
        FileInputStream fis = null;
        try
        {
            fis = new FileInputStream(getWorkDir() + getSerName());
            ObjectInputStream ois =
                new ObjectInputStream(
                new BufferedInputStream(fis));
            // The read order must match the write order in saveState: repositories, lastJar,
            // lastDir.
            repositories = (Vector)ois.readObject();
            lastJar = (String)ois.readObject();
            lastDir = (String)ois.readObject();
            ois.close();
        }
        catch (Exception e)
        {
            // Any failure, such as a missing file or bad data, leaves an empty list. lastJar and
            // lastDir keep whatever was read or set before the failure.
            repositories = new Vector();
            if (fis != null) try { fis.close(); } catch (Exception ce) { }
        }
    }
}
/**
 * saves the external properties
 */
void saveState()
{
    FileOutputStream fos = null;
    try
    {
        // write to the ser file
        fos = new FileOutputStream(getWorkDir() + getSerName());
        ObjectOutputStream oos =
            new ObjectOutputStream(
            new BufferedOutputStream(fos));
        oos.writeObject(repositories);
        oos.writeObject(lastJar);
        oos.writeObject(lastDir);
        oos.close();
    }
    catch (Exception e)
    {
        // A failed write is dropped silently, and the in-memory values are kept.
        if (fos != null) try { fos.close(); } catch (Exception ce) { }
        return;
    }
}
/**
 * get the work directory
 */
String getWorkDir()
{
    if (workDir == null)
    {
        try
        {
            workDir = BeanSystem.getWorkingDirectory().getPath();
        }
        catch (InvalidWorkingDirectoryException iwde)
        {
            // This fallback is used only when BeanSystem reports an invalid working directory.
            workDir = "\\JAVATEMP";
        }
        // A trailing separator is added so the ser file name can be appended directly. For
        // example, "C:\work" becomes "C:\work\" and then "C:\work\BeanBagSubAssembly.ser".
        if (workDir.charAt(workDir.length() - 1) != File.separatorChar)
        {
            workDir += File.separatorChar;
        }
    }
    return workDir;
}
/**
 * gets the resources for this application
 */
String getMsg(String key)
{
    if (msgs == null)
    {
        // The bundle is loaded once and cached for later calls.
        msgs = (BeanBagResourceBundle)ResourceBundle
            .getBundle("com.ibm.beans.tools.assembly.BeanBagResourceBundle");
    }
    // handleGetObject checks only this bundle's own table. It returns null for an unknown key
    // instead of throwing MissingResourceException.
    return (String)msgs.handleGetObject(key);
}
}
