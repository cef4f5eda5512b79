/*
 * Builds an AWT property sheet for a PrintDip bean and keeps the bean and the sheet in step in
 * both directions. setObject copies the bean's current values into one checkbox and seven text
 * fields. After that, each edit the user makes is written back through the bean's setter and
 * announced to registered listeners as a property change whose source is the bean. The panel
 * listens to all of its own controls, so itemStateChanged and textValueChanged carry every edit to
 * the bean. setObject must be called before listeners are added or any control is edited, because
 * both the bean and the change support are created there.
 */
package com.ibm.beans.samples.dips.print;

/**
 * Acts both as the panel that holds the controls and as their listener; the handlers tell which
 * control fired by comparing the event source with the control fields below.
 */
public class PrintDipCustomizer
       extends java.awt.Panel
       implements java.beans.Customizer, java.awt.event.TextListener,
                  java.awt.event.ItemListener
{    
     /**
      * Bean being edited; it stays null until setObject gets a non-null bean, and every handler
      * dereferences it, so an edit made before then throws NullPointerException.
      */
     private PrintDip printDip;
     private java.awt.Checkbox showPrintButtonFrameCheckbox;
     private java.awt.TextField printButtonFrameXPosTextField;
     private java.awt.TextField printButtonFrameYPosTextField;
     private java.awt.TextField printButtonFrameWidthTextField;
     private java.awt.TextField printButtonFrameHeightTextField;
     private java.awt.TextField printButtonFrameTitleTextTextField;
     private java.awt.TextField printButtonTextTextField;
     private java.awt.TextField printJobTitleTextTextField;
     /**
      * Created in setObject rather than in the constructor, so addPropertyChangeListener and
      * removePropertyChangeListener throw NullPointerException before that call, and a later
      * setObject replaces it, dropping listeners registered earlier.
      */
     private java.beans.PropertyChangeSupport propertyChangeSupport;

     public PrintDipCustomizer()
     {
          java.awt.GridBagLayout gridBagLayout= new java.awt.GridBagLayout();
          java.awt.GridBagConstraints gridBagConstraints= new java.awt.GridBagConstraints();
          // One constraints object is reused for every component; setConstraints stores a copy, so
          // each change affects only the components placed after it.
          gridBagConstraints.fill= java.awt.GridBagConstraints.BOTH; 
          gridBagConstraints.weighty= 1.0;
          gridBagConstraints.weightx= 1.0;
          gridBagConstraints.insets= new java.awt.Insets(2, 5, 2, 5);
          setLayout(gridBagLayout);

          java.awt.Label label= new java.awt.Label(resourceBundle.getString("GroupBoxLabel"),
                                          java.awt.Label.RIGHT);
          // Each row is a right-aligned label in a single cell followed by a control with
          // gridwidth REMAINDER, which fills the rest of the row and ends it.
          gridBagConstraints.gridwidth= 1;
          gridBagLayout.setConstraints(label, gridBagConstraints);
          add(label);
          showPrintButtonFrameCheckbox= new java.awt.Checkbox(resourceBundle.getString("VisibilityLabel"));
          showPrintButtonFrameCheckbox.addItemListener(this);
          // The checkbox row gets weight 3.0 against 1.0 for the other rows, so any spare height
          // goes to it three times over; the weight is set back to 1.0 before the next row.
          gridBagConstraints.weighty= 3.0;
          gridBagConstraints.gridwidth= java.awt.GridBagConstraints.REMAINDER;
          gridBagLayout.setConstraints(showPrintButtonFrameCheckbox, gridBagConstraints);
          add(showPrintButtonFrameCheckbox);
          label= new java.awt.Label(resourceBundle.getString("XPosLabel"),
                                    java.awt.Label.RIGHT);
          gridBagConstraints.weighty= 1.0;
          gridBagConstraints.gridwidth= 1;
          gridBagLayout.setConstraints(label, gridBagConstraints);
          add(label);
          // Five columns are wide enough for a short value such as -32768.
          printButtonFrameXPosTextField= new java.awt.TextField(5);
          printButtonFrameXPosTextField.addTextListener(this);
          gridBagConstraints.gridwidth= java.awt.GridBagConstraints.REMAINDER;
          gridBagLayout.setConstraints(printButtonFrameXPosTextField, gridBagConstraints);
          add(printButtonFrameXPosTextField);
          label= new java.awt.Label(resourceBundle.getString("YPosLabel"),
                                    java.awt.Label.RIGHT);
          gridBagConstraints.gridwidth= 1;
          gridBagLayout.setConstraints(label, gridBagConstraints);
          add(label);
          printButtonFrameYPosTextField= new java.awt.TextField(5);
          printButtonFrameYPosTextField.addTextListener(this);
          gridBagConstraints.gridwidth= java.awt.GridBagConstraints.REMAINDER;
          gridBagLayout.setConstraints(printButtonFrameYPosTextField, gridBagConstraints);
          add(printButtonFrameYPosTextField);
          label= new java.awt.Label(resourceBundle.getString("WidthLabel"),
                                    java.awt.Label.RIGHT);
          gridBagConstraints.gridwidth= 1;
          gridBagLayout.setConstraints(label, gridBagConstraints);
          add(label);
          printButtonFrameWidthTextField= new java.awt.TextField(5);
          printButtonFrameWidthTextField.addTextListener(this);
          gridBagConstraints.gridwidth= java.awt.GridBagConstraints.REMAINDER;
          gridBagLayout.setConstraints(printButtonFrameWidthTextField, gridBagConstraints);
          add(printButtonFrameWidthTextField);
          label= new java.awt.Label(resourceBundle.getString("HeightLabel"),
                                    java.awt.Label.RIGHT);
          gridBagConstraints.gridwidth= 1;
          gridBagLayout.setConstraints(label, gridBagConstraints);
          add(label);
          printButtonFrameHeightTextField= new java.awt.TextField(5);
          printButtonFrameHeightTextField.addTextListener(this);
          gridBagConstraints.gridwidth= java.awt.GridBagConstraints.REMAINDER;
          gridBagLayout.setConstraints(printButtonFrameHeightTextField, gridBagConstraints);
          add(printButtonFrameHeightTextField);
          // An empty label spanning the whole row gives a blank spacer row between the geometry
          // fields and the text fields.
          label= new java.awt.Label();
          gridBagConstraints.gridwidth= java.awt.GridBagConstraints.REMAINDER;
          gridBagLayout.setConstraints(label, gridBagConstraints);
          add(label);
          label= new java.awt.Label(resourceBundle.getString("TitleBarTextLabel"),
                                    java.awt.Label.RIGHT);
          gridBagConstraints.gridwidth= 1;
          gridBagLayout.setConstraints(label, gridBagConstraints);
          add(label);
          // The three free-text fields get fifteen columns, against five for the numeric ones.
          printButtonFrameTitleTextTextField= new java.awt.TextField(15);
          printButtonFrameTitleTextTextField.addTextListener(this);
          gridBagConstraints.gridwidth= java.awt.GridBagConstraints.REMAINDER;
          gridBagLayout.setConstraints(printButtonFrameTitleTextTextField, gridBagConstraints);
          add(printButtonFrameTitleTextTextField);
          label= new java.awt.Label(resourceBundle.getString("PrintButtonTextLabel"),
                                    java.awt.Label.RIGHT);
          gridBagConstraints.gridwidth= 1;
          gridBagLayout.setConstraints(label, gridBagConstraints);
          add(label);
          printButtonTextTextField= new java.awt.TextField(15);
          printButtonTextTextField.addTextListener(this);
          gridBagConstraints.gridwidth= java.awt.GridBagConstraints.REMAINDER;
          gridBagLayout.setConstraints(printButtonTextTextField, gridBagConstraints);
          add(printButtonTextTextField);
          // A second blank spacer row sets the print job title apart from the dialog texts.
          label= new java.awt.Label();
          gridBagConstraints.gridwidth= java.awt.GridBagConstraints.REMAINDER;
          gridBagLayout.setConstraints(label, gridBagConstraints);
          add(label);
          label= new java.awt.Label(resourceBundle.getString("PrintJobTitleLabel"),
                                    java.awt.Label.RIGHT);
          gridBagConstraints.gridwidth= 1;
          gridBagLayout.setConstraints(label, gridBagConstraints);
          add(label);
          printJobTitleTextTextField= new java.awt.TextField(15);
          printJobTitleTextTextField.addTextListener(this);
          gridBagConstraints.gridwidth= java.awt.GridBagConstraints.REMAINDER;
          gridBagLayout.setConstraints(printJobTitleTextTextField, gridBagConstraints);
          add(printJobTitleTextTextField);
     }
     /**
      * Field initializers run before the constructor body whatever their place in the source, so
      * the bundle is already loaded when the constructor reads label text; the cast requires the
      * bundle found for the default locale to be a PrintDipResourceBundle.
      */
     private PrintDipResourceBundle resourceBundle= (PrintDipResourceBundle)java.util.ResourceBundle
                                        .getBundle("com.ibm.beans.samples.dips.print.PrintDipResourceBundle");
    private static final String kBeanExtenderIBMCopyright= "(c) Copyright Example Vendor 1997";
     public java.awt.Dimension getMinimumSize()
     {
          // Fixed at 209 by 237 pixels, whatever the label lengths or font.
          return new java.awt.Dimension(209, 237);
     }
     public void setObject(java.lang.Object bean)
     {
          // A null bean is ignored, leaving any earlier bean and the controls' contents unchanged.
          if (bean != null) {
               // Any bean that is not a PrintDip throws ClassCastException here.
               printDip= (PrintDip)bean;
               // The support is rebuilt with the bean as the event source, so listeners see the
               // bean, not this panel, in each event.
               propertyChangeSupport= new java.beans.PropertyChangeSupport(printDip);

               // Short properties are shown as plain decimal text, so a width of 120 appears as
               // "120".
               showPrintButtonFrameCheckbox.setState(printDip.getShowPrintButtonFrame());
               printButtonFrameXPosTextField.setText(java.lang.Short.toString(printDip.getPrintButtonFrameXPos()));
               printButtonFrameYPosTextField.setText(java.lang.Short.toString(printDip.getPrintButtonFrameYPos()));
               printButtonFrameWidthTextField.setText(java.lang.Short.toString(printDip.getPrintButtonFrameWidth()));
               printButtonFrameHeightTextField.setText(java.lang.Short.toString(printDip.getPrintButtonFrameHeight()));
               printButtonFrameTitleTextTextField.setText(printDip.getPrintButtonFrameTitleText());
               printButtonTextTextField.setText(printDip.getPrintButtonText());
               printJobTitleTextTextField.setText(printDip.getPrintJobTitleText());
          }
     }
     public void addPropertyChangeListener(java.beans.PropertyChangeListener propertyChangeListener)
     {
          propertyChangeSupport.addPropertyChangeListener(propertyChangeListener);
     }
     public void removePropertyChangeListener(java.beans.PropertyChangeListener propertyChangeListener)
     {
          propertyChangeSupport.removePropertyChangeListener(propertyChangeListener);
     }
     public void itemStateChanged(java.awt.event.ItemEvent itemEvent)
     {
          if (itemEvent.getSource() == showPrintButtonFrameCheckbox) {
               if (itemEvent.getStateChange() == java.awt.event.ItemEvent.SELECTED) {
                    printDip.setShowPrintButtonFrame(true);
                    // The old and new values are fixed as opposites rather than read from the
                    // bean; because they always differ, PropertyChangeSupport never suppresses
                    // this event.
                    propertyChangeSupport.firePropertyChange("showPrintButtonFrame",
                                                             new java.lang.Boolean(false),
                                                             new java.lang.Boolean(true));
               }
               if (itemEvent.getStateChange() == java.awt.event.ItemEvent.DESELECTED) {
                    printDip.setShowPrintButtonFrame(false);
                    propertyChangeSupport.firePropertyChange("showPrintButtonFrame",
                                                             new java.lang.Boolean(true),
                                                             new java.lang.Boolean(false));
               }
          }
     }
     public void textValueChanged(java.awt.event.TextEvent textEvent)
     {
          // Numeric fields are reset to the dip's current value when the entered text is not accepted
          if (textEvent.getSource() == printButtonFrameXPosTextField) {
               // new Short parses signed decimal text; empty text, non-digits, or values outside
               // -32768..32767 throw NumberFormatException, which leaves the bean untouched and
               // fires nothing.
               java.lang.String newValueString= printButtonFrameXPosTextField.getText();
               try {
                    java.lang.Short newValue= new java.lang.Short(newValueString);
                    // The old value is read before the setter so the event carries the previous
                    // value; when the parsed value equals it, for example "007" while the bean
                    // holds 7, PropertyChangeSupport drops the event as unchanged.
                    java.lang.Short oldValue= new java.lang.Short(printDip.getPrintButtonFrameXPos());
                    printDip.setPrintButtonFrameXPos(newValue);
                    propertyChangeSupport.firePropertyChange("printButtonFrameXPos",
                                                             oldValue, newValue);
               }
               catch (java.lang.NumberFormatException e) {
                    // Only the exception's class name is reported; the bad text itself is not
                    // logged.
                    java.lang.System.err.println(e.getClass().getName());
               }
               // The bean's value is read back after either outcome and the field is rewritten
               // whenever its text differs. For example, "40000" fails, so the bean keeps 10 and
               // the field returns to "10"; "007" becomes "7"; and clearing the field restores the
               // old number, so the field never stays empty.
               java.lang.String dipValueString= java.lang.Short.toString(printDip.getPrintButtonFrameXPos());
               if (!newValueString.equals(dipValueString)) {
                    printButtonFrameXPosTextField.setText(dipValueString);
               }
          }
          // Same parse, set, fire and read-back sequence as the horizontal position, for the
          // vertical position.
          if (textEvent.getSource() == printButtonFrameYPosTextField) {
               java.lang.String newValueString= printButtonFrameYPosTextField.getText();
               try {
                    java.lang.Short newValue= new java.lang.Short(newValueString);
                    java.lang.Short oldValue= new java.lang.Short(printDip.getPrintButtonFrameYPos());
                    printDip.setPrintButtonFrameYPos(newValue);
                    propertyChangeSupport.firePropertyChange("printButtonFrameYPos",
                                                             oldValue, newValue);
               }
               catch (java.lang.NumberFormatException e) {
                    java.lang.System.err.println(e.getClass().getName());
               }
               java.lang.String dipValueString= java.lang.Short.toString(printDip.getPrintButtonFrameYPos());
               if (!newValueString.equals(dipValueString)) {
                    printButtonFrameYPosTextField.setText(dipValueString);
               }
          }
          // Same sequence for the width; the field accepts negative widths, and any limit is left
          // to the bean's setter.
          if (textEvent.getSource() == printButtonFrameWidthTextField) {
               java.lang.String newValueString= printButtonFrameWidthTextField.getText();
               try {
                    java.lang.Short newValue= new java.lang.Short(newValueString);
                    java.lang.Short oldValue= new java.lang.Short(printDip.getPrintButtonFrameWidth());
                    printDip.setPrintButtonFrameWidth(newValue);
                    propertyChangeSupport.firePropertyChange("printButtonFrameWidth",
                                                             oldValue, newValue);
               }
               catch (java.lang.NumberFormatException e) {
                    java.lang.System.err.println(e.getClass().getName());
               }
               java.lang.String dipValueString= java.lang.Short.toString(printDip.getPrintButtonFrameWidth());
               if (!newValueString.equals(dipValueString)) {
                    printButtonFrameWidthTextField.setText(dipValueString);
               }
          }
          // Same sequence for the height.
          if (textEvent.getSource() == printButtonFrameHeightTextField) {
               java.lang.String newValueString= printButtonFrameHeightTextField.getText();
               try {
                    java.lang.Short newValue= new java.lang.Short(newValueString);
                    java.lang.Short oldValue= new java.lang.Short(printDip.getPrintButtonFrameHeight());
                    printDip.setPrintButtonFrameHeight(newValue);
                    propertyChangeSupport.firePropertyChange("printButtonFrameHeight",
                                                             oldValue, newValue);
               }
               catch (java.lang.NumberFormatException e) {
                    java.lang.System.err.println(e.getClass().getName());
               }
               java.lang.String dipValueString= java.lang.Short.toString(printDip.getPrintButtonFrameHeight());
               if (!newValueString.equals(dipValueString)) {
                    printButtonFrameHeightTextField.setText(dipValueString);
               }
          }
          // Free-text fields are not validated; every keystroke copies the full text to the bean
          // and fires an event that carries the previous text.
          if (textEvent.getSource() == printButtonFrameTitleTextTextField) {
               java.lang.String newValue= printButtonFrameTitleTextTextField.getText();
               java.lang.String oldValue= printDip.getPrintButtonFrameTitleText();
               printDip.setPrintButtonFrameTitleText(newValue);
               propertyChangeSupport.firePropertyChange("printButtonFrameTitleText",
                                                        oldValue, newValue);
          }
          // Same direct copy for the button caption.
          if (textEvent.getSource() == printButtonTextTextField) {
               java.lang.String newValue= printButtonTextTextField.getText();
               java.lang.String oldValue= printDip.getPrintButtonText();
               printDip.setPrintButtonText(newValue);
               propertyChangeSupport.firePropertyChange("printButtonText",
                                                        oldValue, newValue);
          }
          // Same direct copy for the print job title.
          if (textEvent.getSource() == printJobTitleTextTextField) {
               java.lang.String newValue= printJobTitleTextTextField.getText();
               java.lang.String oldValue= printDip.getPrintJobTitleText();
               printDip.setPrintJobTitleText(newValue);
               propertyChangeSupport.firePropertyChange("printJobTitleText",
                                                        oldValue, newValue);
          }
     }
}
