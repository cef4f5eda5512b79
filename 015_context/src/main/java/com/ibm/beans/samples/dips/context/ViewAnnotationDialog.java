package com.ibm.beans.samples.dips.context;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Title: View Annotation History Dialog Box
 *
 * This class is a modal dialog box that displays an Annotation Context
 * Dip's annotation history.  The annotations are displayed in a list box.
 */

public class ViewAnnotationDialog 
  extends Dialog
  implements WindowListener, ActionListener {

  /* The dialog's frame */
  private Frame myParent;

  /* The Ok Button */
  private Button okButton;

  /* The annotation history list box */
  private List annotationHistoryList;

  /* The resource bundle with translations in it */
  private ContextResourceBundle myContextResourceBundle;

  /* The context dip that holds the annotation history */
  private AnnotationContextDip myAnnotationContextDip; 

  /* Dialog dimensions */
  private static final int preferedWidth = 260;
  private static final int preferedHeight = 180;

  /* Exit code used when the resource bundle cannot be found */
  private static final int fileNotFoundError = 28; 

  private static final
    String kBeanExtenderIBMCopyright =
    "(c) Copyright Sample Corporation 1997";


  /**
   * This constructor takes 3 arguments- the parent frame, the title,
   * the Annotation Context Dip that has the annotation history data.
   *
   */

  public ViewAnnotationDialog(Frame parent, 
                              String title, 
                              AnnotationContextDip anAnnotationContextDip) {

    // Passing true makes the dialog modal, so showing it blocks the caller until dispose() runs.
    super(parent, title, true);

    myAnnotationContextDip = anAnnotationContextDip;

    /* Attempt to read the NLS translation resource bundle- that has to
     * exist
     */

    try {

      // The cast requires the located bundle to be a ContextResourceBundle; any other bundle class
      // throws ClassCastException here.
      myContextResourceBundle = 
        (ContextResourceBundle)ResourceBundle.
        getBundle("com.ibm.beans.samples.dips.context.ContextResourceBundle");

    } catch (MissingResourceException mre) {

      System.err.println("*** Fatal Error for Annotation Context Dip - " + 
                         "No Resource Bundle ***");
      // This ends the whole JVM with exit code 28, not just the dialog, because every later label
      // lookup needs the bundle.
      System.exit(fileNotFoundError);
    }

    /* Save the parent frame */

    myParent = parent;

    /* Create a label for the title */

    add("North", 
        new Label(myContextResourceBundle.getString("ViewAnnotationDialogCaption")));

    /* Create the list of annotation history to display the
     * annotations (taken from the context dip) and put it in the
     * center of the dialog
     */

    annotationHistoryList = new List();
    add("Center", annotationHistoryList);

    // The list must exist before this call, and it is filled only once, so annotations added
    // afterwards are not shown.
    addAnnotationsToList(annotationHistoryList);


    /* Create a button to close the dialog and add it to the dialog's
     * south region.
     */

    okButton = new Button(myContextResourceBundle.getString("OKButtonLabel"));
    // actionPerformed matches against this command string, so the two must stay the same.
    okButton.setActionCommand("okButton");
    okButton.addActionListener(this);

    add("South", okButton);

    /* Size ourselves */

    setSize(preferedWidth, preferedHeight);

    /* Register interest in Window events for the dialog */

    addWindowListener(this);
  }

   // WindowListener implementations

  public void windowClosed(WindowEvent e) { }
  public void windowDeiconified(WindowEvent e) {     }
  public void windowIconified(WindowEvent e) {     }
  public void windowActivated(WindowEvent e) {     }
  public void windowDeactivated(WindowEvent e) {     }
  public void windowOpened(WindowEvent e) {  }

  /* The window was asked to close from the window system */

  public void windowClosing(WindowEvent e) {

    // An AWT Dialog does not close by itself, so without this the window's close control would do
    // nothing.
    dispose();
  }

   // ActionListener implementations

  public void actionPerformed(ActionEvent ae)  {

    String name = ae.getActionCommand();

    /* Get out if the user hits ok */

    if (okButton.getActionCommand().equals(name)) {

      dispose();
    }
  } 

  /* Add the annotations from the annotation context dip to the
   * display for the end user to see.
   */

  private void addAnnotationsToList(List theList) {

    // This assumes the context element is a Vector whose entries are Strings; other entry types
    // fail on the cast below.
    Vector v = (Vector)myAnnotationContextDip.getContextElement();

    /* If there aren't any just add a "no previous annotations" message */

    if (v.isEmpty()) {

      // An empty history still shows one message row, so the list is never blank.
      theList.addItem(myContextResourceBundle.getString("NoPreviousAnnotations"));

    } else {

      /* Add each item to the list individually */

      for (int i=0; i<v.size(); i++) {

        theList.addItem((String)v.elementAt(i));

      }

    }
  }

} // end of ViewAnnotationDialog class definition
