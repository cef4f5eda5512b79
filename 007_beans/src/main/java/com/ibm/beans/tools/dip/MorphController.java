/*
 * Connects a morph view to two models, one of classes and one of dips, each reached through a
 * model manipulator, and turns view actions into model updates and morph runs. The constructor
 * registers listeners on both models and on the view, fills the view's class and dip lists, and
 * handleCancel later removes those listeners and clears the references. A morph runs handleMorph,
 * then doMorphing, then morph (generate sources with BeanMorpher into the working directory and
 * compile them), then either saveToJar or createDipSerFiles. Selecting a class records
 * fOriginalRepositoryURL and fOriginalRepositoryName, which compile and saveToJar read, and morph
 * sets fDippableRootFileName, fBeanInfoRootFileName and fCompileOK for saveToJar, so a class must
 * be selected and morphed before it can be saved. fCustomizedDips holds customized dip beans,
 * which dip selection fills, getDips prunes and createDipSerFiles serializes.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beans.dip.BeanMorpher;
import com.ibm.beans.dip.DippableGenerator;
import com.ibm.beans.mb.BeanBagModel;
import com.ibm.beans.mb.MBElement;
import com.ibm.beans.mb.MBElementFactory;
import com.ibm.beans.mb.MBMoniker;
import com.ibm.beans.mb.MBType;
import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.mb.RepositoryModel;
import com.ibm.beans.mb.RepositoryModelFactory;
import com.ibm.beans.util.BeanSystem;
import com.ibm.beans.util.Collection;
import com.ibm.beans.util.InvalidWorkingDirectoryException;
import com.ibm.beans.util.LogStream;
import com.ibm.beans.util.MessageFormatter;
import com.ibm.beans.util.Model;
import com.ibm.beans.util.ModelChangeListener;
import com.ibm.beans.util.ModelSelectable;

import java.beans.Beans;
import java.beans.Customizer;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import sun.tools.javac.Main;

/**
 * MorphController for IBM DIP Morphing tool.
 */

public class MorphController implements MorphViewListener
{
    /**
     * This field contains the model listener for the dips model
     */
    protected ModelChangeListener fDipsModelListener;

    /**
     * This field contains the model listener for the classes model
     */
    protected ModelChangeListener fClassesModelListener;

    /**
     * This field contains the model listener for the dips model updates to classes model
     */
    protected ModelChangeListener fDipsModelUpdateListener;

    /**
     * This field contains the view for this controller
     */
    protected MorphView fView;

    /**
     * This field contains the classes model
     */
    protected Model fClassesModel;

    /**
     * This field contains the model manipulator for the classes model
     */
    protected MorphModelManipulator fClassesModelManipulator;

    /**
     * This field contains the dips model
     */
    protected Model fDipsModel;

    /**
     * This field contains the model manipulator for the dips model
     */
    protected MorphModelManipulator fDipsModelManipulator;

    /**
     * This field contains a cached value for whether the classes model is Selectable.
     */
    protected boolean fClassesModelSelectable;

    /**
     * This field contains a cached value for whether the dips model is Selectable.
     */
    protected boolean fDipsModelSelectable;

    /**
     * This Hashtable contains all of the selected dips keyed by their names.
     */
    protected Hashtable fCustomizedDips;

    /**
     * This field contains the string formatter for this controller
     */
    protected MessageFormatter fMF = new MessageFormatter(
            "com.ibm.beans.tools.dip.MorphControllerResourceBundle");

    /**
     * This field indicates whether this should exit completely on cancel.
     */
    protected boolean fExit = false;

    /**
     * This field indicates whether or not this should save to jar.
     */
    protected boolean fLocalSaveToJar = true;

    /**
     * This field indicates whether or not this should save to jar.
     */
    protected boolean fSaveToJar = true;

    /**
     * This field indicates whether or not this should create a DipSer file.
     */
    protected boolean fCreateDipSer = true;

    /**
     * This field indicates whether or not the last compile succeeded.
     */
    protected boolean fCompileOK;

    /**
     * indicates whether the java files should be deleted
     */
    protected boolean fCleanUpJavaFiles = true;

    /**
     * When false, morph skips compilation and sets fCompileOK to false, so doMorphing never calls
     * saveToJar.
     */
    protected boolean fCompileFiles = true;

    /**
     * This field contains the log stream to handle error output.
     */
    protected LogStream fErrorLog = BeanSystem.getErrorLog();

    /**
     * This field contains the log stream to handle debug output.
     */
    protected LogStream fDebugLog = BeanSystem.getDebugLog();

    /**
     * This field contains the new morphed file name root.
     */
    protected String fDippableRootFileName;

    /**
     * This field contains the new bean info file name root.
     */
    protected String fBeanInfoRootFileName;

    /**
     * This field contains the URL of the jar from whence the selected class came.
     */
    protected String fOriginalRepositoryURL;

    /**
     * This field contains the name of the jar file from whence the selected class came.
     */
    protected String fOriginalRepositoryName;

    /**
     * Directory that morph creates under the working directory for the generated sources, rebuilt
     * on every morph.
     */
    private File fTmpDirPath;

    private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";

    /**
     * Caches for the element classes that saveToJar passes to the element factory; classForName
     * fills each one the first time it is needed, and later saves reuse it.
     */
    static Class mbOtherClass;

    static Class mbOtherSer;

    static Class mbBeanClass;

    static Class mbBeanInfoClass;

    /**
     * Passing a null dips manipulator makes the main constructor build a fresh, empty bean bag
     * model for dips.
     */
    public MorphController(MorphView view, MorphModelManipulator classesManipulator) {
        this(view, classesManipulator, null);
    }

