package COM.ibm.beans.net;

import COM.taligent.widget.MultiColumnListbox;
import COM.taligent.widget.event.ListboxEvent;
import COM.taligent.widget.event.ListboxListener;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.IOException;
import java.net.SocketException;
import java.util.Date;
import java.util.EventObject;
import java.util.Vector;

/** A customizer class for <i>POP3Session</i> bean. All the GUI
 * screens related to POP3 network interface, displaying mail
 * messages etc. are maintained here. Tasks such as logon/logoff
 * from the POP3 server, listing the messages on the
 * server, retrieving and displaying them on the panel are all
 * implemented here.
 *
 * If the connection to the POP3 server breaks while listing
 * messages, it logs on to the server again.
 */
public class POP3SessionCustomizer extends NetBeansCustomizer
	implements ActionListener, ListboxListener {

	private static boolean debug = false;

	protected void createCustomPanels() {

		netPanel = new POP3NetPrefsPanel("Preferences");	
		cmdPanel = (POP3CommandsPanel)new POP3CommandsPanel("Incoming Mailbox");

		deleteButton = new Button(" Delete Mail ");
		buttonPanel.add(deleteButton);
		deleteButton.addActionListener(this);
		deleteButton.setBounds(0, 0, 120, 100);
		refreshButton = new Button(" Refresh ");
		buttonPanel.add(refreshButton);
		refreshButton.addActionListener(this);
		refreshButton.setBounds(0, 0, 120, 100);

	}

	protected void initCustomizedFields() {
		((POP3NetPrefsPanel)netPanel).setServer(client.getServer());
		((POP3NetPrefsPanel)netPanel).setUser(client.getUser());
		((POP3NetPrefsPanel)netPanel).setPassword(client.getPassword());
	}

	/** Do the needful when the user clicks either of the buttons
	 * on the screen.
	 */
    public void actionPerformed(ActionEvent e) {
        Object cmd = e.getSource();

		debug("Inside actionPerf.; cmd is: " + cmd);
        if (cmd == applyButton) {
			if (loggedOn) {
				try {
					client.logoff();
				} catch (Exception ex) {
					debug("Caught exception of logoff: " + ex.getMessage());
				}
				loggedOn = false;
			}
			setClientProperties();
			logon();
			// logon has already shown the failure message, so the mailbox is left as it was.
			if (!loggedOn) {
				return;
			} 
			oldServer = "";		// New connection, so list its mail afresh
			refreshMailbox();
        } else if (cmd == deleteButton) {
			deleteSelectedMail();
		} else if (cmd == refreshButton) {
			oldServer = "";		// Set this to "" to force retrieval of mail
			refreshMailbox();
		} else if (cmd == clearButton) {
			((POP3NetPrefsPanel)netPanel).clearAll();
			((POP3CommandsPanel)cmdPanel).clearAll();
			oldServer = "";		// Re-initialize old server name
		} else {
			super.actionPerformed(e);
		}
    }

	protected void performCommand(String name) {
		try {
			if (name.equals("logoff")) {
				if (!loggedOn) {
					showMessage("Not connected to server!");
					return;
				} 
				client.logoff();
				// The flag is cleared only after logoff returns. If logoff throws, the session
				// still counts as logged on.
				loggedOn = false;
				showMessage("Logged off from server successfully!");
			}
		} catch (Exception e) {
			e.printStackTrace();
			debug("Caught exception of logoff: " + e.getMessage());
			showMessage(e.getMessage());	
		}
	}

	protected void logon() {
		// A second logon while connected does nothing, so Apply can be pressed again safely.
		if (loggedOn)
			return;
		try {
			client.logon();
			debug("Returned successfully from logon!");
			loggedOn = true;
		} catch (Exception e) {   		
			debug("Unsuccessful logon!");
			loggedOn = false;
			if (e.getMessage() != null && e.getMessage().length() > 0)
				showMessage(e.getMessage());
			else
				showMessage("Logon failed! Please check the Network Preferences specified.");
		}
	}

	/** Sets the data on the network prefs screen onto the
	 * POP3Client. It basically sets the mail server, mailbox
	 * owner and password.
	 */
	private void setClientProperties() {

		client.setServer(((POP3NetPrefsPanel)netPanel).getServer());
		notifyOfPropertyChange("server", (Object)null, client.getServer());

		client.setUser(((POP3NetPrefsPanel)netPanel).getUser());
		notifyOfPropertyChange("user", (Object)null, client.getUser());

		client.setPassword(((POP3NetPrefsPanel)netPanel).getPassword());
		// Listeners get a masked value, never the real password.
		notifyOfPropertyChange("password", (Object)null, "******");
	}

	private String oldServer = "";

	/** Refreshes the main screen with the messages actually present
	 * on the server. For each message on the POP3 server the
	 * sender, subject and date/time fields are entered onto the
	 * MultiColumnListbox by calling addMessage method of
	 * POP3CommandsPanel.
	 */
	private void refreshMailbox() {

		debug("Old and new Servers are: " + oldServer +	" " + client.getServer());
		// A matching server name means the mailbox is already listed, so nothing is fetched.
		// Refresh and delete reset oldServer to "" to get past this check.
		if (oldServer.equals(client.getServer())) {
			return;
		}

		((POP3CommandsPanel)cmdPanel).removeAllMessages();

		String messages[];
		try {
			((POP3CommandsPanel)cmdPanel).showStatus("Retrieving new messages; please wait...........");
			messages = client.listMessages();
			((POP3CommandsPanel)cmdPanel).hideStatus();
		} catch (SocketException se) {
			((POP3CommandsPanel)cmdPanel).hideStatus();
			// Socket was broken, so try to reset the connection
			loggedOn = false;
			// After reconnecting, the method returns with the list still empty. The messages
			// appear on the next refresh.
			logon();
			return;
		} catch (IOException ex) {
			((POP3CommandsPanel)cmdPanel).hideStatus();
			debug(ex.getMessage());
			showMessage("Could not list incoming mail :" + ex.getMessage());
			return;
		}
		debug("Messages  retrieved: " + messages);
		if (messages == null || messages.length == 0) {
			showMessage("No new messages on server!");
			return;
		}

		String messageNum;
		String sender = null, subj = null, date = null;
		Vector row1;
		BufferedReader reader;
		String row[] = new String[4], line, tmpStr;
		Date sent;
		boolean complete = true;
		for (int i=0; i<messages.length; i++) {
			tmpStr = new String(messages[i]);
			// Each listing entry must begin with the message number and a space, as in "3 1024"
			// giving "3". An entry without a space throws StringIndexOutOfBoundsException.
			messageNum = tmpStr.substring(0, tmpStr.indexOf(' '));
			client.setMessageNumber(Integer.parseInt(messageNum));
			sender = subj = date = null;
				// Retrieve the set message into BufferedReader

			try {
				reader = client.retrieveMessage();

					/* Pick out the header lines needed to
					 * display the message in the main screen
					 */
				while((line = reader.readLine()) != null) {
				// A lone "." ends a retrieved message, so reading stops there instead of waiting
				// for more input.
				if (line.equals("."))
					break;
					if (line.startsWith("From:")) {
						sender = new String(line);
					}
					if (line.startsWith("Subject:")) {
						subj = new String(line);
					}
					if (line.startsWith("Date:")) {
						date = new String(line);
					}
				}

				// Column 0 holds the message number as text. rowSelected parses it back to fetch
				// the message.
				row[0] = messageNum;

				row1 = sender == null ? null : INetProtocolHdrParser.parseAuthor(sender);
				if (row1 != null)
					row[1] = (String) row1.firstElement();		// sender
				else
					row[1] = "<Sender Unknown>";

				if (subj != null)
					row[2] = INetProtocolHdrParser.parseSubject(subj);		// Subject
				else
					row[2] = "<No Subject>";

				// Without a Date: header, toDate gives the current time.
				sent = DateUtil.toDate(date == null ? null : DateUtil.parseDateLine(date));
				row[3] = DateUtil.toDateString(sent) + " " + DateUtil.toTimeString(sent);

				((POP3CommandsPanel)cmdPanel).addMessage(row);

			} catch (IOException e) {
				debug(e.getMessage());
				complete = false;
			}	
		}
		// oldServer is recorded only after a full listing. A listing that fails early is tried
		// again on the next refresh.
		if (complete)
			oldServer = client.getServer();		// Retrieve again when the server changes
		else
			showMessage("Could not retrieve all incoming mail");

	}

	/** Deletes all the selected mails from the server. It first
	 * finds out which mails have been selected and then issues DELE
	 * command for each one of the selected messages.
	 */
	private void deleteSelectedMail() {
		// The first failing DELE stops the loop, so later selected numbers are not sent.
		int mailNums[] = ((POP3CommandsPanel)cmdPanel).getSelectedMail();
 		try {
			for (int i=0; i<mailNums.length; i++) {
				debug("Deleting mail: " + mailNums[i]);
				client.setMessageNumber(mailNums[i]);
				client.deleteMessage();
			}
		} catch (IOException e) {
			debug(e.getMessage());
			showMessage("Could not delete this message :" + e.getMessage());
		}
		((POP3CommandsPanel)cmdPanel).deleteSelectedMsgs();
		
		((POP3CommandsPanel)cmdPanel).removeAllMessages();
		oldServer = "";		// Reset this to force retrieval of messages
		refreshMailbox();
	}

	/** Retrieves the message corresponding to the row selected
	 * by the user and displays it on Incoming Mailbox panel.
	 */
	public void rowSelected(ListboxEvent ev) {
		Object col_data[] = (((MultiColumnListbox)ev.getSource()).getSelectedRow());

		debug("Row selected is for message number: " + col_data[0]);
		client.setMessageNumber(Integer.parseInt((String)col_data[0]));

		try {
			((POP3CommandsPanel)cmdPanel).showMessage(client.retrieveMessage());
		} catch (IOException e) {
			debug(e.getMessage());
			showMessage("Could not retrieve this message :" + e.getMessage());
			return;
		}
	}

	public void rowDeselected(ListboxEvent ev) {
	}

	public void setObject(Object bean) {
		client = (POP3Session) bean;
		// client is assigned first, so anything initGUI reads through client sees this bean.
		super.initGUI();
	}
	public Object getObject() {
		return client;
	}

	/**
	 * The minimum and preferred sizes are the same, 525 by 500.
	 */
	public Dimension getMinimumSize() {
		return new Dimension(525, 500);
	}

	public Dimension getPreferredSize() {
		return new Dimension(525, 500);
	}

	private static void debug(String msg) {
		if (debug)
			System.err.println("POP3Customizer:: "+ msg);
	}

	private POP3Session client;

    private Button deleteButton;
    private Button refreshButton;

}
