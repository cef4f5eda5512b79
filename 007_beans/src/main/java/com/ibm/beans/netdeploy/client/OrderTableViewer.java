package com.ibm.beans.netdeploy.client;

import COM.taligent.widget.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.text.DateFormat;
import java.util.Date;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A dialog box to display the contents of a OrderTable on a monitor.
 */
public class OrderTableViewer extends Dialog implements ActionListener
{
    /**
     * Several button labels are shared with WarehouseItemViewer through the same keys, while the
     * title and column keys belong to this dialog.
     */
    private static final String kBeanExtenderIBMCopyright =
    "(c) Copyright Example Vendor 1997";

    /**
     * Not serialized with the dialog; it is built again only by createListBox.
     */
    private transient MultiColumnListbox listBox;

    private Button allB;
    private Button clearB;
    private Button doneB;
    private Button cancelB;

    private ClientResourceBundle msgBundle;
    private String dlgtitle;

    // Button commands
    private static final int allBCommand    = 1000;
    private static final int clearBCommand  = 1001;
    private static final int doneBCommand   = 1002;
    private static final int cancelBCommand = 1003;

    /**
     * Creates a dialog box with the given order table entries in columns.
     * @param parent - the parent Frame.
     * @param modal - <B>true</B> to make the dialog box modal. <br>
     *                <B>false</B> to make the dialog box non-modal.
     * @param entries - the order table entries to display.
     */
    public OrderTableViewer(Frame parent, boolean modal, OrderTableViewEntry[] entries)
    {
        super(parent, modal);

        // get title
        try {
            // Every later label lookup goes through msgBundle, so the bundle has to be loaded
            // before createListBox and createButtons run. A missing title key falls back to
            // "Orders".
            msgBundle = (ClientResourceBundle)ResourceBundle.getBundle("com.ibm.beans.netdeploy.client.ClientResourceBundle");
            dlgtitle = msgBundle.getString("orderTableViewerTitle");

        } catch (MissingResourceException mre) { dlgtitle = "Orders"; }

        // set dialog bos title
        setTitle(dlgtitle);

        // bring in popup window layout manager
        setLayout(new BorderLayout());

        // enable events
        enableEvents(WindowEvent.WINDOW_CLOSING);

        // The list box has to exist before addEntries adds rows to it, and both children have to
        // be added before pack() measures them.
        createListBox();
        createButtons();

        // add rows only if passed in, otherwise user would use
        // addEntries method to add order entries to the monitor
        if (entries != null) {
            // A null array leaves the table empty; rows can be added later through addEntries.
            addEntries(entries);
        }

        setLocation(300,100);
        // pack() sizes the dialog from the children's preferred sizes, so the list box's fixed
        // 1080 x 200 sets the width.
        pack();
    }

