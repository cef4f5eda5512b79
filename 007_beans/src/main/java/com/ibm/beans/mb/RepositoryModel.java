package com.ibm.beans.mb;

import com.ibm.beans.util.MessageFormatter;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * RepositoryModel represents the abstract model for all MB Repositories.  A RepositoryModel provides
 * the access and maintenance functions for a MB Repository.  All MB Repositories are derived from this
 * abstract class.
 *
 *	@see Repository
 *	@see FileRepositoryModel
 *	@see FileRepository
 */
public abstract class RepositoryModel implements Serializable
{
   private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";

    /**
     * Access parameter used to indicate the the RepositoryModel is for reading.
     */
    public static final int READ_ONLY = 1;
    /**
     * Access parameter used to indicate the the RepositoryModel is for writing.
     */
    public static final int WRITE_ONLY = 2;
    /**
     * Access parameter used to indicate the the RepositoryModel is for reading and writing.
     */
    public static final int READ_WRITE = 3;

    /**
     * Holds the RepositoryModel name.
     */
    private String repositoryModelName;
    /**
     * Holds the RepositoryModel URL.
     */
    private URL repositoryModelURL;
    /**
     * Holds the access mode the the RepositoryModel is opened under.
     */
    private int  mode;
    /**
     * Holds the reference count for this RepositoryModel.
     */
    private int referenceCount;
    /**
     * Holds the Class that the RepositoryModel is accessed by.
     */
    private Class classAccess;
    /**
     * Holds the policy mode to be used by this RepositoryModel.  These modes
     * are defined as static constants.
     * @see #STRICT_SPEC
     * @see #ENHANCED_SPEC
     */
    private int policy= ENHANCED_SPEC;
    /**
     * Holds the Manifest mode to be used by this RepositoryModel.  These modes
     * are defined as static constants.
     * @see #ENHANCED_MANIFEST
     * @see #JAVASOFT_MANIFEST
     */
    private int manifestStyle = ( ENHANCED_MANIFEST | JAVASOFT_MANIFEST);

    /**
     * Holds the MBManifest for this RepositoryModel.
     */
    private MBManifest manifest;
    /**
     * Holds the EventListenerSupport for ChangeListeners registered to this object.
     * @see RepositoryModelChangeListener
     */
    private EventListenerSupport modelChangeListeners  = new EventListenerSupport();
    /**
     * Holds the EventListenerSupport for SelectionListeners registered to this object.
     * @see RepositorySelectionChangeListener
     */
    private EventListenerSupport selectionChangeListeners = new EventListenerSupport();
    /**
     * Holds the Class types that this RepositoryModel can create
     */
    private static final Class[] supportedElementTypes = {
        RepositoryModel.mbBeanClassCache != null ? RepositoryModel.mbBeanClassCache : (mbBeanClassCache = loadClass("com.ibm.beans.mb.MBBeanClass")),
        RepositoryModel.mbBeanCustomizerClassCache != null ? RepositoryModel.mbBeanCustomizerClassCache : (mbBeanCustomizerClassCache =loadClass("com.ibm.beans.mb.MBBeanCustomizerClass")),
        RepositoryModel.mbBeanCustomizerSrcCache != null ? RepositoryModel.mbBeanCustomizerSrcCache : (mbBeanCustomizerSrcCache = loadClass("com.ibm.beans.mb.MBBeanCustomizerSrc")),
        RepositoryModel.mbBeanIconCache != null ? RepositoryModel.mbBeanIconCache : (mbBeanIconCache = loadClass("com.ibm.beans.mb.MBBeanIcon")),
        RepositoryModel.mbBeanInfoClassCache != null ? RepositoryModel.mbBeanInfoClassCache : (mbBeanInfoClassCache = loadClass("com.ibm.beans.mb.MBBeanInfoClass")),
        RepositoryModel.mbBeanInfoSrcCache != null ? RepositoryModel.mbBeanInfoSrcCache : (mbBeanInfoSrcCache = loadClass("com.ibm.beans.mb.MBBeanInfoSrc")),
        RepositoryModel.mbBeanSerCache != null ? RepositoryModel.mbBeanSerCache : (mbBeanSerCache = loadClass("com.ibm.beans.mb.MBBeanSer")),
        RepositoryModel.mbBeanSrcCache != null ? RepositoryModel.mbBeanSrcCache : (mbBeanSrcCache = loadClass("com.ibm.beans.mb.MBBeanSrc")),
        RepositoryModel.mbExceptionClassCache != null ? RepositoryModel.mbExceptionClassCache : (mbExceptionClassCache = loadClass("com.ibm.beans.mb.MBExceptionClass")),
        RepositoryModel.mbExceptionSrcCache != null ? RepositoryModel.mbExceptionSrcCache : (mbExceptionSrcCache = loadClass("com.ibm.beans.mb.MBExceptionSrc")),
        RepositoryModel.mbImageCache != null ? RepositoryModel.mbImageCache : (mbImageCache = loadClass("com.ibm.beans.mb.MBImage")),
        RepositoryModel.mbOtherClassCache != null ? RepositoryModel.mbOtherClassCache : (mbOtherClassCache = loadClass("com.ibm.beans.mb.MBOtherClass")),
        RepositoryModel.mbOtherFileCache != null ? RepositoryModel.mbOtherFileCache : (mbOtherFileCache = loadClass("com.ibm.beans.mb.MBOtherFile")),
        RepositoryModel.mbOtherSrcCache != null ? RepositoryModel.mbOtherSrcCache : (mbOtherSrcCache = loadClass("com.ibm.beans.mb.MBOtherSrc")),
        RepositoryModel.mbOtherSerCache != null ? RepositoryModel.mbOtherSerCache : (mbOtherSerCache = loadClass("com.ibm.beans.mb.MBOtherSer"))
    };
    /**
     * Holds a Vector storing the ManagedBeans for this RepositoryModel.
     * @see com.ibm.beans.mb.ManagedBean
     */
    private Vector managedBeans = new Vector();
    /**
     * Holds a Vector storing the selected ManagedBeans for this RepositoryModel.
     * @see com.ibm.beans.mb.ManagedBean
     */
    private Vector selectedManagedBeans = new Vector();
    /**
     * Holds the ManagedBeanFactory for this RepositoryModel.
     */
    private ManagedBeanFactory managedBeanFactory;
    /**
     * Holds the MBElementFactory for this RepositoryModel.
     */
    private MBElementFactory mbElementFactory;
    /**
     * Holds a Vector of deleted MBElements that need to be removed from the RepositoryModel.
     */
    private Vector deleteList = new Vector();

