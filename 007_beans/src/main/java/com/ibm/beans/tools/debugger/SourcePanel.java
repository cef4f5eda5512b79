package com.ibm.beans.tools.debugger;

import com.ibm.beans.widgets.ImageButton;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ResourceBundle;
import java.util.Vector;

import sun.tools.debug.RemoteClass;

/**
* <p> Shows the Java source of the classes met while debugging. The source
* is taken from the class or, if it has none, from a file chosen by the user.
* A button lets the user open the source of another class by name. Once a
* class is opened it stays selectable in the Choice.
*/
public class SourcePanel extends SRCPanel implements ActionListener {

	/**
	 * Button that asks for the name of another class whose source
	 * should be opened.
	 */
	private transient ImageButton sourceButton;

	/** 
	 * Dialog asking for the class name.
	 */
	private transient SourceFileDialog sourceDialog;

	/**
	 * Entry i belongs to sourceLists entry i and Choice item i. All three are appended together.
	 */
	private transient Vector rcs;	/* remote classes */

	/** Button size, fixed. */
	private static final int BUTTON_WIDTH = 20;
	private static final int BUTTON_HEIGHT = 20;

	public SourcePanel() { }
	public SourcePanel(ThreadContext threadContext) {
		super(threadContext);
	}

	/**
	 * Creates the vector of remote classes before the superclass
	 * builds the panel.
	 */
	protected void initData() {
		// Set here, not in a field initializer. The SRCPanel constructor calls initData(), and can
		// call contextUpdated(), before this class's initializers would run and replace the
		// vector.
		rcs = new Vector();
		super.initData(); /* Calls createPanel() to add subclass panels. */
	}

    /**
     * Add the Choice object provided in the superclass and then add 
     * the sourceButton which opens the source of another class.
     */
	protected void createPanel() {
		super.createPanel();
		DebuggerResourceBundle res = DebuggerResourceBundle.getRes();
		Image icon = ((BeanFWListResourceBundle)res).getImage("SOURCE_GIF");
		sourceButton = new ImageButton(
							new Rectangle(0, 0, BUTTON_WIDTH, BUTTON_HEIGHT), 5,
				        	new Color(200, 200, 200), icon, "SOURCE_CMD", null,
				        	((ResourceBundle)res).getString("SOURCE_TIP"));
		add(sourceButton);
		sourceButton.addActionListener(this);
	}

	/**
	 * The button takes x 0 to 19, so the Choice starts at x 21.
	 */
	protected int getChoiceOffset() { return BUTTON_WIDTH + 1; }

	public void contextUpdate(RemoteClass rc, int lineNumber) {
		try {
			String filename = rc.getSourceFileName();
			// Matching is by source file name. If that file is already selected, only the line
			// moves.
			if (filename.equals(choices.getSelectedItem())) {
				currentSourceList.selectLine(lineNumber);
				return;
			}
			int which = rcs.indexOf(rc);
			// On first sight of the class, the list, the Choice item and the class are appended
			// together. If no source can be read, nothing is appended.
			if (which == -1) {
				Frame frame = getThreadContext().getBeanDebugger().
				    getBeanDbgView().getBeanDbgFrame();
				ScrollSourceList newSourceList = createSourceList(frame, rc, filename);
				if (newSourceList == null) 
				    return;
				sourceLists.addElement(newSourceList);
				choices.add(filename);
				rcs.addElement(rc);
				// Break points read by readExternal() are applied to each class as it is opened.
				if (breakPoints != null)
				    restoreBreakPoints(newSourceList, rc);
				which = rcs.size() - 1;
			}
			changeChoice(which, lineNumber);
			choices.select(which);
		} catch(Exception e) {
			e.printStackTrace();
			return;
		}
	}

	/** 
	 * Add an empty source list that is shown until a class is loaded.
	 */
	protected void createSourceLists() {
		// This empty list is never in sourceLists, so it cannot be chosen. The first
		// changeChoice() removes it.
		currentSourceList = new ScrollSourceList(this);
		add(currentSourceList);
		currentSourceList.setLocation(0, LISTHEIGHT);
	}

