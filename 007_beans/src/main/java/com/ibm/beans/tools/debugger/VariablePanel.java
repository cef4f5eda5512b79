/*
 * Shows the arguments and local variables of the ThreadContext's current stack frame under two
 * header nodes, rebuilt on every contextUpdated. addVarInfo sorts each remote variable under one
 * header or the other and expands a header that received children, and readObject reloads the
 * transient resource bundle.
 */
package com.ibm.beans.tools.debugger;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

import sun.tools.debug.RemoteStackFrame;
import sun.tools.debug.RemoteStackVariable;

/**
  * A DbgTreePanel for displaying local variables / parameters
  */

public class VariablePanel extends DbgTreePanel implements Serializable {

  private final static String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";
  private final static long serialVersionUID = 2000L;
  
  //DbgTreePanel attributes
  private transient DebuggerResourceBundle res = DebuggerResourceBundle.getRes();
  
  /**
      * Constructor
      */
  public VariablePanel(ThreadContext context) { 
    super(context); 
    // Fills the tree right away for the given context.
    contextUpdated(context);
  }

  /**
      * Constructor
      */
  public VariablePanel() { super(); }

  /*
      * Retrieve the StackFrame's Arguments / Local Variables and add the information
      * to the treeList
      */
  public synchronized void contextUpdated(ThreadContext context) {

    super.contextUpdated(context);
    RemoteStackFrame rsf = context.getStackFrame();

    Vector treeList = getTreeList();

    // Every update discards the previous nodes; no expansion state is kept between updates.
    treeList.removeAllElements();
      
    // With no stack frame, a single message node replaces both headers.
    if (rsf==null) {
      String tmp = new String(res.getString("NO_DEF_THREAD_MSG"));
      treeList.addElement(new VariableTree(this,tmp));
    }
    else {
      String args = new String(res.getString("METHOD_ARGUMENT_MSG"));
      VariableTree argument = new VariableTree(this,args);
      // Both headers are added before they are filled, so if addVarInfo throws, they stay in place
      // with whatever children were added.
      treeList.addElement(argument);
      String locals = new String(res.getString("LOCAL_VARIABLE_MSG"));
      VariableTree localvar = new VariableTree(this,locals);
      treeList.addElement(localvar);

      try {
	addVarInfo(argument,localvar,rsf);
      }
      catch (Exception e) {
	e.printStackTrace();
      }
    }
    adjustScrollbars();
  }


  private synchronized void addVarInfo(VariableTree arg, VariableTree local, RemoteStackFrame rsf) 
    throws Exception {
    // Arguments and locals come back in one array and are split below by methodArgument().
    RemoteStackVariable[] rsv = rsf.getLocalVariables();

    //No variables or argument so update the labels
    if ( (rsv==null) || (rsv.length ==0) ){

      String tmp = new String(res.getString("NO_ARGUMENT_MSG"));
      arg.setLabel(tmp);

      String tmp1 = new String(res.getString("NO_LOCAL_VAR_MSG"));
      local.setLabel(tmp1);
    }
      //add children elements
    else {
      for (int i= 0;i<rsv.length;i++){

	VariableTree newChild = new VariableTree((VariablePanel) this, rsv[i]);
	if (rsv[i].methodArgument()) arg.addChild(newChild);
	else local.addChild(newChild);
      }

      // A header is expanded only if it received a child; for example, a frame with no arguments
      // and two locals leaves the argument header collapsed.
      if (arg.hasChildren()) arg.setExpansionState(true);
      if (local.hasChildren()) local.setExpansionState(true);
    }
  }


 /**
  * Exceptions from deserialization are printed, not thrown; res is reloaded only if
  * defaultReadObject succeeds.
  */
 private void readObject(ObjectInputStream ois) throws IOException {
   try {
     ois.defaultReadObject();
     res = DebuggerResourceBundle.getRes();
   }
   catch (Exception e) { e.printStackTrace();}
 }
 

}