    /**
     * Serialization version.
     */
    private static final long serialVersionUID = 2000L;

    private MessageFormatter myMF;

    /**
     * Constant defining Mode of the RepositoryModel.  Indicates that input data
     * is to be checked strictly for conformance with the BeanSpecification.
     * @see     BeanSpecification
     * @see #getPolicy()
     * @see #setPolicy(int)
     */
    public static final int STRICT_SPEC   = 1;
    /**
     * Constant defining Mode of the RepositoryModel.  Indicates that input data
     * is to be loosely mapped to conform with the BeanSpecification.
     * @see     BeanSpecification
     * @see #getPolicy()
     * @see #setPolicy(int)
     */
    public static final int ENHANCED_SPEC = 2;

    /**
     * Constant defining Mode of the RepositoryModel.  Causes the manifest
     * to be created with ENHANCED_MANIFEST style.
     * @see #getManifestStyle()
     * @see #setManifestStyle(int)
     */
    public static final int ENHANCED_MANIFEST = 1;
    /**
     * Constant defining Mode of the RepositoryModel.  Causes the manifest
     * to be created with JAVASOFT_MANIFEST style.
     * @see #getManifestStyle()
     * @see #setManifestStyle(int)
     */
    public static final int JAVASOFT_MANIFEST = 2;

    /**
     * RepositoryModel constructor.
     * Called by implementing classes for all MB Repositories.
     *
     * @param aURL  the URL associated with the RepositoryModel
     * @param aMode the mode to open the RepositoryModel with
     *
     * @see MBProtocolHandler
     * @see #doOpen()
     */
    // When a RepositoryModel is created, the mode must be supplied on the constructor.  The
    // mode specifies the access mode that the RepositoryModel is opened under.
    protected RepositoryModel(URL aURL, int aMode)
    {
        // Initialize mode of this RepositoryModel
        mode = aMode;

        // Obtain a copy of the lookup name
        setRepositoryModelName(aURL.toExternalForm());

        // A null aURL throws NullPointerException at toExternalForm, after only mode is set. The
        // name starts as the URL's external form but can later be changed independently with
        // setRepositoryModelName.
        setRepositoryModelURL(aURL);
    }

    /**
     * Selects all of the ManagedBeans currently in the RepositoryModel.
     */
    // Replaces the selection with a copy of all ManagedBeans of this RepositoryModel
    // and notifies the selection listeners.
    public synchronized void selectAll()
    {
        // Create a new Vector to hold all of the ManagedBeans
        Vector viableMBs = (Vector) getManagedBeans().clone();
        // The clone keeps the selection fixed when beans are later added or deleted. The same
        // clone is both stored and passed in the event. ID 1 is the only ID
        // fireRepositorySelectionChangeEvent delivers.
        setSelectedManagedBeans(viableMBs);
        fireRepositorySelectionChangeEvent(new RepositorySelectionChangeEvent(this, 1, viableMBs));
    }

    /**
     * De-selects all of the ManagedBeans currently in the RepositoryModel.
     */
    // Clears the selection and notifies the selection listeners.
    public synchronized void selectNone()
    {
        Vector viableMBs = null;
        // Storing null is allowed because getSelectedManagedBeans replaces it with a new empty
        // Vector on next access. Listeners receive null as the bean list.
        setSelectedManagedBeans(viableMBs);
        fireRepositorySelectionChangeEvent(new RepositorySelectionChangeEvent(this, 1, viableMBs));
    }

    /**
     * Selects the ManagedBean specified by the index.
     *
     * @param aManagedBeanIndex the index of the ManagedBean to be selected
     * @throws IllegalAccessException if the Managed Bean associated with aManagedBeanIndex does not exist
     */
    // This method will take a index (0 based) and make the ManagedBean at that place in the ManagedBeans
    // Vector the only selected ManagedBean for processing by a subsequent doDelete or doGetManagedBeans call.
    // The ManagedBean remains within the RepositoryModel and is subject to future selection calls.
    public synchronized void selectManagedBean (int aManagedBeanIndex)
        throws IllegalAccessException
    {
        MBVector viableMBs = null;

        // Sanity check, make sure that the ManagedBean exists
        try
        {
            // Get the indexed ManagedBean
            viableMBs = new MBVector(getManagedBeans().elementAt(aManagedBeanIndex));
        }
        catch (Throwable t)
        {
            // Any failure of elementAt, such as an index below 0 or at or past the size, becomes
            // IllegalAccessException before the selection is touched. The old selection stays and
            // no event fires.
            throw new IllegalAccessException();
        }

        setSelectedManagedBeans(viableMBs);
        fireRepositorySelectionChangeEvent(new RepositorySelectionChangeEvent(this, 1, viableMBs));
    }

    /**
     * Selects the specified ManagedBean.
     *
     * @param aManagedBean the ManagedBean to be selected
     * @throws IllegalAccessException if the Managed Bean specified cannot be accessed
     */
    // This method will take a ManagedBean and make it the only selected ManagedBean for processing
    // by a subsequent doDelete or doGetManagedBeans.  The ManagedBean remains within the RepositoryModel
    // and is subject to future selection calls.  If the ManagedBean is not in the RepositoryModel the
    // selection is cleared.
    public synchronized void selectManagedBean (ManagedBean aManagedBean)
        throws IllegalAccessException
    {
        int viableMBIndex = 0;
        MBVector viableMBs = null;

        // Sanity check, make sure that the ManagedBean exists
        try
        {
            viableMBIndex = getManagedBeans().indexOf(aManagedBean);
            // Try to get the ManagedBean
            if (viableMBIndex!= -1)
            {
                // Found the ManagedBean in the RepositoryModel
                viableMBs = new MBVector(getManagedBeans().elementAt(viableMBIndex));
            }
        }
        catch (Throwable t)
        {
            throw new IllegalAccessException();
        }

        // A bean not found by indexOf, which uses equals, leaves viableMBs null. The selection is
        // then cleared and an event carrying null is still fired.
        setSelectedManagedBeans(viableMBs);
        fireRepositorySelectionChangeEvent(new RepositorySelectionChangeEvent(this, 1, viableMBs));
    }

