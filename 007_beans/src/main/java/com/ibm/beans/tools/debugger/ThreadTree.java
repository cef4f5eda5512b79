/*
 * Builds a debugger tree of a remote VM's thread groups. The group constructor recurses into each
 * subgroup the debugger lists and adds one leaf per thread. A leaf's label gets a suspended mark
 * when its thread is suspended. Only thread leaves respond to a label click.
 */
package com.ibm.beans.tools.debugger;

import java.awt.Point;
import sun.tools.debug.RemoteThread;
import sun.tools.debug.RemoteThreadGroup;

/**
 * A thread group with its groups and threads below it, or a thread; a click on a thread opens
 * the panel's thread menu.
 */
public class ThreadTree extends DbgTreeNode {

	private RemoteThreadGroup threadGroup;
	private RemoteThread thread;

	public ThreadTree(ThreadPanel panel, String label) {
		super(panel, label);
	}

	public ThreadTree(ThreadPanel panel, RemoteThreadGroup threadGroup) throws Exception {
		super(panel, threadGroup.getName());
		this.threadGroup = threadGroup;
		// Subgroups come from the debugger, not from the group itself, and each becomes a full
		// subtree before the threads are added.
		RemoteThreadGroup[] groups = panel.getThreadContext().getBeanDebugger().getDebugger().listThreadGroups(threadGroup);
		for (int i = 0; i < groups.length; i++)
			addChild(new ThreadTree(panel, groups[i]));
		RemoteThread[] threads = threadGroup.listThreads(false);
		for (int i = 0; i < threads.length; i++)
			try {
				addChild(new ThreadTree(panel, threads[i]));
			} catch (Exception e) {
				// the thread has just ended
			}
		// Group nodes start expanded.
		setExpansionState(true);
	}

	private ThreadTree(ThreadPanel panel, RemoteThread thread) throws Exception {
		super(panel, thread.getName() + (thread.isSuspended()
			? " (" + DebuggerResourceBundle.getRes().getString("SUSPENDED_MSG") + ")" : ""));
		this.thread = thread;
	}

	public RemoteThreadGroup getThreadGroup() {
		return threadGroup;
	}

	public RemoteThread getThread() {
		return thread;
	}

	public void handleLabelClicked(Point where) {
		// Group nodes have a null thread, so their clicks are ignored; a null point is ignored as
		// well.
		if (thread != null && where != null) {
			ThreadPanel panel = (ThreadPanel) getDbgPanel();
			panel.getPopup(this).show(panel.getTreeView(), where.x, where.y);
		}
	}
}
