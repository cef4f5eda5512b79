/*
 * Dialog, modal when the flag is true, that collects a class name and an argument string and
 * passes both to BeanDbgView.setClassAndArgs when OK is pressed. Both buttons and closing the
 * window hide it, so the same instance can be shown again and its public fields keep the last
 * accepted values.
 */
package com.ibm.beans.tools.debugger;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

public class TextDialog extends Dialog implements ActionListener, WindowListener {
	
	private TextField clsName;
	private TextField args;
	private Button okButton;
	private Button cancelButton;

	public TextDialog(Frame f, boolean b, String message, BeanDbgView view) {
		super(f, message, b);
		this.client = view;
		setSize(225, 175);
		setLayout(null);
		// Uses res before its declaration below; it is already set because field initializers run
		// after super() and before this body.
		Label clsLabel = new Label(((ResourceBundle) res).getString("CLASS_LABEL"));
		add(clsLabel);
		clsLabel.setBounds(20, 50, 30, 25);
		Label argLabel = new Label(((ResourceBundle) res).getString("ARG_LABEL"));
		add(argLabel);
		argLabel.setBounds(20, 90, 30, 25);
		clsName = new TextField(100);
		add(clsName);
		clsName.setBounds(60, 50, 140, 25);
		args = new TextField(100);
		add(args);
		args.setBounds(60, 90, 140, 25);
		okButton = new Button(((ResourceBundle) res).getString("OK_LABEL"));
		add(okButton);
		okButton.setBounds(60, 130, 50, 25);
		cancelButton = new Button(((ResourceBundle) res).getString("CANCEL_LABEL"));
		add(cancelButton);
		cancelButton.setBounds(130, 130, 50, 25);
		setResizable(false);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		addWindowListener(this);
	}

	private DebuggerResourceBundle res = DebuggerResourceBundle.getRes();

	public String clsString;
	public String argString;

	private BeanDbgView client;	/* Receives the entered class and arguments */

	/**
	 * On OK, passes the entered class name and arguments to the view.
	 */
	public void actionPerformed(ActionEvent eventObject) {
		// Matches the OK button because an AWT Button's action command defaults to its label;
		// Cancel only hides.
		if (eventObject.getActionCommand().equals(((ResourceBundle)res).getString("OK_LABEL"))) {
			String string0 = clsName.getText();
			// Each field is checked on its own: a blank entry keeps the earlier clsString or
			// argString, which is null until a value is accepted, and accepted text is stored
			// untrimmed.
			if (string0 != null && !string0.trim().equals(""))
				clsString = new String(string0);
			string0 = args.getText();
			if (string0 != null && !string0.trim().equals(""))
				argString = new String(string0);
			if (client != null)
				client.setClassAndArgs(clsString, argString);
		}
		this.setVisible(false);
	}

	public void windowActivated(WindowEvent windowEvent) {}

	public void windowClosed(WindowEvent windowEvent) {}

	public void windowClosing(WindowEvent windowEvent) {
		this.setVisible(false);
	}

	public void windowDeactivated(WindowEvent windowEvent) {}

	public void windowDeiconified(WindowEvent windowEvent) {}

	public void windowIconified(WindowEvent windowEvent) {}

	public void windowOpened(WindowEvent windowEvent) {}

}
