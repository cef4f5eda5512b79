/*
 * Shows the members the new bean publishes, one kind at a time. A Choice picks the kind, a List
 * shows that kind's members, and a work panel holds either the new-member panel or the republish
 * panel. The memberType index is shared by the list refresh, the republish enabling and the button
 * handlers. refreshList only redraws when asked for the kind now shown. setSubAssembly must run
 * before setLabels, itemStateChanged or actionPerformed, because they all dereference the model.
 */
package com.ibm.beans.tools.assembly;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.List;
import java.awt.Menu;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * The view of the members the new bean publishes: one kind of member at a time (methods,
 * properties, events, interfaces, fields, imports) listed, and below them the panel that makes a
 * new one, or the panel that republishes one of the selected bean's.
 */
public class PublishSubAssemblyView extends Panel implements SubAssemblyView, ItemListener, ActionListener {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	/**
	 * Message keys whose order fixes memberType: 0 to 5. Kinds below 4 (methods, properties,
	 * events, interfaces) can be republished; fields and imports cannot.
	 */
	private static final String[] TYPE_NAMES = { "Methods", "Properties", "Events", "Interfaces", "Fields", "Imports" };

	private Assembly assembly;
	private PublishSubAssembly model;
	/**
	 * Index into TYPE_NAMES of the kind listed. It starts at 0 (methods) and is changed only by
	 * itemStateChanged.
	 */
	private int memberType;
	private Choice memberTypes;
	private List members;
	private Button newButton;
	private Button republishButton;
	private Button deleteButton;
	private Panel workPanel;
	private PublishNewPanel newPanel;
	private PublishRepublishPanel republishPanel;

	public PublishSubAssemblyView() {
		setLayout(new BorderLayout(4, 4));
		setBackground(Color.lightGray);
		Panel controls = new Panel(new FlowLayout(FlowLayout.LEFT));
		controls.add(memberTypes = new Choice());
		controls.add(newButton = new Button());
		controls.add(republishButton = new Button());
		controls.add(deleteButton = new Button());
		memberTypes.addItemListener(this);
		newButton.addActionListener(this);
		republishButton.addActionListener(this);
		deleteButton.addActionListener(this);
		add(controls, BorderLayout.NORTH);
		// Eight visible rows with single selection. The items are the members' toString texts, and
		// Delete looks a member up again by that text.
		add(members = new List(8, false), BorderLayout.WEST);
		add(workPanel = new Panel(new BorderLayout()), BorderLayout.CENTER);
		// The republish panel is made once and kept when the model changes, while the new-member
		// panel is rebuilt for each model.
		republishPanel = new PublishRepublishPanel();
		republishPanel.setSubAssemblyView(this);
	}

	public void setAssembly(Assembly assembly) {
		this.assembly = assembly;
		republishPanel.setAssembly(assembly);
	}

	/**
	 * The model is given the republish panel, which writes the code of republished events.
	 */
	public void setSubAssembly(SubAssembly subAssembly) {
		model = (PublishSubAssembly) subAssembly;
		// Rebuilt here because it takes the model in its constructor.
		newPanel = new PublishNewPanel(model, this);
		republishPanel.setSubAssembly(model);
		model.setRepublishPanel(republishPanel);
		// Until a model is set, refreshList returns without filling the list, so this fills it for
		// the first time.
		refreshList(memberType);
	}

	/**
	 * Texts, once the model is known.
	 */
	void setLabels() {
		memberTypes.removeAll();
		for (int i = 0; i < TYPE_NAMES.length; i++)
			memberTypes.add(model.getMsg(TYPE_NAMES[i]));
		// removeAll clears the Choice's selection, so it is selected again to match the kind
		// shown.
		memberTypes.select(memberType);
		newButton.setLabel(model.getMsg("New"));
		republishButton.setLabel(model.getMsg("Republish"));
		deleteButton.setLabel(model.getMsg("Delete"));
		republishPanel.setLabels();
		// Also recomputes whether Republish is enabled for the selected bean.
		selectBean(model.getSelectedBean());
	}

	public void open() {
		setVisible(true);
	}

	public void close() {
		setVisible(false);
	}

	public void select() {
		refreshList(memberType);
	}

	public Component getComponent() {
		return this;
	}

	public Menu getMenu() {
		return null;
	}

	public int getPosition() {
		return 2;
	}

	void selectBean(BeanReference bean) {
		republishPanel.selectBean(bean);
		// Republish needs a selected bean and a republishable kind (index below 4). It also needs
		// the view to be modifiable, which is read from the Delete button, since setModifiable
		// enables and disables the two together.
		republishButton.setEnabled(bean != null && memberType < 4 && deleteButton.isEnabled());
	}

	void setModifiable(boolean modifiable) {
		newButton.setEnabled(modifiable);
		deleteButton.setEnabled(modifiable);
		republishButton.setEnabled(modifiable && memberType < 4 && model.getSelectedBean() != null);
		if (!modifiable)
			clearWorkPanel();
	}

	/**
	 * The member itself is not used; the whole list is rebuilt from the model.
	 */
	void addMember(int type, PublishMember member) {
		refreshList(type);
	}

	/**
	 * With fromModel, the member is taken out of the model too.
	 */
	void removeMember(int type, PublishMember member, boolean fromModel) {
		if (fromModel)
			model.removeMember(type, member);
		refreshList(type);
	}

	void refreshMember(int type, PublishMethodMember oldMember, PublishMember newMember) {
		refreshList(type);
	}

	void refreshList(int type) {
		// Changes to another kind are ignored, because switching kinds in itemStateChanged
		// rebuilds the list from the model anyway.
		if (type != memberType || model == null)
			return;
		members.removeAll();
		PublishMember[] list = model.getMembers(type);
		for (int i = 0; i < list.length; i++)
			members.add(list[i].toString());
	}

	void nameChanged() {
		refreshList(memberType);
	}

	void clearWorkPanel() {
		workPanel.removeAll();
		workPanel.validate();
	}

	private void showWorkPanel(Panel panel) {
		workPanel.removeAll();
		workPanel.add(panel, BorderLayout.CENTER);
		workPanel.validate();
	}

	public void itemStateChanged(ItemEvent e) {
		memberType = memberTypes.getSelectedIndex();
		// Any open work panel was set up for the previous kind, so it is dropped.
		clearWorkPanel();
		refreshList(memberType);
		selectBean(model.getSelectedBean());
	}

	/**
	 * New and Republish show their panel for the kind of member; Delete takes the selected member
	 * out, unless other members need it.
	 */
	public void actionPerformed(ActionEvent e) {
		if (e.getSource() == newButton) {
			newPanel.setMemberType(memberType);
			showWorkPanel(newPanel);
			newPanel.requestFocus();
		}
		else if (e.getSource() == republishButton) {
			republishPanel.setMemberType(memberType);
			republishPanel.selectBean(model.getSelectedBean());
			showWorkPanel(republishPanel);
		}
		else if (e.getSource() == deleteButton && members.getSelectedItem() != null) {
			// Found by its displayed text; when the model has no match, nothing is removed.
			PublishMember member = model.getMember(memberType, members.getSelectedItem());
			if (member == null)
				return;
			if (!member.isRemovable()) {
				model.showError(model.getMsg("notRemovable", member.toString()));
				return;
			}
			// For an event, its listener interface is taken out by method name, event type and
			// listener type before the member itself goes.
			if (member instanceof PublishEventMember) {
				PublishEventMember event = (PublishEventMember) member;
				model.removeEventListenerInterface(event.getMethodName(), event.getEventType(), event.getListenerType());
			}
			removeMember(memberType, member, true);
		}
	}
}