    /**
     * This constructor creates a new Controller.
     */
    public MorphController(MorphView view, MorphModelManipulator classesManipulator,
            MorphModelManipulator dipsManipulator) {
        // Field initializers run after this super call and before the rest of the body, so fMF is
        // ready for the exception message below.
        super();

        if (view == null) {
            throw new IllegalArgumentException(fMF.format("missingView_Except"));
        }

        fView = view;

        // Without a supplied manipulator, the classes side starts from an empty bean bag model.
        if (classesManipulator == null) {
            fClassesModelManipulator = new MorphBeanBagModelManipulator(new BeanBagModel());
        } else {
            fClassesModelManipulator = classesManipulator;
        }

        fClassesModel = fClassesModelManipulator.getModel();
        // Every later selection branch reads this cached flag rather than testing the model type
        // again.
        fClassesModelSelectable = fClassesModel instanceof ModelSelectable;

        if (dipsManipulator == null) {
            fDipsModelManipulator = new MorphBeanBagModelManipulator(new BeanBagModel());
            fDipsModel = fDipsModelManipulator.getModel();
            fDipsModelSelectable = fDipsModel instanceof ModelSelectable;
            // Only a newly created dips model has its selection cleared; a supplied model keeps
            // whatever selection it already has.
            if (fDipsModelSelectable) ((ModelSelectable) fDipsModel).selectNone();
        } else {
            fDipsModelManipulator = dipsManipulator;
            fDipsModel = fDipsModelManipulator.getModel();
            fDipsModelSelectable = fDipsModel instanceof ModelSelectable;
        }

        // Starts empty; only handleDipSelection adds entries, and handleDipSelection and getDips
        // remove them.
        fCustomizedDips = new Hashtable();

        fClassesModelListener = 
            new ClassesModelListener(fView, fClassesModelManipulator);
        fClassesModel.addModelChangeListener(fClassesModelListener);

        // The update listener is added only when both models have the same runtime class. The
        // field is otherwise null, and handleCancel checks for that before removing it.
        if (fClassesModel.getClass().getName().equals(fDipsModel.getClass().getName())) {
            fDipsModelUpdateListener = 
                new ListenerToUpdateDipModelWhenClassModelUpdates(fDipsModel);
            fClassesModel.addModelChangeListener(fDipsModelUpdateListener);
        } else {
            fDipsModelUpdateListener = null;
        }

        // View actions now arrive at handleViewAction.
        fView.addMorphViewListener(this);

        fDipsModelListener = new DipsModelListener(fView, fDipsModelManipulator);
        fDipsModel.addModelChangeListener(fDipsModelListener);

        // Both models must implement Collection or this cast throws. Elements the manipulator
        // rejects as non-classes are left out of the view's class list.
        Enumeration e = ((Collection) fClassesModel).elements();
        while (e.hasMoreElements()) {
            try {
                fView.addToListOfClasses(
                        fClassesModelManipulator.getClassName(e.nextElement()));
            } catch (NotAClassObjectException ex) {
                // not a class; skip it
            }
        }

        // The dip list is filled on its own thread, so the constructor returns without waiting for
        // it.
        ViewUpdateForDipsThread thread = new ViewUpdateForDipsThread(fView,
                ((Collection) fDipsModel).elements(), fDipsModelManipulator);
        thread.start();

        // Only the first selected object that is a class is shown as selected in the view. The
        // break ends the search, so any other selected classes are ignored.
        if (fClassesModelSelectable) {
            Object[] objs = ((ModelSelectable) fClassesModel).getSelectedObjects();
            for (int i = 0; i < objs.length; i++) {
                try {
                    view.selectClass(fClassesModelManipulator.getClassName(objs[i]));
                    break;
                } catch (NotAClassObjectException ex) {
                    // not a class; try the next selected object
                }
            }
        }
    }

    /**
     * Dispatches a view action to its handler.
     */
    public void handleViewAction(MorphViewEvent e) {
        // Dispatches on the action ID. An ID outside 1 to 9 matches no case and is ignored, and
        // main fires ID 1 once for each jar argument.
        switch (e.getActionID()) {
        case 1: // load classes
            handleLoadClassesModel(e);
            break;
        case 2: // load dips
            handleLoadDipsModel(e);
            break;
        case 3: // class selected
            handleClassSelected(e);
            break;
        case 4: // final methods
            handleFinalMethods(e);
            break;
        case 5: // dip selected
            handleDipSelected(e);
            break;
        case 6: // dip deselected
            handleDipDeselected(e);
            break;
        case 7: // cancel
            handleCancel(e);
            break;
        case 8: // morph
            handleMorph(e);
            break;
        case 9: // additional class selected
            handleAdditionalClassSelected(e);
            break;
        }
    }

    /**
     * Loads the classes model.
     */
    protected void handleLoadClassesModel(MorphViewEvent e) {
        fClassesModelManipulator.loadModel(e);
    }

    /**
     * Loads the dips model.
     */
    protected void handleLoadDipsModel(MorphViewEvent e) {
        fDipsModelManipulator.loadModel(e);
    }

    /**
     * Method includes populating local variables with information
     */
    protected void handleClassSelected(MorphViewEvent e) {
        // Requires at least one class name in the event and uses only the first.
        String className = e.getClassNames()[0];
        Vector iFace = new Vector();
        try {
            Class theClass = null;

            // Scans the model for the element with that name. On a match it collects its
            // interfaces, makes it the only selected element and stops.
            Enumeration elements = ((Collection) fClassesModel).elements();
            while (elements.hasMoreElements()) {
                Object object = elements.nextElement();
                try {
                    if (fClassesModelManipulator.getClassName(object).equals(className)) {
                        // A class that cannot be loaded throws ClassNotFoundException to the outer
                        // catch. That skips the interface list and the repository lookup, but
                        // handleFinalMethods still runs.
                        theClass = fClassesModelManipulator.getClass(object);
                        getInterfaces(theClass, iFace);

                        if (fClassesModelSelectable) {
                            ((ModelSelectable) fClassesModel).selectNone();
                            ((ModelSelectable) fClassesModel).select(object);
                        }

                        break;
                    }
                } catch (NotAClassObjectException ex) {
                    // not a class; skip it
                }
            }

            // When no element matches, the error path is the same as for a class that fails to
            // load.
            if (theClass == null) {
                throw new ClassNotFoundException(className);
            }

            // The interface list is replaced, not appended to.
            fView.removeAllElementsFromListOfInterfaces();
            Enumeration theInterfaces = iFace.elements();
            while (theInterfaces.hasMoreElements()) {
                fView.addToListOfInterfaces((String) theInterfaces.nextElement());
            }

            // Repository details are looked up only when saving to a jar is enabled.
            if (fSaveToJar) {
                int i = e.getClassIndex();
                try {
                    // The URL's file part is kept for the compile classpath; for example,
                    // "file:/tmp/a.jar" yields "/tmp/a.jar".
                    fOriginalRepositoryURL = fClassesModelManipulator.getURLName(className,
                            i);
                    try {
                        fOriginalRepositoryName =
                            (new URL(fOriginalRepositoryURL)).getFile();
                        // fLocalSaveToJar is the per-class gate that doMorphing checks alongside
                        // fSaveToJar before calling saveToJar.
                        fLocalSaveToJar = true;
                    } catch (MalformedURLException me) {
                        outputErrorMessage("incorrectURL_Error", className == null ? " "
                                : className);
                        me.printStackTrace(fDebugLog);
                        fLocalSaveToJar = false;
                    }

                    // 3 is the "save to source" state
                    int state = fView.getSaveToState();
                    // Records the repository URL as the "save to source" location, then puts back
                    // the previous state and location when the user had chosen a different save
                    // target.
                    String oldStr = fView.getSaveToLocation();
                    fView.setSaveToLocation(3,
                            fOriginalRepositoryURL);
                    if (state != 3) {
                        fView.setSaveToLocation(state, oldStr);
                    }
                } catch (NoRepositoryFoundException ex) {
                    outputErrorMessage("unknownURL_Error", className == null ? " "
                            : className);
                    ex.printStackTrace(fDebugLog);
                    // With no repository found, the source location is blanked and saving this
                    // class to a jar is disabled.
                    fView.setSaveToLocation(3, "");
                    fLocalSaveToJar = false;
                }
            }
        } catch (ClassNotFoundException ex) {
            outputErrorMessage("cnf_Error", className == null ? " " : className);
            ex.printStackTrace(fDebugLog);
        }

        // Runs after the try block, so the final-method list is refreshed even when the class
        // lookup failed.
        handleFinalMethods(e);
    }

