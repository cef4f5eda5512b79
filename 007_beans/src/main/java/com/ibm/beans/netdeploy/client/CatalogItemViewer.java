/*
 * A dialog that lists catalog table entries as rows of a title and a localized published yes or
 * no, with Done and Cancel buttons. A caller builds it with entries or fills it later with
 * addEntries, shows it, and after it closes reads getSelectedIndexes. Row indexes follow the order
 * in which entries were added, so they index the array that was passed in. Cancel clears the
 * selection before the dialog is disposed, so only Done leaves a choice to read.
 */
package com.ibm.beans.netdeploy.client;

import COM.taligent.widget.MultiColumnListbox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Lists the catalog items of the client registry, with whether each was published here, for
 * the user to choose among.
 */
public class CatalogItemViewer extends Dialog implements ActionListener {

    private MultiColumnListbox listBox;
    private Button doneB;

    public CatalogItemViewer(Frame parent, boolean modal, CatalogTableEntry[] entries) {
        super(parent, ClientResourceBundle.getMsg(ClientResourceBundle.CATALOG_VIEWER_TITLE), modal);
        setLayout(new BorderLayout());
        // The fixed preferred size of 500 by 200 is what pack() sizes the dialog around; the two
        // column widths, 380 and 100, fit inside it.
        listBox = new MultiColumnListbox() {
            public Dimension getPreferredSize() {
                return new Dimension(500, 200);
            }
        };
        listBox.setName(ClientResourceBundle.getMsg(ClientResourceBundle.CATALOG_LISTBOX_NAME));
        listBox.addColumn(ClientResourceBundle.getMsg(ClientResourceBundle.COLUMN_NAME_TITLE));
        listBox.getColumnInfo(0).setWidth(380);
        listBox.addColumn(ClientResourceBundle.getMsg(ClientResourceBundle.COLUMN_NAME_PUBLISHED));
        listBox.getColumnInfo(1).setWidth(100);
        add(listBox, BorderLayout.CENTER);
        Panel buttons = new Panel(new FlowLayout());
        doneB = new Button(ClientResourceBundle.getMsg(ClientResourceBundle.BUTTON_DONE_LABEL));
        Button cancelB = new Button(ClientResourceBundle.getMsg(ClientResourceBundle.BUTTON_CANCEL_LABEL));
        doneB.addActionListener(this);
        cancelB.addActionListener(this);
        buttons.add(doneB);
        buttons.add(cancelB);
        add(buttons, BorderLayout.SOUTH);
        // A null array leaves the list empty so that addEntries can fill it after construction.
        if (entries != null) {
            addEntries(entries);
        }
        pack();
    }

    /**
     * Appends rows and never replaces them; call removeAllRows first to show a fresh set, or
     * earlier rows shift the indexes.
     */
    public void addEntries(CatalogTableEntry[] entries) {
        for (int i = 0; i < entries.length; i++) {
            listBox.addRow(new String[] { entries[i].getTitle(), ClientResourceBundle.getMsg(
                entries[i].isPublished() ? ClientResourceBundle.ITEM_PUBLISHED_YES : ClientResourceBundle.ITEM_PUBLISHED_NO) });
        }
    }

    public void removeAllRows() {
        listBox.removeAllRows();
    }

    public void setMultipleSelections(boolean multiple) {
        listBox.setMultipleSelections(multiple);
    }

    // null when nothing is chosen
    public int[] getSelectedIndexes() {
        // An empty selection and a null one both come back as null, so callers test only for null.
        int[] selected = listBox.getSelectedIndexes();
        return selected == null || selected.length == 0 ? null : selected;
    }

    // Done keeps the choice; Cancel drops it.
    public void actionPerformed(ActionEvent e) {
        // Every source other than Done, which here is Cancel, clears the selection, so
        // getSelectedIndexes returns null after a cancel.
        if (e.getSource() != doneB) {
            listBox.deselectAllRows();
        }
        dispose();
    }
}
