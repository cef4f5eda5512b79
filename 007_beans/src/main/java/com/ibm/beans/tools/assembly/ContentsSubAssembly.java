/*
 * Sub-assembly model for the list of beans on the surface: each bean added, removed or selected is
 * passed on to its one view when a view is attached, and otherwise dropped. It keeps only the
 * assembly and the modifiable flag; the view is transient, so it is not serialized, and no
 * generated code comes from it.
 */
package com.ibm.beans.tools.assembly;

import java.io.Serializable;
import java.util.ResourceBundle;

/**
 * The beans on the surface, listed by name: one can be selected, renamed or deleted.
 */
public class ContentsSubAssembly implements SubAssembly, Serializable {

    private static final long serialVersionUID = 2000L;

    private Assembly assembly;
    private boolean modifiable;
    private transient ContentsSubAssemblyView view;

    public void setAssembly(Assembly assembly) {
        this.assembly = assembly;
    }

    public void addBean(BeanReference beanRef) {
        // Without a view the bean is not recorded here, so a view attached later gets no earlier
        // beans from this class.
        if (view != null) {
            view.addBean(beanRef);
        }
    }

    public void removeBean(BeanReference beanRef) {
        if (view != null) {
            view.removeBean(beanRef);
        }
    }

    public void selectBean(BeanReference beanRef) {
        if (view != null) {
            view.selectBean(beanRef);
        }
    }

    public void setModifiable(boolean modifiable) {
        this.modifiable = modifiable;
    }

    public boolean isModifiable() {
        return modifiable;
    }

    /**
     * Returns false in every case.
     */
    public boolean closeIfEmpty() {
        return false;
    }

    public String getModelName() {
        return ResourceBundle.getBundle("com.ibm.beans.tools.assembly.ContentsResourceBundle").getString("Contents");
    }

    public String[] getViewName() {
        return null;
    }

    public SubAssemblyView createView(int index) {
        return new ContentsSubAssemblyView();
    }

    public void addView(SubAssemblyView view) {
        // Only one view is held; attaching another replaces it, and the cast fails for any view
        // that is not a ContentsSubAssemblyView.
        this.view = (ContentsSubAssemblyView) view;
    }

    // The view stops listening to the beans.
    public void removeView(SubAssemblyView view) {
        // Only the view currently held is detached; a call with any other view leaves it attached.
        if (this.view == view) {
            this.view.closeIfEmpty();
            this.view = null;
        }
    }

    public SubAssemblyGen getSubAssemblyGen() {
        return null;
    }
}