    /**
     * A null name array gives the update thread a null class name.
     */
    protected void handleFinalMethods(MorphViewEvent e) {
        String[] classNames = e.getClassNames();
        String className = null;

        if (classNames != null) {
            className = classNames[0];
        }

        // The final-method lookup runs on a separate thread so that the caller is not blocked.
        new ViewUpdateForFinalMethodNames(fView, fClassesModelManipulator, className)
                .start();
    }

    /**
     * This is a placeholder for the handling of dip selection
     */
    protected void handleDipSelected(MorphViewEvent e) {
        // Selection and deselection share one handler because it rebuilds everything from the
        // complete list of names carried by the event.
        handleDipSelection(e);
    }

    /**
     * This is a placeholder for the handling of dip deselection
     */
    protected void handleDipDeselected(MorphViewEvent e) {
        // Same handler as selection; the event's name list is the full set still chosen.
        handleDipSelection(e);
    }

    /**
     * This method captures a users intentions about which dips have been selected
     */
    private void handleDipSelection(MorphViewEvent e) {
        // The event's name array is treated as the complete current dip selection and must not be
        // null.
        String[] classNames = e.getClassNames();
        String className;

        // The model selection is cleared and then rebuilt, one name at a time, in the loop below.
        if (fDipsModelSelectable) {
            ((ModelSelectable) fDipsModel).selectNone();
        }

        for (int i = 0; i < classNames.length; i++) {
            // A name that already has a customized bean is skipped unless the model is selectable,
            // because the selection cleared above must still be restored for it.
            if (!fCustomizedDips.containsKey(classNames[i]) || fDipsModelSelectable) {
                Enumeration elements = ((Collection) fDipsModel).elements();
                while (elements.hasMoreElements()) {
                    Object object = elements.nextElement();
                    try {
                        className = fDipsModelManipulator.getClassName(object);
                        if (className.equals(classNames[i])) {
                            if (fDipsModelSelectable) {
                                ((ModelSelectable) fDipsModel).select(object);
                            }

                            // Each dip gets at most one customizer; the stored bean is the
                            // instance that customizer edits, and it is what gets serialized
                            // later.
                            if (!fCustomizedDips.containsKey(classNames[i])) {
                                Class customizerClass = null;
                                try {
                                    // A dip whose bean descriptor names no customizer is never
                                    // stored, so getDips later reports it with noDip_Error.
                                    customizerClass =
                                        Introspector
                                                .getBeanInfo(
                                                        fDipsModelManipulator
                                                                .getClass(object))
                                                .getBeanDescriptor().getCustomizerClass();
                                    if (customizerClass != null) {
                                        Customizer customizer =
                                            (Customizer) customizerClass.newInstance();

                                        // A null class loader makes Beans.instantiate use the
                                        // system loader; it can read a serialized ".ser" form of
                                        // the bean before falling back to creating a new instance.
                                        Object bean = Beans.instantiate(null, classNames[i]);

                                        customizer.setObject(bean);

                                        fCustomizedDips.put(classNames[i], bean);

                                        fView.displayDipCustomizer(customizer);
                                    }
                                } catch (ClassNotFoundException ex) {
                                    outputErrorMessage("cnf_Error", className);
                                    ex.printStackTrace(fDebugLog);
                                } catch (IntrospectionException ex) {
                                    outputErrorMessage("ie_Error", className);
                                    ex.printStackTrace(fDebugLog);
                                } catch (IllegalAccessException ex) {
                                    // Only newInstance throws this exception and the next one, and
                                    // that happens after customizerClass is assigned, so getName
                                    // is reached with a non-null class.
                                    outputErrorMessage("iae_Error", customizerClass.getName());
                                    ex.printStackTrace(fDebugLog);
                                } catch (InstantiationException ex) {
                                    outputErrorMessage("ine_Error", customizerClass.getName());
                                    ex.printStackTrace(fDebugLog);
                                } catch (IOException ex) {
                                    outputErrorMessage("ioe_Error", className);
                                    ex.printStackTrace(fDebugLog);
                                }
                            }
                            // Stops at the first element with the matching name.
                            break;
                        }
                    } catch (NotAClassObjectException ex) {
                        // not a class; skip it
                    }
                }
            }
        }

        // Drops any cached bean whose name is not in the current list. For example, names {A, B}
        // and keys {A, C}: A matches at index 0, and C reaches index 1, the last, without a match,
        // so it is removed.
        Enumeration keys = fCustomizedDips.keys();

        while (keys.hasMoreElements()) {
            String keyName = (String) keys.nextElement();
            // An empty name list leaves the inner loop with nothing to compare, so every key is
            // removed here instead.
            if (classNames.length <= 0) {
                fCustomizedDips.remove(keyName);
            }
            for (int i = 0; i < classNames.length; i++) {
                if (classNames[i].equals(keyName)) break;

                // The equality check comes first, so a match at the last index breaks out before
                // this removal.
                if (i == classNames.length - 1) fCustomizedDips.remove(keyName);
            }
        }

    }

