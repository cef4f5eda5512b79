/*
 * Modal AWT dialog that asks for one author name on behalf of an AuthorContextDip. The constructor
 * takes its caption and button labels from ContextResourceBundle and listens to both buttons
 * itself. OK passes the typed text to the dip's addAuthor. Cancel and the window's close box only
 * dispose the dialog. Because the dialog is modal, a caller that shows it waits until it is
 * disposed.
 */
package com.ibm.beans.samples.dips.context;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;

/**
 * Modal dialog that collects one author name. OK adds the name to the dip; Cancel or closing the
 * window drops it.
 */
public class AuthorDialog extends Dialog implements ActionListener {

  public AuthorDialog(AuthorContextDip incomingDip, Frame parent, String caption) {
    super(parent, caption, true);
    myAuthorContextDip = incomingDip;
    // The cast requires getBundle to return this exact bundle class; getString throws
    // MissingResourceException for a key that is absent.
    ContextResourceBundle bundle = (ContextResourceBundle) ResourceBundle.getBundle(
      "com.ibm.beans.samples.dips.context.ContextResourceBundle");
    add("North", new Label(bundle.getString("AuthorDialogCaption")));
    authorText = new TextField(30);
    add("Center", authorText);
    Panel buttonPanel = new Panel();
    buttonPanel.setLayout(new FlowLayout());
    okButton = new Button(bundle.getString("OKButtonLabel"));
    okButton.addActionListener(this);
    buttonPanel.add(okButton);
    cancelButton = new Button(bundle.getString("CancelButtonLabel"));
    cancelButton.addActionListener(this);
    buttonPanel.add(cancelButton);
    add("South", buttonPanel);
    // pack runs after every component has been added, so the dialog is sized to fit them all.
    pack();
    // Closing the window drops the name, just as Cancel does.
    addWindowListener(new WindowAdapter() {
      public void windowClosing(WindowEvent e) {
        dispose();
      }
    });
  }

  public void actionPerformed(ActionEvent e) {
    // The text is passed as typed, even when it is empty.
    if (e.getSource() == okButton)
      myAuthorContextDip.addAuthor(authorText.getText());
    dispose();
  }

  /**
   * The buttons are kept as fields so actionPerformed can tell OK from Cancel by the identity of
   * the event source.
   */
  private Button okButton, cancelButton;
  private TextField authorText;
  private AuthorContextDip myAuthorContextDip;
}
