/*
 * Holds one sub-assembly of the surface by its model's class name. The model is made by reflection
 * when first needed, and each view is made and joined to it on first request. When the last view
 * closes the model is dropped if it allows that, and a later request makes a new one. While no
 * model is active, names come from a prototype instance. Only the class name, assembly and model
 * are serialized. After reading, views, menu items and the prototype are rebuilt on demand, and
 * modifiable is false because field initializers do not run then.
 */
package com.ibm.beans.tools.assembly;

import java.awt.CheckboxMenuItem;
import java.awt.Component;
import java.awt.Menu;
import java.io.Serializable;
import java.util.Vector;

/**
 * One sub-assembly of the surface, named by the class of its model: the model while it is
 * active, its open views, and their items in the View menu. A configuration equals the class
 * name of its model.
 */
public class SubAssemblyConfiguration implements Serializable {

    private static final long serialVersionUID = 2000L;

    // The sub-assemblies of a new surface, in the order their generators run; Log stays last.
    private static final String[] DEFAULT_MODELS = {
        "com.ibm.beans.tools.assembly.BeanBagSubAssembly",
        "com.ibm.beans.tools.assembly.ContentsSubAssembly",
        "com.ibm.beans.tools.assembly.CustomizerSubAssembly",
        "com.ibm.beans.tools.assembly.VisualLayout",
        "com.ibm.beans.tools.assembly.EventSubAssembly",
        "com.ibm.beans.tools.assembly.PublishSubAssembly",
        "com.ibm.beans.tools.assembly.DipsSubAssembly",
        "com.ibm.beans.tools.assembly.NDSubAssembly",
        "com.ibm.beans.tools.assembly.LogSubAssembly",
    };

    private String modelClassName;
    private Assembly assembly;
    private SubAssembly model;
    private transient SubAssembly prototype;
    /**
     * Kept so that a model made later, or set through setModel, gets the same setting.
     */
    private transient boolean modifiable = true;
    private transient boolean initialized;
    private transient SubAssemblyView[] views;
    private transient CheckboxMenuItem[] menuItems;
    private transient CheckboxMenuItem allMenuItem;

    public SubAssemblyConfiguration(String modelClassName) {
        this.modelClassName = modelClassName;
    }

    /**
     * Each configuration is joined to the surface, but no model is created until a view or
     * getModel asks for it.
     */
    public static Vector getDefaultConfiguration(AssemblySurface assembly) {
        Vector configuration = new Vector();
        for (int i = 0; i < DEFAULT_MODELS.length; i++) {
            SubAssemblyConfiguration sac = new SubAssemblyConfiguration(DEFAULT_MODELS[i]);
            sac.setAssembly(assembly);
            configuration.addElement(sac);
        }
        return configuration;
    }

    public void setAssembly(Assembly assembly) {
        this.assembly = assembly;
        if (model != null) {
            model.setAssembly(assembly);
        }
    }

    public boolean isModelActive() {
        return model != null;
    }

    public SubAssembly getModel() {
        // When a model exists, it is returned without touching its modifiable setting; only when
        // it must be made is modifiable forced to true.
        return model != null ? model : getModel(true);
    }

    // The model, made the first time by its class name.
    public SubAssembly getModel(boolean modifiable) {
        this.modifiable = modifiable;
        if (model == null) {
            setModel(create());
        }
        model.setModifiable(modifiable);
        return model;
    }

