package com.ibm.beans.tools.dip;

import com.ibm.beans.dip.Dip;
import com.ibm.beans.dip.Dippable;
import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.util.BeanSystem;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Applies dips kept as ManagedBeans to a dippable bean, and removes them again.
 */
public class DipManagedBean {

    public DipManagedBean() {
    }

    // Each dip gets a new instance; a bean that is not a dip, or cannot be made, is reported
    // on the error log and the others are still added.
    public void doDipping(Dippable dippable, Vector managedBeans) {
        Enumeration e = managedBeans.elements();
        while (e.hasMoreElements()) {
            ManagedBean mb = (ManagedBean) e.nextElement();
            try {
                mb.unputManagedBean(false);
                Object dip = mb.getBeanInstance();
                if (!(dip instanceof Dip)) {
                    throw new ClassCastException(dip.getClass().getName());
                }
                dippable.addDip((Dip) dip);
            } catch (Exception ex) {
                BeanSystem.getErrorLog().println(ex.toString());
            }
        }
    }

    public void doRemoveDip(Dippable dippable, String dipName) {
        dippable.removeDip(dipName);
    }
}
