/*
 * Panel for editing a bean's BeanInfo through a PublishSubAssembly model. Radio buttons pick the
 * member kind held in memberType, and a scope pair picks declared or inherited members. The upper
 * list shows the class's members of that kind and the lower list shows those already in the
 * BeanInfo; add and delete move the selected entry between them through the model. A checkbox
 * marks a default property or event, and for icons a find button attaches an image file.
 * setSubAssembly must run before setLabels, select, the handlers or parentClassChanged, since all
 * of them read the model.
 */
package com.ibm.beans.tools.assembly;

import com.ibm.beans.widgets.GroupBox;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Menu;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * This view of the PublishSubAssembly allows the user to assemble the
 * parts of the Java Beans APIs which the Bean Extender knows how
 * to process.
 *
 * <p>This class has a corresponding "model" object. Use
 * <b>setSubAssembly()</b> to connect the view to the model.</p>
 *
 *
 * @see PublishSubAssembly
 */

public class PublishBeanInfoView extends Panel implements SubAssemblyView,
		ActionListener, ItemListener {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

	// instance variables
	private Assembly assembly;
	/**
	 * Set only by setSubAssembly and null until then, so every method that calls the model throws
	 * NullPointerException before that call.
	 */
	private PublishSubAssembly model;
	/**
	 * Starts at the int default 0, which equals PublishMember.METHOD, matching the method radio
	 * button that the constructor checks.
	 */
	private int memberType; // PublishMember.METHOD, etc.

	private GroupBox memberBox;
	private GroupBox scopeBox;
	private java.awt.List memberList;
	private java.awt.List beanInfoList;
	private CheckboxGroup member_cbg;
	private CheckboxGroup scope_cbg;
	private Checkbox methodRadioButton;
	private Checkbox propertyRadioButton;
	private Checkbox eventRadioButton;
	private Checkbox iconRadioButton;
	private Checkbox declared;
	private Checkbox inherited;
	/**
	 * Records which scope button, declared or inherited, the lists currently reflect. It is only
	 * ever assigned one of those two, and handlers compare it by identity to choose between the
	 * model's declared and inherited calls.
	 */
	private Checkbox lastSelected;
	private Checkbox defaultEventOrProperty;
	private Button addButton;
	private Button deleteButton;
	private Button findButton;
	/**
	 * Holds either the default checkbox or the find button in its center; itemStateChanged swaps
	 * them when icons are chosen or left.
	 */
	private Panel checkboxPanel;

	/**
	 * The view's record of the chosen default property and default event. It is compared with the
	 * BeanInfo list's selection to tick the checkbox, and it is passed to the model when the
	 * checkbox is toggled.
	 */
	private String defaultProperty;
	private String defaultEvent;

	/**
	 * Creates a new PublishBeanInfoView.
	 */
	public PublishBeanInfoView() {

		// Get a background color for this view
		setBackground(Color.lightGray);

		// Construct the layout manager for the view
		GridBagLayout gb = new GridBagLayout();
		setLayout(gb);

		// Parallel arrays indexed 0 to 5, in the order memberBox, memberList, scopeBox, add/delete
		// panel, beanInfoList, checkboxPanel. For example, entry 1 puts memberList at column 1,
		// rows 0 to 2 (height 3), filling both ways. A width of 0 is GridBagConstraints.REMAINDER,
		// so each of the last three entries spans to the end of its row.
		int[] x = { 0, 1, 1, 0, 0, 0 };
		int[] y = { 0, 0, 3, 4, 5, 6 };
		int[] w = { 1, 1, 1, 0, 0, 0 };
		int[] h = { 3, 3, 1, 1, 1, 1 };
		double[] wx = { 0.0, 1.0, 1.0, 1.0, 1.0, 1.0 };
		// Only entries 0, 1 and 4 have vertical weight, so extra height goes to the member group,
		// the member list and the BeanInfo list. The scope box, button row and checkbox row keep
		// their preferred heights.
		double[] wy = { 1.0, 1.0, 0.0, 0.0, 1.0, 0.0 };
		int[] fill = { GridBagConstraints.VERTICAL,
					GridBagConstraints.BOTH,
					GridBagConstraints.HORIZONTAL,
					GridBagConstraints.HORIZONTAL,
					GridBagConstraints.BOTH,
					GridBagConstraints.HORIZONTAL };
		GridBagConstraints[] gbc = new GridBagConstraints[6];

		// Construct the UI
		memberBox = new GroupBox(null);
		// Controls are built with null labels; setLabels fills in the text from the model
		// afterwards.
		memberBox.setLayout(new GridLayout(4, 1));
		member_cbg = new CheckboxGroup();
		methodRadioButton = new Checkbox(null, true, member_cbg);
		methodRadioButton.addItemListener(this);
		propertyRadioButton = new Checkbox(null, false, member_cbg);
		propertyRadioButton.addItemListener(this);
		eventRadioButton = new Checkbox(null, false, member_cbg);
		eventRadioButton.addItemListener(this);
		iconRadioButton = new Checkbox(null, false, member_cbg);
		iconRadioButton.addItemListener(this);
		memberBox.add(methodRadioButton);
		memberBox.add(propertyRadioButton);
		memberBox.add(eventRadioButton);
		memberBox.add(iconRadioButton);
		// A List built with only a row count is in single-selection mode, and neither list changes
		// that. So getSelectedItems returns at most one entry, and the selection loops in
		// actionPerformed run at most once.
		memberList = new java.awt.List(3);
		memberList.setBackground(Color.lightGray);
		memberList.addItemListener(this);
    
		scopeBox = new GroupBox(null);
		scopeBox.setLayout(new GridLayout(2, 1));
		CheckboxGroup scopeGroup = new CheckboxGroup();
		declared = new Checkbox(null, true, scopeGroup);
		declared.addItemListener(this);
		this.lastSelected = declared;
		inherited = new Checkbox(null, false, scopeGroup);
		inherited.addItemListener(this);
		scopeBox.add(declared);
		scopeBox.add(inherited);
		Panel addanddeletepanel = new Panel();
		GridLayout adlg = new GridLayout(1, 2);
		adlg.setHgap(10);
		addanddeletepanel.setLayout(adlg);
		addButton = new Button();
		addButton.addActionListener(this);
		// Add and delete stay disabled until itemStateChanged sees a selection in the matching
		// list.
		addButton.setEnabled(false);
		deleteButton = new Button();
		deleteButton.addActionListener(this);
		deleteButton.setEnabled(false);
		addanddeletepanel.add(addButton);
		addanddeletepanel.add(deleteButton);
		beanInfoList = new java.awt.List(3);
		beanInfoList.setBackground(Color.lightGray);
		beanInfoList.addItemListener(this);
		checkboxPanel = new Panel(new java.awt.BorderLayout());
		defaultEventOrProperty = new Checkbox(null, false);
		defaultEventOrProperty.addItemListener(this);
		// Enabled only when a property or event row is selected in the BeanInfo list and the view
		// is modifiable.
		defaultEventOrProperty.setEnabled(false);
		checkboxPanel.add("Center", defaultEventOrProperty);
		// Created but not added to the layout here; it replaces the default checkbox in
		// checkboxPanel when icons are chosen.
		findButton = new Button();
		findButton.addActionListener(this);

		// Establish the layout
		for (int iter = 0; iter < 6; iter++) {
			gbc[iter] = new GridBagConstraints();
			gbc[iter].fill = fill[iter];
			gbc[iter].gridx = x[iter];
			gbc[iter].gridy = y[iter];
			gbc[iter].gridwidth = w[iter];
			gbc[iter].gridheight = h[iter];
			gbc[iter].weightx = wx[iter];
			gbc[iter].weighty = wy[iter];
			gbc[iter].insets = new Insets(5, 5, 5, 5);
			gbc[iter].anchor = GridBagConstraints.NORTHWEST;
		}
		gb.setConstraints(memberBox, gbc[0]);
		gb.setConstraints(memberList, gbc[1]);
		gb.setConstraints(scopeBox, gbc[2]);
		gb.setConstraints(addanddeletepanel, gbc[3]);
		gb.setConstraints(beanInfoList, gbc[4]);
		gb.setConstraints(checkboxPanel, gbc[5]);

		// Add the UI to this panel
		add(memberBox);
		add(memberList);
		add(scopeBox);
		add(addanddeletepanel);
		add(beanInfoList);
		add(checkboxPanel);

	}

	/**
	 * Sets the <b>Assembly</b> object that manages this view.
	 */
	public void setAssembly(Assembly a) {
		this.assembly = a;
	}

	/**
	 * Sets the <b>PublishSubAssembly</b> object model for this view.
	 */
	public void setSubAssembly(SubAssembly s) {

		// The cast throws ClassCastException for any other SubAssembly type.
		this.model = (PublishSubAssembly) s;

		// Initialize the checkboxes
		this.declared.setState(true);

		// Get current methods in the class to view
		this.memberList.setVisible(false);
		this.memberList.removeAll();
		PublishMember[] members = model.getMembers(memberType);
		for (int iter = 0; iter < members.length; iter++) {
			// For methods, members flagged as constructors are skipped. isConstructorMethod is
			// false for every non-method member, so other kinds list every entry.
			if (memberType == PublishMember.METHOD) {
				if (!members[iter].isConstructorMethod())
					memberList.addItem(members[iter].toString());
			}
			else
				memberList.addItem(members[iter].toString());
		}
		this.memberList.setVisible(true);

		// Get the methods in the class which are in the BeanInfo
		this.beanInfoList.setVisible(false);
		this.beanInfoList.removeAll();
		// Names already in the BeanInfo for the current kind in declared scope, matching the scope
		// set above.
		String[] beanMembers = model.getBeanInfoMembers(memberType);
		for (int iter = 0; iter < beanMembers.length; iter++) {
			beanInfoList.addItem(beanMembers[iter]);
		}
		this.beanInfoList.setVisible(true);

		// Make the default checkbox states
		this.lastSelected = this.declared;
		this.defaultEventOrProperty.setEnabled(false);
		this.defaultEventOrProperty.setState(false);

		this.findButton.setEnabled(false);

	}

	/**
	 * Gets this menu for the menu bar.
	 */
	public Menu getMenu() {
		return null;
	}

	/**
	 * Opens the view.
	 */
	public void open() {
		this.setVisible(true);
	}

	/**
	 * Closes the view.
	 */
	public void close() {
		this.setVisible(false);
	}

	/**
	 * Selects the view and updates the view with the latest class
	 * data.
	 */
	public void select() {
		// Nothing reloads when memberType is NONE, though the panel is still validated. Icons show
		// the four fixed icon kinds instead of asking the model.
		if (memberType != PublishMember.NONE) {
			this.memberList.setVisible(false);
			this.memberList.removeAll();
			if (memberType != PublishMember.ICON) {
				PublishMember[] members = model.getMembers(memberType);
				for (int iter = 0; iter < members.length; iter++) {
					if (memberType == PublishMember.METHOD) {
						if (!members[iter].isConstructorMethod())
							memberList.addItem(members[iter].toString());
					}
					else
						memberList.addItem(members[iter].toString());
				}
			}
			else {
				this.memberList.addItem("ICON_COLOR_16x16");
				this.memberList.addItem("ICON_COLOR_32x32");
				this.memberList.addItem("ICON_MONO_16x16");
				this.memberList.addItem("ICON_MONO_32x32");
			}
			this.memberList.setVisible(true);

			this.beanInfoList.setVisible(false);
			this.beanInfoList.removeAll();
			String[] beanMembers = model.getBeanInfoMembers(memberType);
			for (int iter = 0; iter < beanMembers.length; iter++)
				beanInfoList.addItem(beanMembers[iter]);
			this.beanInfoList.setVisible(true);

			// The lists were just loaded with declared calls, so the scope button and lastSelected
			// are reset to declared to match.
			declared.setState(true);
			lastSelected = declared;
		}
		validate();
	}

	/**
	 * Gets the corresponding AWT Component part of this view.
	 */
	public Component getComponent() {
		return this;
	}

	/**
	 * Gets the position for this view. For example
	 * <b>SubAssemblyView.BOTTOM</b>.
	 */
	public int getPosition() {
		return 2;
	}

	/**
	 * Passed a <b>BeanReference</b> object that is currently
	 * selected in the <b>BeansViewer</b>.
	 */
	public void selectBean(BeanReference bean) {
	}

	/**
	 * Sets the labels for this view based on the current locale.
	 */
	public void setLabels() {
		// Every label comes from model.getMsg, so the model must be set first.
		this.memberBox.setText(model.getMsg("Members"));
		this.methodRadioButton.setLabel(model.getMsg("Methods"));
		this.propertyRadioButton.setLabel(model.getMsg("Properties"));
		this.eventRadioButton.setLabel(model.getMsg("Events"));
		this.iconRadioButton.setLabel(model.getMsg("Icons"));
		this.scopeBox.setText(model.getMsg("Scope"));
		this.declared.setLabel(model.getMsg("Declared"));
		this.inherited.setLabel(model.getMsg("Inherited"));
		this.addButton.setLabel(model.getMsg("Add to BeanInfo"));
		this.deleteButton.setLabel(model.getMsg("Delete from BeanInfo"));
		this.findButton.setLabel(model.getMsg("Find Icon..."));
		this.defaultEventOrProperty.setLabel(
						model.getMsg("Set Default Event or Property"));
	}

	/**
	 * Sets whether this view can be modified. When not modifiable, the
	 * view only reveals info about the class that it represents.
	 */
	void setModifiable(boolean modifiable) {
		// Turning modifiability off disables all four editing controls at once. Turning it on
		// enables nothing here; controls come back only when a later list selection in
		// itemStateChanged checks the flag.
		this.modifiable = modifiable;
		if (!this.modifiable) {
			this.addButton.setEnabled(false);
			this.deleteButton.setEnabled(false);
			this.findButton.setEnabled(false);
			this.defaultEventOrProperty.setEnabled(false);
		}
	}

	/**
	 * Called when the user presses the add, delete or find icon button.
	 */
	public void actionPerformed(ActionEvent e) {

		// Add and Delete Button Actions
		Object source = e.getSource();
		if (source == addButton) {
			String[] selectedItems = memberList.getSelectedItems();
			for (int iter = 0; iter < selectedItems.length; iter++) {
				// An icon kind that is already an icon member of the model is skipped, so each
				// kind is added once. Otherwise a new icon member for the kind goes into the
				// model, the list and the BeanInfo. A PublishDuplicateException from addMember is
				// ignored, and the list and BeanInfo are still updated.
				if (this.memberType == PublishMember.ICON) {
					boolean duplicate = false;
					PublishMember[] members =
							this.model.getMembers(PublishMember.ICON);
					for (int iter2 = 0; iter2 < members.length;
							iter2++) {
						if (((PublishIconMember) members[iter2]).
									getIconKind().
									equals(selectedItems[iter])) {
							duplicate = true;
							break;
						}
					}
					if (!duplicate) {
						PublishIconMember pm =
							new PublishIconMember(
								selectedItems[iter]);
						try {
							model.addMember(
								PublishMember.ICON, pm);
						}
						catch (PublishDuplicateException e2) {
						}
						beanInfoList.addItem(selectedItems[iter]);
						model.addToBeanInfo(this.memberType,
								selectedItems[iter]);
					}
				}
				else {
					// For other kinds the scope picks the declared or inherited call. The row
					// appears in the BeanInfo list only when the model reports that it was added,
					// so a refused name is never shown.
					if (this.lastSelected == this.declared) {
						if (model.addToBeanInfo(this.memberType,
											selectedItems[iter]))
							beanInfoList.addItem(selectedItems[iter]);
					}
					else if (this.lastSelected == this.inherited) {
						if (model.addInheritedToBeanInfo(this.memberType,
											selectedItems[iter]))
							beanInfoList.addItem(selectedItems[iter]);
					}
				}
			}
		}
		else if (source == deleteButton) {
			String[] selectedItems = beanInfoList.getSelectedItems();
			for (int iter = 0; iter < selectedItems.length; iter++) {
				// The row is removed from the list by its text before the model is updated. For
				// icons the member leaves both the BeanInfo and the model; other kinds only leave
				// the BeanInfo in the current scope.
				beanInfoList.remove(selectedItems[iter]);
				if (this.memberType == PublishMember.ICON) {
					this.model.removeFromBeanInfo(this.memberType,
									selectedItems[iter]);
					this.model.removeMember(PublishMember.ICON,
						this.model.getMember(this.memberType,
							selectedItems[iter]));
				}
				else {
					if (this.lastSelected == this.declared)
						model.removeFromBeanInfo(this.memberType,
									selectedItems[iter]);
					else if (this.lastSelected == this.inherited)
						model.removeInheritedFromBeanInfo(this.memberType,
									selectedItems[iter]);
				}
			}
		}
		else if (source == findButton) {
			// A new Frame parents the modal FileDialog, and show blocks until the user picks a
			// file or cancels. A null directory or file means cancel and leaves everything
			// unchanged. Both windows are disposed on either path.
			Frame frame = new Frame();
			FileDialog fd = new FileDialog(frame);
			fd.show();
			if (fd.getDirectory() != null && fd.getFile() != null) {
				String[] selectedItems = beanInfoList.getSelectedItems();
				int[] selectedPositions = beanInfoList.getSelectedIndexes();
				// Items and indexes come from the same selection, so selectedPositions[iter] is
				// the row of selectedItems[iter]. The member leaves the BeanInfo and model before
				// its file and directory change, then is put back. Its row is then replaced with
				// pm.getKey(), so the list, model and BeanInfo share one key afterwards.
				for (int iter = 0; iter < selectedItems.length; iter++) {
					PublishIconMember pm = (PublishIconMember)
						model.getMember(PublishMember.ICON, selectedItems[iter]);
					model.removeFromBeanInfo(this.memberType, pm.getKey());
					model.removeMember(PublishMember.ICON, pm);
					pm.setIconFileName(fd.getFile());
					pm.setIconDirectory(fd.getDirectory());
					try {
						model.addMember(PublishMember.ICON, pm);
					}
					catch (PublishDuplicateException e2) {
					}
					model.addToBeanInfo(this.memberType, pm.getKey());
					beanInfoList.replaceItem(pm.getKey(),
								selectedPositions[iter]);
				}
			}
			fd.dispose();
			frame.dispose();
		}
		// After any button action, all three buttons are disabled and both list selections are
		// cleared, so the next action needs a fresh selection to re-enable a button. The default
		// checkbox is unticked without firing an event, so the stored defaults stay.
		this.addButton.setEnabled(false);
		this.deleteButton.setEnabled(false);
		this.findButton.setEnabled(false);
		this.defaultEventOrProperty.setState(false);
		int[] selectedMemberIndices = memberList.getSelectedIndexes();
		for (int iter = 0; iter < selectedMemberIndices.length; iter++)
			memberList.deselect(selectedMemberIndices[iter]);
		int[] selectedBeanIndices = beanInfoList.getSelectedIndexes();
		for (int iter = 0; iter < selectedBeanIndices.length; iter++)
			beanInfoList.deselect(selectedBeanIndices[iter]);
	}

	/**
	 * Called when the user selects a change is state of checkbox buttons,
	 * a radio buttom on lists.
	 */
	public void itemStateChanged(ItemEvent e) {

		// Sources are tested in order. Scope buttons, lists and the default checkbox each return,
		// so only radio-button events reach the code after them.
		Object source = e.getSource();

		// Check box selections
		if (source == this.declared) {
			// A scope click reloads both lists only when it differs from lastSelected. The
			// declared reload drops constructors from methods, as setSubAssembly does.
			if (lastSelected != this.declared) {
				this.memberList.setVisible(false);
				this.memberList.removeAll();
				PublishMember[] members = model.getMembers(memberType);
				for (int iter = 0; iter < members.length; iter++) {
					if (memberType == PublishMember.METHOD) {
						if (!members[iter].isConstructorMethod())
							memberList.addItem(members[iter].toString());
					}
					else
						memberList.addItem(members[iter].toString());
				}
				this.memberList.setVisible(true);
				this.beanInfoList.setVisible(false);
				this.beanInfoList.removeAll();
				String[] beanMembers = model.getBeanInfoMembers(memberType);
				for (int iter = 0; iter < beanMembers.length; iter++) {
					beanInfoList.addItem(beanMembers[iter]);
				}
				this.beanInfoList.setVisible(true);
				lastSelected = this.declared;
			}
			return;
		}
		else if (source == this.inherited) {
			if (lastSelected != this.inherited) {
				this.memberList.setVisible(false);
				this.memberList.removeAll();
				// Inherited members come back as plain names, so no constructor filter applies.
				String[] inheritedMembers = model.getInheritedMembers(
											memberType);
				for (int iter = 0; iter < inheritedMembers.length; iter++) {
					memberList.addItem(inheritedMembers[iter]);
				}
				this.memberList.setVisible(true);
				this.beanInfoList.setVisible(false);
				this.beanInfoList.removeAll();
				String[] beanInfoInheritedMembers =
						this.model.getBeanInfoInheritedMembers(memberType);
				for (int iter = 0; iter < beanInfoInheritedMembers.length;
							iter++) {
					beanInfoList.addItem(beanInfoInheritedMembers[iter]);
				}
				this.beanInfoList.setVisible(true);
				lastSelected = this.inherited;
			}
			return;
		}

		// List selections
		else if (source == this.memberList) {
			// A selection in the member list offers add only; one in the BeanInfo list offers
			// delete only. Both happen only while the view is modifiable.
			if (modifiable) {
				this.addButton.setEnabled(true);
				this.deleteButton.setEnabled(false);
			}
			return;
		}
		else if (source == this.beanInfoList) {
			if (modifiable) {
				this.addButton.setEnabled(false);
				this.deleteButton.setEnabled(true);
			}

			// For properties and events, the checkbox is relabelled and ticked when the selected
			// row equals the remembered default. A null selection leaves it unticked, and setState
			// here fires no event, so the stored default stays. For other kinds the checkbox is
			// disabled.
			if (memberType == PublishMember.PROPERTY) {
				if (modifiable)
					this.defaultEventOrProperty.setEnabled(true);
				this.defaultEventOrProperty.setLabel(
						model.getMsg("Set As Default Property"));
				String selected = this.beanInfoList.getSelectedItem();
				if (selected != null &&
						selected.equals(this.defaultProperty))
					this.defaultEventOrProperty.setState(true);
				else
					this.defaultEventOrProperty.setState(false);
			}
			else if (memberType == PublishMember.EVENT) {
				if (modifiable)
					this.defaultEventOrProperty.setEnabled(true);
				this.defaultEventOrProperty.setLabel(
						model.getMsg("Set As Default Event"));
				String selected = this.beanInfoList.getSelectedItem();
				if (selected != null &&
						selected.equals(this.defaultEvent))
					this.defaultEventOrProperty.setState(true);
				else
					this.defaultEventOrProperty.setState(false);
			}
			else
				this.defaultEventOrProperty.setEnabled(false);

			// Find is enabled only for a selected icon row while modifiable.
			if (memberType == PublishMember.ICON && modifiable)
				this.findButton.setEnabled(true);

			return;
		}
		else if (source == this.defaultEventOrProperty) {
			if (memberType == PublishMember.PROPERTY) {
				// Ticking stores the selected BeanInfo row as the default, and unticking clears it
				// to null; either way the value is passed to the model. The view holds one default
				// property and one default event at a time.
				if (e.getStateChange() == ItemEvent.SELECTED)
					this.defaultProperty =
							this.beanInfoList.getSelectedItem();
				else if (e.getStateChange() == ItemEvent.DESELECTED)
					this.defaultProperty = null;
				this.model.setDefaultProperty(this.defaultProperty);
			}
			else if (memberType == PublishMember.EVENT) {
				if (e.getStateChange() == ItemEvent.SELECTED)
					this.defaultEvent =
							this.beanInfoList.getSelectedItem();
				else if (e.getStateChange() == ItemEvent.DESELECTED)
					this.defaultEvent = null;
				this.model.setDefaultEvent(this.defaultEvent);
			}
			return;
		}
    
		// Radio Button selections
		this.defaultEventOrProperty.setEnabled(false);
		this.defaultEventOrProperty.setState(false);

		if (e.getStateChange() == ItemEvent.DESELECTED)
			return; // let the radio button that is checked change the state

		if (source == this.methodRadioButton)
			this.memberType = PublishMember.METHOD;
		else if (source == this.propertyRadioButton)
			this.memberType = PublishMember.PROPERTY;
		else if (source == this.eventRadioButton)
			this.memberType = PublishMember.EVENT;
		else if (source == this.iconRadioButton)
			this.memberType = PublishMember.ICON;

		// Icons hide the scope box and show the find button, disabled until a row is selected. The
		// other three kinds restore the scope box and the default checkbox. lastSelected is kept,
		// so leaving icons returns to the scope chosen before.
		if (source == this.iconRadioButton) {
			this.scopeBox.setVisible(false);
			this.checkboxPanel.removeAll();
			this.checkboxPanel.add("Center", this.findButton);
			this.findButton.setEnabled(false);
			this.checkboxPanel.validate();
		}
		else if (source == this.methodRadioButton ||
				source == this.propertyRadioButton ||
				source == this.eventRadioButton) {
			this.scopeBox.setVisible(true);
			this.checkboxPanel.removeAll();
			this.checkboxPanel.add("Center",
					this.defaultEventOrProperty);
			this.checkboxPanel.validate();
			validate();
		}

		this.memberList.setVisible(false);
		this.memberList.removeAll();

		// Update current members by reading the selected types' value
		// from the current class
		if (this.memberType == PublishMember.ICON) {
			this.memberList.addItem("ICON_COLOR_16x16");
			this.memberList.addItem("ICON_COLOR_32x32");
			this.memberList.addItem("ICON_MONO_16x16");
			this.memberList.addItem("ICON_MONO_32x32");
		}
		else {
			if (lastSelected == this.declared) {
				PublishMember[] members = model.getMembers(memberType);
				for (int iter = 0; iter < members.length; iter++) {
					if (memberType == PublishMember.METHOD) {
						if (!members[iter].isConstructorMethod())
							memberList.addItem(members[iter].toString());
					}
					else
						memberList.addItem(members[iter].toString());
				}
			}
			else if (lastSelected == this.inherited) {
				String[] inheritedMembers = model.getInheritedMembers(
											memberType);
				for (int iter = 0; iter < inheritedMembers.length; iter++) {
					memberList.addItem(inheritedMembers[iter]);
				}
			}
		}
		this.memberList.setVisible(true);

		// Update current BeanInfo members with the selected type
		// defined in BeanInfo, if there is one
		this.beanInfoList.setVisible(false);
		this.beanInfoList.removeAll();
		String[] beanInfoMembers = null;
		// Icons always read the declared BeanInfo members. lastSelected is only ever declared or
		// inherited, so one branch assigns the array before the loop reads it.
		if (this.memberType == PublishMember.ICON)
			beanInfoMembers = model.getBeanInfoMembers(memberType);
		else if (lastSelected == this.declared)
			beanInfoMembers = model.getBeanInfoMembers(memberType);
		else if (lastSelected == this.inherited)
			beanInfoMembers = model.getBeanInfoInheritedMembers(
											memberType);
		for (int iter = 0; iter < beanInfoMembers.length; iter++)
			beanInfoList.addItem(beanInfoMembers[iter]);
		this.beanInfoList.setVisible(true);

	}

	/**
	 * The parent class for this model has changed so repopulate the
	 * member list with the inherited members, if they are shown.
	 */
	public void parentClassChanged() {
		// Only the member list is reloaded, and only while inherited non-icon members are shown;
		// the BeanInfo list is left as it is.
		if (this.lastSelected == this.inherited && memberType != PublishMember.ICON) {
			this.memberList.setVisible(false);
			this.memberList.removeAll();
			String[] inheritedMembers = model.getInheritedMembers(
										memberType);
			for (int iter = 0; iter < inheritedMembers.length; iter++) {
				this.memberList.addItem(inheritedMembers[iter]);
			}
			this.memberList.setVisible(true);
		}
	}

	// Indication of whether the current class type can be modified
	private boolean modifiable = true;

}
