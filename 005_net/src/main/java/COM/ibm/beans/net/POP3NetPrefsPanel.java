/*
 * Collects the POP3 server name, user name and password in a three-row form of labels and text
 * fields, with the password echoed as asterisks. The getters and setters read and write the text
 * fields directly, so values always match what is currently typed, and clearAll empties all three
 * fields. A red status field is created hidden in a fourth row.
 */
package COM.ibm.beans.net;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;

public class POP3NetPrefsPanel extends COM.taligent.widget.BorderPanel {

	private static boolean debug=false;

	private TextField server, user, password;
	private TextField statusTxt;
	private String svr, usr, pwd;
	
	public POP3NetPrefsPanel(String ladName) {
		super(ladName);
		
		this.setBackground(new Color(192,192,192));
		this.setFont(new Font("Dialog", Font.PLAIN, 12));
		
	    Label serverLbl = new Label("Incoming Mail (POP3) Server");
		serverLbl.setFont(new Font("Dialog", Font.PLAIN, 12));
		Label userLbl = new Label("User Name");
		userLbl.setFont(new Font("Dialog", Font.PLAIN, 12));
		Label passwordLbl = new Label("Password");
		passwordLbl.setFont(new Font("Dialog", Font.PLAIN, 12));
		Label titleLbl = new Label("Account");
		titleLbl.setFont(new Font("Dialog", Font.PLAIN, 12));

		server	 	= new TextField(60);
		user	 	= new TextField(60);
		password	= new TextField(60);
		password.setEchoChar('*');
		
        statusTxt 	= new TextField(120);
		statusTxt.setForeground(Color.red);
		statusTxt.setVisible(false);
		
		GridBagLayout gbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		this.setLayout(gbag);
		c.insets = new Insets(0, 0, 0, 0);
				
		//label and field in first row 
		constrain(this, serverLbl, 0, 1, -1, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0);
		// Labels use width -1 (RELATIVE) and fields width 0 (REMAINDER), so each label is
		// next-to-last and its field ends the row. The weightx of 10 sends spare width to the
		// field column, while fill NONE keeps each field at its 60-column preferred width,
		// anchored left.
		constrain(this, server, 1, 1, 0, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST, 10.0, 0.0);
		this.add(serverLbl);
		this.add(server);

		//two column label in second row 
		constrain(this, userLbl, 0, 2, -1, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0);
		constrain(this, user, 1, 2, 0, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST, 10.0, 0.0);
		this.add(userLbl);
		this.add(user);

		//two column label in third row 
		constrain(this, passwordLbl, 0, 3, -1, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0);
		constrain(this, password, 1, 3, 0, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST, 10.0, 0.0);
		this.add(passwordLbl);
		this.add(password);

		// The status field is wrapped in a left-aligned FlowLayout panel so it keeps its preferred
		// width in row 4.
		Panel statusPan = new Panel();
		statusPan.setLayout(new FlowLayout(FlowLayout.LEFT));
		statusPan.add(statusTxt);
		constrain(this, statusPan, 0, 4, -1, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST, 0, 0);
		this.add(statusPan);
	}

	/**
	 * Each call makes its own GridBagConstraints, so no settings carry over between components;
	 * the container's layout must be a GridBagLayout.
	 */
	public void constrain(Container container, Component component, int gridx, int gridy,
						  int gridwidth, int gridheight, int fill, int anchor, 
			double weightx, double weighty) {
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = gridx; 
		c.gridy = gridy;
		c.gridwidth = gridwidth; 
		c.gridheight = gridheight; 
		c.fill = fill; 
		c.anchor = anchor; 
		c.weightx = weightx; 
		c.weighty = weighty; 
		GridBagLayout gbag = (GridBagLayout)container.getLayout();
		gbag.setConstraints(component, c);
	}

	/**
	 * Returns the live field text, so edits show up without any apply step.
	 */
	public String getServer() {
		return this.server.getText();
	}

	public String getUser() {
		return this.user.getText();
	}

	public String getPassword() {
		return this.password.getText();
	}

	public void setServer(String serv) {
		this.server.setText(serv);
	}

	public void setUser(String usr) {
		this.user.setText(usr);
	}

	public void setPassword(String pwd) {
		this.password.setText(pwd);
	}

	/**
	 * Goes through the setters, leaving every field as an empty string rather than null.
	 */
	public void clearAll() {
		this.setServer("");
		this.setUser("");
		this.setPassword("");
	}

	/**
	 * Output goes to standard error only when the static debug flag is true.
	 */
	static private void debug(String s) {
		if (debug) {
			System.err.println("POP3NetPrefsPanel: "+s);
		}
	}


}
