/*
 * Small fixed-layout window asking for a class name. On OK, a non-blank entry is stored in
 * textString, and textString is handed to the SourcePanel's textEntered. Either button, or closing
 * the window, then hides it. Hiding instead of disposing lets the caller show the same instance
 * again.
 */
package com.ibm.beans.tools.debugger;

import java.awt.Button;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.ResourceBundle;

class SourceFileDialog extends Frame implements ActionListener,
    WindowListener {

	private TextField textField;
	private Label label;
	private Button okButton;
	private Button cancelButton;

	public SourceFileDialog(String message, SourcePanel srcPanel) {
		super(message);
		this.client = srcPanel;
		setSize(185, 175);
		setLayout(null);
		// The res field declared below is already set here, because field initializers run right
		// after super() and before this body.
		label = 
			new Label(((ResourceBundle) res).getString("CLASS_NAME_LABEL"));
		add(label);
		label.setBounds(20, 50, 140, 25);
		textField = new TextField(20);
		add(textField);
		textField.setBounds(20, 90, 140, 25);
		okButton = new Button(((ResourceBundle) res).getString("OK_LABEL"));
		add(okButton);
		okButton.setBounds(20, 130, 50, 25);
		cancelButton = new Button(((ResourceBundle) res).getString("CANCEL_LABEL"));
		add(cancelButton);
		cancelButton.setBounds(90, 130, 50, 25);
		setResizable(false);
		okButton.addActionListener(this);
		cancelButton.addActionListener(this);
		addWindowListener(this);
	}

    /**
     * Resource bundle for the labels.
     */
    private DebuggerResourceBundle  
      res = DebuggerResourceBundle.getRes();

	public String textString;

	private SourcePanel client;

	public void actionPerformed(ActionEvent eventObject) {
		// An AWT Button's action command defaults to its label, so this matches only the OK
		// button; Cancel falls through to hiding.
		if (eventObject.getActionCommand().equals(((ResourceBundle) res).getString("OK_LABEL"))) {
			String string = textField.getText();
			// A blank entry leaves textString unchanged, so the previous value, or null the first
			// time, is what reaches the client.
			if ((string != null) && !(string.trim().equals("")))
				textString = new String(string);
			if (client != null)
				client.textEntered(textString);
		}
		this.setVisible(false);
	}

	public void windowActivated(WindowEvent windowEvent) {}
	public void windowClosed(WindowEvent windowEvent) {}
	public void windowClosing(WindowEvent windowEvent) { this.setVisible(false); }
	public void windowDeactivated(WindowEvent windowEvent) {}
	public void windowDeiconified(WindowEvent windowEvent) {}
	public void windowIconified(WindowEvent windowEvent) {}
	public void windowOpened(WindowEvent windowEvent) {}

}
