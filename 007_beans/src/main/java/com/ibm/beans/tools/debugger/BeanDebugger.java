package com.ibm.beans.tools.debugger;

import java.awt.EventQueue;
import sun.tools.debug.DebuggerCallback;
import sun.tools.debug.RemoteDebugger;
import sun.tools.debug.RemoteThread;

/**
 * The bean debugger: attached to a JVM that runs a bean under the JDK's debug agent, it shows
 * that JVM's threads, the source where a breakpoint stopped it, and the arguments and local
 * variables there. A JVM started with "-agentlib:jdwp=transport=dt_socket,server=y,suspend=y"
 * waits, announcing its port, until the debugger lets it run. Started with no arguments, the
 * debugger opens its window and asks for a class and its arguments to start so.
 */
public class BeanDebugger implements DebuggerCallback {

	private static final String LISTENING = "Listening for transport dt_socket at address:";

	private RemoteDebugger debugger;
	private ThreadContext threadContext;
	private BeanDbgView view;

	public BeanDebugger(String host, int port) throws Exception {
		threadContext = new ThreadContext(this);
		debugger = new RemoteDebugger(host, port, this);
		view = new BeanDbgView(this, threadContext);
	}

	// No program yet: the views show no threads.
	private BeanDebugger() {
		threadContext = new ThreadContext(this);
		view = new BeanDbgView(this, threadContext);
	}

	/**
	 * Opens the window and the dialog that asks for the class to debug and its arguments; that
	 * class is started under a debugger of its own.
	 */
	public static void main(String[] args) {
		BeanDbgView view = new BeanDebugger().view;
		TextDialog dialog = new TextDialog(view, true, DebuggerResourceBundle.getRes().getString("DEBUGGER_TITLE"), view);
		dialog.setVisible(true);
		dialog.dispose();
	}

	/**
	 * A line that such a JVM prints: when it announces the debug agent's port, a debugger is
	 * attached to it, and true is answered.
	 */
	public static boolean attachIfListening(final String line) {
		if (!line.startsWith(LISTENING))
			return false;
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				try {
					String address = line.substring(LISTENING.length()).trim();
					new BeanDebugger("127.0.0.1", Integer.parseInt(address.substring(address.lastIndexOf(':') + 1)));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		return true;
	}

	public BeanDbgView getBeanDbgView() {
		return view;
	}

	public RemoteDebugger getDebugger() {
		return debugger;
	}

	public void printToConsole(String message) {
		view.print(message);
	}

	/**
	 * Suspends, resumes or stops the thread, or makes it the one the views show.
	 */
	public void performThreadAction(ThreadPanel panel, RemoteThread thread, int action) {
		try {
			if (action == ThreadPanel.ACTION_SUSPEND)
				thread.suspend();
			else if (action == ThreadPanel.ACTION_RESUME)
				thread.resume();
			else if (action == ThreadPanel.ACTION_STOP)
				thread.stop();
			else if (action == ThreadPanel.ACTION_SWITCH) {
				threadContext.setRemoteThread(thread);
				threadContext.setStackFrame(thread.getCurrentFrame());
			}
			// a frame of a thread that runs on is gone
			if (action != ThreadPanel.ACTION_SUSPEND && thread.equals(threadContext.getRemoteThread()))
				threadContext.setStackFrame(thread.getCurrentFrame());
		} catch (Exception e) {
			printToConsole(e + "\n");
		}
		view.contextUpdated();
	}

	// The whole program runs on.
	void cont() {
		try {
			threadContext.setStackFrame(null);
			debugger.cont();
		} catch (Exception e) {
			printToConsole(e + "\n");
		}
		view.contextUpdated();
	}

	public void breakpointEvent(RemoteThread thread) throws Exception {
		threadContext.setRemoteThread(thread);
		threadContext.setStackFrame(thread.getCurrentFrame());
		view.contextUpdated();
	}

	// The program has ended: the window goes, on the event thread.
	public void quitEvent() {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				view.dispose();
			}
		});
	}

	void quit() {
		if (debugger != null)
			debugger.close();
		view.dispose();
	}
}
