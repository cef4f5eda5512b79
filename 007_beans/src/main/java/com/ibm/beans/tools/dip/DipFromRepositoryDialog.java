/*
 * Builds a dialog whose 2x2 grid holds a bean selector, a dip selector, a save-location panel and
 * a dips-applied panel. It wires bean-selection, dip-added and dip-removed events between these
 * panels so that each one follows the chosen bean. One DipFromRepositoryDialogListener handles
 * both Cancel and window closing. The load and save methods forward to the bean selector and the
 * location panel. main drives them from command-line arguments and then either shows the dialog or
 * calls batchMode, which selects all loaded beans and dips, calls doDipping and exits.
 */
package com.ibm.beans.tools.dip;

import com.ibm.beans.dip.Dippable;

import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.util.ResourceBundle;
import java.util.Vector;

public class DipFromRepositoryDialog extends DipDialog {

    /**
     * Holds the frame given to the constructor and is returned by getFrame; the listener compares
     * this frame's title with "command line tag" to decide whether closing the dialog ends the
     * process.
     */
    private Frame myParent;
    private DippableBeanSelectorPanel mbSelectorPanel;
    private LocationPanel locPanel;
    private DipFromRepositoryDialogListener dipFromRepositoryDialogListener;
    private DipFromRepositoryDialogResourceBundle msgs;

    private static final String kBeanExtenderIBMCopyright =
    "(c) Copyright Example Vendor 1997";

    public DipFromRepositoryDialog(Frame frame, boolean modal) {
	super(frame,modal);
	setBackground(Color.white);
        setBounds(50,50,550,450);
	myParent = frame;

	Panel beanPanelContainer = new Panel();
	beanPanelContainer.setLayout(new GridLayout(2,2));
	// These four calls must come first, because createSelectBeanPanel and createTargetPanel assign
	// mbSelectorPanel and locPanel, and the listener registrations below dereference both of them.
	Panel targetPanel = createTargetPanel();
	Panel dipsAppPanel = createdipsAppPanel();
	Panel selectBeanPanel = createSelectBeanPanel();
	Panel selectDipPanel = createSelectDipPanel();
	// Forward bean selection changes to the dip selector panel.
        mbSelectorPanel.addBeanBagModelSelectionChangeListener (
                dipSelectorPanel.getBeanBagModelSelectionChangeListener() );

        // Forward bean selection changes to the location panel.
        mbSelectorPanel.addBeanBagModelSelectionChangeListener (
                locPanel.getBeanBagModelSelectionChangeListener() );

	// Forward bean selection changes to the dips applied panel.
        mbSelectorPanel.addBeanBagModelSelectionChangeListener (
                    dipsAppliedPanel.getBeanBagModelSelectionChangeListener() );

	// When a dip is added, both the location panel and the bean selector are notified;
	// mbSelectorPanel is itself registered as the listener.
	dipSelectorPanel.addDipAddedListener (
		locPanel.getDipAddedListener() );
	  dipSelectorPanel.addDipAddedListener(
		mbSelectorPanel);

	// Dip removals reach the same two panels as dip additions, so the bean and location views
	// track both kinds of change.
	dipsAppliedPanel.addDipRemovedListener (
		locPanel.getDipRemovedListener() );
	 dipsAppliedPanel.addDipRemovedListener(
		mbSelectorPanel);

	//hooks up the button algorithms
	dipFromRepositoryDialogListener =
		new DipFromRepositoryDialogListener(this,
		       mbSelectorPanel,
		       locPanel,
		       dipSelectorPanel,
		       dipsAppliedPanel);

	// This one listener instance handles window closing here and Cancel clicks below, and both
	// paths behave the same way.
	addWindowListener(dipFromRepositoryDialogListener);

       // GridLayout fills row by row, so bean selection and dip selection share the top row, and
       // the target and dips-applied panels share the bottom row.
       beanPanelContainer.add(selectBeanPanel);
       beanPanelContainer.add(selectDipPanel);
       beanPanelContainer.add(targetPanel);
       beanPanelContainer.add(dipsAppPanel);

       Container buttonPanel = new Panel();

       // An AWT Button's action command defaults to its label, and the listener compares it with
       // the same "cancel_button" message, so the two must come from the same key.
       Button cancelButton = new Button(getMessage2("cancel_button"));
       cancelButton.addActionListener(dipFromRepositoryDialogListener);
       buttonPanel.add(cancelButton);

       // "Center" and "South" are BorderLayout region names, and Dialog uses BorderLayout by
       // default.
       add("Center",beanPanelContainer);
       add("South",buttonPanel);
    }

