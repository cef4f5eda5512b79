package com.ibm.beans.tools.assembly;

import com.ibm.beans.dip.Dippable;
import com.ibm.beans.tools.dip.DipsAppliedPanel;

import java.awt.Component;
import java.awt.Menu;

/**
 * The dips applied to the bean selected on the surface, from which one may be removed: the dip
 * tools' DipsAppliedPanel as a view of the dips sub-assembly.
 */
public class DipsAppliedSubAssemblyView extends DipsAppliedPanel implements SubAssemblyView {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private BeanReference bean;

	public void setAssembly(Assembly a) {
	}

	public void setSubAssembly(SubAssembly sa) {
	}

	void selectBean(BeanReference b) {
		bean = b;
		setDippableObject(b != null && b.getBean() instanceof Dippable ? (Dippable) b.getBean() : null);
	}

	// The bean took dips; its list is shown again when it is the one selected.
	void updateBean(BeanReference b) {
		if (b == bean)
			selectBean(b);
	}

	public void open() {
		setVisible(true);
	}

	public void close() {
		setVisible(false);
	}

	public void select() {
	}

	public Component getComponent() {
		return this;
	}

	public Menu getMenu() {
		return null;
	}

	public int getPosition() {
		return 3;
	}
}
