/*
 * A modal dialog with a text field prefilled from the current connection and OK and Cancel
 * buttons. All three report to actionPerformed, which records either the field's text or null and
 * then disposes the dialog. Once the dialog has closed, a caller can read the result from
 * getConnectionName.
 */
package com.ibm.beans.netdeploy.client;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Asks for the name of a server connection, such as "host:1099/Warehouse", showing the one in
 * use. getConnectionName gives what was entered, or null when the dialog was cancelled.
 */
public class ClientPromptDialog extends Dialog implements ActionListener {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private TextField connectionField;
	private Button okButton;
	private String connectionName;

	public ClientPromptDialog(Frame owner, String title, String currentConnection) {
		super(owner, title, true);
		// A null current connection starts the field empty, and 40 is the field's width in
		// columns.
		add("Center", connectionField = new TextField(currentConnection == null ? "" : currentConnection, 40));
		Panel buttons = new Panel();
		buttons.add(okButton = new Button(ClientResourceBundle.getMsg("okButtonText")));
		Button cancelButton = new Button(ClientResourceBundle.getMsg("cancelButtonText"));
		buttons.add(cancelButton);
		add("South", buttons);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		connectionField.addActionListener(this);
		// Closing the window only disposes the dialog, so connectionName keeps its initial null
		// and the result reads as cancelled.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				dispose();
			}
		});
		pack();
	}

	public String getConnectionName() {
		return connectionName;
	}

	public void actionPerformed(ActionEvent e) {
		// Pressing Enter in the field counts as OK. Any other source, here the Cancel button,
		// gives null.
		if (e.getSource() != okButton && e.getSource() != connectionField)
			connectionName = null;
		else
			connectionName = connectionField.getText();
		dispose();
	}
}
