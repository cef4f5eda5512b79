/*
 * Holds the debugger's texts and the file name of its image. getRes keeps one loaded instance for
 * the program, which every caller shares. Images are resolved through the inherited getImage,
 * relative to this class.
 */
package com.ibm.beans.tools.debugger;

import java.util.ResourceBundle;

/**
 * Texts and the image of the bean debugger.
 */
public class DebuggerResourceBundle extends BeanFWListResourceBundle {

	private static DebuggerResourceBundle res;

	/**
	 * Loads the bundle for the default locale on the first call and keeps it; later calls ignore
	 * any change of locale.
	 */
	public static DebuggerResourceBundle getRes() {
		if (res == null)
			res = (DebuggerResourceBundle) ResourceBundle.getBundle("com.ibm.beans.tools.debugger.DebuggerResourceBundle");
		return res;
	}

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * SOURCE_GIF names a file that getImage looks for beside this class, giving null when it is
	 * absent. Values with {0} and {1} take arguments: ARRAY_ALL_MSG with 3 and 10 reads 3 of 10.
	 */
	static final Object[][] contents = {
		{"DEBUGGER_TITLE", "Bean Debugger"},
		{"CONTINUE_LABEL", "Continue"},
		{"NO_DEF_THREAD_MSG", "No thread is stopped"},
		{"METHOD_ARGUMENT_MSG", "Arguments"},
		{"LOCAL_VARIABLE_MSG", "Local variables"},
		{"NO_ARGUMENT_MSG", "No arguments"},
		{"NO_LOCAL_VAR_MSG", "No local variables"},
		{"NULL_THREAD_ERROR", "No thread is chosen."},
		{"NULL_FRAME_ERROR", "The thread is not stopped."},
		{"NULL_CLASS_ERROR", "The class of the frame is not known."},
		{"SOURCE_TIP", "Show the source of a class"},
		{"LOAD_SOURCE_LABEL", "Source file"},
		{"NEW_SOURCE_LABEL", "Source of a class"},
		{"NO_SOURCE_ERROR", "There is no source for {0}."},
		{"LOAD_CLASS_ERROR", "The class {0} is not loaded."},
		{"SOURCE_GIF", "source.gif"},
		{"THREAD_LABEL", "Thread"},
		{"SUSPEND_LABEL", "Suspend"},
		{"RESUME_LABEL", "Resume"},
		{"STOP_LABEL", "Stop"},
		{"SWITCH_TO_LABEL", "Switch to"},
		{"SUSPENDED_MSG", "suspended"},
		{"CLASS_LABEL", "Class:"},
		{"ARG_LABEL", "Args:"},
		{"OK_LABEL", "OK"},
		{"CANCEL_LABEL", "Cancel"},
		{"CLASS_NAME_LABEL", "Class name:"},
		{"INVALID_ID_ERROR", "{0} is not the id of a class."},
		{"ARRAY_MSG", "array"},
		{"NOT_IN_SCOPE_ERROR", "{0} is not in scope"},
		{"ARRAY_ALL_MSG", "{0} of {1}"},
		{"db_ClassEql", "Class = {0}"},
		{"db_Attrib", "Fields {0}"},
	};
}