    /**
     * This is the handler that is called when a cancel is requested
     */
    protected void handleCancel(MorphViewEvent e) {
        // Detaches every listener the constructor registered. After this the models, manipulators
        // and view are null, so the controller must receive no further actions.
        fClassesModel.removeModelChangeListener(fClassesModelListener);

        if (fDipsModelUpdateListener != null) {
            // Removed only if the constructor registered it, which happens when both models share
            // a class.
            fClassesModel.removeModelChangeListener(fDipsModelUpdateListener);
        }

        fDipsModel.removeModelChangeListener(fDipsModelListener);

        fClassesModel = null;
        fClassesModelManipulator = null;
        fDipsModel = null;
        fDipsModelManipulator = null;

        // The view is told to clean up before the controller drops its reference to it.
        fView.cleanup();

        fView = null;

        // Only a controller configured with setDoRunExit(true), as main does, ends the JVM.
        if (fExit) {
            System.exit(0);
        }
    }

    /**
     * This is the handler that is called when a morph is requested.
     */
    protected void handleMorph(MorphViewEvent e) {
        // The class comes from the model selection when the classes model is selectable; every
        // other option is read from the view.
        doMorphing(getClassName(), fView.getInterfaceName(), fView.getDoInheritance(),
                fView.getNewClassName(), fView.getDoBeanInfo());
    }

    /**
     * This is the handler that is called when a class with addition APIs
     * is selected for addition
     */
    protected void handleAdditionalClassSelected(MorphViewEvent e) {
        // Like class selection, but it fills only the additional-interface list and leaves the
        // model selection unchanged. If the lookup fails, the list stays empty.
        fView.removeAllElementsFromListOfAdditionalInterfaces();
        String className = e.getClassNames()[0];
        Vector iFace = new Vector();
        Class theClass = null;

        Enumeration elements = ((Collection) fClassesModel).elements();
        while (elements.hasMoreElements()) {
            Object object = elements.nextElement();
            try {
                if (fClassesModelManipulator.getClassName(object).equals(className)) {
                    theClass = fClassesModelManipulator.getClass(object);
                    getInterfaces(theClass, iFace);

                    break;
                }
            } catch (NotAClassObjectException ex) {
                // not a class; skip it
            } catch (ClassNotFoundException ex) {
                // class cannot be loaded; skip it
            }
        }

        Enumeration theInterfaces = iFace.elements();
        while (theInterfaces.hasMoreElements()) {
            fView.addToListOfAdditionalInterfaces((String) theInterfaces.nextElement());
        }
    }

    /**
     * Starts the morph tool on its own, loading the jars named as arguments. Cancel ends the
     * program.
     */
    public static void main(String[] args) {
        // Passing null manipulators gives both sides empty models. Each argument then goes through
        // action 1 (load classes) before the dialog is shown.
        MorphDialog dialog = new MorphDialog(new java.awt.Frame(), false);
        new MorphController(dialog, null, null).setDoRunExit(true);
        for (int i = 0; i < args.length; i++) {
            dialog.fireMorphView(1, args[i], null, 0);
        }
        dialog.setVisible(true);
    }

    public void setDoRunExit(boolean set) {
        fExit = set;
    }

    public boolean getDoRunExit() {
        return fExit;
    }

    /**
     * When false, doMorphing skips saveToJar and writes dip .ser files instead, provided
     * fCreateDipSer is set.
     */
    public void setDoSaveToJar(boolean set) {
        fSaveToJar = set;
    }

    public boolean getDoSaveToJar() {
        return fSaveToJar;
    }

    /**
     * Used only when saving to a jar is off; saveToJar writes .ser files for customized dips
     * whatever this is set to.
     */
    public void setDoCreateDipSer(boolean set) {
        fCreateDipSer = set;
    }

    public boolean getDoCreateDipSer() {
        return fCreateDipSer;
    }

    /**
     * When true, generated .java files are deleted, but only after their compile succeeded.
     */
    public void setDoCleanUpJavaFiles(boolean b) {
        fCleanUpJavaFiles = b;
    }

    public boolean getDoCleanUpJavaFiles() {
        return fCleanUpJavaFiles;
    }

    public void setDoCompileFiles(boolean b) {
        fCompileFiles = b;
    }

    public boolean getDoCompileFiles() {
        return fCompileFiles;
    }

    /**
     * Parallel arrays refreshed from the view on each getAdditionalAPIs call; entries at the same
     * index form one class/interface pair.
     */
    protected String fAdditionalClasses[];

    protected String fAdditionalInterfaces[];

    /**
     * Method used to get additional APIs.
     */
    protected String getAdditionalAPIs() {
        // Builds "class+interface" pairs joined by ";". For example, classes {A, B} with
        // interfaces {I, null} give "A+I". The loop is bounded by the interface array, so the
        // class array must be at least as long.
        fAdditionalClasses = fView.getAdditionalClasses();
        fAdditionalInterfaces = fView.getAdditionalInterfaces();

        // stays true until a class/interface pair is added, so null is returned if none is
        boolean noneSelected = true;
        String string = "";

        if (fAdditionalClasses == null || fAdditionalInterfaces == null)
            return null;

        for (int i = 0; i < fAdditionalInterfaces.length; i++) {
            if (fAdditionalInterfaces[i] != null && fAdditionalClasses[i] != null) {
                if (!noneSelected) string += ";";

                string += fAdditionalClasses[i] + "+" + fAdditionalInterfaces[i];
                noneSelected = false;
            }
        }

        // When no complete pair exists, the result is null rather than an empty string.
        if (noneSelected) string = null;

        return string;
    }