    /**
     * Selects the ManagedBeans with the specified MBMoniker.  <br>
     *
     * @param aManagedBeanMoniker   every ManagedBean whose bean MBMoniker matches aManagedBeanMoniker is selected
     */
    // This method will take a MBMoniker and retrieve the ManagedBean(s) whose bean MBMoniker matches it.  These
    // ManagedBeans replace the current selection for processing by a subsequent doDelete or doGetManagedBeans.
    // The ManagedBeans remain within the RepositoryModel and are subject to future selection calls.
    public synchronized void selectManagedBean(MBMoniker aManagedBeanMoniker)
    {
        Vector viableMBs = null;
        String correctedName = null;

        // A null MBMoniker, or one whose toString is null, returns without changing the selection
        // or firing an event.
        if (aManagedBeanMoniker== null)
        {
            return;
        }

        correctedName = aManagedBeanMoniker.toString();

        if (correctedName== null)
        {
            return;
        }

        // Loop through each of the ManagedBeans and find matching MBMonikers
        for (Enumeration elements = getManagedBeans().elements(); elements.hasMoreElements() ; )
        {
            ManagedBean iterator = (ManagedBean) elements.nextElement();

            // Beans without a bean MBMoniker are skipped. Matching is by toString equality, and
            // every match is selected in model order. With no match, the selection is cleared to
            // null and the event still fires.
            if (iterator.getBeanMBMoniker() != null)
            {
                if (correctedName.equals(iterator.getBeanMBMoniker().toString()))
                {
                    if (viableMBs == null)
                    {
                        // ManagedBean found
                        viableMBs = new MBVector(iterator);
                    }
                    else
                    {
                        viableMBs.addElement (iterator);
                    }
                }
            }
        }
        setSelectedManagedBeans(viableMBs);
        fireRepositorySelectionChangeEvent(new RepositorySelectionChangeEvent(this, 1, viableMBs));
    }

    /**
     * Deletes user selected contents (i.e., selected ManagedBeans from the RepositoryModel).
     */
    // This method will cycle through currently selected ManagedBeans and delete them
    // (and their contents) from the RepositoryModel.
    public synchronized void doDelete()
    {
        // Check for the only case where the RepositoryModel will not comply with the request
        if (getRepositoryModelMode() == READ_ONLY)
        {
            // Only READ_ONLY is refused, silently. WRITE_ONLY, READ_WRITE and any other mode value
            // all delete. doAdd follows the same rule.
            return;
        }

        // Obtain the selected ManagedBeans
        Vector beansToBeDeleted = getSelectedManagedBeans();

        Vector mbVector=null;

        // Sanity check against empty selectedManagedBeans Vectors
        if (beansToBeDeleted == null)
        {
            // There is nothing in the selectedManagedBeans Vector
            return;
        }

        if (beansToBeDeleted.size() == 0)
        {
            return;
        }

        mbVector = getManagedBeans();

        if (mbVector == null)
            return;

        // The same ManagedBean can be in the Vector more than once, since doAdd does not check, so
        // removal loops until no copy is left. The bean leaves the model before its MBElements and
        // common MBElements are selected and deleted and before it is unput.
        for (int i = 0; i < beansToBeDeleted.size(); i++)
        {
            // Removing instances of the ManagedBean if they exist
            while (mbVector.removeElement(beansToBeDeleted.elementAt(i))) ;
            // select all elements in the managedbean for deleting
            ((ManagedBean)beansToBeDeleted.elementAt(i)).selectAll();

            ((ManagedBean)beansToBeDeleted.elementAt(i)).doDelete();

            ((ManagedBean)beansToBeDeleted.elementAt(i)).selectCommonAll();

            ((ManagedBean)beansToBeDeleted.elementAt(i)).doCommonDelete();
            ((ManagedBean)beansToBeDeleted.elementAt(i)).unputManagedBean(false);
        }

        // The event fires before the selection is reset, so a listener calling
        // getSelectedManagedBeans still sees the deleted beans. The event keeps the same Vector,
        // which setSelectedManagedBeans(null) only detaches.
        fireRepositoryModelChangeEvent(new RepositoryModelChangeEvent(this, 2, beansToBeDeleted));
        // Reset the list of selected ManagedBeans in preparation for further
        // selection or deletion operations on other ManagedBeans.
        setSelectedManagedBeans(null);
    }

    /**
     * Adds one or more ManagedBeans to the RepositoryModel.
     *
     * @param   aManagedBeans   an array of ManagedBeans to be added.
     */
    // Given ManagedBeans, the RepositoryModel will add them to its current
    // list of ManagedBeans.
    public synchronized void doAdd (ManagedBean [] aManagedBeans)
    {
        // Check for the only case where the RepositoryModel will not comply with the request
        if (getRepositoryModelMode() == READ_ONLY)
        {
            return;
        }

        // Add the ManagedBean to the current Repository
        Vector currentMBTable = getManagedBeans();

        // There is no duplicate check, so adding a bean already present stores it a second time.
        // Each bean is marked dirty so putRepositoryModel writes it. A null array throws
        // NullPointerException. A null entry is added to the Vector and then throws, leaving
        // earlier entries added and no event fired.
        for (int i = 0; i < aManagedBeans.length; i++)
        {
            currentMBTable.addElement(aManagedBeans[i]);
            aManagedBeans[i].setRepositoryModel(this);
            aManagedBeans[i].setDirtyBit(true);
        }

        // Event ID 1 is delivered as handleAdd. The event lists only the beans passed in, not the
        // whole model.
        fireRepositoryModelChangeEvent(new RepositoryModelChangeEvent(this, 1, new MBVector (aManagedBeans)));
    }


    /**
     * Adds one ManagedBean to the RepositoryModel.
     *
     * @param   aManagedBean   the ManagedBean to be added.
     */

    public synchronized void doAdd (ManagedBean aManagedBean)
    {
        // Check for the only case where the RepositoryModel will not comply with the request
        if (getRepositoryModelMode() == READ_ONLY)
        {
            return;
        }

        // Add the ManagedBean to the current Repository
        Vector currentMBTable = getManagedBeans();

        currentMBTable.addElement(aManagedBean);
        aManagedBean.setRepositoryModel(this);
        aManagedBean.setDirtyBit(true);

        fireRepositoryModelChangeEvent(new RepositoryModelChangeEvent(this, 1, new MBVector (aManagedBean)));
    }

    /**
     * Adds one ManagedBean to the RepositoryModel - sending no events.
     *
     * @param   aManagedBean   the ManagedBean to be added.
     */
    protected synchronized void rawAdd (ManagedBean aManagedBean)
    {
        // Get pointer to the current list of ManagedBeans
        Vector currentMBTable = getManagedBeans();

        // Unlike doAdd, this ignores READ_ONLY mode and fires no event, so listeners learn nothing
        // of beans added this way.
        currentMBTable.addElement(aManagedBean);
        aManagedBean.setRepositoryModel(this);
        aManagedBean.setDirtyBit(true);
    }

