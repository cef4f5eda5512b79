/*
 * Shows seven checkboxes, each mirroring one boolean of the DipModelBean taken from the Model:
 * constructor, Finalize, readObject, writeObject, createImplementation, releaseImplementation and
 * includeInMorphedClass. populatePanel binds the bean and copies all seven flags into the boxes.
 * updateModel copies back the single box passed as source, chosen by comparing references.
 * populatePanel must run before updateModel, because dipModelBean is null until then.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beanery.HandlerListener;
import com.ibm.beanery.ItemHandler;
import com.ibm.beanery.Model;
import com.ibm.beanery.NotebookPanel;
import com.ibm.sk.awt.GridBagUtility;
import com.ibm.sk.event.StatusFocusAdapter;

import java.awt.Checkbox;
import java.awt.Container;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

public class DipMethodPanel extends Panel implements NotebookPanel, HandlerListener {

  // data
    private DipModelBean dipModelBean;

  // gui components
    private Checkbox cbConstructor;
    private Checkbox cbFinalize;
    private Checkbox cbReadObject;
    private Checkbox cbWriteObject;
    private Checkbox cbCreateImplementation;
    private Checkbox cbReleaseImplementation;
    private Checkbox cbIncludeInMorphedClass;

  // construct a notebook panel
    public DipMethodPanel() {

        super();

        setLayout(new GridBagLayout());

    // set default for components
        cbConstructor = new Checkbox(DipCreationWizard.bundle.getString("DW:constructor"));
        cbFinalize = new Checkbox(DipCreationWizard.bundle.getString("DW:finalize"));
        cbReadObject = new Checkbox(DipCreationWizard.bundle.getString("DW:readObject"));
        cbWriteObject = new Checkbox(DipCreationWizard.bundle.getString("DW:writeObject"));
        cbCreateImplementation = new Checkbox(DipCreationWizard.bundle.getString("DW:createImplementation"));
        cbReleaseImplementation = new Checkbox(DipCreationWizard.bundle.getString("DW:releaseImplementation"));
        cbIncludeInMorphedClass = new Checkbox(DipCreationWizard.bundle.getString("DW:includeInMorphedClass"));

      // layout components starting in grid x = 1
        Insets ins = new Insets(2, 4, 2, 2);
      // set components on a 2 column grid layout in panel
        GridBagUtility.addToGrid(this, cbConstructor, 1, 1, 1, 1, 1.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbFinalize, 2, 1, 1, 1, 1.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbReadObject, 1, 2, 1, 1, 1.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbWriteObject, 2, 2, 1, 1, 1.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbCreateImplementation, 1, 3, 1, 1, 1.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbReleaseImplementation, 2, 3, 1, 1, 1.0, 0.0, ins);
        GridBagUtility.addToGrid(this, cbIncludeInMorphedClass, 1, 4, 1, 1, 1.0, 0.0, ins);
        GridBagUtility.addToGrid(this, new java.awt.Label(" "), 0, 0, 1,
                                 1, 0.0, 0.0);
        GridBagUtility.addToGrid(this, new java.awt.Label(" "), 3, 5, 1,
                                 1, 0.0, 1.0);

        // status setup
        cbConstructor.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st constructor")));
        cbFinalize.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st finalize")));
        cbReadObject.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st readObject")));
        cbWriteObject.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st writeObject")));
        cbCreateImplementation.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st createImplementation")));
        cbReleaseImplementation.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st releaseImplementation")));
        cbIncludeInMorphedClass.addFocusListener(new StatusFocusAdapter(DipCreationWizard.bundle.getString("DW:st includeInMorphedClass")));

      // add itemlistener for all components
        ItemHandler ih = new ItemHandler(this);
        // One shared handler serves all seven boxes; updateModel tells them apart by reference.
        cbConstructor.addItemListener(ih);
        cbFinalize.addItemListener(ih);
        cbReadObject.addItemListener(ih);
        cbWriteObject.addItemListener(ih);
        cbCreateImplementation.addItemListener(ih);
        cbReleaseImplementation.addItemListener(ih);
        cbIncludeInMorphedClass.addItemListener(ih);
    }

  // just one checkbox set, so update just one element at a time
    public void updateModel(Object source) {

        // Only the box named by source is copied. Any other source, including null, changes
        // nothing, so this method cannot resynchronise the whole bean.
        if(source == cbConstructor)
            dipModelBean.constructor = cbConstructor.getState();
        if(source == cbFinalize)
            dipModelBean.Finalize = cbFinalize.getState();
        if(source == cbReadObject)
            dipModelBean.readObject = cbReadObject.getState();
        if(source == cbWriteObject)
            dipModelBean.writeObject = cbWriteObject.getState();
        if(source == cbCreateImplementation)
            dipModelBean.createImplementation = cbCreateImplementation.getState();
        if(source == cbReleaseImplementation)
            dipModelBean.releaseImplementation = cbReleaseImplementation.getState();
        if(source == cbIncludeInMorphedClass) {
            dipModelBean.includeInMorphedClass = cbIncludeInMorphedClass.getState();
        }
    }

    /**
     * Defaults are constructor, readObject and createImplementation on, the rest off. AWT setState
     * calls do not generate item events, so the bean is not changed here.
     */
    public void resetPanel() {

      // Reset each component to desired default settings
        cbConstructor.setState(true);
        cbFinalize.setState(false);
        cbReadObject.setState(true);
        cbWriteObject.setState(false);
        cbCreateImplementation.setState(true);
        cbReleaseImplementation.setState(false);
        cbIncludeInMorphedClass.setState(false);
    }

    public void resetFocus() {

        cbConstructor.requestFocus();
    }

  // initializing panel component settings from passed data & update screen display.
    public void populatePanel(Model model) {

        // Binds the bean that later updateModel calls write into, then pushes all seven flags into
        // the boxes.
        dipModelBean = (DipModelBean)model.bean;
      // Update each component to reflect current settings
        cbConstructor.setState(dipModelBean.constructor);
        cbFinalize.setState(dipModelBean.Finalize);
        cbReadObject.setState(dipModelBean.readObject);
        cbWriteObject.setState(dipModelBean.writeObject);
        cbCreateImplementation.setState(dipModelBean.createImplementation);
        cbReleaseImplementation.setState(dipModelBean.releaseImplementation);
        cbIncludeInMorphedClass.setState(dipModelBean.includeInMorphedClass);
    }

    /**
     * Left empty because no widget here depends on another widget or on introspection.
     */
    public void prepareToDisplay() {
    }
}
