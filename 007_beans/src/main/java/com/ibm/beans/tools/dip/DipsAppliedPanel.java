/*
 * Shows the dips applied to the selected bean in an eight-row list, with a Remove button beneath
 * it that starts out disabled. A DipsAppliedPanelListener created in the constructor handles list
 * selections, Remove clicks and bean-selection changes; that last role is exposed through
 * getBeanBagModelSelectionChangeListener. After a removal, the listener calls sendDipRemovedEvent
 * to notify each registered DipRemovedListener.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beans.dip.Dippable;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ItemListener;
import java.util.ResourceBundle;
import java.util.Vector;

public class DipsAppliedPanel extends Panel {

    public List   dipsAppliedListBox;
    public Button removeButton;

    private DipsAppliedPanelResourceBundle msgs;
    private DipsAppliedPanelListener dipsAppliedPanelListener;

    private static final String kBeanExtenderIBMCopyright =
    "(c) Copyright Example Vendor 1997";

    public DipsAppliedPanel() {
        super();
        // initView must run before the listener is built, because it creates the list and button
        // that are passed in.
        initView();

        dipsAppliedPanelListener = new DipsAppliedPanelListener(this,
                                                                dipsAppliedListBox,
                                                                removeButton);
        dipsAppliedListBox.addItemListener(dipsAppliedPanelListener);
        removeButton.addActionListener(dipsAppliedPanelListener);
    }

   /**
    * Builds the interface.
    *
    */
   public void initView() {
	//create panels
        setBackground(Color.white);
	setLayout(new GridBagLayout());

	dipsAppliedListBox = new List(8);
	removeButton = new Button(getMessage("removeDip_button"));
	// Remove stays disabled until the listener sees a real dip name selected rather than a
	// placeholder message.
	removeButton.setEnabled(false);

        constrain(this, dipsAppliedListBox,
                  0, 0, 1, 1,
                  GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
                  1.0, 1.0,
                  0, 0, 0, 0);

        // The button has zero weight and a top inset of 5, so it sits just under the list, which
        // takes all the extra space.
        constrain(this, removeButton,
                  0, 1, 1, 1,
                  GridBagConstraints.NONE, GridBagConstraints.NORTH,
                  0.0, 0.0,
                  5, 0, 0, 0);
    }

    void constrain(Container container,
                   Component component,
                   int gridx, int gridy, int gridwidth, int gridheight,
                   int fill, int anchor,
                   double weightx, double weighty,
                   int top, int left, int bottom, int right) {
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = gridx;
                c.gridy = gridy;
                c.gridwidth = gridwidth;
                c.gridheight = gridheight;
                c.fill = fill;
                c.anchor = anchor;
                c.weightx = weightx;
                c.weighty = weighty;
                if (top + bottom + left + right > 0)
                    c.insets = new Insets(top, left, bottom, right);

                ((GridBagLayout)container.getLayout()).setConstraints(component, c);
                container.add(component);
    }

    /**
     * Returns the listener that reacts to bean selection changes.
     * @return ItemListener
     */
    public ItemListener getBeanBagModelSelectionChangeListener()
    {
        // Returns the same object that listens to the list; itemStateChanged tells the two kinds
        // of event apart by their source.
        return dipsAppliedPanelListener;
    }


    /**
     * DipRemovedListener code.
     */
	public synchronized void addDipRemovedListener(DipRemovedListener l) {
		// Uses the panel's lock, the same lock sendDipRemovedEvent holds while cloning; duplicates
		// are allowed, and a listener added twice is called twice.
		listeners.addElement(l);
	}
	public synchronized void removeDipRemovedListener(DipRemovedListener l) {
		listeners.removeElement(l);
	}
	protected void sendDipRemovedEvent( DipRemovedEvent event ) {
		Vector  clonedListeners = null;
		synchronized (this) {
			// The vector is cloned under the lock and the listeners are called outside it, so
			// changes to the list during dispatch do not affect the current round.
			clonedListeners = (Vector)listeners.clone(); }
		for (int i = 0; i < clonedListeners.size(); i++) {
			DipRemovedListener target = (DipRemovedListener)clonedListeners.elementAt(i);
			target.dipRemoved(event); }
    }

    public void setDippableObject(Dippable dippable)
    {
	// Replaces the listener's held objects with this one, or with none when dippable is null, and
	// then redraws the list.
	dipsAppliedPanelListener.setDippableObject(dippable);
    }

    public String getMessage(String key)
    {
	if (msgs == null)
	    msgs = (DipsAppliedPanelResourceBundle)
	    ResourceBundle.getBundle(
	    "com.ibm.beans.tools.dip.DipsAppliedPanelResourceBundle");

	return (String) msgs.handleGetObject(key);
    }
    //   Private vector for all the DipRemovedListeners.
	private Vector  listeners = new Vector();

}