    DipFromRepositoryDialog(Frame myParent,
			    boolean modal,
			    Dippable dippableObject)
    {
	// Builds only the base dialog and prints the "ill_constructor_Error" message; no panels are
	// created and no fields are set.
	super (myParent, modal);
        System.out.println( getMessage2(
                "ill_constructor_Error" ) );
    }

    /**
     * Adds a component to a GridBagLayout container with the given constraints.
     */

   void constrain(Container container, Component component,
                   int gridx, int gridy, int gridwidth, int gridheight,
                    int fill, int anchor,
                    double weightx, double weighty,
                    int top, int left, int bottom, int right) {
                // A fresh constraints object is made for each call, so settings never carry over
                // from one component to the next.
                GridBagConstraints c = new GridBagConstraints();
                c.gridx = gridx;
                c.gridy = gridy;
                c.gridwidth = gridwidth;
                c.gridheight = gridheight;
                c.fill = fill;
                c.anchor = anchor;
                c.weightx = weightx;
                c.weighty = weighty;
                // Insets are set only when the margins sum above zero; for example, (10,10,0,10)
                // becomes Insets(10,10,0,10), while all zeros keep the default.
                if (top + bottom + left + right > 0)
                    c.insets = new Insets(top, left, bottom, right);

                ((GridBagLayout)container.getLayout()).setConstraints(component, c);
                container.add(component);
   }

    /**
     * Does visual programming for the Select Bean panel
     */
    Panel createSelectBeanPanel() {
         Panel selectBeanPanel = new Panel();
         selectBeanPanel.setLayout(new GridBagLayout());

	  //Select Bean Panel Information

            Label selectBeanLabel = new Label(getMessage2("sel_bean"));
                // constraints

           constrain(selectBeanPanel,selectBeanLabel, 0, 0, 1, 1,
           GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
           0.0, 0.0,
          10, 10, 0, 10);


	  mbSelectorPanel = new DippableBeanSelectorPanel();
 	  mbSelectorPanel.setBackground(Color.white);

	  // The selector spans five rows with weights of 1.0, so it takes all extra space, while the
	  // zero-weight label keeps its natural size.
	  constrain(selectBeanPanel, mbSelectorPanel, 0, 1, 1, 5,
          GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
           1.0, 1.0,
           5, 10, 10, 10);

	  return selectBeanPanel;

    }

    /**
     * Does visual programming for the Select Target panel
     */
    Panel createTargetPanel() {
        Panel targetPanel = new Panel();
        targetPanel.setLayout(new GridBagLayout());

        Label targetLabel = new Label(getMessage2("sel_loc"));

        // GridBagLayout gives empty rows zero height, so putting the label at row 2 and the panel
        // at row 3 looks the same as rows 0 and 1.
        constrain(targetPanel,targetLabel, 0, 2, 1, 1,
        GridBagConstraints.NONE, GridBagConstraints.NORTHWEST,
        0.0, 0.0,
        10, 10, 0, 10);

	locPanel = new LocationPanel();
 	locPanel.setBackground(Color.white);
	locPanel.hideHideOriginalCheckBox();
	constrain(targetPanel,
	          locPanel, 0, 3, 1, 5,
          GridBagConstraints.BOTH, GridBagConstraints.NORTHWEST,
           1.0, 1.0,
           5, 10, 10, 10);

	return targetPanel;
    }


    /**
     * these methods are for the command line tool
     */
    public void loadDirOfJars(String dir) {
	// These load methods only delegate, so they need the public constructor to have created
	// mbSelectorPanel first.
	mbSelectorPanel.loadDirOfJars(dir);
     }

