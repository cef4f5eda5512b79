package com.ibm.beans.netdeploy.client;

import COM.taligent.widget.MultiColumnListbox;

import java.awt.AWTEvent;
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
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * A dialog box to display the contents of a warehouse table on a monitor.
 */
public class WarehouseItemViewer extends Dialog implements ActionListener
{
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

    private ClientResourceBundle ndBundle;
    private String dlgtitle;

    // Button commands
    private static final int allBCommand    = 1000;
    private static final int clearBCommand  = 1001;
    private static final int doneBCommand   = 1002;
    private static final int cancelBCommand = 1003;

    /**
     * Creates a dialog box with the given warehouse table entries
     * in columns.
     * @param parent - the parent Frame.
     * @param modal - <B>true</B> to make the dialog box modal. <br>
     *                <B>false</B> to make the dialog box non-modal.
     * @param entries - the warehouse items to display.
     */
    public WarehouseItemViewer(Frame parent, boolean modal, WarehouseTableEntry[] entries)
    {
        super(parent, modal);

        // get title
        try {
            // The later label lookups all use ndBundle, so it is loaded before the list box and
            // buttons are built.
            ndBundle = (ClientResourceBundle)ResourceBundle.getBundle("com.ibm.beans.netdeploy.client.ClientResourceBundle");
            dlgtitle = ndBundle.getString("WAREHOUSE_VIEWER_TITLE");

        } catch (MissingResourceException mre) { dlgtitle = "Warehouse Table Entry Viewer"; }

        // set dialog bos title
        setTitle(dlgtitle);

        // bring in popup window layout manager
        setLayout(new BorderLayout());

        // enable events
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);

        // The list box must exist before addEntries adds rows, and both children must be in place
        // before pack().
        createListBox();
        createButtons();

        // add rows only if passed in, otherwise user would use
        // addEntries method to add entry items to the monitor
        if (entries != null) {
            // A null array leaves the table empty until addEntries is called.
            addEntries(entries);
        }

