/*
 * Builds the customizer panel for AuthorContextDip. It lists the dip's update-policy options in a
 * multi-select list, marks those already in the policy as selected, and places an Apply button
 * below. The constructor must load the resource bundle first. setObject then binds the dip and
 * fills the list. actionPerformed stores the selection back into the dip's ContextUpdatePolicy.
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

public class AuthorContextCustomizer
extends Panel
implements Customizer, ActionListener {

  /**
   * A missing ContextResourceBundle ends the JVM with status 28, because the button label and all
   * later text are read from it. The list has four visible rows and allows several selections.
   */
  public AuthorContextCustomizer()
  {
    
    try{
      myContextResourceBundle = (ContextResourceBundle) 
        ResourceBundle.getBundle("com.ibm.beans.samples.dips.context.ContextResourceBundle");
    }
    catch (MissingResourceException e){
      System.err.println("*** Fatal Error for Author Context Dip - No Resource Bundle ***");
      System.exit(fileNotFoundError);
    }

    myPolicyOptionsList = new List(linesVisible, true);
    myApplyButton = new Button(myContextResourceBundle.getString("ApplyButtonLabel"));
    myApplyButton.setActionCommand("ApplyButton");
    myApplyButton.addActionListener(this);

  }

  /**
   * Casts to AuthorContextDip, so another bean type throws ClassCastException. Each call appends
   * the options and components again, so it should run once per panel.
   */
  public void 
  setObject(Object bean)
  {
    myDip = (AuthorContextDip) bean;

    setLayout(new BorderLayout());
    Label obtainPolicyLabel = new Label(myContextResourceBundle.getString("AuthorPolicyOptionLabel"));
    add("North", obtainPolicyLabel);

    String[] allProperties = myDip.getUpdatePolicy().getUpdatePolicyOptions();
    String[] propsPolicy = myDip.getUpdatePolicy().getUpdatePolicy();

    // the current policy is assumed to list options in the same order as allProperties
    int delInd = 0;
    // With an empty option list, a placeholder message fills the list instead and Apply stays
    // inactive.
    if(allProperties.length > 0){
      myReadyFlag = true;
      // Policy entries are matched one after another. For options {x, y} and policy {y}, x is
      // compared with y and skipped, then y matches, so row 1 is selected and delInd becomes 1.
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
    // Nothing is stored until setObject has found real options. Otherwise the selected rows,
    // possibly none, go to setUpdatePolicy.
    if(myApplyButton.getActionCommand().equals(command) && myReadyFlag){
      String selectedItems[] = myPolicyOptionsList.getSelectedItems();

      myDip.getUpdatePolicy().setUpdatePolicy(selectedItems);
    }
  }

  /**
   * Set by setObject only when the dip offers at least one option.
   */
  private boolean myReadyFlag = false;
  private List myPolicyOptionsList;
  private Button myApplyButton;
  private AuthorContextDip myDip;
  private ContextResourceBundle myContextResourceBundle;
  private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport(this);
  private final static int linesVisible = 4;
  private final static int fileNotFoundError = 28;
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
}
