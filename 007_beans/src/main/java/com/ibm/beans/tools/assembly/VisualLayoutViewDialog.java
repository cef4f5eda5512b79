/*
 * Shows a message with two buttons in a dialog that does not block its owner, and passes the
 * answer back through VisualLayoutViewYesNo. The first button leads to yesAnswer, while the second
 * button and the window's close box lead to noAnswer. The dialog is disposed before the asker is
 * told.
 */
package com.ibm.beans.tools.assembly;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Asks a yes or no question of the visual layout view, and tells it the answer. Closing the
 * dialog answers no.
 */
public class VisualLayoutViewDialog extends Dialog implements ActionListener {

    private VisualLayoutViewYesNo asker;
    /**
     * Index 0 is the yes button and 1 the no button. defaultAnswer indexes this array, so a value
     * other than 0 or 1 throws when the window opens.
     */
    private Button[] answers = new Button[2];
    private int defaultAnswer;

    public VisualLayoutViewDialog(VisualLayoutViewYesNo asker, Frame frame, String title,
                                  String message, String yes, String no) {
        // False makes the dialog modeless: showing it returns at once, and the answer arrives only
        // through the asker.
        super(frame, title, false);
        this.asker = asker;
        add(new Label(message), BorderLayout.CENTER);
        Panel buttons = new Panel();
        buttons.add(answers[0] = new Button(yes));
        buttons.add(answers[1] = new Button(no));
        answers[0].addActionListener(this);
        answers[1].addActionListener(this);
        add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowOpened(WindowEvent e) {
                answers[defaultAnswer].requestFocus();
            }

            public void windowClosing(WindowEvent e) {
                dispose();
                VisualLayoutViewDialog.this.asker.noAnswer(VisualLayoutViewDialog.this);
            }
        });
        // Sizes the dialog to its label and buttons; the caller still has to show it.
        pack();
    }

    // 0 for yes, 1 for no: the button that has the focus when the dialog opens.
    public void setDefaultAnswer(int answer) {
        defaultAnswer = answer;
    }

    /**
     * Any source other than the yes button counts as no.
     */
    public void actionPerformed(ActionEvent e) {
        dispose();
        if (e.getSource() == answers[0]) {
            asker.yesAnswer(this);
        } else {
            asker.noAnswer(this);
        }
    }
}
