package com.ibm.beans.samples.dips.sessauth;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;

/*
 * Presents a customizer within a modal dialog.
 */

public class SACustomizerDialog extends Dialog implements ActionListener {

/*
 * Constructor
 * 
 * Create the customizer dialog.  The 'bean' object is 
 * the target of the customization.
 *
 * customizer - the customizer you want to create
 * title      - the dialog title
 * frame      - parent frame
 * bean       - the thing being customized
 * buttonLabel - A string identifying the button to be pushed
 */

 public SACustomizerDialog(Customizer customizer, String title, Frame frame,
    Object bean, String buttonLabel) {

  super(frame,title,true);

  this.customizer = customizer;
  target = bean;
  doneButtonLabel = buttonLabel;

  setLayout(new BorderLayout());
   
  doneButton.setLabel(doneButtonLabel);
  doneButton.addActionListener(this);

  add("South",doneButton);

  // Create the customizer
  customizer.setObject(target);

  // Add it to the dialog
  add("Center",(Panel)customizer);

  pack();

 }

 public void actionPerformed(ActionEvent e) {
  // Is it DONE???
  if (e.getActionCommand().equals(doneButtonLabel))
   SADip.println("DONE button");
  else
   SADip.errorMessage("*** unknown action ***");
  setVisible(false);
  dispose();
 }

 private Customizer customizer;
 private Object  target;
 private String  doneButtonLabel;

 private Button  doneButton = new Button();

 private static final String kBeanExtenderIBMCopyright = 
   "(c) Copyright Example Vendor 1997";

}
