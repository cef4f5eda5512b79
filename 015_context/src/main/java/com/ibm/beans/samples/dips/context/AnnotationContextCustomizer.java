/*
 * Builds the customizer panel for AnnotationContextDip: a multi-select list of the dip's
 * update-policy options, with the current policy preselected, above an Apply button. The
 * constructor loads the resource bundle and creates the controls. setObject must then receive the
 * dip before the panel shows anything. actionPerformed writes the selected options back into the
 * dip's ContextUpdatePolicy when Apply is pressed. myReadyFlag links the two and is set only when
 * setObject finds at least one option.
 */
package com.ibm.beans.samples.dips.context;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class AnnotationContextCustomizer
extends Panel
implements Customizer, ActionListener {

  /**
   * Every label is read from the shared ContextResourceBundle, so a missing bundle ends the JVM
   * with status 28 before any control is built. The list shows four rows and allows multiple
   * selection, and the Apply button reports to this panel.
   */
  public AnnotationContextCustomizer()
  {
    
    try{
    myContextResourceBundle = (ContextResourceBundle) 
        ResourceBundle.getBundle("com.ibm.beans.samples.dips.context.ContextResourceBundle");
    }
    catch (MissingResourceException e){
      System.err.println("*** Fatal Error for Annotation Context Dip - No Resource Bundle ***");
      System.exit(fileNotFoundError);
    }

    myPolicyOptionsList = new List(linesVisible, true);
    myApplyButton = new Button(myContextResourceBundle.getString("ApplyButtonLabel"));
    myApplyButton.setActionCommand("ApplyButton");
    myApplyButton.addActionListener(this);

  }

  /**
   * Expects an AnnotationContextDip; any other object throws ClassCastException. Meant to be
   * called once, because each call appends the options to the list again and re-adds the label,
   * list and button panel.
   */
  public void 
  setObject(Object bean)
  {
    myDip = (AnnotationContextDip) bean;

    setLayout(new BorderLayout());
    Label obtainPolicyLabel = new Label(myContextResourceBundle.getString("AnnotationPolicyOptionLabel"));
    add("North", obtainPolicyLabel);

    String[] allProperties = myDip.getUpdatePolicy().getUpdatePolicyOptions();
    String[] propsPolicy = myDip.getUpdatePolicy().getUpdatePolicy();

    // the current policy is assumed to list options in the same order as allProperties
    int delInd = 0;
    // With no options, the list shows a single placeholder message and myReadyFlag stays false, so
    // Apply does nothing.
    if(allProperties.length > 0){
      myReadyFlag = true;
      // Example with options {a, b, c} and policy {a, c}: a matches policy[0], so row 0 is
      // selected and delInd becomes 1; b does not match c; c matches policy[1], so row 2 is
      // selected. A policy held as {c, a} would select only c.
      for(int i = 0; i < allProperties.length; i++){
        myPolicyOptionsList.addItem(allProperties[i]);
        if(propsPolicy.length > delInd && allProperties[i].equals(propsPolicy[delInd])){
          myPolicyOptionsList.select(i);
          delInd++;
        }
      }
    }
    else
      myPolicyOptionsList.addItem(myContextResourceBundle.getString("NoProperties"));

    add("Center", myPolicyOptionsList);

    Panel buttonPanel =  new Panel();
    buttonPanel.setLayout(new FlowLayout(FlowLayout.CENTER));
    buttonPanel.add(myApplyButton);

    add("South", buttonPanel);
  }

   
    
  public void 
  addPropertyChangeListener(PropertyChangeListener listener)
  {
    propertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void 
  removePropertyChangeListener(PropertyChangeListener listener)
  {
    propertyChangeSupport.removePropertyChangeListener(listener);
  }

  public void 
  actionPerformed(ActionEvent e)
  {
    String command = e.getActionCommand();
    // Requiring myReadyFlag keeps the placeholder row from ever being passed on as a policy.
    // Whatever rows are selected, possibly none, are handed to setUpdatePolicy.
    if(myApplyButton.getActionCommand().equals(command) && myReadyFlag){
      String selectedItems[] = myPolicyOptionsList.getSelectedItems();

      myDip.getUpdatePolicy().setUpdatePolicy(selectedItems);
    }
  }

  /**
   * Becomes true only when setObject has loaded at least one policy option.
   */
  private boolean myReadyFlag = false;
  private List myPolicyOptionsList;
  private Button myApplyButton;
  private AnnotationContextDip myDip;
  private ContextResourceBundle myContextResourceBundle;
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);

  private final static int linesVisible = 4;

  private final static int prfVGap = 5;
  private final static int prfHGap = 15;

  private final static int fileNotFoundError = 28;

  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

}
