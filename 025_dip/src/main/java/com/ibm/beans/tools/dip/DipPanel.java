/*
 * Lays out an AWT form for editing a DipModelBean's name, package, types, priority, two flags and
 * comment. populatePanel must run first: it binds the panel to the model's bean and copies the
 * bean's values into the controls. The text and item handlers are built with this panel as their
 * listener. updateModel, given the control that changed, writes only that control's value back to
 * the bean. resetPanel puts the controls back to the bean constructor's defaults, and resetFocus
 * moves the cursor to the first field.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beanery.HandlerListener;
import com.ibm.beanery.ItemHandler;
import com.ibm.beanery.Model;
import com.ibm.beanery.NotebookPanel;
import com.ibm.beanery.TextHandler;
import com.ibm.sk.awt.GridBagUtility;
import com.ibm.sk.event.StatusFocusAdapter;

import java.awt.Checkbox;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;

public class DipPanel extends Panel implements NotebookPanel, HandlerListener {

  // Data members...    
  private DipModelBean dipModelBean;

  // Text fields
  private TextField tfDipName;
  private TextField tfDipPackage;
  private TextField tfDippableType;
  private TextField tfTypeName;
  private TextField tfPriority;

  private Checkbox cbRemovable;
  private Checkbox cbWorksWith;

  private TextArea taComment;


  static final private String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

  public DipPanel() {
    this.setLayout(new GridBagLayout());
    tfDipName = new TextField(30);
    tfDipPackage = new TextField(30);
    tfDippableType = new TextField(30);
    tfTypeName = new TextField(30);
    tfPriority = new TextField(5);

    cbRemovable = new Checkbox(DipCreationWizard.bundle.getString("DW:removable"));
    cbWorksWith = new Checkbox(DipCreationWizard.bundle.getString("DW:worksWith"));

    taComment = new TextArea();

    // layout the panel
    Insets regInset = new Insets(2,4,2,2);

    //column 1
    // row 1
    GridBagUtility.addToGrid(this, new Label(DipCreationWizard.bundle.getString("DW:name")),
                      1, 1, 1, 1, 0.0, 0.0, regInset);
    // row 1
    GridBagUtility.addToGrid(this, tfDipName,
                      2, 1, 1, 1, 0.0, 0.0, regInset);

    //row 2
    GridBagUtility.addToGrid(this, new Label(DipCreationWizard.bundle.getString("DW:package")),
                      1, 2, 1, 1, 0.0, 0.0, regInset);
    // row 2
    GridBagUtility.addToGrid(this, tfDipPackage,
                      2, 2, 1, 1, 0.0, 0.0, regInset);

    //row 3
    GridBagUtility.addToGrid(this, new Label(DipCreationWizard.bundle.getString("DW:type")),
                      1, 3, 1, 1, 0.0, 0.0, regInset);
    // row 3
    GridBagUtility.addToGrid(this, tfTypeName,
                      2, 3, 1, 1, 0.0, 0.0, regInset);

    //row 4
    GridBagUtility.addToGrid(this, new Label(DipCreationWizard.bundle.getString("DW:dippableType")),
                      1, 4, 1, 1, 0.0, 0.0, regInset);
    // row 4
    GridBagUtility.addToGrid(this, tfDippableType,
                      2, 4, 1, 1, 0.0, 0.0, regInset);

    // row 5
    GridBagUtility.addToGrid(this, new Label(DipCreationWizard.bundle.getString("DW:priority")),
                      1, 5, 1, 1, 0.0, 0.0, regInset);
    GridBagUtility.addToGrid(this, tfPriority,
                      2, 5, 1, 1, 0.0, 0.0, regInset);

    // The checkboxes carry their own captions, so they sit alone in column 1 on rows 6 and 7.
    GridBagUtility.addToGrid(this, cbRemovable,
                        1, 6, 1, 1, 0.0, 0.0, regInset);
    GridBagUtility.addToGrid(this, cbWorksWith,
                        1, 7, 1, 1, 0.0, 0.0, regInset);

    // row 8
    GridBagUtility.addToGrid(this, new Label(DipCreationWizard.bundle.getString("DW:comment")),
                      1, 8, 1, 1, 0.0, 0.0, regInset);

    // The comment area spans both columns and is the only component with nonzero weights (1.0,
    // 1.0), so it takes any extra space in the layout.
    GridBagUtility.addToGrid(this, taComment,
                      1, 9, 2, 1, 1.0, 1.0, regInset);

    // Empty labels sit at cell 0,0 and cell 3,10, just before and just after the used rows and
    // columns.
    GridBagUtility.addToGrid(this, new Label(""),0, 0, 1, 1, 0.0, 0.0);
    GridBagUtility.addToGrid(this, new Label(""),3, 10, 1, 1, 0.0, 0.0);

    // Add listeners to focus elements on StatusBar
    tfDipName.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st name")));
    tfDipPackage.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st package")));
    tfTypeName.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st type")));
    tfDippableType.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st dippableType")));
    tfPriority.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st priority")));

    cbRemovable.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st removable")));
    cbWorksWith.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st worksWith")));

    taComment.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st comment")));


    // Add listeners...
    TextHandler textHandler = new TextHandler(this);
    ItemHandler itemHandler = new ItemHandler(this);

    tfDipName.addTextListener(textHandler);
    tfDipPackage.addTextListener(textHandler);
    tfTypeName.addTextListener(textHandler);
    tfDippableType.addTextListener(textHandler);
    tfPriority.addTextListener(textHandler);

    cbRemovable.addItemListener(itemHandler);
    cbWorksWith.addItemListener(itemHandler);

    taComment.addTextListener(textHandler);
  }
  /**
   * Each branch compares source by identity, so at most one matches and an unknown source changes
   * nothing. Text is stored exactly as typed, so priority stays a string and is not checked to be
   * numeric.
   */
  public void updateModel(Object source) {
    if (source == tfDipName) {
      dipModelBean.name = tfDipName.getText();
    }
    if (source == tfDipPackage) {
      dipModelBean.Package = tfDipPackage.getText();
    }
    if (source == tfTypeName) {
      dipModelBean.dipType = tfTypeName.getText();
    }
    if (source == tfDippableType) {
      dipModelBean.dippableType = tfDippableType.getText();
    }
    if (source == tfPriority) {
      dipModelBean.priority = tfPriority.getText();
    }
    if (source == cbRemovable) {
      dipModelBean.removable = cbRemovable.getState();
    }
    if (source == cbWorksWith) {
      dipModelBean.worksWith = cbWorksWith.getState();
    }
    if (source == taComment) {
      dipModelBean.comment = taComment.getText();
    }
  }
  /**
   * Matches DipModelBean's constructor defaults: blank name, package and type, "java.lang.Object",
   * "500" and both boxes checked.
   */
  public void resetPanel() {
    tfDipName.setText("");
    tfDipPackage.setText("");
    tfTypeName.setText("");
    tfDippableType.setText("java.lang.Object");
    tfPriority.setText("500");
    cbRemovable.setState(true);
    cbWorksWith.setState(true);
    taComment.setText("");
  }
  public void resetFocus() {
    tfDipName.requestFocus();
  }
  /**
   * The cast needs mod.bean to be a DipModelBean, or a ClassCastException is thrown. Package must
   * be non-null, since equals is called on it.
   */
  public void populatePanel(Model mod) {
    dipModelBean = (DipModelBean)mod.bean;
    // row 1
    tfDipName.setText(dipModelBean.name);
    // An empty package is filled from the settings' packagePrefix and stored in the bean itself,
    // not just the field. So a bean with Package "" picks up the prefix as soon as it is shown.
    if (dipModelBean.Package.equals("")) {
      dipModelBean.Package = mod.settings.packagePrefix;
    }
    tfDipPackage.setText(dipModelBean.Package);
    tfTypeName.setText(dipModelBean.dipType);
    tfDippableType.setText(dipModelBean.dippableType);
    tfPriority.setText(dipModelBean.priority);
    cbRemovable.setState(dipModelBean.removable);
    cbWorksWith.setState(dipModelBean.worksWith);

    taComment.setText(dipModelBean.comment);
  }

  /**
   * Nothing to recompute before showing, because populatePanel or resetPanel has already filled
   * every control.
   */
  public void prepareToDisplay() { // nothing among these check boxes effects the others
  }
}
