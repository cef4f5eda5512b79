package com.ibm.beans.tools.dip;

import com.ibm.beans.dip.Dippable;
import com.ibm.beans.mb.ManagedBean;

import java.util.EventObject;

/**
 * A dip added to a dippable bean, with the ManagedBean it was made from (null if none).
 */
public class DipAddedEvent extends EventObject {

    private Dippable fDippable;
    private ManagedBean fManagedBean;
    private String fDipName;

    public DipAddedEvent(Object source, Dippable dippable, ManagedBean managedBean,
     String dipName) {
        super(source);
        fDippable = dippable;
        fManagedBean = managedBean;
        fDipName = dipName;
    }

    public Dippable getDippable() {
        return fDippable;
    }

    public ManagedBean getManagedBean() {
        return fManagedBean;
    }

    public String getDipName() {
        return fDipName;
    }
}
