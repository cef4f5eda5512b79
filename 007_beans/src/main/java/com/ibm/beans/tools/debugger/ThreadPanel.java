/*
 * Lists the remote debugger's thread groups as tree nodes and rebuilds the list on every context
 * update without losing which groups were expanded. contextUpdated first snapshots each group
 * node's expansion state by group name, then clears and refills the list, then reapplies the saved
 * states. getPopup records the node that asked for the menu, and actionPerformed later applies the
 * chosen menu item to that node's thread through performThreadAction. The popup is built once and
 * reused, and menu choices are recognised by their localized label text.
 */
package com.ibm.beans.tools.debugger;

import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Vector;

import sun.tools.debug.RemoteDebugger;
import sun.tools.debug.RemoteThread;
import sun.tools.debug.RemoteThreadGroup;

/**
  * A DbgTreePanel for displaying thread groups and their threads
  */

public class ThreadPanel extends DbgTreePanel implements ActionListener, Serializable {

  private final static String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";
  private final static long serialVersionUID = 2000L;

  /**
   * Built on the first getPopup call and reused after that; it is transient, so after
   * deserialization it is rebuilt on demand.
   */
  private transient PopupMenu popup;
  /**
   * Node from the most recent getPopup call; a menu choice always acts on this node's thread.
   */
  private transient ThreadTree lastPopupClient;

  //DbgTreePanel attributes
  private transient DebuggerResourceBundle res = DebuggerResourceBundle.getRes();
  
  //Possible thread actions
  public static final int ACTION_SUSPEND = 1;
  /**
   * Codes passed to performThreadAction; each menu entry maps to exactly one of them.
   */
  public static final int ACTION_RESUME = 2;
  public static final int ACTION_STOP = 3;
  public static final int ACTION_SWITCH = 4;
  
  /**
      * Constructor
      */
  public ThreadPanel(ThreadContext context) { 
    super(context);
    // Called here so that a newly built panel already shows the current thread groups.
    contextUpdated(context);
  }

  /**
      * Constructor
      */
  public ThreadPanel(){ super(); }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    // res is transient and is null after default deserialization, so it is reloaded here before
    // any getString call.
    res = DebuggerResourceBundle.getRes();
  }

  /*
      * Retrieve the ThreadGroup's / Threads and add the information
      * to the treeList
      */
  public synchronized void contextUpdated(ThreadContext context) {
    // The snapshot must be taken before the list is cleared below, because it reads names from the
    // existing nodes.
    Vector previousState = getPreviousState(); //memorizes current expanded nodes
    super.contextUpdated(context);
    RemoteDebugger beanDb = context.getBeanDebugger().getDebugger();

    Vector treeList = getTreeList();

    // The list is rebuilt from scratch; old nodes are dropped and only their saved expansion
    // states carry over.
    treeList.removeAllElements();

    if (beanDb==null) {
      String tmp = new String(res.getString("NO_DEF_THREAD_MSG"));
      // With no debugger, one message node stands in for the whole tree.
      treeList.addElement(new ThreadTree(this,tmp));
    }
    else {
      try {
	// Each returned group becomes one top-level node, in the order the debugger returns them; if
	// an exception is thrown, the groups added so far remain.
	RemoteThreadGroup[] rtg = beanDb.listThreadGroups(null);
	for (int i = 0;i<rtg.length;i++){
	  ThreadTree newThreadGroup = new ThreadTree(this,rtg[i]);
	  treeList.addElement(newThreadGroup);
	}
      }
      catch (Exception e){ e.printStackTrace(); }
    }
    // Expansion states are reapplied by group name, so a group that reappears after the update
    // keeps its open or closed state.
    matchPreviousState(previousState); //restores the nodes states

    previousState = null;
    adjustScrollbars();
  }


  /**
      * Memorized each ThreadGroupe / ThreadTree expansion state
      */
  private synchronized Vector getPreviousState(){
    Vector treeList = getTreeList();
    if (treeList == null) return null;

    // Stored as flat name and Boolean pairs, two entries per node; for example, "main" expanded
    // then "system" collapsed gives ["main", true, "system", false].
    Vector previousState = new Vector(treeList.size());
    for (Enumeration e = treeList.elements(); e.hasMoreElements();)
    {
      ThreadTree mb = (ThreadTree) e.nextElement();
      // A node whose group name cannot be read, such as the message node, is skipped.
      try {
	// Save name, expansion status 
	String treeName = mb.getThreadGroup().getName();
	previousState.addElement(new String(treeName));
	previousState.addElement(new Boolean(mb.getExpansionState()));
      }
      catch (Exception ex){ /* bye */ }
    }

    return previousState;
  }

  /**
      * Restore each ThreadGroupe / ThreadTree expansion state
      */
  private synchronized void matchPreviousState(Vector previousState){
    if (previousState  == null) return;
    Vector treeList = getTreeList();
    if (treeList == null) return;

    // For now just O(N^2)
    for (Enumeration e = treeList.elements(); e.hasMoreElements();)
    {
      ThreadTree mb = (ThreadTree) e.nextElement();
      try { 
	String treeName = mb.getThreadGroup().getName();

	// Find the treeName and state
	for (Enumeration pe = previousState.elements(); pe.hasMoreElements();) {
	  String pName = (String) pe.nextElement();
	  Boolean pState = (Boolean) pe.nextElement();
	  if (treeName.equals(pName)) {
	    mb.setExpansionState(pState);
	    break;
	  }
	}
      }
      catch (Exception ex){ }
    }
  }

  /**
      * Returns the affiliate popup menu
      * @return the popup menu
      */
  public PopupMenu getPopup(ThreadTree client) {
    // Recorded even when the cached popup is returned, so the next action targets this client.
    lastPopupClient= client;

    if (popup != null){
      return popup;
    }

    popup = new PopupMenu(res.getString("THREAD_LABEL"));

    MenuItem suspend = new MenuItem (res.getString("SUSPEND_LABEL"));
    popup.add(suspend);
    MenuItem resume = new MenuItem (res.getString("RESUME_LABEL"));
    popup.add(resume);
    MenuItem stop = new MenuItem (res.getString("STOP_LABEL"));
    popup.add(stop);
    popup.addSeparator();
    MenuItem switchto = new MenuItem (res.getString("SWITCH_TO_LABEL"));
    popup.add(switchto);

    // The popup is attached to this panel and given its listener only once, because creation
    // happens only once.
    this.add(popup);
    popup.addActionListener(this);
    return popup;
  }

  public void actionPerformed(ActionEvent e){
    if (lastPopupClient == null) return;
    RemoteThread remoteThread = lastPopupClient.getThread();
    // Nothing happens for a node without a thread, such as a group node.
    if (remoteThread == null) return;
    
    String cmd = e.getActionCommand();
    // An AWT MenuItem with no explicit action command reports its label, so the command is
    // compared with the same localized strings used to build the menu.
    if (cmd.equals(res.getString("SUSPEND_LABEL"))){
      getThreadContext().getBeanDebugger().performThreadAction(this, remoteThread, ACTION_SUSPEND);
    }
    else if (cmd.equals(res.getString("RESUME_LABEL"))){
      getThreadContext().getBeanDebugger().performThreadAction(this, remoteThread, ACTION_RESUME);
    }
    else if (cmd.equals(res.getString("STOP_LABEL"))){
      getThreadContext().getBeanDebugger().performThreadAction(this, remoteThread, ACTION_STOP);
    }
    else if (cmd.equals(res.getString("SWITCH_TO_LABEL"))){
      getThreadContext().getBeanDebugger().performThreadAction(this, remoteThread, ACTION_SWITCH);
    }
  }
}