    /**
     * Loads a tree/collection of ManagedBeans into the RepositoryModels ManagedBeans Vector.
     */
    // Implementations access the storage backend for the Repository and load the
    // ManagedBeans and their MBElements into the managedBeans Vector.
    public abstract void doOpen()
        throws FileNotFoundException,
               InstantiationException,
               IllegalAccessException,
               InstantiationError,
               IOException;

    /**
     * Flushes the RepositoryModel to backend storage mechanism and disconnects from
     * that storage mechanism.
     *
     * @throws  java.io.IOException iff there is a problem executing the update.
     */
    public abstract void doClose()
        throws IOException;

    /**
     * Reconstitutes a ManagedBean.
     *
     * @return  true iff there was sufficient information in the Manifest to associate each Java Bean element with its serialized representation.
     * @throws  java.io.IOException iff there is a problem executing the update.
     */
    // Given a ManagedBean, this method will re-access the storage mechanism and rebuild
    // the relationship between a Java Bean and its serialized representive (if one exists).
    // @see #doOpen()
    public abstract boolean reconstituteManagedBean(ManagedBean aMB)
        throws IOException;

    /**
     * Returns the selected ManagedBeans.
     *
     * @return  all user selected ManagedBeans in an array.
     * @see ManagedBean
     */
    // This method will return all selected ManagedBeans from the RepositoryModel and provide
    // them in an array to the caller.
    public synchronized ManagedBean[] doGetManagedBeans ()
    {
        // getSelectedManagedBeans never returns null, so an empty selection yields an empty array.
        // The array is a copy, so writing into it does not alter the selection.
        ManagedBean[] beans = new ManagedBean[getSelectedManagedBeans().size()];
        getSelectedManagedBeans().copyInto(beans);
        return beans;
    }

    /**
     * Returns all of the ManagedBeans
     *
     * @return   all of the ManagedBeans in the RepositoryModel in an array
     * @see ManagedBean
     */
    public synchronized ManagedBean [] getAllManagedBeans()
    {

        ManagedBean[] beans = new ManagedBean[getManagedBeans().size()];
        getManagedBeans().copyInto(beans);
        return beans;
    }

    /**
     * Returns whether or not this RepositoryModel contains any ManagedBeans
     *
     * @return   True if the RepositoryModel has no ManagedBeans, false if it has ManagedBeans
     */
    public synchronized boolean getIsEmpty()
    {
    return getManagedBeans().isEmpty();
    }

    private synchronized void setIsEmpty(boolean anIsEmpty)
    {
    }
    
    /**
     * Returns all of the basic Element types that are supported by this RepositoryModel.
     *     <br>
     * A ManagedBean is a collection of MBElements associated by a common name.
     *     <br>
     * A MBElement is a typed object defined by an MBElementFactory.  The MBElement contains
     * the data associated with the object.  This base class supports all possible basic
     * element types.
     *
     * @return   an array of the basic Element types that are supported
     * @see ManagedBean
     * @see MBElement
     * @see MBElementFactory
     */
    // This method returns the basic Element types that can be expected to be used in a
    // persistent storage scheme.
    public Class []  getListOfSupportedElementTypes ()
    {
        // This is the shared static array itself, not a copy, so storing into it changes the list
        // for every RepositoryModel.
        return supportedElementTypes;
    }

    /**
     * Returns the mode that this RepositoryModel is accessed under.
     *
     * @return   the access mode of the RepositoryModel
     */

    public int getRepositoryModelMode()
    {
        return mode;
    }

    /**
     * Sets the mode that this RepositoryModel was accessed under.
     * @param   aMode   the mode to be set
     */
    protected synchronized void setRepositoryModelMode(int aMode)
    {
        mode = aMode;
    }

    /**
     * Returns the byte array of the first MBElement whose MBMoniker and type match.
     *
     * @param aMBMoniker the MBMoniker of the MBElement
     * @param aClass     the type of the MBElement
     * @return the byte array of the matching MBElement, or null if there is none
     */
    public synchronized byte[] fetchByteArrayForElement(MBMoniker aMBMoniker, Class aClass)
        throws ClassNotFoundException
    {

        if ((aMBMoniker == null) || (aClass == null))
        {
            return null;
        }

        MBElement ele = null;
        // Beans are searched in model order, with each bean's MBElements checked before its common
        // MBElements, and the first match wins. The type matches only if Class.forName of the
        // element's type name is the very same Class object as aClass. An element whose type name
        // cannot be loaded throws ClassNotFoundException out of this method, even if a later
        // element would match. An element with a null MBMoniker throws NullPointerException.
        String correctedMoniker = aMBMoniker.toString();

        // Loop through each of the ManagedBeans
        for (Enumeration elements = getManagedBeans().elements(); elements.hasMoreElements() ; )
        {
            ManagedBean iterator = (ManagedBean) elements.nextElement();
            for (Enumeration mbEle = iterator.getMBElements().elements(); mbEle.hasMoreElements() ; )
            {
            ele = (MBElement) mbEle.nextElement();

            if (correctedMoniker.equals(ele.getMBMoniker().toString()))
            {
                if (Class.forName(ele.getTypeAsString()) == aClass)
                {
                    return ele.getObjectByteArray();
                }
            }
            }

            for (Enumeration commonEle = iterator.getCommonMBElements().elements(); commonEle.hasMoreElements() ; )
            {
            ele = (MBElement)commonEle.nextElement();
            if (correctedMoniker.equals(ele.getMBMoniker().toString()))
            {
                if (Class.forName(ele.getTypeAsString()) == aClass)
                {
                    return ele.getObjectByteArray();
                }
            }
            }
        }
        return null;
    }

    /**
     * Tests whether any MBElement of this RepositoryModel has the specified MBMoniker.
     *
     * @param aMBMoniker the MBMoniker to look for
     * @return true iff a matching MBElement exists
     */
    public synchronized boolean testMonikerForElement(MBMoniker aMBMoniker)
    {
        MBElement ele = null;

        if (aMBMoniker == null)
        {
            return false;
        }

        // This works like fetchByteArrayForElement but without the type test. Any element, whether
        // of a bean or among the common elements, with the same MBMoniker text counts.
        String correctedMoniker = aMBMoniker.toString();

        // Loop through each of the ManagedBeans
        for (Enumeration elements = getManagedBeans().elements(); elements.hasMoreElements() ; )
        {
            ManagedBean iterator = (ManagedBean) elements.nextElement();
            for (Enumeration mbEle = iterator.getMBElements().elements(); mbEle.hasMoreElements() ; )
            {
            ele = (MBElement)mbEle.nextElement();

            if (correctedMoniker.equals(ele.getMBMoniker().toString()))
            {
                 return true;
            }

            }
            for (Enumeration commonEle = iterator.getCommonMBElements().elements(); commonEle.hasMoreElements() ; )
            {
            ele = (MBElement)commonEle.nextElement();
            if (correctedMoniker.equals(ele.getMBMoniker().toString()))
            {
                return true;
            }
            }
        }
        return false;
    }

