package com.ibm.beans.widgets;

import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.util.ResourceBundle;

/** 
 * <p> This dialog is used to display information while some background
 * thread is being run. */
public class WaitDialog extends Dialog
{

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Co. 1997";


private WaitDialogResourceBundle	msgs;
/** The status text */
private Label status;

/**
 * Create the dialog
 */
public WaitDialog (Frame parent)
{
	// Modeless, so the caller keeps running while the dialog is shown.
	super (parent, false);
	setTitle (getMessage ("progressDialog"));
	getBounds();
	// Fixed position and a minimum width of 600; setText keeps these values.
	setBounds(120, 187,600,100);


	Panel top = new Panel();
	top.setLayout(new FlowLayout(FlowLayout.CENTER));

	Label wait = new Label(getMessage ("pleaseWait"));
	// This label is the one that setText replaces.
	status = new Label(getMessage ("morphMsg"));
	top.add("Center", wait);
	add("North", top);
	add("Center", status);
}

/**
 * Actions are consumed without doing anything
 */
public boolean action (Event evt, Object what)
{
	// Returning true marks every action as handled, so none reaches the parent frame.
	return true;
}

public boolean handleEvent (Event evt)
{
	return super.handleEvent (evt);
}

/**
 * Set the text that is displayed in this dialog box
 */
public void setText (String text)
{
	// Widen the dialog for long texts
	setBounds (120, 187, Math.max(text.length()*6 + 20, 600), 100);
	// Width assumes about 6 pixels per character. Texts of up to 96 characters keep 600; 100
	// characters give 620. A null text throws before anything changes.
	status.setText (text);
	status.validate();
	// Lays out the dialog again for the new width.
	validate();
}


String getMessage (String msgKey)
{
	if (msgs == null)
	{
		msgs = 
			(WaitDialogResourceBundle)ResourceBundle.getBundle
			("com.ibm.beans.widgets.WaitDialogResourceBundle");
	}
	// The bundle value for the key must be a String, or the cast fails.
	return ((String)msgs.handleGetObject (msgKey));
}


}
