package com.ibm.beans.tools.debugger;

import com.ibm.beans.util.MessageFormatter;

import java.awt.Choice;
import java.awt.Dimension;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.ResourceBundle;
import java.util.Vector;

import sun.tools.debug.RemoteClass;
import sun.tools.debug.RemoteStackFrame;
import sun.tools.debug.RemoteThread;

/**
* <p> Abstract panel that manages several source lists, selected through a
* Choice. Only one list is visible at a time; it is kept in the field
* <b> currentSourceList </b>.
*/
public abstract class SRCPanel extends DebuggerPanel 
    implements ComponentListener, ItemListener, Externalizable {
      
	/* Layout constants. */
	protected static final int LISTHEIGHT = 20;

	/**
	 * Externalizable needs a public no-argument constructor. This one builds the panel without a
	 * thread context, so contextUpdated() is not called.
	 */
	public SRCPanel() { 
	    initData(); 
	}

	/**
	 * Transient, so readExternal() creates it again after the object is read back.
	 */
	protected transient DebuggerResourceBundle
      res = DebuggerResourceBundle.getRes();
      
    /* The argument is the name of the resource bundle holding the messages. */
    protected transient MessageFormatter mf =
				new MessageFormatter(
				    "com.ibm.beans.tools.debugger.DebuggerResourceBundle");

	/**
	 * Create the panel for the given thread context and show its current
	 * position via contextUpdated().
	 */
	public SRCPanel(ThreadContext threadContext) {
		// initData() must run before contextUpdated(), because contextUpdate() uses choices,
		// sourceLists and currentSourceList.
		super(threadContext);
		initData();
		contextUpdated(threadContext);
	}

    protected transient Choice choices;
    
	protected transient Vector sourceLists;

	protected transient String[] breakPoints;

	/**
	 * The visible source list.
	 */
	protected ScrollSourceList currentSourceList;

	/** 
	 * Creates the vector of source lists and builds the panel.
	 * Subclasses may extend this to set up their own data first.
	 */
	protected void initData() {
		// Created before createPanel(), so createSourceLists() in a subclass can already use it.
		sourceLists = new Vector();
		createPanel();
	}

	/**
	 * Override to move the Choice object to the right, leaving a gap.
	 */
	protected int getChoiceOffset() { 
	    return 0; 
	}

	/**
	 * Create choice object and initialize list of source lists in 
	 * implementing subclass.
	 */
	protected void createPanel() {
		// No layout manager: children are placed by hand here and sized in componentResized().
		setLayout(null);
		choices = new Choice();
		add(choices);
		// The Choice sits at y 0, and the source lists start LISTHEIGHT pixels below it.
		choices.setLocation(getChoiceOffset(), 0);
		createSourceLists();
		// Listeners are registered last, once currentSourceList exists, because both handlers use
		// it.
		addComponentListener(this);
		choices.addItemListener(this);
	}

    /** 
     * Implemented in subclass, this method creates the initial
     * source list and adds it to the panel.
     */
	protected abstract void createSourceLists();

	/**
	 * Post a message to the tip area, which is part of the DebuggerView 
	 * - BeanDbgView - object containing this component.
	 */
	protected void showTip(ThreadContext threadContext, String message) {
		BeanDbgView beanDbgView;
		beanDbgView = threadContext.
			getBeanDebugger().getBeanDbgView();
		beanDbgView.getTip().setMessage(message);
	}  


	public void contextUpdated(ThreadContext threadContext) {
		super.contextUpdated(threadContext);
		ResourceBundle res = DebuggerResourceBundle.getRes();
		StringBuffer nullThreadMsg = 
			new StringBuffer(res.getString("NULL_THREAD_ERROR"));
		try {
			RemoteThread rt = threadContext.getRemoteThread();
			// Without a thread the message is printed and the shown source stays as it was.
			if (rt == null) {
				System.out.println(nullThreadMsg);
				return;
			}
			// A frame chosen in the context wins over the thread's current frame.
			RemoteStackFrame rframe = threadContext.getStackFrame();
			if (rframe == null) {
				rframe = rt.getCurrentFrame();
			}
			if (rframe == null) {
				StringBuffer msg = new StringBuffer(res.getString("NULL_FRAME_ERROR"));
				System.out.println(msg);
				return;
			}
                        
			RemoteClass rc = rframe.getRemoteClass();
			if (rc == null) {
				StringBuffer msg = 
					new StringBuffer(res.getString("NULL_CLASS_ERROR"));
				System.out.println(msg);
				return;
			}
			contextUpdate(rc, rframe.getLineNumber());
		} catch (Exception e) {
			// Any remote failure is only printed, and the panel keeps its current state.
			e.printStackTrace();
			return;
		}
	}

	protected abstract void contextUpdate(RemoteClass rc, int lineNumber);

	public void itemStateChanged(ItemEvent itemEvent) {
		if (itemEvent.getStateChange() != ItemEvent.SELECTED) 
		    return;
		// -1 means no line is selected after the switch.
		changeChoice(choices.getSelectedIndex(), -1);
	}

	/**
	 * which must be a valid index into sourceLists. If the list is already shown, selectLine()
	 * gets lineNumber even when it is -1.
	 */
	protected void changeChoice(int which, int lineNumber) {
		ScrollSourceList selectedList =
			(ScrollSourceList)sourceLists.elementAt(which);
		if (selectedList == currentSourceList) {
			currentSourceList.selectLine(lineNumber);
			return;
		}
		// Only one source list is a child at a time; the old one is removed first.
		remove(currentSourceList);
		currentSourceList = selectedList; 
		currentSourceList.setVisible(false);
		add(currentSourceList);
		currentSourceList.setVisible(true);
		// Fills the panel below the Choice. For a 300x200 panel the bounds are (0, 20, 300, 180).
		currentSourceList.setBounds(0, LISTHEIGHT, 
						getSize().width, getSize().height - LISTHEIGHT);
		choices.select(which); 
		if (lineNumber >= 0)
			currentSourceList.selectLine(lineNumber);
	}

	/**
	 * Maps a line number of the given list to the source line number.
	 * By default the line number is returned unchanged.
	 */
	protected int getRealSourceLineNum(int lineNumber, int panelToQuery) {
		return lineNumber;
	}

	/**
	 * Returns the remote class shown in the given list; implemented in subclasses.
	 */
	protected abstract RemoteClass getRemoteClass(int panel);

	/**
	 * Sets or clears a break point at the given line of the class shown
	 * in the given list. Returns false if the list is unknown or the
	 * change fails.
	 */
	public boolean changeBreakPoint(ScrollSourceList panel, 
							   int sourceLineNumber, boolean add) {

		// Indexes of sourceLists match the subclass's list of classes, so the same index finds the
		// class.
		int panelToQuery = sourceLists.indexOf(panel);
		if (panelToQuery == -1) {
			return false;
		}
		RemoteClass remoteClass = getRemoteClass(panelToQuery);
		int externalSourceLineNum = getRealSourceLineNum(sourceLineNumber, panelToQuery);
		try {
			String message;
			if (add) 
				message = remoteClass.setBreakpointLine(externalSourceLineNum);         
			else 
				message = remoteClass.clearBreakpointLine(externalSourceLineNum);
			// A reply longer than two characters counts as an error text. It is printed either
			// way, but then false is returned.
			if (message.length() > 2)
				message += "\n";
			BeanDebugger bdbg = getThreadContext().getBeanDebugger();
			bdbg.printToConsole(message);
			if (message.length() > 2) 
				return false;	/* set/clear break point failed */
		} catch (Exception e) {
			// Any exception, including a null reply, counts as a failure.
			return false;	/* set/clear break point failed */
		}
		return true;
	}

	/**
	 * Writes the debugger's current break points or, if there are none,
	 * the break points read in earlier.
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		try {
			super.writeExternal(out);
			// This local hides the field of the same name; the field is reached as
			// this.breakPoints.
			String[] breakPoints = getBeanDebugger().getDebugger().listBreakpoints();
			// Live break points win. If there are none, the ones read earlier are written.
			// Otherwise the empty or null array is written, so readExternal() always finds one
			// object.
			if (breakPoints != null && breakPoints.length > 0) {
				out.writeObject(breakPoints);
			} else if (this.breakPoints != null) {
				out.writeObject(this.breakPoints);
			} else {
				out.writeObject(breakPoints);
			}
		} catch (Exception e) {
			// Errors are printed and passed on, so a half written stream is not taken for a whole
			// one.
			e.printStackTrace();
			throw new IOException(e.toString());
		}
	}

	/**
	 * Restores the resources and the saved break points, then rebuilds
	 * the panel with initData().
	 */
	public void readExternal(ObjectInput in) throws IOException {
		try {
			super.readExternal(in);
			// Transient fields are not restored by deserialization, so they are created again
			// here.
			res = DebuggerResourceBundle.getRes();
			mf = new MessageFormatter(
				"com.ibm.beans.tools.debugger.DebuggerResourceBundle");
			Object o = in.readObject();
			// May be null. Any other type fails the cast and ends in the catch below.
			breakPoints = (String[]) o;
			// Rebuilds the panel in place of the one the no-argument constructor built. The break
			// points are applied later, when each class is opened.
			removeAll();
			removeComponentListener(this);
			initData();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
	}

    /* We have no interest in these methods. */
	public void componentHidden(ComponentEvent componentEvent) {}
	public void componentMoved(ComponentEvent componentEvent) {}
    
	public void componentResized(ComponentEvent componentEvent) {
		Dimension size = getSize();
		// The Choice narrows by its offset so that its right edge meets the panel's edge.
		choices.setSize(size.width - getChoiceOffset(), LISTHEIGHT);
		currentSourceList.setSize(size.width, size.height - LISTHEIGHT);
		repaint();
	}
	public void componentShown(ComponentEvent componentEvent) {}
}
