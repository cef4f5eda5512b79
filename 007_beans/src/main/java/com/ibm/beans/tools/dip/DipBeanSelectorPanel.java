/*
 * Pairs a selector of dip beans with an Apply button. As a listener on a bean bag model, the panel
 * records which dippable ManagedBeans are chosen. Apply hands the chosen dips to each of them
 * through DipManagedBean. After each bean is dipped, every registered DipAddedListener gets an
 * event that names that bean and its ManagedBean, with a null dip name.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beans.dip.Dip;
import com.ibm.beans.dip.Dippable;
import com.ibm.beans.mb.BeanBagModel;
import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.util.BeanSystem;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Lists the dips, and applies the chosen ones to the dippable beans chosen elsewhere; each
 * dippable bean dipped is told to the DipAddedListeners.
 */
public class DipBeanSelectorPanel extends Panel implements ItemListener, ActionListener {

    protected ManagedBeanSelectorPanel fDips = new ManagedBeanSelectorPanel(Dip.class);
    /**
     * Replaced whole by each selection change of a bean bag; it stays empty until the first one.
     */
    protected Vector fDippables = new Vector();
    protected Vector fListeners = new Vector();
    protected DipManagedBean fDMB = new DipManagedBean();

    public DipBeanSelectorPanel() {
        setLayout(new BorderLayout());
        add(fDips, BorderLayout.CENTER);
        Button apply = new Button(fDips.fMsgs.getString("apply_button"));
        apply.addActionListener(this);
        add(apply, BorderLayout.SOUTH);
    }

    public ItemListener getBeanBagModelSelectionChangeListener() {
        return this;
    }

    public ManagedBeanSelectorPanel getBeanSelectorPanel() {
        return fDips;
    }

    public synchronized void addDipAddedListener(DipAddedListener l) {
        fListeners.addElement(l);
    }

    // The dippable beans chosen in their bag.
    public void itemStateChanged(ItemEvent e) {
        if (e.getItemSelectable() instanceof BeanBagModel) {
            fDippables = ((BeanBagModel) e.getItemSelectable()).doGetSelected();
        }
    }

    public void actionPerformed(ActionEvent e) {
        doDipping();
    }

    public void doDipping() {
        Vector dips = fDips.getModel().doGetSelected();
        // With no dips chosen, no bean is touched and no listener is told.
        if (dips.isEmpty()) {
            return;
        }
        // Walks a copy of the current selection of dippable beans.
        for (Enumeration e = ((Vector) fDippables.clone()).elements(); e.hasMoreElements();) {
            ManagedBean mb = (ManagedBean) e.nextElement();
            try {
                // A bean whose instance is not Dippable throws ClassCastException. That is logged
                // and the loop moves on to the next bean.
                Dippable dippable = (Dippable) mb.getBeanInstance();
                fDMB.doDipping(dippable, dips);
                DipAddedEvent event = new DipAddedEvent(this, dippable, mb, null);
                // A copy of the listener list is walked, so a listener registered during
                // notification is told only from the next bean on.
                Vector listeners = (Vector) fListeners.clone();
                for (int i = 0; i < listeners.size(); i++) {
                    ((DipAddedListener) listeners.elementAt(i)).dipAdded(event);
                }
            } catch (Exception ex) {
                // One bean's failure, including one thrown by a listener, is logged only as its
                // toString. That bean's remaining listeners are skipped, but the other beans are
                // still dipped.
                BeanSystem.getErrorLog().println(ex.toString());
            }
        }
    }
}
