/*
 * Represents one node of the variable display: a plain text label, or a "name = value" label for a
 * remote stack variable or value. computeRHSLabel builds the value text and, for objects and
 * arrays, adds child nodes. An object gets a class-name child and an attribute child, and an array
 * gets one child per element built with the name-and-value constructor, so nested arrays and
 * objects expand recursively. Each node loads its own resource bundle and message formatter.
 */
package com.ibm.beans.tools.debugger;

import com.ibm.beans.util.MessageFormatter;

import java.util.ResourceBundle;

import sun.tools.debug.RemoteArray;
import sun.tools.debug.RemoteObject;
import sun.tools.debug.RemoteStackVariable;
import sun.tools.debug.RemoteValue;

/**
  * A VariableTree is a DbgTreeNode used to display information about
  * a StackVariable or an Array
  */

public class VariableTree extends DbgTreeNode {

  private final static String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";

  /**
   * Set only by the stack-variable constructor; remoteVal is set by both value constructors, and
   * text-only nodes leave both null.
   */
  public RemoteStackVariable remoteVar = null;
  public RemoteValue remoteVal = null;

  private DebuggerResourceBundle DBResourceBundle = null;
  private MessageFormatter mf = null;

  /**
      * Create a new VariableTree with the passed label
      * @param label the label to assign to this VariableTree
      */
  public VariableTree(VariablePanel dbgPanel,String label) {
    super(dbgPanel,label);
    DBResourceBundle = (DebuggerResourceBundle) ResourceBundle.getBundle("com.ibm.beans.tools.debugger.DebuggerResourceBundle");
    mf = new MessageFormatter("com.ibm.beans.tools.debugger.DebuggerResourceBundle");
  }


  /**
      * Create a new VariableTree with the name and value of the passed Remote 
      * StackVariable
      */
  public VariableTree(VariablePanel dbgPanel,RemoteStackVariable rsv) {
    // The label starts null and is set after the value text is computed.
    super(dbgPanel,null);
    remoteVar=rsv;
    remoteVal = rsv.getValue();
    DBResourceBundle = (DebuggerResourceBundle) ResourceBundle.getBundle("com.ibm.beans.tools.debugger.DebuggerResourceBundle");
    mf = new MessageFormatter("com.ibm.beans.tools.debugger.DebuggerResourceBundle");

    String var = new String(remoteVar.getName());
    String value = null;
    // For an out-of-scope variable, only a formatted message with its name is shown; the value
    // text is not built and no children are added.
    if (remoteVar.inScope()) {
      value=computeRHSLabel(var+" = ");
    }
    else {
      value=mf.format("NOT_IN_SCOPE_ERROR",var);
    }
    setLabel(value);
  }

  /**
      * Create a new VariableTree with the passed name and the value of the
      * passed RemoteValue
      */
  public VariableTree(VariablePanel dbgPanel,String var, RemoteValue rmv) {
    super(dbgPanel,null);
    remoteVal = rmv;
    DBResourceBundle = (DebuggerResourceBundle) ResourceBundle.getBundle("com.ibm.beans.tools.debugger.DebuggerResourceBundle");
    mf = new MessageFormatter("com.ibm.beans.tools.debugger.DebuggerResourceBundle");

    String value = null;
    // The label is set before computing because addArrayInfo derives the element name from the
    // label when remoteVar is null; for example, "a[2] = " yields "a[2]".
    setLabel(var+" = ");
    value=computeRHSLabel(var+" = ");
    setLabel(value);
  }

  /**
   * Appends value text to rhs: " null" for a null value, the description for an object, size and
   * element type for an array, and otherwise toString().
   */
  private synchronized String computeRHSLabel(String rhs){
    ResourceBundle Res = DebuggerResourceBundle.getRes();
    String ArrayMsg = Res.getString("ARRAY_MSG");
    String value = new String(rhs);
    try {
      if (remoteVal == null) value += " null";
      else if (remoteVal.isObject()) {
	value += remoteVal.description();
	addObjectInfo();
      }
      else if (remoteVal.typeName().equalsIgnoreCase(ArrayMsg)){
	RemoteArray rmvA = (RemoteArray) remoteVal;
	value += mf.format("ARRAY_ALL_MSG",String.valueOf(rmvA.getSize()),rmvA.arrayTypeName(rmvA.getElementType()));
	addArrayInfo();
      }
      else value += remoteVal.toString();
    }
    catch (Exception e){ /* bail out */}
    // Any exception is swallowed, so the text built so far is returned and children already added
    // remain.
    return value;
  }

  /**
      * Add the Object attributes as child 
      */
  private synchronized void addObjectInfo() throws Exception {
    RemoteObject rmo = (RemoteObject) remoteVal;
    // The first child shows the object's class name.
    String objectType = mf.format("db_ClassEql", rmo.getClazz().getName());
    VariableTree v1 = new VariableTree((VariablePanel) getDbgPanel(),objectType);
    addChild(v1);
    String str = remoteVal.toString();
    // The attribute child holds toString() from the first '[' to the end; for example, "Foo[x=1]"
    // gives "[x=1]". If there is no '[', this child is left out.
    int valueStartIndex = str.indexOf("[");
    if (valueStartIndex != -1){
      String value = mf.format("db_Attrib", str.substring(valueStartIndex,str.length()));
      VariableTree v2 = new VariableTree((VariablePanel) getDbgPanel(),value);
      addChild(v2);
    }
  }

  /**
      * Add the Array's component as child 
      */
  private synchronized void addArrayInfo() throws Exception {
    RemoteArray rmvA = (RemoteArray) remoteVal;
    RemoteValue rmv = null;
    String var = null;
    if (remoteVar != null) var = new String(remoteVar.getName());
    else {
      // Text before " =" is used, dropping the character just before '='; for example, "m[0] = "
      // gives "m[0]", so a nested element is named "m[0][1]".
      int test = this.label.indexOf("=");
      if (test == -1) var = new String(this.getLabel());
      else var = new String(this.getLabel().substring(0,test-1));
    }
    // One child per element, named var[i]; each child's constructor recurses into nested arrays or
    // objects.
    for (int i=0;i<rmvA.getSize();i++){
      rmv = rmvA.getElement(i);
      String index = new String(var+"["+i+"]");
      VariableTree newVt = new VariableTree((VariablePanel) getDbgPanel(),index, rmv);
      addChild(newVt);
    }
  }
}