        setLocation(300,100);
        pack();
    }

    /**
     * Build Select all, Select none, Done, Cancel buttons
     */
    private void createButtons()
    {
        // All four labels come from the bundle or all four from the defaults, never a mix.
        Container buttonPanel = new Panel(new FlowLayout());
        String alllabel = null, nonelabel = null, donelabel = null, canlabel = null;

        try {
            alllabel  = ndBundle.getString("BUTTON_SELECT_LABEL");
            nonelabel = ndBundle.getString("BUTTON_DESELECT_LABEL");
            donelabel = ndBundle.getString("BUTTON_DONE_LABEL");
            canlabel  = ndBundle.getString("BUTTON_CANCEL_LABEL");

        } catch (MissingResourceException mre) {
            // force to default if any label string not found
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

        // The command text is the decimal form of each constant and is parsed back in
        // actionPerformed. The values must stay distinct and nonzero.
        allB.setActionCommand(Integer.toString(allBCommand));
        clearB.setActionCommand(Integer.toString(clearBCommand));
        doneB.setActionCommand(Integer.toString(doneBCommand));
        cancelB.setActionCommand(Integer.toString(cancelBCommand));

        allB.addActionListener(this);
        clearB.addActionListener(this);
        doneB.addActionListener(this);
        cancelB.addActionListener(this);

        // these will be enabled if mult-select is set
        allB.setEnabled(false);
        clearB.setEnabled(false);

        add(buttonPanel, BorderLayout.SOUTH);
    }

    /**
     * Add the given <B>WarehouseTableEntry</B> items to the list of items that
     * will be displayed on the column Listbox viewer.
     * @param entries - the warehouse items to display.
     */
    public void addEntries(WarehouseTableEntry[] entries)
    {
        // entries must not be null. Rows are appended after any rows already shown.
        int len = entries.length;
        String[] newrow;
        String pathname = null;
        String filename = null;
        String remarks = null;
        String published = null;
        String subscribed = null;

        // get resources for the various strings
        try {
            published  =  ndBundle.getString("ITEM_PUBLISHED");
            subscribed =  ndBundle.getString("ITEM_SUBSCRIBED");

        } catch (MissingResourceException mre) {
            // force to default if any string not found
            published  = "Published";
            subscribed = "Subscribed";
        }

        // add each supplied item
        for (int ii=0; ii<len; ii++) {
            pathname =  entries[ii].getPathname();
            filename = entries[ii].getFilename();

            // Any entry that is not published is labelled as subscribed; no third state is shown.
            if (entries[ii].isPublished())
                remarks = published;
            else // must be subscribed
                remarks = subscribed;

            // Path, filename, remarks: the same order as the columns in createListBox.
            newrow = new String[] {
                pathname, filename, remarks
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
     * <B>WarehouseItemViewer</B>
     */
    public void processWindowEvent(WindowEvent e)
    {
        // Closing the window acts like Cancel and clears the selection before disposing.
        if (e.getID() == WindowEvent.WINDOW_CLOSING)
        {
            deselectAllRows();
            dispose();
        }
        super.processWindowEvent(e);
    }

    /**
     * Build the column list box
     * from the <B>WarehouseTableEntry</B> items.
     */
    private void createListBox()
    {
        String dlgname = null;
        String ttlSuffix = null;
        String ttlFilename = null;
        String ttlRemarks = null;

        // define custom listbox
        listBox = new MultiColumnListbox() {
            // The preferred width of 650 equals the three column widths, 350 + 200 + 100.
            public Dimension getPreferredSize() {
                return new Dimension(650, 200);
            }

            public Insets getInsets() {
                return new Insets(20, 20, 20, 20);
            }
        };

        // get resources for the various strings
        try {
            dlgname     = ndBundle.getString("WAREHOUSE_LISTBOX_NAME");
            ttlSuffix   = ndBundle.getString("COLUMN_NAME_PATH");
            ttlFilename = ndBundle.getString("COLUMN_NAME_FILENAME");
            ttlRemarks  = ndBundle.getString("COLUMN_NAME_REMARKS");

        } catch (MissingResourceException mre) {
            // force to default if any string not found
            dlgname = "Warehouse Table Viewer";
            ttlSuffix   = "Path";
            ttlFilename = "Filename";
            ttlRemarks  = "Remarks";
        }

        // set column layout manager
        listBox.setLayout(new BorderLayout());

        // set caption bar
        listBox.setName(dlgname);

        // set and size columns
        listBox.addColumn(ttlSuffix);
        // Each getColumnInfo index refers to the column added just before it, so the addColumn
        // order fixes the indexes used in addEntries.
        listBox.getColumnInfo(0).setWidth(350);
        listBox.addColumn(ttlFilename);
        listBox.getColumnInfo(1).setWidth(200);
        listBox.addColumn(ttlRemarks);
        listBox.getColumnInfo(2).setWidth(100);

        listBox.setHorizontalSeparatorVisible(true);
        listBox.setVerticalSeparatorVisible(true);

        listBox.setBackground(new Color(204,255,255)); //pale blue
        listBox.setCaptionBarBackground(new Color(255,255,204)); // pale yellow

        // add to window
        add(listBox, BorderLayout.CENTER);
    }

    /**
     * specify whether multiple selections are allowed in the item list
     * @param yesOrNo - <B>true</B> to allow multiple selections.
     */
    public void setMultipleSelections(boolean yesOrNo)
    {
        // Select all and Deselect are only active while multiple selection is allowed.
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
        // Meant to be read after the dialog closes. Done keeps the selection, while Cancel and
        // close clear it.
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
     * Process action events for the <B>WarehouseItemViewer</B> - Select all,
     * Select none, Done, Cancel buttons
     */
    public void actionPerformed(ActionEvent e)
    {
        int command = 0;
        String actionCmd = e.getActionCommand();

        try {
            // Unparsable command text leaves command at 0, which the default case ignores.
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
            // Done leaves the selection in place for the caller.
            case doneBCommand:
                dispose();
                break;
            // Cancel clears the selection first so nothing reads as chosen afterwards.
            case cancelBCommand:
                deselectAllRows();
                dispose();
                break;
            default:
                ;
        }
    }
}
