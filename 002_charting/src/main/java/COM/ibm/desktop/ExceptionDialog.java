/*
 * Shows a non-modal error dialog with a message above the exception's text and an OK button that
 * closes it. With no owner given, it makes a frame of its own to own the dialog, and disposes that
 * frame as well when OK is pressed.
 */
package COM.ibm.desktop;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Shows a message and the exception behind it, until OK.
 */
public class ExceptionDialog extends Dialog implements ActionListener {

    private boolean ownFrame;

    public ExceptionDialog(Frame owner, String message, Throwable t) {
        super(owner != null ? owner : new Frame(), "Error", false);
        // Recorded so that actionPerformed disposes only a frame this dialog made, never the
        // caller's.
        ownFrame = owner == null;
        add(new Label(message), BorderLayout.NORTH);
        add(new Label(String.valueOf(t)), BorderLayout.CENTER);
        Panel buttons = new Panel();
        Button ok = new Button("OK");
        ok.addActionListener(this);
        buttons.add(ok);
        add(buttons, BorderLayout.SOUTH);
        pack();
        setVisible(true);
    }

    public void actionPerformed(ActionEvent e) {
        dispose();
        if (ownFrame) {
            getOwner().dispose();
        }
    }
}