    /**
     * Sets the name of the RepositoryModel.  This can either be the fully qualified path
     * of the RepositoryModel or some other unique name that can be used to identify this
     * RepositoryModel.
     *
     * @param   aName   the String to be set
     */

    public synchronized void setRepositoryModelName(String aName)
    {
        repositoryModelName = aName;
    }

    /**
     * Returns the name of the RepositoryModel.  This can either be the fully qualified path
     * of the RepositoryModel or some other unique name that can be used to identify this
     * RepositoryModel.
     *
     * @return   the String indicating the name of the RepositoryModel
     */
    public String getRepositoryModelName()
    {
        return (repositoryModelName);
    }

    /**
     * Sets the URL to be associated with this RepositoryModel.
     * @param   aURL   the URL to be set
     */
    public synchronized void setRepositoryModelURL(URL aURL)
    {
        repositoryModelURL = aURL;
    }

    /**
     * Returns the URL to be associated with this RepositoryModel.
     *
     * @return   aURL   the URL associated with this RepositoryModel
     */
    public URL getRepositoryModelURL()
    {
        return (repositoryModelURL);
    }

    /**
     * Turns a drive letter path such as "/C|/dir" into "C:/dir".  Any other
     * name is returned unchanged.
     *
     * @param filename  the String containing the File name to fix
     * @return the fixed File name
     */
    public String getFixedFilename(String filename)
    {
        String aFilename = filename;
        String tmpName = aFilename.trim();

        // Replace any existing | with :
        tmpName = tmpName.replace('|', ':');

        // Only a leading "/" followed by one character and then the first ":" qualifies, so
        // "/C|/dir" becomes "C:/dir", trimmed. Otherwise the original argument is returned
        // untrimmed and with any "|" left in place, e.g. "a|b" stays "a|b". A null filename throws
        // NullPointerException.
        if ( (tmpName.startsWith("/")) && (tmpName.indexOf(":") == 2) )
        {
            return tmpName.substring(1);
        }

        return aFilename;
    }

    /**
     * Set the Class that is accessing this RepositoryModel.
     *
     * @param   aClass   the Class that is accessing this RepositoryModel.
     */
    public synchronized void setClassAccess(Class aClass)
    {
        classAccess = aClass;
    }
    /**
     * Returns the Class that is currently accessing this RepositoryModel.
     *
     * @return   the currently accessing Class of this RepositoryModel
     */
    public Class getClassAccess()
    {
        return classAccess;
    }
    /**
     * Alters the reference counter of this RepositoryModel.
     *
     * @param  refCount   the integer value of the new reference count
     */
    public synchronized void setReferenceCount(int refCount)
    {
        // The count is stored as given, with no range check.
        referenceCount = refCount;
    }
    /**
     * Returns the reference counter of this RepositoryModel.
     *
     * @return  referenceCount  the current interger value of the reference counter
     */
    public int getReferenceCount()
    {
        return referenceCount;
    }

    /**
     * Add an RepositoryModelChangeListener.
     *
     * @param listener the RepositoryModelChangeListener to be added
     */
    public void addRepositoryModelChangeListener(RepositoryModelChangeListener listener)
    {
        modelChangeListeners.addEventListener(listener);
    }

    /**
     * Remove an RepositoryModelChangeListener.
     *
     * @param listener the RepositoryModelChangeListener to be removed
     */
    public void removeRepositoryModelChangeListener(RepositoryModelChangeListener listener)
    {
        modelChangeListeners.removeEventListener(listener);
    }

    /**
     * Notify all registered RepositoryModelChangeListeners of the given event instance.
     *
     * @param event the RepositoryModelChangeEvent to be delivered
     * @see com.ibm.beans.mb.RepositoryModelChangeListener
     */
    protected void fireRepositoryModelChangeEvent(RepositoryModelChangeEvent event)
    {
        Vector listeners;
        RepositoryModelChangeListener listener;

        if ((listeners = modelChangeListeners.getListeners()) == null)
            return;

        // Event IDs map 1 to handleAdd, 2 to handleDelete and 4 to handleModify; any other ID
        // reaches no listener. A listener that throws stops delivery to the ones after it.
        for (int i=0; i<listeners.size(); i++)
        {
            listener = (RepositoryModelChangeListener) listeners.elementAt(i);

            switch (event.getID())
            {
    	      case 1:
    		    listener.handleAdd(event);
    		    break;
    	      case 2:
    		    listener.handleDelete(event);
    		    break;
    	      case 4:
    		    listener.handleModify(event);
    		    break;
            }
        }
    }

    /**
     * Add an RepositorySelectionChangeListener.
     *
     * @param listener the RepositorySelectionChangeListener to be added
     */
    public void addRepositorySelectionChangeListener(RepositorySelectionChangeListener listener)
    {
        selectionChangeListeners.addEventListener(listener);
    }

    /**
     * Remove an RepositorySelectionChangeListener.
     *
     * @param listener the RepositorySelectionChangeListener to be removed
     */
    public void removeRepositorySelectionChangeListener(RepositorySelectionChangeListener listener)
    {
        selectionChangeListeners.removeEventListener(listener);
    }

    /**
     * Notify all registered RepositorySelectionChangeListeners of the given event instance.
     *
     * @param event the RepositorySelectionChangeEvent to be delivered
     * @see com.ibm.beans.mb.RepositorySelectionChangeListener
     */
    protected void fireRepositorySelectionChangeEvent(RepositorySelectionChangeEvent event)
    {
        Vector listeners;
        RepositorySelectionChangeListener listener;

        if ((listeners = selectionChangeListeners.getListeners()) == null)
            return;

        for (int i=0; i<listeners.size(); i++)
        {
            listener = (RepositorySelectionChangeListener) listeners.elementAt(i);

            // Only ID 1 is delivered, as handleSelectionChanged; other IDs are dropped.
            switch (event.getID())
            {
    	      case 1:
    		    listener.handleSelectionChanged(event);
    		    break;
            }
        }
    }

