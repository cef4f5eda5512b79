/*
 * Base panel for debugger views that keeps the thread context, replaced on each contextUpdated,
 * and reaches the debugger through it. Its externalizing methods are empty, so a restored panel
 * holds no context until one is set.
 */
package com.ibm.beans.tools.debugger;

import java.awt.Panel;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A view of the debugger that follows the thread context: the thread, frame and class worked on.
 */
public class DebuggerPanel extends Panel implements Externalizable {

	private transient ThreadContext threadContext;

	public DebuggerPanel() {
	}

	public DebuggerPanel(ThreadContext threadContext) {
		this.threadContext = threadContext;
	}

	public void contextUpdated(ThreadContext threadContext) {
		this.threadContext = threadContext;
	}

	public ThreadContext getThreadContext() {
		return threadContext;
	}

	/**
	 * Throws NullPointerException while no context is set, as after the no-argument constructor.
	 */
	public BeanDebugger getBeanDebugger() {
		return threadContext.getBeanDebugger();
	}

	public void writeExternal(ObjectOutput out) throws IOException {
	}

	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
	}
}