	/**
	 * Reads the source of the given class into a new source list. If the
	 * class has no source, the user is asked for the file. Returns null
	 * if no source can be read.
	 */
	protected ScrollSourceList createSourceList(Frame frame, RemoteClass rc, 
											   String filename) {

		InputStream is = null;
		ThreadContext threadContext = getThreadContext();
		String className = null;
		try {
			className = rc.getName();
			is = rc.getSourceFile();
		} catch (Exception e) {
			// className is still null here if rc.getName() failed.
			showTip(threadContext, mf.format("NO_SOURCE_ERROR", className));
			return null;
		}
		if (is == null) {
			StringBuffer labelString = 
				new StringBuffer(((ResourceBundle)res).getString("LOAD_SOURCE_LABEL"));
			FileDialog dialog = new FileDialog(frame, labelString.toString(),
											   FileDialog.LOAD);
			dialog.setDirectory(System.getProperty("user.dir"));
			dialog.setFile(filename);
			dialog.show();
			if (dialog.getFile() == null) {
				showTip(threadContext, mf.format("NO_SOURCE_ERROR", className));
				return null;
			}
			String s2 = new StringBuffer(String.valueOf(dialog.getDirectory())).
				          append(dialog.getFile()).toString();
			try {
			    is = new FileInputStream(s2);
			} catch (Exception e) {
				showTip(threadContext, mf.format("NO_SOURCE_ERROR", className));
				return null;
			}
		}
		if (is == null) {
			showTip(getThreadContext(), mf.format("NO_SOURCE_ERROR", className));
			return null;
		}
		/* We should have a valid file in is. */
		BufferedReader in = null;
		try {
			in = new BufferedReader(new InputStreamReader(is));
			ScrollSourceList newScrollPanel =
			    new ScrollSourceList(this);
			// Lines are numbered from 1, as in the source file.
			int lineNumber = 1;
			for (String s = in.readLine(); s != null; s = in.readLine()) {
				newScrollPanel.addLine(lineNumber, s);
				lineNumber++;
		    }
		    try { in.close(); } catch (Exception e2) {}
		    return newScrollPanel;
		} catch (Exception e) {
		    if (in != null) {
		        try { in.close(); } catch (Exception e2) {}
		    }
		    return null;
		}
	}

	public void actionPerformed(ActionEvent actionEvent) {
		// Created once, then reused for every request.
		if (sourceDialog == null) 
		    sourceDialog = new SourceFileDialog(((ResourceBundle)res).getString("NEW_SOURCE_LABEL"), this);
		Rectangle frameBounds = getThreadContext().getBeanDebugger().
            getBeanDbgView().getBeanDbgFrame().getBounds();
		Dimension dim = sourceDialog.getSize();
		// Centers the dialog on the frame. A frame at (100,100) of 400x300 with a 185x175 dialog
		// gives (207, 162).
		Point p = new Point(frameBounds.x + (frameBounds.width - dim.width)/2, 
							frameBounds.y + (frameBounds.height - dim.height)/2);
		sourceDialog.setLocation(p);		
		sourceDialog.show();
	}

	public void textEntered(String className) {
		// Null when no class name has been entered yet.
		if (className == null) 
		    return;
	    try {
			RemoteClass rc = getThreadContext().getBeanDebugger().
            getDebugger().findClass(className);
			// Any failure below is reported as LOAD_CLASS_ERROR, and nothing is added.
			int which = rcs.indexOf(rc);
			if (which == -1) {
				Frame frame = getThreadContext().getBeanDebugger().
				    getBeanDbgView().getBeanDbgFrame();
				String filename = rc.getSourceFileName();
				ScrollSourceList newSourceList = createSourceList(frame, rc, filename);
				if (newSourceList == null) 
				    return;
				sourceLists.addElement(newSourceList);
				choices.add(filename);
				rcs.addElement(rc);
				if (breakPoints != null) 
				    restoreBreakPoints(newSourceList, rc);
				which = rcs.size() - 1;
			}
			// -1 keeps the line selection unchanged.
			changeChoice(which, -1);
			choices.select(which);
		} catch (Exception e) {
			System.out.println(mf.format("LOAD_CLASS_ERROR", className));
		}
	}

	protected RemoteClass getRemoteClass(int panel) {
		return (RemoteClass) rcs.elementAt(panel);
	}

	protected void restoreBreakPoints(ScrollSourceList newSourceList, 
										 RemoteClass rc) throws Exception {
		/* Find all break points for this class using the name string. */
		String scStr = new StringBuffer(String.valueOf(rc.getName())).append(":").toString();
		int len = scStr.length();
		for (int i = 0;i < breakPoints.length;i++) {
			if (breakPoints[i].startsWith(scStr)) {
				Integer breakUpon = null;
				String lineStr = breakPoints[i].substring(len);
				// A part that is not a number throws, and the remaining entries are skipped.
				breakUpon = new Integer(lineStr);
				newSourceList.changeBreakPoint(breakUpon.intValue() - 1); /* 0 based list */
			}
		}
	}

}