    /**
     * Returns a Vector of the ManagedBeans in this RepositoryModel.
     *
     * @return the Vector of ManagedBeans in this RepositoryModel
     * @see com.ibm.beans.mb.FileManagedBean
     */
    protected Vector getManagedBeans()
    {
        // Returns the live Vector, not a copy. A null stored through setManagedBeans is replaced
        // by an empty Vector on next access.
        if (managedBeans == null)
            setManagedBeans(new Vector());
        return managedBeans;
    }

    /**
     * Sets the ManagedBeans table with the new Vector of ManagedBeans.
     *
     * @param managedBeans the ManagedBeans table to be set.
     */
    protected void setManagedBeans(Vector managedBeans)
    {
        this.managedBeans = managedBeans;
    }

    /**
     * Returns a Vector of all of the selected ManagedBeans.
     * @return Vector of the ManagedBeans currently selected by the user.
     * @see com.ibm.beans.mb.ManagedBean
     */
    public synchronized Vector getSelectedManagedBeans()
    {
        // Never returns null, which is what lets selectNone and doDelete store null in the field.
        if (selectedManagedBeans == null)
            setSelectedManagedBeans(new Vector());
        return selectedManagedBeans;
    }

    /**
    * Sets the selectedManagedBeans Vector with the specified Vector of ManagedBeans.
     *
    * @param aVector the Vector of ManagedBeans to be set.
    * @see com.ibm.beans.mb.ManagedBean
    */
    protected synchronized void setSelectedManagedBeans(Vector aVector)
    {
        selectedManagedBeans = aVector;
    }

    /**
     * Returns the Manifest for this RepositoryModel, creating it if needed.
     *
     * @return  the MBManifest for this RepositoryModel.
     */
    protected synchronized MBManifest getMBManifest()
    {
        // Created on first access only, and initializeManifest runs once for it. A manifest set
        // through setMBManifest is returned as is.
        if (manifest == null)
        {
            manifest = new MBManifest();
            manifest.initializeManifest();
        }
        return manifest;
    }

    /**
     * Sets the Manifest for this RepositoryModel.
     *
     * @param   aMBManifest   the Manifest to be set
     */
    protected synchronized void setMBManifest(MBManifest aMBManifest)
    {
        manifest = aMBManifest;
    }

    /**
     * Puts the RepositoryModel to the storage mechanism.
     *
     * @return   true iff the ManagedBeans that comprise this RepositoryModel are successfully put to the underlying storage mechanism.
     */
    // This method calls putMBElement on every MBElement of each dirty ManagedBean and then,
    // if any ManagedBean was dirty, on the common MBElements of the last ManagedBean.
    // It stops and returns false at the first MBElement that fails.
    public synchronized boolean putRepositoryModel()
    {
        ManagedBean mb = null;
        boolean     status = true;
        boolean     wasDirty=false;

        // Only dirty ManagedBeans are written. A bean's dirty bit is cleared only after all its
        // MBElements were put. On a failure that bean stays dirty for a retry, while beans written
        // before it are already marked clean.
        for (Enumeration mbs = getManagedBeans().elements(); mbs.hasMoreElements() ; )
        {
            mb = (ManagedBean) mbs.nextElement();

            if (mb.isDirty())
            {
            for (Enumeration e = mb.getMBElements().elements(); e.hasMoreElements() ;)
            {
                if (!((MBElement)e.nextElement()).putMBElement())
                {
                    return false;
                }
            }
            mb.setDirtyBit(false);
            wasDirty = true;
            }
        }

        // mb is the last ManagedBean in the Vector here, so the common MBElements are written from
        // it, once, and only if at least one bean was dirty. An empty RepositoryModel writes
        // nothing and returns true.
        if (mb != null && wasDirty)
        {
            for (Enumeration commonEles = mb.getCommonMBElements().elements(); commonEles.hasMoreElements();)
            {
            if (!((MBElement)commonEles.nextElement()).putMBElement())
            {
                return false;
            }
            }
        }

        // status is never changed, so reaching here always means every put succeeded.
        return (status);
    }

    /**
     * This is method is responsible for updating the digest and signature attributes
     * in the Manifest of this RepositoryModel.
     */
    protected synchronized void updateDigests()
    {
        getMBManifest().updateDigests();
    }

    /**
     * Attempts to reconstitute every ManagedBean in this RepositoryModel.
     *
     * @return   true iff every ManagedBean was reconstituted successfully.
     * @see ManagedBean#reconstituteManagedBean()
     */
    protected synchronized boolean reconstituteRepositoryModel()
    {
        Enumeration     mbs;
        ManagedBean     mb= null;
        boolean         status = true;

        // Every ManagedBean is attempted even after one fails, and the result is false if any
        // failed.
        for (mbs = getManagedBeans().elements(); mbs.hasMoreElements() ; )
        {
            mb = (ManagedBean) mbs.nextElement();
            if (!mb.reconstituteManagedBean())
                status = false;
        }

        return (status);
    }