    /**
     * Build Select all, Select none, Done, Cancel buttons
     */
    private void createButtons()
    {
        // If any one label key is missing, all four labels revert to their English defaults, so
        // the set never mixes languages.
        Container buttonPanel = new Panel(new FlowLayout());
        String alllabel = null, nonelabel = null, donelabel = null, canlabel = null;

        try {
            alllabel  = msgBundle.getString("BUTTON_SELECT_LABEL");
            nonelabel = msgBundle.getString("BUTTON_DESELECT_LABEL");
            donelabel = msgBundle.getString("BUTTON_DONE_LABEL");
            canlabel  = msgBundle.getString("BUTTON_CANCEL_LABEL");

        } catch (MissingResourceException mre) {
            alllabel  = "Select all";
            nonelabel = "Deselect";
            donelabel = "Done";
            canlabel  = "Cancel";
        }

        allB    = new Button(alllabel);
        clearB  = new Button(nonelabel);
        doneB   = new Button(donelabel);
        cancelB = new Button(canlabel);

        buttonPanel.add(allB);
        buttonPanel.add(clearB);
        buttonPanel.add(doneB);
        buttonPanel.add(cancelB);

        // Each command is the decimal text of its constant, such as "1000", and actionPerformed
        // parses it back to an int. The values must stay distinct and must not be 0, because 0
        // marks text that could not be parsed.
        allB.setActionCommand(Integer.toString(allBCommand));
        clearB.setActionCommand(Integer.toString(clearBCommand));
        doneB.setActionCommand(Integer.toString(doneBCommand));
        cancelB.setActionCommand(Integer.toString(cancelBCommand));

        allB.addActionListener(this);
        clearB.addActionListener(this);
        doneB.addActionListener(this);
        cancelB.addActionListener(this);

        // Select all and Deselect start disabled and are enabled only by
        // setMultipleSelections(true).
        allB.setEnabled(false);
        clearB.setEnabled(false);

        add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Add the given <B>OrderTableViewEntries</B> to the list of entries that
     * will be displayed on the column Listbox viewer.
     * @param entries - the order table entries to display.
     */
    public void addEntries(OrderTableViewEntry[] entries)
    {
        // entries must not be null: reading its length throws NullPointerException. Each element
        // becomes one row, appended after any rows already shown.
        int len = entries.length;

        String[] newrow;
        String title = null, guid = null, orderType = null;
        String subscribed = null, contentsLoc = null;
        String subscriptionUpdateTime = null;
        String lastUpdated = null;
        String subYes = null, subNo = null;
        String catalog = null, warehouse = null;

        try {
            // If any of the four strings is missing, all four use their defaults together.
            subYes  = msgBundle.getString("orderTableViewerSubscribedYes");
            subNo = msgBundle.getString("orderTableViewerSubscribedNo");
            catalog = msgBundle.getString("orderTableViewerTypeCatalog");
            warehouse = msgBundle.getString("orderTableViewerTypeWarehouse");

        } catch (MissingResourceException mre) {
            subYes = "Yes";
            subNo = "No";
            catalog = "Catalog";
            warehouse = "Warehouse";
        }

        for (int ii=0; ii<len; ii++)
        {
            // The item ID goes in the last column as text.
            guid = entries[ii].getItemID().toString();

            // order type 1 is a catalog order
            if(entries[ii].getOrderType()==1)
                orderType = catalog;
            else
                orderType = warehouse;

            title = entries[ii].getTitle();

            if (entries[ii].isSubscribed())
                subscribed = subYes;
            else
                subscribed = subNo;

            // An entry with no schedule shows empty update-time and last-updated cells.
            UpdateSchedule updateSchedule = entries[ii].getUpdateSchedule();
            if (updateSchedule != null)
            {
                //Convert time into a timeofday object and then into a string.
                subscriptionUpdateTime = (new TimeOfDay(updateSchedule.getUpdateTime())).toString();
                Date lastDate = updateSchedule.getLastUpdateDateTime();
                // A missing date and a date at the epoch (time 0) are both shown as blank, not as
                // a real timestamp.
                if (lastDate == null || lastDate.getTime() == 0)
                    lastUpdated = new String("");
                else
                    lastUpdated = DateFormat.getDateTimeInstance().format(lastDate);
            }
            else
            {
                subscriptionUpdateTime = new String("");
                lastUpdated = new String("");
            }

            contentsLoc = entries[ii].getTargetDir();

            // The order of values here must match the column order set up in createListBox: type,
            // title, subscribed, update time, last updated, location, ID.
            newrow = new String[] {
                orderType,title,subscribed,subscriptionUpdateTime,lastUpdated,contentsLoc,guid
            };

        listBox.addRow(newrow);
        }
    }

    /**
     * Remove all rows from the column listbox
     */
    public void removeAllRows()
    {
        listBox.removeAllRows();
    }

    /**
     * Remove one row from the column listbox
     * @param row - the index of the row to remove.
     */
    public void removeRow(int row)
    {
        listBox.removeRow(row);
    }

    /**
     * Override superclass method to capture window closing event
     * <B>OrderTableViewer</B>
     */
    public void processWindowEvent(WindowEvent e)
    {
        // Closing the window behaves like Cancel: the selection is cleared before the dialog is
        // disposed.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            deselectAllRows();
            dispose();
        }
    }

