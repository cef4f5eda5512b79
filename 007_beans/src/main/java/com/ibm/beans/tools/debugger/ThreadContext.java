/*
 * Shared holder for the debugger and the class, thread and stack frame the debugger views work on;
 * SRCPanel.contextUpdated reads the thread and frame from it. setRemoteClass(String) resolves a
 * token through getClassFromToken and stores the result only when that succeeds.
 */
package com.ibm.beans.tools.debugger;

import com.ibm.beans.util.MessageFormatter;

import sun.tools.debug.RemoteClass;
import sun.tools.debug.RemoteStackFrame;
import sun.tools.debug.RemoteThread;
import sun.tools.debug.RemoteValue;

/**
* <p> Holds the thread, stack frame and class that the debugger views
* currently work on.
*/
public class ThreadContext { 
	
	private BeanDebugger bdbg;

	private RemoteClass fRemoteClass;

	private RemoteThread fRemoteThread;

	private RemoteStackFrame stackFrame;

	private DebuggerResourceBundle res;

	public ThreadContext(BeanDebugger debugger) {
		bdbg = debugger;
		fRemoteClass = null;
		fRemoteThread = null;
		stackFrame = null;
		res = DebuggerResourceBundle.getRes();
	}

	/**
	 * Only the stack frame accessors are synchronized; the thread and class fields are read and
	 * written without a lock.
	 */
	public synchronized void setStackFrame(RemoteStackFrame rsf) {
		stackFrame = rsf;
	}

	public synchronized RemoteStackFrame getStackFrame() {
		return stackFrame;
	}

	public BeanDebugger getBeanDebugger() {
		return bdbg;
	}

	public void setRemoteThread(RemoteThread aRemoteThread) {
		fRemoteThread = aRemoteThread;
	}

	/**
	 * Sets the current class from a class name or a hexadecimal object id.
	 */
	public boolean setRemoteClass(String aToken) {
		try {
			fRemoteClass = getClassFromToken(aToken);
		} catch (IllegalArgumentException e) {
			// Only a token without a dot gets the invalid-id message; a failed dotted name returns
			// false without output. On every failure fRemoteClass keeps its old value.
			if (aToken.lastIndexOf(".") == -1) {
				MessageFormatter mf = 
					new MessageFormatter("com.ibm.beans.tools.debugger.DebuggerResourceBundle");
				bdbg.printToConsole(mf.format("INVALID_ID_ERROR",
											 new StringBuffer("\"").append(aToken).append("\"").toString()));
			}
			return false;
		} catch (Exception e) {
			// Other errors end here, such as the index error an empty token raises at charAt(0).
			e.printStackTrace();
			return false;
		}
		return true;
	}

	private RemoteClass getClassFromToken(String aToken) throws Exception {
		RemoteClass theRemoteClass;
		int id;
		// A token starting with 0x or a digit is taken as a hexadecimal object id; any other token
		// is looked up as a class name.
		if (aToken.startsWith("0x") || Character.isDigit(aToken.charAt(0))) {
			try {
				id = RemoteValue.fromHex(aToken);
				// Zero and unparsable ids both end as id 0, which skips the lookup and leads to
				// IllegalArgumentException, as does an id naming an object that is not a class.
				if (id == 0) 
				    throw new NumberFormatException();
			} catch (NumberFormatException e) {
				id = 0;
			}
			Object rv = null;
			if (id != 0) {
				rv = bdbg.getDebugger().get(new Integer(id));
			}
			if (rv != null) {
				if (rv instanceof RemoteClass) 
				    theRemoteClass = (RemoteClass) rv;
				else 
				    throw new IllegalArgumentException();
			} else {
				throw new IllegalArgumentException();
			}
		} else {
			theRemoteClass = bdbg.getDebugger().findClass(aToken);
			if (theRemoteClass == null) 
			    throw new IllegalArgumentException();
		}
		return theRemoteClass;
	}

	public RemoteThread getRemoteThread() {
		return fRemoteThread;
	}

	public void setRemoteClass(RemoteClass remoteClass) {
		fRemoteClass = remoteClass;
	}

	public RemoteClass getRemoteClass() {
		return fRemoteClass;
	}

}