    /**
     * Creates the Manifest from the information in the ManagedBeans and MBElements
     * for this RepositoryModel.
     * @return MBManifest containing the Manifest for this RepositoryModel
     * @see MBManifest#MBManifest
     */
    protected synchronized MBManifest buildMBManifest()
    {
        // This local shadows the manifest field, so the built MBManifest is only returned.
        // getMBManifest keeps returning the previous one until the caller passes this result to
        // setMBManifest.
        MBManifest manifest = new MBManifest();
        MBManifestSection section = null;
        MBManifestSection beanSection = null;
        MBElement element = null;
        ManagedBean mb = null;

        String separator = "";
        String justification = "";
        String sectionName = null;
        String sectionContents = null;
        String ndx = null;

        Hashtable ht;
        String key;
        String value;

        manifest.initializeManifest();

        for (Enumeration mbens = getManagedBeans().elements(); mbens.hasMoreElements();)
        {
            mb = (ManagedBean) mbens.nextElement();
            // Each ManagedBean gets its own index from the manifest. In ENHANCED_MANIFEST style,
            // every element section of that bean records an attribute keyed by this index whose
            // value is the element type.
            ndx = manifest.getNextMBInst();
            justification = "";
            separator = "";
            beanSection = null;

            for (Enumeration ens = mb.getMBElements().elements(); ens.hasMoreElements();)
            {
            element = (MBElement) ens.nextElement();

            sectionName = element.getMBMoniker().toString();                               // Grab Moniker name
            section = manifest.add(sectionName);                 // Add section to Manifest

            /* Only build the ndx and section names for ENHANCED_MANIFEST */
            if (!((getManifestStyle() & ENHANCED_MANIFEST) != ENHANCED_MANIFEST))
            {
                // The negated test equals (getManifestStyle() & ENHANCED_MANIFEST) ==
                // ENHANCED_MANIFEST, so this runs only when that bit is set. With the default
                // style 3, both this and the Depends-On line are written; with 0, neither is.
                sectionContents = element.getTypeAsString();                                // Grab the element type
                section.add(ndx, sectionContents);    // add to <moniker> section the
                                                        // attribute <bean index> : <type>
            }

            // Monikers of non-Java-Bean elements are joined with single spaces to form the
            // Depends-On value. The Java Bean element's own section is remembered to receive it.
            if (!element.isJavaBean())
            {
                // Create old manifest listing for dependancy support
                justification += separator + sectionName;
                separator = " ";
            }
            else
            {
                // Remember the Java Bean section for the dependency line
                beanSection = section;
            }

            // Add all attributes of element into section
            ht = element.getProperties();

            // Properties are added in Hashtable enumeration order, which is unspecified, so
            // attribute order within a section can differ between runs. A non-String key or value
            // throws ClassCastException.
            if (ht != null)
                for (java.util.Enumeration e = ht.keys(); e.hasMoreElements();)
                {
                key = (String) e.nextElement();
                value = (String) ht.get(key);
                section.add(key,value);
                }

            section.setObjectByteArray(element.getObjectByteArray());

            }

            // Same bit test for JAVASOFT_MANIFEST. For the first ManagedBean, with other elements
            // whose monikers are "p/a.gif" and "p/b.ser", the Java Bean element's section gets
            // Depends-On "p/a.gif p/b.ser".
            if (!((getManifestStyle() & JAVASOFT_MANIFEST)!= JAVASOFT_MANIFEST))
            {
            if (beanSection != null)
            {
                if (!justification.equals(""))
                {
                sectionContents= justification;                     // Set to dependency list and add
                beanSection.add ("Depends-On",sectionContents);       // dependency line to the Java Bean section.
                }
            }
            }
        } // for each managed bean

        // The common MBElements are taken from the last ManagedBean only and added once, after all
        // beans. They get their properties but no index attribute and no Depends-On line. An empty
        // RepositoryModel gets none.
        if (mb != null)
        {
            // All the ManagedBeans and their MBElements have been added
            for (Enumeration mbens = mb.getCommonMBElements().elements(); mbens.hasMoreElements();)
            {
            element = (MBElement) mbens.nextElement();

            // Add entry in manifest for element and all its properties
            section = manifest.add(element.getMBMoniker().toString());

            // Add the attributes to the Manifest Section
            for (Enumeration e = ((ht = element.getProperties()) == null ? null : ht.keys());
                 e != null && e.hasMoreElements(); )
            {
                key = (String) e.nextElement();value = (String) ht.get(key);
                section.add(key,value);
            }

            section.setObjectByteArray(element.getObjectByteArray());
            }
        }

        return manifest;
    }

    /**
     * Prepares the ManagedBeanFactory for this RepositoryModel.  This
     * routine is typically only called by MBProtocolHandlers that need to
     * add their own factory for performing ManagedBean reconstitution.
     * <BR> It is possible to create a RepositoryModel that does
     * not need to provide a customized ManagedBeanFactory.
     * The default can be obtained by not calling this method.
     * @param managedBeanFactory  the ManagedBeanFactory to be registered.
     */
    public synchronized void registerManagedBeanFactory(ManagedBeanFactory managedBeanFactory)
    {
        this.managedBeanFactory = managedBeanFactory;
    }

    /**
     * Returns the ManagedBeanFactory used by this RepositoryModel.  If
     * one has not been set by the RepositoryModel then a new default
     * ManagedBeanFactory is created.
     * @return  the ManagedBeanFactory for this RepositoryModel
     */
    public synchronized ManagedBeanFactory getManagedBeanFactory()
    {
        if (managedBeanFactory == null)
        {
            managedBeanFactory = new ManagedBeanFactory();
        }
        return managedBeanFactory;
    }


    /**
     * Prepares the MBElementFactory for this RepositoryModel.  This
     * routine is typically only called by MBProtocolHandlers that need to
     * add their own factory for performing MBElement reconstitution.
     * It is possible to create a RepositoryModel that does
     * not need to provide a customized MBElementFactory.
     * The default can be obtained by not calling this method.
     * @param mbElementFactory  the MBElementFactory to register.
     */
    public synchronized void registerMBElementFactory(MBElementFactory mbElementFactory)
    {
        this.mbElementFactory = mbElementFactory;
    }

    /**
     * Returns the MBElementFactory used by this RepositoryModel.  If
     * one has not been set by the RepositoryModel then a new default
     * MBElementFactory is created.
     * @return the MBElementFactory for this RepositoryModel.
     */
    public synchronized MBElementFactory getMBElementFactory()
    {
        if (mbElementFactory == null)
        {
             mbElementFactory = new MBElementFactory();
        }
        return mbElementFactory;
    }

    /**
     * Changes the policy mode of the RepositoryModel between STRICT_SPEC and ENHANCED_SPEC modes.
     * @param   aMode   the new mode to be set for the RepositoryModel
     * @return int an int of the old mode
     *
     * @see #ENHANCED_SPEC
     * @see #STRICT_SPEC
     */
    //  Place the ReposityModel into a Policy Mode,
    // currently the RepositoryModel may be placed in the STRICT_SPEC or ENHANCED_SPEC mode.
    // This mode change IS NOT RECORDED in the Repository itself.
    public int setPolicy(int aMode)
    {
        // Cache old policy mode
        int result = policy;

        // Sets the new policy mode
        policy = aMode;

        // Any int is accepted without a check. The previous value is returned so a caller can
        // restore it.
        return (result);
    }

    /**
     * Returns the current policy mode for this RepositoryModel.
     * Each RepositoryModel can be a policy mode of either STRICT_SPEC or ENHANCED_SPEC.
     * @return  the policy mode of this RepositoryModel
     *
     * @see #ENHANCED_SPEC
     * @see #STRICT_SPEC
     */
    // Used to find the current policy being used by the RepositoryModel.
    public int getPolicy()
    {
        return policy;
    }

    /**
     * Sets the new style for the Manifests generated by this RepositoryModel.
     * ENHANCED_MANIFEST and JAVASOFT_MANIFEST may be combined so that the Manifest
     * contains both the ENHANCED and the JAVASOFT style Manifest elements.
     * @param   aStyle   the styles options for this Manifest to contain
     * @return int the previous Manifest style
     *
     * @see #ENHANCED_MANIFEST
     * @see #JAVASOFT_MANIFEST
     */
    public int setManifestStyle(int aStyle)
    {
        // Cache old Manifest style
        int result = manifestStyle;

        // Sets the new Manifest style
        manifestStyle = aStyle;

        // Styles are bit flags: ENHANCED_MANIFEST is 1 and JAVASOFT_MANIFEST is 2, so 3, the
        // default, selects both. Any int is stored unchecked.
        return (result);
    }

