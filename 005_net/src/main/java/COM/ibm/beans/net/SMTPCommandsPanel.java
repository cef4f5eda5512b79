package COM.ibm.beans.net;

import COM.taligent.widget.BorderPanel;

import java.awt.Choice;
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
import java.awt.TextArea;
import java.awt.TextField;
import java.util.StringTokenizer;

/**
 * Compose panel for outgoing mail. It has To, Cc and Subject fields, a scrolling body and a status
 * line that starts hidden.
 */
public class SMTPCommandsPanel extends BorderPanel {

	public SMTPCommandsPanel(String paneName) {
		super(paneName);

		setBackground(new Color(192, 192, 192));
		setFont(new Font("Dialog", Font.PLAIN, 12));

		labelTo = new Label("To");
		labelTo.setFont(new Font("Dialog", Font.PLAIN, 12));
		labelCC = new Label("Cc");
		labelCC.setFont(new Font("Dialog", Font.PLAIN, 12));
		labelSubject = new Label("Subject");
		labelSubject.setFont(new Font("Dialog", Font.PLAIN, 12));

		recip = new TextField(60);
		ccRecip = new TextField(60);
		subject = new TextField(60);
		mail = new TextArea("", 10, 70, TextArea.SCROLLBARS_BOTH);

		statusTxt = new TextField(120);
		statusTxt.setForeground(Color.red);
		statusTxt.setVisible(false);

		GridBagLayout panelLayout = new GridBagLayout();
		GridBagConstraints cons = new GridBagConstraints();
		setLayout(panelLayout);
		cons.insets = new Insets(0, 0, 0, 0);

			// Display 1 To label and text field

		constrain(this, labelTo, 0, 1, GridBagConstraints.RELATIVE, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0D, 0.0D);
		// Only the text fields get horizontal weight, so extra width goes to them and not to the
		// labels.
		constrain(this, recip, 1, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 10D, 0.0D);
		add(labelTo);
		add(recip);

			// Display 2 Cc label and text field

		constrain(this, labelCC, 0, 2, GridBagConstraints.RELATIVE, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0D, 0.0D);
		constrain(this, ccRecip, 1, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 10D, 0.0D);
		add(labelCC);
		add(ccRecip);

			// Display 3 Subject label and text field

		constrain(this, labelSubject, 0, 3, GridBagConstraints.RELATIVE, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0D, 0.0D);
		constrain(this, subject, 1, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 10D, 0.0D);
		add(labelSubject);
		add(subject);

			// Display 4 scrolling mail body text area

		Panel p = new Panel();
		p.setLayout(new FlowLayout(FlowLayout.LEFT));
		p.add(mail);
		constrain(this, p, 0, 4, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 10D, 0.0D);
		add(p);
		
			// Display 5 Other status messages

		p = new Panel();
		p.setLayout(new FlowLayout(FlowLayout.LEFT));
		p.add(statusTxt);
		constrain(this, p, 0, 5, GridBagConstraints.RELATIVE, 1, GridBagConstraints.NONE, GridBagConstraints.WEST, 0.0D, 0.0D);
		add(p);
		
	}

	/**
	 * The container must use a GridBagLayout, or the cast throws ClassCastException.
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

	/** Clears all the fields on this screen.
	 */
	public void clearAll() {
		recip.setText("");
		ccRecip.setText("");
		subject.setText("");
		mail.setText("");
	}

	/** Returns the text of the "To" field, a comma separated
	 * list of e-mail addresses.
	 */
	public String getRecip() {
		return recip.getText();
	}
	public String getCcRecip() {
		return ccRecip.getText();
	}

	/** Returns the subject of mail entered by the user. getMail
	 * puts it in front of the mail body as a Subject header.
	 */
	public String getSubject() {
		return subject.getText();
	}

	/** Returns the mail body entered by the user, preceded by a
	 * Subject header line.
	 */
	public String getMail() {
		// The subject header and a blank line come before the body. For subject "Hi" and body
		// "text" the result is "Subject: Hi\n\ntext".
		return "Subject: " + getSubject() + "\n\n" + mail.getText();
	}

	/** Returns all the recipients of this mail, both in "To" as
	 * well as in "Cc" field.
	 */
	public String[] getRecipients() {
		// The comma always separates To from Cc. StringTokenizer skips empty tokens, so an empty
		// Cc adds nothing. For example "a@x, b@y" and "" give {"a@x", "b@y"}. A token of only
		// spaces becomes "" after trim.
		String recipList = recip.getText() + ',' + ccRecip.getText();
		StringTokenizer recips = new StringTokenizer(recipList, ",", false);
		int numRecips = recips.countTokens();
		String toks[] = new String[numRecips];
		for (int i=0; i<numRecips; i++) {
			toks[i] = recips.nextToken().trim();
		}
		return toks;
	}

	/** Simply checks if the "To" field has some address
	 * specified by the user. If not returns false.
	 */
	public boolean validateInput() {
		// Only an empty To field fails. Cc is not checked, and a To of only spaces passes.
		if (recip.getText().length() ==  0) {
			return false;
		}
		return true;
	}

	private static void debug(String msg) {
		if (debug)
			System.err.println ("SMTPCommandsPanel:: " + msg);
	}

	private static boolean debug = false;

	private Choice command;
	private Label labelTo;
	private Label labelCC;
	private Label labelSubject;

	private TextField recip, ccRecip;
	private TextField statusTxt;
	private TextField subject;
	private TextArea mail;

}