    /**
     * Method used to get Dip names.
     */
    protected String getDips() {
        // Dip names come from the model selection when it is selectable, otherwise from the view,
        // and are joined with ";" in array order.
        String dipNames[] = null;

        if (fDipsModelSelectable) {
            Object[] theseDips = ((ModelSelectable) fDipsModel).getSelectedObjects();
            if (theseDips == null || theseDips.length == 0) {
                return null;
            }
            dipNames = new String[theseDips.length];
            for (int i = 0; i < theseDips.length; i++) {
                try {
                    // A selected object that is not a class leaves a null slot, which the join
                    // below skips.
                    dipNames[i] = fDipsModelManipulator.getClassName(theseDips[i]);
                } catch (NotAClassObjectException ex) {
                    // not a class; leave the name empty
                }
            }
        } else {
            dipNames = fView.getDips();
        }

        if (dipNames == null || dipNames.length == 0) {
            return null;
        }

        String dipString = "";

        for (int i = 0; i < dipNames.length; i++) {
            if (dipNames[i] != null) {
                dipString += dipNames[i];
                // The separator depends on the array index, so it follows every non-null name
                // except the one in the last slot; {"a.X", "b.Y"} gives "a.X;b.Y".
                if (i + 1 < dipNames.length) {
                    dipString += ";";
                }

                // A dip without a customized bean is still passed to the morpher, but a warning is
                // reported for it.
                if (!fCustomizedDips.containsKey(dipNames[i])) {
                    outputErrorMessage("noDip_Error", dipNames[i]);
                }
            }
        }

        // Prunes the cache with the same rule as handleDipSelection, so only beans for dips in
        // this morph remain to be serialized.
        Enumeration keys = fCustomizedDips.keys();

        while (keys.hasMoreElements()) {
            String keyName = (String) keys.nextElement();
            if (dipNames.length <= 0) {
                fCustomizedDips.remove(keyName);
            }
            for (int i = 0; i < dipNames.length; i++) {
                if (keyName.equals(dipNames[i])) break;

                if (i == dipNames.length - 1) fCustomizedDips.remove(keyName);
            }
        }

        return dipString;
    }

    /**
     * Method used to get final method names.
     */
    protected String getFinalMethodNames() {
        // Joins the view's final method names with ";", using the same null and separator rules as
        // getDips; null when the view returns none.
        String[] finalMethodsArray = fView.getFinalMethodNames();

        if (finalMethodsArray == null || finalMethodsArray.length == 0) {
            return null;
        }

        String finalMethods = "";

        for (int i = 0; i < finalMethodsArray.length; i++) {
            if (finalMethodsArray[i] != null) {
                finalMethods += finalMethodsArray[i];
                if (i + 1 < finalMethodsArray.length) {
                    finalMethods += ";";
                }
            }
        }

        return finalMethods;
    }

    /**
     * Method used to get class name
     */
    protected String getClassName() {
        // Returns the first selected object that is a class, or null when there is none. A
        // non-selectable model defers to the view.
        if (fClassesModelSelectable) {
            Object[] classes = ((ModelSelectable) fClassesModel).getSelectedObjects();
            if (classes == null || classes.length == 0) {
                return null;
            }
            for (int i = 0; i < classes.length; i++) {
                try {
                    return fClassesModelManipulator.getClassName(classes[i]);
                } catch (NotAClassObjectException ex) {
                    // not a class; try the next selected object
                }
            }
            return null;
        } else {
            return fView.getClassName();
        }
    }

    /**
     * Reports every failure, including the ones from morph and saveToJar, through the catch at the
     * end rather than throwing it.
     */
    protected void doMorphing(String className, String interfaceName,
            boolean doInheritance, String newClassName, boolean doBeanInfo) {
        RepositoryModelFactory.initialize();

        try {
            if (className != null) {
                String dippableImplementation;

                // Without a new name, the generator derives one, given the interface name unless
                // inheritance is used. A simple new name takes the original's package: "pkg.Foo"
                // with "Bar" gives "pkg.Bar", while "q.Bar" is used as given.
                if (newClassName == null) {
                    dippableImplementation =
                        DippableGenerator.getMorphedClassName(className,
                                doInheritance ? null : interfaceName);
                } else {
                    dippableImplementation = newClassName;
                    if (newClassName.lastIndexOf(".") == -1) {
                        int i = className.lastIndexOf(".");
                        if (i != -1) {
                            String packName = className.substring(0, i);
                            dippableImplementation = packName + "." + newClassName;
                        }
                    }
                }

                morph(className, interfaceName, doInheritance, newClassName,
                        doBeanInfo, dippableImplementation);

                // fCompileOK is set by morph, so this check must follow it. If save-to-jar is on
                // but the class has no repository or compilation failed, nothing is saved, yet the
                // completion message below still appears.
                if (fSaveToJar && fLocalSaveToJar && fCompileOK) {

                    saveToJar(className, dippableImplementation, doBeanInfo);

                } else if (!fSaveToJar && fCreateDipSer) {
                    createDipSerFiles();
                }

                outputStatusMessage("morphComplete_Info", className);
            } else {
                // A null class name becomes an exception with a formatted message, which the catch
                // below shows as the error.
                throw new NullPointerException(fMF.format("nullclsName_Except"));
            }
        } catch (Throwable exn) {
            // morph's IllegalStateException has no message, so this call prints nothing and the
            // working-directory error is reported only once.
            outputErrorMessageWithoutFormatter(exn.getLocalizedMessage());
            exn.printStackTrace(fDebugLog);
        }
    }

    /**
     * Null messages are dropped without being logged or shown.
     */
    protected void outputErrorMessageWithoutFormatter(String string) {
        if (string != null) {
            fErrorLog.println(string);
            fView.setErrorMessage(string);
        }
    }

    /**
     * Each error helper writes the formatted message to the error log and shows it as the view's
     * error text.
     */
    protected void outputErrorMessage(String key) {
        fErrorLog.println(fMF, key);
        fView.setErrorMessage(fMF.format(key));
    }

    protected void outputErrorMessage(String key, String arg) {
        fErrorLog.println(fMF, key, arg);
        fView.setErrorMessage(fMF.format(key, arg));
    }

    protected void outputErrorMessage(String key, String arg1, String arg2) {
        fErrorLog.println(fMF, key, arg1, arg2);
        fView.setErrorMessage(fMF.format(key, arg1, arg2));
    }

    /**
     * Status helpers write to the debug log rather than the error log and set the view's status
     * text.
     */
    protected void outputStatusMessage(String key, String arg) {
        fDebugLog.println(fMF, key, arg);
        fView.setStatusMessage(fMF.format(key, arg));
    }

