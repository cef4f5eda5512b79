/*
 * A bordered grey AWT form that holds the outgoing mail (SMTP) server name and the sender's e-mail
 * address in two text fields, plus a hidden red status field, laid out in a GridBagLayout. Each
 * component gets its grid cell from constrain before it is added. Callers fill and read the fields
 * through the setters and getters, check them with validateInput, and empty them with clearAll.
 */
package COM.ibm.beans.net;

import COM.taligent.widget.BorderPanel;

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

public class SMTPNetPrefsPanel extends BorderPanel {

	public SMTPNetPrefsPanel(String paneName) {
		super(paneName);

		setBackground(new Color(192, 192, 192));
		setFont(new Font("Dialog", Font.PLAIN, 12));

		Label labelServer = new Label("Outgoing Mail (SMTP) Server");
		labelServer.setFont(new Font("Dialog", Font.PLAIN, 12));
		Label labelUser = new Label("Email Address");
		labelUser.setFont(new Font("Dialog", Font.PLAIN, 12));
		server = new TextField(60);
		address = new TextField(60);

		statusTxt = new TextField(120);
		statusTxt.setForeground(Color.red);
		statusTxt.setVisible(false);

		GridBagLayout panelLayout = new GridBagLayout();
		GridBagConstraints cons = new GridBagConstraints();
		setLayout(panelLayout);
		cons.insets = new Insets(0, 0, 0, 0);

			// Display 1 server label and text field

		constrain(this, labelServer, 0, 1, GridBagConstraints.RELATIVE, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0D, 0.0D);
		// The field gets weightx 10 and its label 0, so extra width goes to the field's column;
		// with fill NONE the field keeps its 60-column size and sits at the west edge.
		constrain(this, server, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 10D, 0.0D);
		add(labelServer);
		add(server);

			// Display 2 e-mail address label and text field

		constrain(this, labelUser, 0, 2, GridBagConstraints.RELATIVE, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0D, 0.0D);
		constrain(this, address, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 10D, 0.0D);
		add(labelUser);
		add(address);

		
			// Display 3 Other status messages

		Panel p = new Panel();
		p.setLayout(new FlowLayout(FlowLayout.LEFT));
		p.add(statusTxt);
		constrain(this, p, 0, 3, GridBagConstraints.RELATIVE, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0D, 0.0D);
		add(p);
		
	}

	/**
	 * The container must already use a GridBagLayout, or the cast throws ClassCastException; the
	 * constraints are copied onto the component, so calling this before add places it in the right
	 * cell.
	 */
	public void constrain(Container container, Component component, int x, int y, int width, int height, int fill, int anchor, double weightX, double weightY) {

		GridBagConstraints c = new GridBagConstraints();
		c.gridx = x;
		c.gridy = y;
		c.gridwidth = width;
		c.gridheight = height;
		c.fill = fill;
		c.anchor = anchor;
		c.weightx = weightX;
		c.weighty = weightY;
		((GridBagLayout) container.getLayout()).setConstraints(component, c);

	}

	/** Checks for validity of input data in network screen.
	 * A server name must be entered, and the e-mail address, if
	 * entered, must contain an '@'. This won't guarantee that the
	 * entries are correct.
	 */
	public boolean validateInput() {

		// The && binds tighter than ||, so input fails when the server is empty, or when an
		// address is given without '@'. Example: server "mail", address "" passes; address "bob"
		// fails; "bob@x" passes.
		if ( (server.getText().length() == 0) ||
			(address.getText().length() > 0) && (address.getText().indexOf('@') == -1) ) {
			return false;
		}
		return true;
	}

	public String getServer() {
		return server.getText();
	}

	public String getAddress() {
		return address.getText();
	}

	public void setServer(String value) {
		server.setText(value);
	}

	public void setAddress(String value) {
		address.setText(value);
	}

	/**
	 * Both fields go through the setters and end up as empty strings.
	 */
	public void clearAll() {
		setServer("");
		setAddress("");
	}

	private static void debug(String msg) {
		if (debug)
			System.err.println ("SMTPNetPrefsPanel: " + msg);
	}

	private static boolean debug = false;

	private TextField server, address;
	private TextField statusTxt;

}
