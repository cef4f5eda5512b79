/*
 * Supplies the display strings for the dips sub-assembly as key and text pairs, which getContents
 * hands to the base bundle.
 */
package com.ibm.beans.tools.assembly;

public class DipsResourceBundle extends BeanBagResourceBundle {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
	private static final String pkgID = "assembly";
	private static final String messTag = "assembly23";
	
	/**
	 * Two entries hold a {0} placeholder, which is filled in when the pattern is formatted with
	 * MessageFormat.
	 */
	static final Object[][] contents = {
		{"dips",            "Dips"},
		{"dipsView",        "Available dips"},
		{"dipsAppliedView", "Applied dips"},
		{"addDirRep",       "Add directory repository"},
		{"addFileRep",      "Add file repository"},
		{"addNetRep",       "Add network repository..."},
		{"delRep",          "Remove repository"},
		{"reps",            "Repositories"},
		{"addBeans",        "Apply dips to selected bean"},
		{"updateView",      "Update view of repository"},
		{"loading",         "Loading contents of: \"{0}\""},
		{"updating",        "Updating contents of: \"{0}\""}
	};

	public Object[][] getContents() { return contents; }
}