    protected void outputStatusMessage(String key, String arg1, String arg2) {
        fDebugLog.println(fMF, key, arg1, arg2);
        fView.setStatusMessage(fMF.format(key, arg1, arg2));
    }

    protected void saveToJar(String oldClassName, String newClassName, boolean doBeanInfo) {
        RepositoryModelFactory.initialize();

        // 3 is the "save to source" state
        boolean saveNear = (fView.getSaveToState() == 3);
        String saveLocation = fView.getSaveToLocation();
        boolean doHideOriginal = fView.getDoHideOriginal();
        outputStatusMessage("saveMorph_Info", newClassName, saveLocation);

        try {
            MBElementFactory factory = new MBElementFactory();
            RepositoryModel targetModel =
                RepositoryModelFactory.createRepositoryModel(null, saveLocation,
                        3);

            // Nothing has been opened yet, so returning here needs no cleanup.
            if (targetModel == null) {
                outputErrorMessage("noRepo_Error", saveLocation, saveLocation);
                return;
            }

            targetModel.doOpen();

            RepositoryModel repositoryModel = null;
            ManagedBean[] beans;

            // Saving elsewhere opens the original repository found during class selection. If that
            // fails, the already opened target is closed and destroyed before returning.
            if (!saveNear) {
                repositoryModel =
                    RepositoryModelFactory.createRepositoryModel(null,
                            fOriginalRepositoryURL,
                            1);

                if (repositoryModel == null) {
                    outputErrorMessage("noRepo_Error", fOriginalRepositoryURL,
                            saveLocation);
                    targetModel.doClose();
                    RepositoryModelFactory.destroyRepositoryModel(targetModel);
                    return;
                }

                repositoryModel.doOpen();
                beans = repositoryModel.getAllManagedBeans();
            } else {
                beans = targetModel.getAllManagedBeans();
            }

            ManagedBean origBean = null;
            // Takes the first bean whose class name equals the original class; beans that are not
            // classes are skipped.
            for (int i = 0; i < beans.length; i++) {
                try {
                    if (MorphBeanBagModelManipulator.getClassName(beans[i]).equals(
                            oldClassName)) {
                        origBean = beans[i];
                        break;
                    }
                } catch (NotAClassObjectException ex) {
                }
            }

            // Both repository models are closed and destroyed before giving up.
            if (origBean == null) {
                outputErrorMessage("missingBean_Error", oldClassName);
                targetModel.doClose();
                RepositoryModelFactory.destroyRepositoryModel(targetModel);
                if (repositoryModel != null) {
                    repositoryModel.doClose();
                    RepositoryModelFactory.destroyRepositoryModel(repositoryModel);
                }
                return;
            }

            ManagedBean newBean = new ManagedBean(targetModel);

            String name;
            MBMoniker saveToMoniker;

            // The moniker is the class file path inside the archive; "pkg.Bar" becomes
            // "pkg/Bar.class".
            name = newClassName.replace('.', '/');
            saveToMoniker = new MBMoniker(new String(name + ".class"));

            newBean.setBeanMBMoniker(saveToMoniker);

            // This path, the compiled class in the working directory, is reused as the source file
            // for the new bean class element below.
            name = fDippableRootFileName + ".class";
            newBean.setBeanName(name);

            // Copies every element and common element of the original, then deletes the copied
            // bean class and ser elements so they can be re-added under other types.
            origBean.selectAll();
            newBean.doAdd(origBean.doGetElements());

            origBean.selectCommonAll();
            newBean.doCommonAdd(origBean.doCommonGetElements());

            newBean.selectAllOfType(new MBType("com.ibm.beans.mb.MBBeanClass"));
            newBean.doDelete();
            newBean.selectAllOfType(new MBType("com.ibm.beans.mb.MBBeanSer"));
            newBean.doDelete();

            // The original's bean class and ser elements are added back as other-class and
            // other-ser elements, so they travel with the new bean without being its main class.
            origBean.selectAllOfType(new MBType("com.ibm.beans.mb.MBBeanClass"));
            MBElement[] elements = origBean.doGetElements();
            for (int i = 0; i < elements.length; i++) {
                factory.copyMBElement(mbOtherClass != null ? mbOtherClass
                        : (mbOtherClass = classForName("com.ibm.beans.mb.MBOtherClass")),
                        elements[i], newBean);
            }

            origBean.selectAllOfType(new MBType("com.ibm.beans.mb.MBBeanSer"));
            elements = origBean.doGetElements();
            for (int i = 0; i < elements.length; i++) {
                factory.copyMBElement(mbOtherSer != null ? mbOtherSer
                        : (mbOtherSer = classForName("com.ibm.beans.mb.MBOtherSer")),
                        elements[i], newBean);
            }

            // The compiled morphed class becomes the new bean's main class element.
            File file = new File(name);
            factory.createMBElement(mbBeanClass != null ? mbBeanClass
                    : (mbBeanClass = classForName("com.ibm.beans.mb.MBBeanClass")),
                    saveToMoniker, file, newBean);

            File file1 = null;
            // BeanInfo is added only when requested, under a moniker such as
            // "pkg/BarBeanInfo.class".
            if (doBeanInfo) {
                saveToMoniker =
                    new MBMoniker(new String(newClassName.replace('.', '/') + "BeanInfo.class"));

                name = fBeanInfoRootFileName + ".class";
                file1 = new File(name);
                factory.createMBElement(mbBeanInfoClass != null ? mbBeanInfoClass
                        : (mbBeanInfoClass = classForName("com.ibm.beans.mb.MBBeanInfoClass")),
                        saveToMoniker, file1, newBean);
            }

            // Writes the customized dip beans to disk, then adds each one as an element. Monikers
            // always use "/", so "a.b.Dip" becomes "a/b/Dip.ser", while the file path uses the
            // platform separator.
            if (!fCustomizedDips.isEmpty()) {
                createDipSerFiles();
                String path = null;
                try {
                    path = BeanSystem.getWorkingDirectory().getPath();
                } catch (InvalidWorkingDirectoryException ex) {
                    outputErrorMessageWithoutFormatter(ex.getLocalizedMessage());
                    ex.printStackTrace(fDebugLog);
                }

                Enumeration keys = fCustomizedDips.keys();

                while (keys.hasMoreElements()) {
                    String keyName = (String) keys.nextElement();
                    String serName =
                        keyName.replace('.', File.separatorChar) + ".ser";
                    String serFullName =
                        path + File.separatorChar + serName;

                    if (File.separatorChar != '/') {
                        serName = serName.replace(File.separatorChar, '/');
                    }

                    saveToMoniker = new MBMoniker(serName);
                    File serFile = new File(serFullName);
                    factory.createMBElement(mbOtherSer != null ? mbOtherSer
                            : (mbOtherSer = classForName("com.ibm.beans.mb.MBOtherSer")),
                            saveToMoniker, serFile, newBean);
                }
            }

            // Hiding the original in the source repository deletes it there. Saving elsewhere
            // without hiding copies the original into the target. The other two combinations leave
            // the target's original beans as they are.
            targetModel.doAdd(newBean);

            if (saveNear && doHideOriginal) {
                targetModel.selectManagedBean(origBean);
                targetModel.doDelete();
            } else if (!saveNear && !doHideOriginal) {
                targetModel.doAdd(origBean);
            }

            targetModel.doClose();
            RepositoryModelFactory.destroyRepositoryModel(targetModel);

            // When the original was copied into the target, it is pointed back at its source model
            // before that model is closed.
            if (!saveNear) {
                if (!doHideOriginal) {
                    origBean.setRepositoryModel(repositoryModel);
                }
                repositoryModel.doClose();
                RepositoryModelFactory.destroyRepositoryModel(repositoryModel);
            }

            // The compiled class files are deleted only after the target repository has been
            // closed.
            file.delete();
            if (file1 != null) {
                file1.delete();
            }

            newBean.unputManagedBean(true);
        } catch (Exception exn) {
            outputErrorMessageWithoutFormatter(exn.getLocalizedMessage());
            exn.printStackTrace(fDebugLog);
        }
    }

