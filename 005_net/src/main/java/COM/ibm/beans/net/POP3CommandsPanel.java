/*
 * Shows a POP3 mailbox as a four-column list whose first column holds a numeric message value, a
 * text area for the body of one message and a red status line, stacked in three full-width grid
 * rows. Callers fill the list with addMessage, read the numbers of the selected rows with
 * getSelectedMail and stream a message body into the text area with showMessage. A double click on
 * a row is handed to the enclosing POP3SessionCustomizer, so the panel must sit directly inside
 * one.
 */
package COM.ibm.beans.net;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.TextArea;
import java.awt.TextField;

public class POP3CommandsPanel extends COM.taligent.widget.BorderPanel
    implements COM.taligent.widget.event.ListboxListener {

	private static boolean debug=false;

	private COM.taligent.widget.MultiColumnListbox messages;
	private TextArea        msgTxt;
	private TextField       statusTxt;

	public POP3CommandsPanel(String ladName) {
		super(ladName);
		
		this.setBackground(new Color(192,192,192));
		this.setFont(new Font("Dialog", Font.PLAIN, 12));
		
	    messages = new COM.taligent.widget.MultiColumnListbox();
		messages.addColumn("Message");
		messages.addColumn("Sender");
		messages.addColumn("Subject");
		messages.addColumn("Date");
		messages.addListboxListener(this);
		messages.setBackground(Color.white);
		// Multiple selection lets getSelectedMail and deleteSelectedMsgs act on several rows at
		// once.
		messages.setMultipleSelections(true);


		msgTxt = new TextArea("", 10, 80, TextArea.SCROLLBARS_BOTH);
		msgTxt.setBackground(Color.lightGray);
		
        // Created visible and 120 columns wide; with fill NONE it keeps that preferred width.
        statusTxt = new TextField(120);
		statusTxt.setForeground(Color.red);

		GridBagLayout gbag = new GridBagLayout();
		GridBagConstraints c = new GridBagConstraints();
		this.setLayout(gbag);
		c.insets = new Insets(0, 0, 0, 0);
				
		//List in first row over both columns
		//Ends the row by getting a width of 0 (REMAINDER)
		constrain(this, messages, 0, 1, 0, 1,
			GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 
			1.0, 0.0);
		this.add(messages);
		
		//TextArea in second row over both columns
		constrain(this, msgTxt, 0, 2, 0, 1,
			GridBagConstraints.HORIZONTAL, GridBagConstraints.WEST, 
			1.0, 0.0);
		this.add(msgTxt);

		//Status field in third row, also spanning to the end of the row
		constrain(this, statusTxt, 0, 3, 0, 1,
			GridBagConstraints.NONE, GridBagConstraints.WEST, 
			10.0, 0.0);
		this.add(statusTxt);
	}

	/**
	 * Builds a fresh GridBagConstraints from the arguments and registers it for the component; the
	 * container must already use a GridBagLayout or the cast fails, and the caller adds the
	 * component separately.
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

	public void clearAll() {
		this.messages.removeAllRows();
		this.msgTxt.setText("");
	}

	///////// COM.taligent.widget.event.ListboxListener /////////
	public void rowSelected(COM.taligent.widget.event.ListboxEvent event) {
		// Only double clicks on the list are forwarded, while a single click just changes the
		// selection; the cast to the parent throws ClassCastException if the panel is placed in
		// any other container.
		if ((event.getSource().equals(this.messages)) && 
			(event.getClickCount() == 2)) { 
			debug("Row selected: "+event.getRow());
			((POP3SessionCustomizer)this.getParent()).rowSelected(event);
		}
	}

	public void rowDeselected(COM.taligent.widget.event.ListboxEvent event) { }

    /**
     * Parses the first column of each selected row, so rows holding "3" and "7" give {3, 7}; no
     * selection gives an empty array and a non-numeric cell throws NumberFormatException.
     */
    public int[] getSelectedMail() {
		Object[][] selections = this.messages.getSelectedRows();
		int[] selectedMail = new int[selections.length];
		for (int i=0; i < selections.length; i++) {
			selectedMail[i] = Integer.parseInt((String)selections[i][0]);
		}
		return selectedMail;
	}

	public COM.taligent.widget.MultiColumnListbox getMessagesList() {
		return this.messages;
	}


	public void deleteSelectedMsgs() {
		// The index array is copied before sorting so the list's own array is not reordered. Rows
		// are then removed from the highest index down: with rows 1 and 3 selected, removing 3
		// first leaves row 1 in place, whereas removing 1 first would shift the old row 3 to index
		// 2.
		int[] deleted = this.messages.getSelectedIndexes().clone();
		java.util.Arrays.sort(deleted);
		for (int i=deleted.length-1; i >= 0; i--) {
			this.messages.removeRow(deleted[i]);
		}
	}

	public void removeAllMessages() {
		this.messages.removeAllRows();
		this.msgTxt.setText("");
	}

	public void addMessage(String[] message) {
		this.messages.addRow(message);
		int cols = this.messages.getColumnCount();
		for (int i=0; i < cols; i++) {
			this.messages.autoSizeColumn(i);
		}
		// Every add resizes all columns to fit and moves the selection back to the first row.
		this.messages.selectRow(0);
	}


	public void showMessage(java.io.BufferedReader br) {
		StringBuffer text = new StringBuffer();
		try {
			String line;
			// Stops at end of stream or at the lone "." line that ends a multi-line POP3 reply;
			// that line is not shown.
			while ( ((line = br.readLine()) != null) && (!line.equals(".")) ) {
				text.append(line+"\n");
			}
			this.msgTxt.setText(text.toString());
		} catch (java.io.IOException e) {
			this.debug(e.getMessage());
			this.msgTxt.setText(text.toString());
			this.showStatus(e.toString());
		}
		
	}

	public void showStatus(String message) {
		// Also makes the field visible, so it reappears after hideStatus.
		this.statusTxt.setText(message);
		this.statusTxt.setVisible(true);
	}

	public void hideStatus() {
		this.statusTxt.setText("");
		this.statusTxt.setVisible(false);
	}
	
	static private void debug(String s) {
		if (debug) {
			System.err.println("POP3CommandsPanel:: "+s);
		}
	}


}