    // A new model takes over the open views; with none given, open views get a new empty one.
    public void setModel(SubAssembly model) {
        this.model = model;
        // Any new or cleared model counts as not yet initialized.
        initialized = false;
        // Clearing the model while views are open replaces it with a fresh one, so open views
        // always have a model. For example, getOpenViews() == 5 (views 0 and 2) leads to create().
        if (model == null && getOpenViews() != 0) {
            this.model = model = create();
        }
        if (model == null) {
            return;
        }
        model.setAssembly(assembly);
        model.setModifiable(modifiable);
        // Each open view is joined to the new model; empty slots are skipped.
        for (int i = 0; views != null && i < views.length; i++) {
            if (views[i] != null) {
                views[i].setAssembly(assembly);
                views[i].setSubAssembly(model);
                model.addView(views[i]);
            }
        }
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public String getModelName() {
        return names().getModelName();
    }

    public String[] getViewName() {
        return names().getViewName();
    }

    public String getViewName(int index) {
        String[] names = getViewName();
        // A null list means a single view named as the model, whatever the index.
        return names == null ? getModelName() : names[index];
    }

    public int getViewCount() {
        String[] names = getViewName();
        return names == null ? 1 : names.length;
    }

    // The view, made and joined to the model the first time.
    public SubAssemblyView getView(int index) {
        if (views == null) {
            // Sized once from the view names at first use; an index outside that range throws.
            views = new SubAssemblyView[getViewCount()];
        }
        if (views[index] == null) {
            // May create the model if none is active.
            SubAssembly m = getModel();
            SubAssemblyView view = m.createView(index);
            view.setAssembly(assembly);
            view.setSubAssembly(m);
            m.addView(view);
            views[index] = view;
        }
        return views[index];
    }

    public Component getComponent(int index) {
        return getView(index).getComponent();
    }

    public Menu getMenu(int index) {
        return getView(index).getMenu();
    }

    public int getPosition(int index) {
        return getView(index).getPosition();
    }

    public int getViewIndex(Component component) {
        for (int i = 0; views != null && i < views.length; i++) {
            if (views[i] != null && views[i].getComponent() == component) {
                return i;
            }
        }
        // -1 when no view matches or no view has been made.
        return -1;
    }

    public int getViewIndex(SubAssemblyView view) {
        for (int i = 0; views != null && i < views.length; i++) {
            if (views[i] == view) {
                return i;
            }
        }
        return -1;
    }

    public boolean isViewActive(int index) {
        return views != null && views[index] != null;
    }

    // The model goes with its last view if it allows that.
    public void closeView(int index, boolean userInitiated) {
        if (!isViewActive(index)) {
            return;
        }
        views[index].close();
        model.removeView(views[index]);
        views[index] = null;
        // When closeIfEmpty is false, the model stays active with no views.
        if (getOpenViews() == 0 && model.closeIfEmpty()) {
            model = null;
        }
    }

    // One bit for each open view.
    public long getOpenViews() {
        // Bit i is set when views[i] is open. Views 0 and 2 give 1 + 4 = 5. Only 64 views fit,
        // since Java masks a long shift to its low six bits.
        long open = 0;
        for (int i = 0; views != null && i < views.length; i++) {
            if (views[i] != null) {
                open |= 1L << i;
            }
        }
        return open;
    }

    public CheckboxMenuItem getMenuItem(int index) {
        return menuItems == null ? null : menuItems[index];
    }

    public void setMenuItem(int index, CheckboxMenuItem item) {
        if (menuItems == null) {
            // Sized like the views, one checkbox item per view.
            menuItems = new CheckboxMenuItem[getViewCount()];
        }
        menuItems[index] = item;
    }

    public void setAllMenuItem(CheckboxMenuItem item) {
        allMenuItem = item;
    }

    public boolean equals(Object o) {
        // Matches a String equal to the class name, so a Vector of configurations can be searched
        // by class name. Another configuration is equal only when it is this same object.
        return o == this || modelClassName.equals(o);
    }

    public int hashCode() {
        return modelClassName.hashCode();
    }

    /**
     * An active model answers; otherwise a prototype is made once and kept, and it is never given
     * the assembly or views.
     */
    private SubAssembly names() {
        if (model != null) {
            return model;
        }
        if (prototype == null) {
            prototype = create();
        }
        return prototype;
    }

    private SubAssembly create() {
        try {
            // Needs a public no-argument constructor and a class that implements SubAssembly. Any
            // failure, including a failed cast, becomes an IllegalStateException naming the class.
            return (SubAssembly) Class.forName(modelClassName).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException(modelClassName + ": " + e);
        }
    }
}