    /**
     * This method creates serialized reflective descriptions of dips that have been selected
     * for association with a morphed class.  This is called from saveToJar and doMorphing.
     */
    protected void createDipSerFiles() {
        // Serializes each customized dip bean into the working directory, first creating its
        // package directories; "a.b.Dip" gives the directory "a/b" and the file "a/b/Dip.ser".
        if (!fCustomizedDips.isEmpty()) {
            String path = null;
            try {
                path = BeanSystem.getWorkingDirectory().getPath();
            } catch (InvalidWorkingDirectoryException ex) {
                outputErrorMessageWithoutFormatter(ex.getLocalizedMessage());
                ex.printStackTrace(fDebugLog);
            }

            try {
                Enumeration keys = fCustomizedDips.keys();

                while (keys.hasMoreElements()) {
                    String keyName = (String) keys.nextElement();
                    // A name without a dot makes substring throw, and the outer catch reports it,
                    // which also ends the loop for the remaining dips.
                    String pathName =
                        keyName.substring(0, keyName.lastIndexOf('.')).replace('.',
                                File.separatorChar);
                    String fullPathName = path + File.separatorChar + pathName;
                    File file = new File(fullPathName);
                    file.mkdirs();

                    String filename =
                        path + File.separatorChar
                                + keyName.replace('.', File.separatorChar) + ".ser";

                    FileOutputStream oStream = new FileOutputStream(filename);
                    ObjectOutput out = new ObjectOutputStream(oStream);

                    // The finally block closes the file stream even if writeObject fails; the
                    // exception then reaches the outer catch.
                    try {
                        out.writeObject(fCustomizedDips.get(keyName));

                        out.flush();
                    } finally {
                        oStream.close();
                    }
                }
            } catch (Exception exn) {
                outputErrorMessageWithoutFormatter(exn.getLocalizedMessage());
                exn.printStackTrace(fDebugLog);
            }
        }
    }

