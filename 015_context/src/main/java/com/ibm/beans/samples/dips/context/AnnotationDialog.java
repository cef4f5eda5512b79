/*
 * Shows a modal dialog in which the user types one annotation for an AnnotationContextDip. The
 * constructor lays out an explanation label, a text area and a row of OK, View and Cancel buttons,
 * all reporting to actionPerformed. OK appends the typed text to the dip and closes the dialog.
 * View opens a ViewAnnotationDialog over the same parent and dip. Cancel, like closing the window,
 * only disposes the dialog.
 */
package com.ibm.beans.samples.dips.context;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AnnotationDialog extends Dialog
  implements WindowListener, ActionListener {

  /**
   * The true passed to super makes the dialog modal, so the caller's show call blocks until
   * dispose. Labels come from the resource bundle, whose absence ends the JVM with status 28.
   * Components are placed by region name in the Dialog's default BorderLayout.
   */
  public AnnotationDialog(AnnotationContextDip incomingDip, Frame parent, String caption) {
    super(parent, caption, true);

    myParent = parent;
    myAnnotationContextDip = incomingDip;
    try{
      myContextResourceBundle = (ContextResourceBundle) ResourceBundle.getBundle("com.ibm.beans.samples.dips.context.ContextResourceBundle");
    }
    catch (MissingResourceException e){
      System.err.println("*** Fatal Error for Annotation Context Dip - No Resource Bundle ***");
      System.exit(fileNotFoundError);
    }
    Label explainLabel = new Label(myContextResourceBundle.getString("AnnotationDialogCaption"));
    add("North", explainLabel);

    annotationText = new TextArea();
    add("Center", annotationText);

    Panel buttonPanel =  new Panel();
    buttonPanel.setLayout(new FlowLayout());
    // No action command is set for OK, so AWT reports the button's label as its command, and
    // actionPerformed matches on that label text.
    okButton = new Button(myContextResourceBundle.getString("OKButtonLabel"));
    okButton.addActionListener(this);
    buttonPanel.add(okButton);

    viewButton = new Button(myContextResourceBundle.getString("ViewButtonLabel"));
    viewButton.setActionCommand("ViewButton");
    viewButton.addActionListener(this);
    buttonPanel.add(viewButton);

    cancelButton = new Button(myContextResourceBundle.getString("CancelButtonLabel"));
    cancelButton.setActionCommand("cancelButton");
    cancelButton.addActionListener(this);
    buttonPanel.add(cancelButton);    

    add("South", buttonPanel); 

    setSize(preferedWidth, preferedHeight); 

    addWindowListener(this);

  } 

  public void windowClosed(WindowEvent e) {}
  public void windowDeiconified(WindowEvent e) {}
  public void windowIconified(WindowEvent e) {}
  public void windowActivated(WindowEvent e) {}
  public void windowDeactivated(WindowEvent e) {}
  public void windowOpened(WindowEvent e) {}
  /**
   * Closing the window discards the typed text without adding an annotation, the same as Cancel.
   */
  public void windowClosing(WindowEvent e) 
  {
    dispose();
  }
  
  public void 
  actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();
    if(viewButton.getActionCommand().equals(command)){
      // View keeps this dialog open and hands the viewer the same parent frame and dip.
      ViewAnnotationDialog viewAnnDlg = new ViewAnnotationDialog(myParent, myContextResourceBundle.getString("ViewAnnotationDialogTitle"), 
                                                                 myAnnotationContextDip);
      viewAnnDlg.show();
    }
    else if(okButton.getActionCommand().equals(command)){
      // The text is added as typed, so an empty text area still appends an empty annotation.
      String additionalAnnotation = annotationText.getText();
      myAnnotationContextDip.addAnnotation(additionalAnnotation);
      dispose();
    }
    else if(cancelButton.getActionCommand().equals(command)){
      dispose(); 
    }
  }

  private Frame myParent;
  private Button okButton, viewButton, cancelButton;
  private TextArea annotationText;
  private ViewAnnotationDialog viewAnnDlg;
  private ContextResourceBundle myContextResourceBundle;
  private AnnotationContextDip myAnnotationContextDip;
  private final static int fileNotFoundError = 28;
  private final static int preferedWidth = 260;
  private final static int preferedHeight = 260;
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
}
