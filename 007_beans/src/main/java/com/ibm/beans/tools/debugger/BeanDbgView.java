/*
 * Builds and shows the debugger's window from its constructor: a source panel beside the thread
 * and variable trees, a read-only console, a tip line and a Continue button. setClassAndArgs
 * starts the chosen class in a second JVM under the JDWP agent and reads that JVM's output on a
 * daemon thread. A line announcing the agent's port goes to BeanDebugger.attachIfListening, and
 * every other line goes to the console. contextUpdated hands the context to the three panels on
 * the event thread, so callers on any thread may use it.
 */
package com.ibm.beans.tools.debugger;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * The window of the bean debugger: the source, the threads, the arguments and local variables,
 * what the debugger has to say, and a tip line. Continue lets the program run on; closing the
 * window lets it go.
 */
public class BeanDbgView extends Frame implements ActionListener {

	/**
	 * The line that shows tips.
	 */
	public static class Tip extends Label {
		public void setMessage(String message) {
			setText(message);
		}
	}

	private BeanDebugger debugger;
	private ThreadContext threadContext;
	private SourcePanel sourcePanel;
	private ThreadPanel threadPanel;
	private VariablePanel variablePanel;
	private TextArea console;
	private Tip tip;
	private Button continueButton;

	BeanDbgView(BeanDebugger debugger, ThreadContext threadContext) {
		super(DebuggerResourceBundle.getRes().getString("DEBUGGER_TITLE"));
		this.debugger = debugger;
		this.threadContext = threadContext;
		// Two equal rows hold threads above and variables below; this pair and the source split
		// the centre in equal halves.
		Panel trees = new Panel(new GridLayout(2, 1));
		trees.add(threadPanel = new ThreadPanel(threadContext));
		trees.add(variablePanel = new VariablePanel(threadContext));
		Panel center = new Panel(new GridLayout(1, 2));
		center.add(sourcePanel = new SourcePanel(threadContext));
		center.add(trees);
		add(center, BorderLayout.CENTER);
		Panel bottom = new Panel(new BorderLayout());
		// Five rows by sixty columns; it is not editable, so only print writes to it.
		bottom.add(console = new TextArea(5, 60), BorderLayout.CENTER);
		console.setEditable(false);
		Panel line = new Panel(new BorderLayout());
		line.add(tip = new Tip(), BorderLayout.CENTER);
		line.add(continueButton = new Button(DebuggerResourceBundle.getRes().getString("CONTINUE_LABEL")), BorderLayout.EAST);
		continueButton.addActionListener(this);
		bottom.add(line, BorderLayout.SOUTH);
		add(bottom, BorderLayout.SOUTH);
		// Closing calls quit, which closes the remote debugger when there is one and disposes this
		// window.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent e) {
				BeanDbgView.this.debugger.quit();
			}
		});
		setSize(900, 650);
		// Shown from the constructor, so the window appears as soon as a BeanDebugger is built.
		setVisible(true);
	}

	public Tip getTip() {
		return tip;
	}

	public Frame getBeanDbgFrame() {
		return this;
	}

	/**
	 * The class and arguments of the TextDialog: that class is started under a debugger of its
	 * own.
	 */
	public void setClassAndArgs(String className, String args) {
		try {
			java.util.Vector command = new java.util.Vector();
			command.addElement("java");
			// With suspend=y the new JVM waits until a debugger attaches. Port 0 lets the agent
			// pick a free port, which it prints on the Listening line that the reader passes to
			// attachIfListening.
			command.addElement("-agentlib:jdwp=transport=dt_socket,server=y,suspend=y,address=127.0.0.1:0");
			command.addElement("-classpath");
			// The child gets this JVM's class path, so it finds the same classes.
			command.addElement(System.getProperty("java.class.path"));
			command.addElement(className);
			// Arguments are split on whitespace; a null string gives none, and quoted words are
			// not kept together.
			for (java.util.StringTokenizer st = new java.util.StringTokenizer(args == null ? "" : args); st.hasMoreTokens();)
				command.addElement(st.nextToken());
			String[] words = new String[command.size()];
			command.copyInto(words);
			// Error output is merged into standard output so that one reader sees both.
			final Process p = new ProcessBuilder(words).redirectErrorStream(true).start();
			Thread reader = new Thread() {
				public void run() {
					try {
						java.io.BufferedReader in = new java.io.BufferedReader(new java.io.InputStreamReader(p.getInputStream()));
						for (String s = in.readLine(); s != null; s = in.readLine())
							if (!BeanDebugger.attachIfListening(s))
								print(s + "\n");
					} catch (java.io.IOException e) {
						print(e + "\n");
					}
				}
			};
			// As a daemon, the reader does not keep this JVM alive by itself.
			reader.setDaemon(true);
			reader.start();
		} catch (java.io.IOException e) {
			print(e + "\n");
		}
	}

	void print(String message) {
		console.append(message);
	}

	/**
	 * The views show the context again, on the event thread.
	 */
	void contextUpdated() {
		EventQueue.invokeLater(new Runnable() {
			public void run() {
				sourcePanel.contextUpdated(threadContext);
				threadPanel.contextUpdated(threadContext);
				variablePanel.contextUpdated(threadContext);
				// The tree views are repainted after their panels have taken the new context.
				threadPanel.getTreeView().repaint();
				variablePanel.getTreeView().repaint();
			}
		});
	}

	/**
	 * Only the Continue button is registered, so every action lets the whole program run on.
	 */
	public void actionPerformed(ActionEvent e) {
		debugger.cont();
	}
}
