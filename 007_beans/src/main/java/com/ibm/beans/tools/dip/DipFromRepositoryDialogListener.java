/*
 * Closes the dip dialog, whether from the Cancel button or from the window's close box. It hides
 * the dialog, then exits the JVM if the parent frame's title is "command line tag", which is the
 * frame main creates; otherwise it disposes the dialog. The panel references are supplied by the
 * dialog constructor.
 */
package com.ibm.beans.tools.dip;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

class DipFromRepositoryDialogListener extends WindowAdapter
    implements ActionListener
{
    private DipFromRepositoryDialog		dipFromRepositoryDialog;
    private DippableBeanSelectorPanel		beanSelectorPanel;
    private LocationPanel			locationPanel;
    private DipBeanSelectorPanel		dipBeanSelectorPanel;
    private DipsAppliedPanel			dipsAppliedPanel;
    private DipFromRepositoryDialogResourceBundle	msgs;
    private String				cancelButtonStr;
    private DipManagedBean			dmb;

    private static final String kBeanExtenderIBMCopyright =
    "(c) Copyright Example Vendor 1997";

    /**
     * Constructor for the listener.
     *
     * @param dd			The dipFromRepositoryDialog.
     * @param beanSelectorPanel		A beanSelectorPanel that gives us
     *					access to ManagedBean components.
     * @param locationPanel		A locationPanel that stores the
     *					location to save the Dipped Bean to.
     */
    DipFromRepositoryDialogListener(DipFromRepositoryDialog dd,
			   DippableBeanSelectorPanel beanSelectorPanel,
			   LocationPanel locationPanel,
			   DipBeanSelectorPanel dipBeanSelectorPanel,
			   DipsAppliedPanel dipsAppliedPanel)
    {
        super();
	this.dipFromRepositoryDialog   = dd;
        this.beanSelectorPanel     = beanSelectorPanel;
        this.dipBeanSelectorPanel  = dipBeanSelectorPanel;
	this.dipsAppliedPanel	   = dipsAppliedPanel;
	this.locationPanel	   = locationPanel;
	// The localized Cancel label is cached at construction; actionPerformed compares each action
	// command against it and ignores every other command.
	cancelButtonStr	       = getMessage2("cancel_button");
	dmb			   = new DipManagedBean();
    }



    //Action command listener
    public void actionPerformed(ActionEvent e)
    {
        String ac = e.getActionCommand();

	if (ac.equals(cancelButtonStr))
        {
	    dipFromRepositoryDialog.setVisible(false);

		// The frame title tells the command-line launch from main apart from embedded use, so only
		// the launcher's process is ended.
		if(dipFromRepositoryDialog.getFrame().getTitle().
		equals("command line tag"))
		{
			System.exit(0);
		}
		else
		{
			dipFromRepositoryDialog.dispose();
		}
        }
    }

    /* (non-Javadoc)
     * @see java.awt.event.WindowListener#windowClosing(java.awt.event.WindowEvent)
     */
    public void windowClosing(WindowEvent we)
    {
        // Closing the window goes through the same hide, then exit or dispose, steps as Cancel.
        dipFromRepositoryDialog.setVisible(false);

	if(dipFromRepositoryDialog.getFrame().getTitle().
	equals("command line tag"))
	{
		System.exit(0);
	}
	else
	{
		dipFromRepositoryDialog.dispose();
	}
    }


    String getMessage2(String key)
    {
	if (msgs == null)
	    msgs = (DipFromRepositoryDialogResourceBundle)
	    ResourceBundle.getBundle(
	    "com.ibm.beans.tools.dip.DipFromRepositoryDialogResourceBundle");
	// Reads from the same bundle as the dialog, so the cached label matches the Cancel button's
	// text.
	return (String) msgs.handleGetObject(key);
     }


}