    /**
     * Build the column list box
     * from the <B>OrderTableViewEntry</B> array.
     */
    private void createListBox()
    {
        String dlgname,ttlOrderType,ttlTitle,ttlSubscribe,ttlSubTime,
               ttlLastUpdated,ttlLocation,ttlGUID;

        try {
            dlgname           = msgBundle.getString("orderTableViewerTitle");
            ttlOrderType      = msgBundle.getString("orderTableViewerColumnTitleOrderType");
            ttlTitle          = msgBundle.getString("orderTableViewerColumnTitleOrderTitle");
            ttlSubscribe      = msgBundle.getString("orderTableViewerColumnTitleSubscribed");
            ttlSubTime        = msgBundle.getString("orderTableViewerColumnTitleSubscriptionUpdateTime");
            ttlLastUpdated    = msgBundle.getString("orderTableViewerColumnTitleLastUpdated");
            ttlLocation       = msgBundle.getString("orderTableViewerColumnTitleLocationOfContents");
            ttlGUID           = msgBundle.getString("orderTableViewerColumnTitleOrderID");

        } catch (MissingResourceException mre) {
            dlgname           = "Orders";
            ttlOrderType      = "Order Type";
            ttlTitle          = "Title";
            ttlSubscribe      = "Subscribed";
            ttlSubTime        = "Update Time";
            ttlLastUpdated    = "Last Updated";
            ttlLocation       = "Contents Location";
            ttlGUID           = "Item ID";
        }

        // The fixed preferred size and the 20-pixel insets on each side decide the dialog size at
        // pack().
        listBox = new MultiColumnListbox() {
            public Dimension getPreferredSize() {
                return new Dimension(1080, 200);
            }

            public Insets getInsets() {
                return new Insets(20, 20, 20, 20);
            }
        };

        listBox.setLayout(new BorderLayout());

        listBox.setName(dlgname);
        // getColumnInfo(n) is called right after the matching addColumn, so n is the index of the
        // column just added. Reordering these calls also means reordering each row in addEntries.
        listBox.addColumn(ttlOrderType);
        listBox.getColumnInfo(0).setWidth(90);
        listBox.addColumn(ttlTitle);
        listBox.getColumnInfo(1).setWidth(210);
        listBox.addColumn(ttlSubscribe);
        listBox.getColumnInfo(2).setWidth(80);
        listBox.addColumn(ttlSubTime);
        listBox.getColumnInfo(3).setWidth(90);
        listBox.addColumn(ttlLastUpdated);
        listBox.getColumnInfo(4).setWidth(130);
        listBox.addColumn(ttlLocation);
        listBox.getColumnInfo(5).setWidth(210);
        listBox.addColumn(ttlGUID);
        listBox.getColumnInfo(6).setWidth(350);

        listBox.setHorizontalSeparatorVisible(true);
        listBox.setVerticalSeparatorVisible(true);

        listBox.setBackground(new Color(204,255,255)); //pale blue
        listBox.setCaptionBarBackground(new Color(255,255,204)); // pale yellow

        add(listBox, BorderLayout.CENTER);
    }

    /**
     * specify whether multiple selections are allowed in the order list
     * @param yesOrNo - <B>true</B> to allow multiple selections.
     */
    public void setMultipleSelections(boolean yesOrNo)
    {
        // The Select all and Deselect buttons are enabled only while multiple selection is on.
        listBox.setMultipleSelections(yesOrNo);
        allB.setEnabled(yesOrNo);
        clearB.setEnabled(yesOrNo);
    }

    /**
     * get the selected item array
     */
    public int[] getSelectedIndexes()
    {
        int[] selected = null;
        // This is read by the caller after the dialog closes. Done keeps the selection, while
        // Cancel and window close clear it.
        selected = listBox.getSelectedIndexes();
        return selected;
    }

    /**
     * Select all rows in the column listbox.
     */
    public void selectAllRows()
    {
        listBox.selectAllRows();
    }

    /**
     * Deselect all rows in the column listbox.
     */
    public void deselectAllRows()
    {
        listBox.deselectAllRows();
    }

    /**
     * Process action events for the <B>OrderTableViewer</B> - Select all,
     * Select none, Done, Cancel buttons
     */
    public void actionPerformed(ActionEvent e)
    {
        int command = 0;
        String actionCmd = e.getActionCommand();

        try {
            // Text that is not a number leaves command at 0, which falls through to the default
            // case and is ignored.
            command = Integer.parseInt(actionCmd);
        }
        catch (NumberFormatException nfe) { }

        switch (command)
        {
            case allBCommand:
                // select all is enabled only if mutli-select set
                selectAllRows();
                break;
            case clearBCommand:
                // deselect all is enabled only if mutli-select set
                deselectAllRows();
                break;
            // Done keeps the current selection so the caller can read it through
            // getSelectedIndexes.
            case doneBCommand:
                dispose();
                break;
            // Cancel clears the selection first, so a caller reading the selection afterwards gets
            // none.
            case cancelBCommand:
                deselectAllRows();
                dispose();
                break;
            default:
                ;
        }
    }
}
