package com.ibm.beans.tools.debugger;

import com.ibm.beans.widgets.TreePanel;

/**
 * A tree view of the debugger that follows the thread context.
 */
public class DbgTreePanel extends TreePanel {

	private transient ThreadContext threadContext;

	public DbgTreePanel() {
		super(true);
	}

	public DbgTreePanel(ThreadContext threadContext) {
		this();
		this.threadContext = threadContext;
	}

	public void contextUpdated(ThreadContext threadContext) {
		this.threadContext = threadContext;
	}

	public ThreadContext getThreadContext() {
		return threadContext;
	}
}
