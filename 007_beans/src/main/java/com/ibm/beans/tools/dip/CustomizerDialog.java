/*
 * Wraps a bean customizer in an AWT dialog with a single Done button; pressing Done or closing the
 * window disposes the dialog.
 */
package com.ibm.beans.tools.dip;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.Customizer;

/**
 * Shows a dip's customizer, which must be a Component, until Done is pressed.
 */
public class CustomizerDialog extends Dialog implements ActionListener {

    public CustomizerDialog(Frame frame, Customizer customizer, String title,
     boolean modal) {
        super(frame, title, modal);
        // The cast throws ClassCastException when the customizer is not a Component, and then no
        // dialog is shown.
        add((Component) customizer, BorderLayout.CENTER);
        Panel buttons = new Panel();
        Button done = new Button("Done");
        done.addActionListener(this);
        buttons.add(done);
        add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                dispose();
            }
        });
        pack();
        // Because the dialog is shown from the constructor, a modal dialog blocks here until Done
        // or close disposes it.
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        dispose();
    }
}