    /**
     * This method does the actual morphing.
     *
     * @param className java.lang.String
     * @param interfaceName java.lang.String
     * @param newClassName java.lang.String
     *
     */
    protected void morph(String className, String interfaceName, boolean doInheritance,
            String newClassName, boolean doBeanInfo, String dippableImplementation)
            throws NullPointerException {
        // Generates the morphed sources with BeanMorpher and, when enabled, compiles them, setting
        // fCompileOK and the root file names that saveToJar reads.
        outputStatusMessage("bean2morph_Info", className);

        if (!doInheritance) {
            // Without inheritance, the interface name is part of the morpher input, so it must be
            // non-empty.
            if (interfaceName == null || interfaceName.equals("")) {
                throw new NullPointerException(fMF.format("nullIfaceName_Except"));
            }
        }

        String path = null;
        // Without a working directory, generation cannot proceed. The message-less exception lets
        // doMorphing's catch stay silent, since the error was already shown here.
        try {
            path = BeanSystem.getWorkingDirectory().getPath();
        } catch (InvalidWorkingDirectoryException ex) {
            outputErrorMessageWithoutFormatter(ex.getLocalizedMessage());
            ex.printStackTrace(fDebugLog);
            // The message is already reported above, so the abort carries none.
            throw new IllegalStateException();
        }

        // Uses the package of the new name, falling back to the original's package. For example,
        // className "pkg.sub.Foo" with no new name gives "/pkg.sub".
        String directoryPathName = "";
        if (newClassName == null) {
            if (className.lastIndexOf('.') != -1)
                directoryPathName =
                    File.separator
                            + className.substring(0, className.lastIndexOf('.'));
        } else { // newClassName != null
            if (newClassName.lastIndexOf('.') != -1)
                directoryPathName =
                    File.separator
                            + newClassName.substring(0, newClassName.lastIndexOf('.'));
            else if (className.lastIndexOf('.') != -1)
                directoryPathName =
                    File.separator
                            + className.substring(0, className.lastIndexOf('.'));
        }

        // Dots are replaced only in the package part, before the working directory is prepended,
        // so "/pkg.sub" becomes path + "/pkg/sub" and dots in the working directory path are kept.
        directoryPathName = path + directoryPathName.replace('.', File.separatorChar);

        fTmpDirPath = new File(directoryPathName);
        fTmpDirPath.mkdirs();
        outputStatusMessage("genMorph_Info", className);

        String nameOfClassIface;
        if (doInheritance) {
            nameOfClassIface = className;
        } else {
            // The morpher gets "class+interface" unless inheritance is used, for example
            // "pkg.Foo+pkg.IFoo".
            nameOfClassIface = new String(className + "+" + interfaceName);
        }

        boolean doExtended = fView.getDoExtended();
        boolean doOverrideParentMethods = fView.getDoOverrideParentMethods();
        String additionalApis = getAdditionalAPIs();
        String dips = getDips();
        boolean doDipsOverride = fView.getDoDipsSpecifyOverrides();
        boolean doFinal = fView.getDoFinal();
        String finalMethodNames = getFinalMethodNames();
        int oldLevel = fDebugLog.getLoggingLevel();
        // The argument dump is written only when debug logging is on, and the previous level is
        // restored afterward.
        if (oldLevel != 0) {
            // temporarily raise the logging level to print the morpher arguments
            fDebugLog.setLoggingLevel(10);
            fDebugLog.println("\n call BeanMorpher(" + nameOfClassIface + ",  // original class name");
            fDebugLog.println("                  " + null + ",  // DippableSupport implementation");
            fDebugLog.println("                  " + doExtended + ",  // extended");
            fDebugLog.println("                  "
                    + doOverrideParentMethods + ",  // override");
            fDebugLog.println("                  " + additionalApis + ",  // Additional APIs");
            fDebugLog.println("                  " + dips + ",  // pre-Dips");
            fDebugLog.println("                  " + doDipsOverride + ",  // dips override");
            fDebugLog.println("                  " + newClassName + ",  // new name");
            fDebugLog.println("                  " + doFinal + ",  // final");
            fDebugLog.println("                  "
                    + finalMethodNames + ",  // finalMethods");
            fDebugLog.println("                  " + doBeanInfo + ",  // beanInfo");
            fDebugLog.println("                  " + null + ",  // Comment");
            fDebugLog.println("                  " + directoryPathName + ");  // path name\n");

            fDebugLog.setLoggingLevel(oldLevel);
        }

        // The morpher is built only for the generation it performs; the instance is not kept.
        new BeanMorpher(nameOfClassIface, null, new Boolean(doExtended), new Boolean(
                doOverrideParentMethods), additionalApis, dips, new Boolean(
                doDipsOverride), newClassName, new Boolean(doFinal), finalMethodNames,
                new Boolean(doBeanInfo), null, // Comments
                directoryPathName);

        // The source file is named after the last segment of the implementation name, so "pkg.Bar"
        // gives directoryPathName + "/Bar.java".
        if (fCompileFiles) {
            String name =
                dippableImplementation.substring(dippableImplementation.lastIndexOf('.') + 1);

            fDippableRootFileName = directoryPathName + File.separator + name;
            name = fDippableRootFileName + ".java";
            outputStatusMessage("compileMorph_Info", name);
            fCompileOK = compile(name, path);

            // The BeanInfo source is compiled only after the main class compiled, and fCompileOK
            // then reflects the BeanInfo compile.
            if (fCompileOK) {
                if (doBeanInfo) {
                    fBeanInfoRootFileName = fDippableRootFileName + "BeanInfo";
                    String beanInfoName = fBeanInfoRootFileName + ".java";
                    outputStatusMessage("compileMorph_Info", beanInfoName);
                    fCompileOK = compile(beanInfoName, path);

                    if (fCleanUpJavaFiles && fCompileOK) {
                        File file = new File(beanInfoName);
                        file.delete();
                    }
                } else {
                    fBeanInfoRootFileName = null;
                }

                // This check reads fCompileOK after any BeanInfo compile, so a failed BeanInfo
                // compile keeps both source files.
                if (fCleanUpJavaFiles && fCompileOK) {
                    File file = new File(name);
                    file.delete();
                }
            }
        } else {
            // With compilation off, doMorphing treats the morph as uncompiled and does not save to
            // a jar.
            fCompileOK = false;
        }
    }

    /**
     * This method compiles a source file.
     *
     * @param name java.lang.String
     *
     */
    protected boolean compile(String name, String curdir) {
        // The classpath is the JVM's own classpath, then the original repository's file and then
        // the working directory, joined with the platform path separator so the generated code can
        // resolve the original class.
        String path = System.getProperty("java.class.path");
        String pathSeparator = System.getProperty("path.separator");

        String[] args =
            new String[] { "-classpath",
                    path + pathSeparator + fOriginalRepositoryName + pathSeparator
                            + curdir, "-nowarn", name };

        // Compiler diagnostics go to the error log; warnings are suppressed by -nowarn.
        boolean oKay = (new Main(fErrorLog, "javac")).compile(args);

        if (oKay == false) {
            outputErrorMessage("compiler_Error");
        }

        return oKay;
    }

    /**
     * Drops the model and manipulator references when the controller is collected.
     */
    protected void finalize() throws Throwable {
        fClassesModel = null;
        fClassesModelManipulator = null;
        fDipsModel = null;
        fDipsModelManipulator = null;

        super.finalize();
    }

    /**
     * Collects the names of all interfaces implemented by the class and its superclasses.
     */
    protected void getInterfaces(Class theClass, Vector vec) {
        // Collects the direct interfaces and, recursively, their superinterfaces; for an
        // interface, getSuperclass returns null, so the recursion stops there.
        Class[] interFaces = theClass.getInterfaces();

        for (int j = 0; j < interFaces.length; j++) {
            addToVectorIfNotThere(interFaces[j], vec);
            getInterfaces(interFaces[j], vec);
        }

        Class parent = theClass.getSuperclass();

        if (parent == null)
            return;

        // The superclass's interfaces are visited here and again by the recursive call below;
        // addToVectorIfNotThere keeps each name only once.
        interFaces = parent.getInterfaces();

        for (int j = 0; j < interFaces.length; j++) {
            addToVectorIfNotThere(interFaces[j], vec);
            getInterfaces(interFaces[j], vec);
        }

        // The recursion climbs the superclass chain until getSuperclass returns null.
        getInterfaces(parent, vec);
    }

    /**
     * Adds the class name to the vector unless it is already there.
     */
    private void addToVectorIfNotThere(Class theClass, Vector vec) {
        // Compares by class name with a linear scan, keeping insertion order.
        Enumeration elements = vec.elements();
        while (elements.hasMoreElements()) {
            if (((String) elements.nextElement()).equals(theClass.getName())) {
                return;
            }
        }
        vec.addElement(theClass.getName());
    }

    /**
     * Turns the checked lookup failure into an Error so that it can be called inline in
     * saveToJar's expressions, where doMorphing's catch of Throwable reports it.
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }
}
