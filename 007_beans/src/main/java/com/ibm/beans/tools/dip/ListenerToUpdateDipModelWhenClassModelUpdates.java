package com.ibm.beans.tools.dip;

import com.ibm.beans.mb.BeanBagModel;
import com.ibm.beans.util.Model;
import com.ibm.beans.util.ModelChangeEvent;
import com.ibm.beans.util.ModelChangeListener;

/**
 * Adds the classes loaded into the classes model to the dips model as well, so that the dips
 * among them can be chosen.
 */
public class ListenerToUpdateDipModelWhenClassModelUpdates implements ModelChangeListener {

    protected Model fDipsModel;

    public ListenerToUpdateDipModelWhenClassModelUpdates(Model dipsModel) {
        fDipsModel = dipsModel;
    }

    public void handleAdd(ModelChangeEvent e) {
        if (fDipsModel instanceof BeanBagModel) {
            ((BeanBagModel) fDipsModel).doAdd(e.getObjects());
        }
    }

    // Classes stay in the dips model when they leave the classes model.
    public void handleDelete(ModelChangeEvent e) {
    }
}