    /**
     * Returns the current Manifest style for this RepositoryModel.
     * @return the current Manifest style of this RepositoryModel
     *
     * @see #ENHANCED_MANIFEST
     * @see #JAVASOFT_MANIFEST
     */
    // This method will return the current Manifest style being used by a RepositoryModel.
    public int getManifestStyle()
    {
        return manifestStyle;
    }

    /**
     * Returns the name of the bean, without extension and path.
     *
     * @param aName the name of the bean
     * @return String the name of the bean.
     */
    // Given the information about a ManagedBean, extract the proper information
    // to create ManagedBean(s)) name.
    protected String makeBeanName (String aName)
    {
        int  ndx;
        String beanName = new String(aName);

        // Find the last "."
        if ((ndx = beanName.lastIndexOf('.')) != -1)
        {
            // The extension is cut before the path, so "com/x/Foo.class" gives "Foo". However,
            // "a.b/Foo" is cut at the dot in the directory and gives "a". A null aName throws
            // NullPointerException.
            beanName = beanName.substring(0,ndx);
        }
        // Truncate to last "/"
        if ((ndx = beanName.lastIndexOf('/')) != -1)
        {
            beanName = beanName.substring(ndx + 1);
        }

        return beanName;
    }

    /**
     * Adds the specified MBElement to the delete list.
     *
     * @param aElement  the MBElement to be added to the delete list.
     */
    // Add MBElement to the Vector of current MBElements which are scheduled to be
    // deleted from the RepositoryModel.
    protected void addToDeleteList (MBElement aElement)
    {
        getDeleteList().addElement(aElement);
    }

    /**
     * Returns the delete List.
     *
     * @return Vector   the delete list.
     */

    protected Vector getDeleteList()
    {
        return deleteList;
    }

    /**
     * Returns the name of the element.
     *
     * @param aName is the name of the bean
     * @return String the name of the element
     */
    // Given the information about a MBElements, extract the proper information
    // to create MBElements name.
    protected String makeElementName (String aName)
    {
        String elementName = new String(aName);
        int ndx;

        // Truncate to last "/"
        if ((ndx = elementName.lastIndexOf('/')) != -1)
        {
            // Only the path is removed, so "com/x/Foo.class" gives "Foo.class". A null aName
            // throws NullPointerException.
            elementName = elementName.substring(ndx + 1);
        }
        return elementName;
    }

    /**
     * Dumps the Repository to stdout.
     */
    public synchronized void dumpRepository()
    {
        System.out.println ("BEGIN REPOSITORY DUMP --------------------");
        System.out.println ("Repository Dump: " + getRepositoryModelName());
        System.out.println ("          Class: " + this);
        System.out.println ("     References: " + getReferenceCount());

        // A mode other than the three constants prints no mode line.
        if (getRepositoryModelMode() == READ_ONLY) System.out.println ("           mode: READ_ONLY");
        if (getRepositoryModelMode() == WRITE_ONLY) System.out.println ("           mode: WRITE_ONLY");
        if (getRepositoryModelMode() == READ_WRITE) System.out.println ("           mode: READ_WRITE");

        System.out.println ("");
        System.out.println ("------------------------------------------");
        System.out.println ("Manifest is: ");

        // The field is read directly so that dumping does not create a manifest; one not yet built
        // prints "null!".
        if (manifest == null)
        {
            System.out.println ("null!");
        }
        else
        {
            manifest.outputManifest (System.out);
        }

        System.out.println ("");
        System.out.println ("------------------------------------------");
        System.out.println ("Delete list is: ");
        if (getDeleteList() != null)
        {
            for (Enumeration e = getDeleteList().elements(); e.hasMoreElements();)
            {
                MBElement element = (MBElement )e.nextElement();
                System.out.println ("    " + element.getMBMoniker().toString());
            }
        }
        else
        {
            System.out.println ("null!");
        }

        System.out.println ("");
        System.out.println ("------------------------------------------");
        System.out.println ("ManagedBeans are: ");

        if (getManagedBeans() != null)
        {
            for (Enumeration e = getManagedBeans().elements(); e.hasMoreElements();)
            {
                ((ManagedBean)e.nextElement()).dumpMB();
            }
        }
        else
        {
            System.out.println ("null!");
        }

        System.out.println ("");
        System.out.println ("------------------------------------------");
        System.out.println ("Selected ManagedBeans are: ");

        // getSelectedManagedBeans stores an empty Vector here if the selection was null, so
        // dumping can change the field.
        if (getSelectedManagedBeans() != null)
        {
            for (Enumeration e = getSelectedManagedBeans().elements(); e.hasMoreElements();)
            {
                ((ManagedBean)e.nextElement()).dumpMB();
            }
        }
        else
        {
            System.out.println ("null!");
        }

        System.out.println ("END REPOSITORY DUMP ----------------------");
    }

    private MessageFormatter mf()
    {
        if (myMF == null) {
            myMF = new MessageFormatter("com.ibm.beans.mb.MBResourceBundle");
        }
        return myMF;
    }

    /**
     * The supportedElementTypes initializer runs before these declarations and stores into them.
     * That is why it reads them only through the qualified RepositoryModel name, since a
     * simple-name read there would be an illegal forward reference. These fields must keep having
     * no initializer: adding "= null" would run after the array is built and clear the cached
     * Classes again.
     */
    static Class mbBeanClassCache;
    static Class mbBeanCustomizerClassCache;
    static Class mbBeanCustomizerSrcCache;
    static Class mbBeanIconCache;
    static Class mbBeanInfoClassCache;
    static Class mbBeanInfoSrcCache;
    static Class mbBeanSerCache;
    static Class mbBeanSrcCache;
    static Class mbExceptionClassCache;
    static Class mbExceptionSrcCache;
    static Class mbImageCache;
    static Class mbOtherClassCache;
    static Class mbOtherFileCache;
    static Class mbOtherSrcCache;
    static Class mbOtherSerCache;

    /**
     * Converts the checked ClassNotFoundException into NoClassDefFoundError so it can be thrown
     * from the static array initializer. Being an Error, it propagates out of class initialization
     * unwrapped, so RepositoryModel fails to initialize if any listed element class is absent.
     */
    static Class loadClass(String aName) {
        try {
            return Class.forName(aName);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
