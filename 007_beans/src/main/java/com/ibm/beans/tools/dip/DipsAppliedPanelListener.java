/*
 * Tracks the selected dippable beans and their ManagedBeans in two parallel vectors, and redraws
 * the applied-dips list from them. A bean-selection change rebuilds both vectors from the
 * BeanBagModel's selection, keeping only beans whose instance is Dippable. Remove passes each held
 * object and the selected dip name to DipManagedBean.doRemoveDip, redraws the list and raises a
 * DipRemovedEvent through the panel. Instead of dip names, the list shows a placeholder message
 * when there are zero objects, several objects, or no dips.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beans.dip.Dippable;
import com.ibm.beans.mb.BeanBagModel;
import com.ibm.beans.mb.ManagedBean;

import java.awt.Button;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

class DipsAppliedPanelListener implements ItemListener,
                                          ActionListener
{
    private Vector         dippableObjects;
    private Vector	   dippableMBs;
    private List	   dipsAppliedListBox;
    private Button	   dipsAppliedRemoveButton;

    private DipsAppliedPanel dipsAppliedPanel;

    private String  dipRemoveButtonStr;
    private String  noDipsAppliedStr;
    private String  noDippableStr;
    private String  tooManyDippableStr;

    private DipsAppliedPanelResourceBundle msgs;
    private DipManagedBean dmb;

    private static final String kBeanExtenderIBMCopyright =
    "(c) Copyright Example Vendor 1997";

    /**
     * Constructor
     */
    DipsAppliedPanelListener(DipsAppliedPanel par, List lb, Button rb)
    {
        super();
        this.dipsAppliedPanel   	   = par;
        this.dipsAppliedListBox 	   = lb;
        this.dipsAppliedRemoveButton = rb;
	dippableObjects		   = new Vector();
	dippableMBs		   = new Vector();

	this.dipRemoveButtonStr	= getMessage("removeDip_button");

	noDipsAppliedStr    	   = getMessage("noDipsApplied");
	noDippableStr       	   = getMessage("noDippable");
	tooManyDippableStr  	   = getMessage("tooManyDippable");

	dmb			   = new DipManagedBean();
    }

    public void setDippableObject(Dippable dippable)
    {
        // Only dippableObjects is cleared here, so afterwards the two vectors can differ in
        // length, and getMatchingMB then returns null.
        dippableObjects.removeAllElements();
	if (dippable != null)
	{
	  dippableObjects.addElement(dippable);
	}
	refreshDipsApplied();
    }

    /**
     * ItemListener code.
     */
    public void itemStateChanged(ItemEvent e)
    {
        //dipsAppliedList stuff
        if (e.getItemSelectable() == dipsAppliedListBox)
        {
            String sel = dipsAppliedListBox.getSelectedItem();

            // A selected placeholder message is not a dip, so Remove is disabled for it and
            // enabled for any real name.
            if(sel.equals(noDipsAppliedStr) == true ||
               sel.equals(noDippableStr) == true ||
               sel.equals(tooManyDippableStr) == true) {
                dipsAppliedRemoveButton.setEnabled(false);
            } else {
                dipsAppliedRemoveButton.setEnabled(true);
            }
        }

	//ManagedBeanSelectorsPanel stuff
	if (e.getItemSelectable() instanceof BeanBagModel)
	{
            handleSelectionChange(e);
	}
    }

    //ActionListener code.
    public void actionPerformed(ActionEvent event)
    {
        String action = event.getActionCommand();

        // Acts only when the command matches the localized Remove label and at least one object is
        // held.
        if (action.equals(dipRemoveButtonStr) &&
            dippableObjects.size() != 0)
	{
	  Enumeration iter = dippableObjects.elements();
	  while(iter.hasMoreElements())
	  {
	    Dippable current = (Dippable)iter.nextElement();
	    String temp = dipsAppliedListBox.getSelectedItem();
	    dmb.doRemoveDip(current, temp);
	    // The list is redrawn right after the removal, and the event then carries the removed dip
	    // name and the bean's ManagedBean.
	    refreshDipsApplied();

	    DipRemovedEvent e = null;
	    e = new DipRemovedEvent(dipsAppliedPanel,
				    current,
				    getMatchingMB(current),
				    temp);

	    dipsAppliedPanel.sendDipRemovedEvent (e);
	  }
        }
    }

    void handleSelectionChange(ItemEvent e) {
        Vector currentSelectedManagedBeans = null;
        currentSelectedManagedBeans =
            ((BeanBagModel)e.getItemSelectable()).doGetSelected();

        //Make sure dippableObjects Vector is now empty.
        dippableObjects.removeAllElements();
        // Both vectors are cleared and then filled in the same order, keeping the rule
        // getMatchingMB relies on: index i in each vector is the same bean.
        dippableMBs.removeAllElements();

        if(currentSelectedManagedBeans.size() != 0)
        {
	  Enumeration iter =
	    currentSelectedManagedBeans.elements();

	  while(iter.hasMoreElements())
	  {
	    ManagedBean tempmb = (ManagedBean)iter.nextElement();
            // A bean whose instance cannot be obtained is reported on stderr and skipped. For
            // example, selecting three beans of which two are dippable leaves two entries, and the
            // list shows the too-many message.
            try {
                Object tempbobj = tempmb.getBeanInstance();
		if (tempbobj instanceof Dippable)
		{
                    Dippable temp = (Dippable)tempbobj;
                    dippableObjects.addElement(temp);
		    dippableMBs.addElement(tempmb);
		    refreshDipsApplied();
		}
            } catch (Exception e1) {
		System.err.println(e1.getMessage());
            }
	  }
	}
	// This final redraw also covers an empty selection, which shows the no-dippable message.
	refreshDipsApplied();
    }


    public ManagedBean getMatchingMB(Dippable db)
    {
	ManagedBean returnMB = null;
	// Searches only when the vectors have equal lengths, matching by identity; the last match
	// wins, and the result is null if nothing matches.
	if (dippableMBs.size() == dippableObjects.size())
	{
	  for (int i=0; i< dippableObjects.size(); i++)
	  {
	    Dippable current = (Dippable)dippableObjects.elementAt(i);
	    if (current == db)
	    {
		returnMB = (ManagedBean)dippableMBs.elementAt(i);
	    }
	  }
	  return returnMB;
	}
	else
	{
		return returnMB;
	}
    }

    public void refreshDipsApplied()
    {
	dipsAppliedListBox.removeAll();
	dipsAppliedRemoveButton.setEnabled(false);
	// Dips are listed only when exactly one object is held: dips {"A","B"} give two rows, while a
	// null or empty array gives the no-dips message.
	if (dippableObjects.size()== 1)
	{
	  Enumeration iter = dippableObjects.elements();
	  while(iter.hasMoreElements())
	  {
	    Dippable current = (Dippable)iter.nextElement();
	    String[] dipNames = current.dips();
	    if((dipNames != null) && (dipNames.length != 0)) {
		for(int i=0; i < dipNames.length; i++) {
		dipsAppliedListBox.add(dipNames[i]);
		}
	    } else {
		dipsAppliedListBox.add(noDipsAppliedStr);
	    }
	  }
	  return;
	}

	if (dippableObjects.size() == 0)
	{
	  dipsAppliedListBox.add(noDippableStr);
	  return;
	}

	// Reaching this point means two or more objects are held, so this test always passes.
	if (dippableObjects.size() > 0)
	{
	  dipsAppliedListBox.add(tooManyDippableStr);
	}
	return;
    }


    String getMessage(String key)
    {
	if (msgs == null)
	    msgs = (DipsAppliedPanelResourceBundle)
	    ResourceBundle.getBundle(
	    "com.ibm.beans.tools.dip.DipsAppliedPanelResourceBundle");
	// Loaded once and cached, with the key looked up directly in this bundle.
	return (String) msgs.handleGetObject(key);
    }

}
