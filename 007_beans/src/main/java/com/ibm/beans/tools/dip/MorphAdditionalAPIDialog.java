/*
 * Non-modal dialog that fills one additional-API slot. It copies the morph dialog's class names
 * into a choice and registers itself with that dialog. On each class choice it fires view code 9
 * with that class, and interface names then come in through the add and remove-all methods. OK
 * stores the slot's class and interface in the morph dialog. OK and Cancel both unregister and
 * dispose the dialog.
 */
package com.ibm.beans.tools.dip;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Dialog;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Fills one slot of the additional APIs: a class and one of its interfaces. The interfaces are
 * listed by the controller when a class is chosen.
 */
public class MorphAdditionalAPIDialog extends Dialog
 implements ActionListener, ItemListener {

    protected MorphDialog fDialog;
    /**
     * The slot of the morph dialog that OK fills.
     */
    protected int fIndex;
    protected Choice fClassChoice = new Choice();
    protected Choice fInterfaceChoice = new Choice();
    protected Button fOK = new Button("OK");

    public MorphAdditionalAPIDialog(MorphDialog dialog, int index) {
        super(dialog.getFrame(), dialog.getTitle(), false);
        fDialog = dialog;
        fIndex = index;
        // The class names are copied once; later changes in the morph dialog are not seen here.
        for (int i = 0; i < dialog.getClassItemCount(); i++) {
            fClassChoice.addItem(dialog.getClassItem(i));
        }
        fClassChoice.addItemListener(this);
        Panel choices = new Panel(new GridLayout(2, 2));
        choices.add(new Label(dialog.fMF.format("sel_beans")));
        choices.add(fClassChoice);
        choices.add(new Label(dialog.fMF.format("sel_interface")));
        choices.add(fInterfaceChoice);
        add(choices, BorderLayout.CENTER);
        Panel buttons = new Panel();
        Button cancel = new Button(dialog.fMF.format("cancel_button"));
        fOK.addActionListener(this);
        cancel.addActionListener(this);
        buttons.add(fOK);
        buttons.add(cancel);
        add(buttons, BorderLayout.SOUTH);
        // Registers with the morph dialog before the first class request is fired below.
        dialog.setAdditionalDialog(this);
        pack();
        setVisible(true);
        if (fClassChoice.getItemCount() > 0) {
            // The first class is chosen by default without an item event, so its request is fired
            // by hand; the null event is never read.
            itemStateChanged(null);
        }
    }

    public void itemStateChanged(ItemEvent e) {
        // Sends the chosen class name and its index in the choice; interfaces already listed are
        // not cleared here.
        fDialog.fireMorphView(9, null, new String [] {fClassChoice.getSelectedItem()},
         fClassChoice.getSelectedIndex());
    }

    public void addToListOfAdditionalInterfaces(String interfaceName) {
        fInterfaceChoice.addItem(interfaceName);
    }

    public void removeAllElementsFromListOfAdditionalInterfaces() {
        fInterfaceChoice.removeAll();
    }

    public void actionPerformed(ActionEvent e) {
        // OK with no interface listed saves nothing and acts like Cancel.
        if (e.getSource() == fOK && fInterfaceChoice.getItemCount() > 0) {
            fDialog.setAdditionalAPI(fIndex, fClassChoice.getSelectedItem(),
             fInterfaceChoice.getSelectedItem());
        }
        // Either button unregisters the dialog before disposing it.
        fDialog.setAdditionalDialog(null);
        dispose();
    }
}
