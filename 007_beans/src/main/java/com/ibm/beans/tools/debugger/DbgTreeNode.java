package com.ibm.beans.tools.debugger;

import com.ibm.beans.widgets.TreeNode;

/**
 * A node of a debugger tree, drawn in its panel's tree view.
 */
public class DbgTreeNode extends TreeNode {

	private DbgTreePanel dbgPanel;

	public DbgTreeNode(DbgTreePanel dbgPanel, String label) {
		super(label);
		this.dbgPanel = dbgPanel;
		setTreeView(dbgPanel.getTreeView());
	}

	public DbgTreePanel getDbgPanel() {
		return dbgPanel;
	}
}
