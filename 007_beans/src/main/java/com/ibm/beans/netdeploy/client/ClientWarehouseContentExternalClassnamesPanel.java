/*
 * Lets the user type class names, collect them in a list and remove selected entries. The
 * constructor lays out a label, a text field, the list and a row with Add and Remove buttons using
 * a GridBagLayout, taking all texts from ClientResourceBundle. Text and selection events switch
 * the buttons on and off. Button clicks, or Enter in the text field, change the list.
 * getPanelState copies the list to the inherited clientAgentGUI, and setClassnames fills the list
 * from an array.
 */
package com.ibm.beans.netdeploy.client;

import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;

/**
 * <br>
 *
 * This class is used by the UI to add externally visible classnames for the
 * content being stocked.<p>
 *
 */
class ClientWarehouseContentExternalClassnamesPanel extends ClientBasePanel
                                          implements ActionListener, 
                                                     ItemListener, TextListener 
 {
   
  private static final String kBeanExtenderIBMCopyright =
                                        "(c) Copyright Example Vendor 1997"; 
  
  private TextField classnameTextField;
  private List classnameList;
  private Button addButton;
  private Button removeButton;
  
  ClientWarehouseContentExternalClassnamesPanel(ClientAgentGUI gui) {
    super(gui);
    GridBagLayout gbl = new GridBagLayout();
    setLayout(gbl);
    int inum = 0;
    Label label;
    // Four constraint sets, one per component in add order: label, text field, list, button row.
    // The label spans two rows in column 0. The text field sits at column 1 with gridwidth 0,
    // which is GridBagConstraints.REMAINDER, so it fills the rest of row 0. The list (row 2) and
    // the button row (row 3) each span two columns. Only the list has vertical weight, so it takes
    // any extra height.
    GridBagConstraints[] gc = new GridBagConstraints[4];
    int [] x = {0,1,0,0};
    int [] y = {0,0,2,3};
    int [] width = {1,0,2,2};
    int [] height = {2,1,1,1};
    double [] chx = {1.0,0.0,1.0,1.0};
    double [] chy = {0.0,0.0,1.0,0.0};
    int [] fill = { GridBagConstraints.VERTICAL, GridBagConstraints.NONE,
                    GridBagConstraints.BOTH, 
                    GridBagConstraints.HORIZONTAL};
    for (inum=0;inum<4;inum++) {
      gc[inum] = new GridBagConstraints();
      gc[inum].fill = fill[inum];
      gc[inum].gridx = x[inum];
      gc[inum].gridy = y[inum];
      gc[inum].gridwidth = width[inum];
      gc[inum].gridheight = height[inum];
      gc[inum].weightx = chx[inum];
      gc[inum].weighty = chy[inum];
      gc[inum].anchor = GridBagConstraints.NORTHWEST;
    }
    label = new Label(
    com.ibm.beans.netdeploy.client.ClientResourceBundle.getMsg("externalClassnamesPanelLabel"));
    label.setAlignment(Label.LEFT);
    classnameTextField = new TextField(40);
    classnameTextField.addActionListener(this);
    classnameTextField.addTextListener(this);
    // Shows three rows and allows a single selection, so getSelectedIndex returns either the one
    // chosen entry or -1.
    classnameList = new List(3,false);
    classnameList.setBackground(Color.lightGray);
    classnameList.addItemListener(this);
    Container c = new Panel();
    GridLayout buttonPanelLayout = new GridLayout(1,2);
    c.setLayout(buttonPanelLayout);
    buttonPanelLayout.setHgap(25);
    addButton = new Button(
    com.ibm.beans.netdeploy.client.ClientResourceBundle.getMsg("addButtonLabel"));
    // Both buttons start disabled. textValueChanged enables Add once the field has text, and
    // itemStateChanged enables Remove once an entry is selected.
    addButton.setEnabled(false);
    addButton.addActionListener(this);
    removeButton = new Button(
    com.ibm.beans.netdeploy.client.ClientResourceBundle.getMsg("removeButtonLabel"));
    removeButton.setEnabled(false);
    removeButton.addActionListener(this);
    c.add(addButton);
    c.add(removeButton);
    int count = 0;
    gc[count++].insets = new Insets(5,5,5,5);
    gc[count++].insets = new Insets(5,5,5,5);
    gc[count++].insets = new Insets(5,5,5,5);
    gc[count++].insets = new Insets(5,5,5,5);
    count = 0;
    gbl.setConstraints(label,gc[count++]);
    gbl.setConstraints(classnameTextField,gc[count++]);
    gbl.setConstraints(classnameList,gc[count++]);
    gbl.setConstraints(c,gc[count++]);
    add(label);
    add(classnameTextField);
    add(classnameList);
    add(c);
  }

  String getPanelTitle() {
    return com.ibm.beans.netdeploy.client.ClientResourceBundle.getMsg("externalClassnamesPanelTitle");
  }

  /**
   * Copies the entries into a new array in display order. With an empty list nothing is passed, so
   * the GUI keeps any value it was given earlier.
   */
  void getPanelState() {
    int itemCount = classnameList.getItemCount();
    if (itemCount > 0) {
      String[] inputList = new String[itemCount];
      for (int i=0; i <itemCount; i++) {
           inputList[i] = classnameList.getItem(i);
      }
      clientAgentGUI.setWarehouseContentExternalClassnames(inputList);
    }
  }

  void clearPanelState() {
    classnameList.setVisible(false);
    classnameList.removeAll();
    classnameList.setVisible(true);
  }

  void setPreviousButtonState() {
    previousButton.setEnabled(true);
  }

  void setNextButtonState() {
    nextButton.setEnabled(true);
  }

  /**
   * Appends to the current entries without clearing them. A null array adds nothing.
   */
  void setClassnames(String[] inputList) {
   if (inputList != null) {
     for (int i=0; i<inputList.length; i++) {
      classnameList.addItem(inputList[i]);
     }
   }
  }

  public void actionPerformed(ActionEvent event) {
    Object source = event.getSource();
    // Relies on Add being enabled only while the field has text. Duplicate names are not filtered
    // out.
    if (source.equals(addButton)) {
      classnameList.add(classnameTextField.getText());
      classnameTextField.setText("");
      addButton.setEnabled(false);
    } else if (source.equals(removeButton)) {
      // The selection may be gone by now, so -1 is checked before removing. Remove stays disabled
      // until a new selection is made.
      int selectedIndex = classnameList.getSelectedIndex();
      if (selectedIndex >= 0) {
        classnameList.remove(selectedIndex);
      }
      removeButton.setEnabled(false);
    } else if (source.equals(classnameTextField)) {
      // Enter bypasses the Add button's enabled state, so empty text is checked here instead.
      if (!(classnameTextField.getText()).equals("")) {
        classnameList.add(classnameTextField.getText());
        classnameTextField.setText("");
        addButton.setEnabled(false);
      }
    }
  }

  public void itemStateChanged(ItemEvent itemEvent) {
    removeButton.setEnabled(true);
  }

  public void textValueChanged(TextEvent textEvent) {
    if ((classnameTextField.getText()).equals(""))
        addButton.setEnabled(false);
    else
        addButton.setEnabled(true);
  }
 }