     public void loadJar(String jarname) {
	mbSelectorPanel.loadJar(jarname);
     }

     public void loadDir(String dir) {
	mbSelectorPanel.loadDir(dir);
     }

     public void loadBeanClassInJar(String classname, String jarname) {
	mbSelectorPanel.loadBeanClassInJar(classname, jarname);
     }

     public void loadBeanSerInJar(String serial, String jarname) {
	mbSelectorPanel.loadBeanSerInJar(serial, jarname);
     }

     public void loadBeanClass(String classname, String dir) {
	mbSelectorPanel.loadBeanClass(classname, dir);
     }

     public void loadBeanSer(String serial, String dir) {
	mbSelectorPanel.loadBeanSer(serial, dir);
     }

     public void loadManagedBeans(Vector mbList) {
	mbSelectorPanel.loadManagedBeans(mbList);
     }

     /**
      * Sets the new-directory flag and then the location; saveToOriginal sets only its own flag
      * and leaves the location unchanged.
      */
     public void saveToDir(String dir) {
	locPanel.setSaveNewDir(true);
	locPanel.setSaveToLocation(dir);
     }

     public void saveToJar(String jar) {
	locPanel.setSaveNewJar(true);
	locPanel.setSaveToLocation(jar);
     }

     public void saveToOriginal() {
	locPanel.setSaveToOriginal(true);
     }

     /**
      * Loads the dippable beans from the jars and directories named, and the dips from those
      * after "-dips". With "-to" and a jar, a directory or "original", the dips are applied to
      * every bean in batch and saved there, and the program ends; otherwise the dialog is shown.
      */
     public static void main(String[] args) {
	DipFromRepositoryDialog d =
	    new DipFromRepositoryDialog(new Frame("command line tag"), false);
	// Arguments load into the bean selector until "-dips" appears. For "a.jar d1 -dips x.jar -to
	// out.jar", a.jar and d1 go to the bean selector and x.jar to the dip selector, and the output
	// is saved to the jar out.jar.
	ManagedBeanSelectorPanel into = d.mbSelectorPanel;
	String to = null;
	for (int i = 0; i < args.length; i++) {
	    if (args[i].equals("-dips"))
		into = d.dipSelectorPanel.getBeanSelectorPanel();
	    else if (args[i].equals("-to") && i + 1 < args.length)
		to = args[++i];
	    else if (args[i].toLowerCase().endsWith(".jar"))
		into.loadJar(args[i]);
	    else
		into.loadDir(args[i]);
	}
	if (to == null) {
	    d.setVisible(true);
	    return;
	}
	// "original" is matched with exact case; any other value is a jar if it ends in ".jar", and a
	// directory otherwise.
	if (to.equals("original"))
	    d.saveToOriginal();
	else if (to.toLowerCase().endsWith(".jar"))
	    d.saveToJar(to);
	else
	    d.saveToDir(to);
	d.batchMode();
	System.exit(0);
     }

     // in batch mode, all loaded beans and dips are selected
     // and the dipping is done.
     public void batchMode() {
	// The location is read before the selections and written back afterwards, so whatever the
	// selection listeners do to locPanel, doDipping sees the location set by saveToDir or
	// saveToJar.
	String saveToLoc = locPanel.getSaveToLocation();
	mbSelectorPanel.selectAllManagedBeans();
	dipSelectorPanel.getBeanSelectorPanel().selectAllManagedBeans();
	locPanel.setSaveToLocation(saveToLoc);
	dipSelectorPanel.doDipping();
     }

     String getMessage2(String key)
     {
	// The bundle is loaded on the first call and cached. handleGetObject is called directly, so no
	// parent bundle is consulted.
	if (msgs == null)
	    msgs = (DipFromRepositoryDialogResourceBundle)
	    ResourceBundle.getBundle(
	    "com.ibm.beans.tools.dip.DipFromRepositoryDialogResourceBundle");
	return (String) msgs.handleGetObject(key);
     }

	public Frame getFrame() {
	return myParent;
	}

}
