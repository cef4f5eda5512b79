package com.ibm.beans.widgets;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files whose names end in the extension of a pattern such as "*.au", in any case.
 */
public class FileExtension implements FilenameFilter {

	private String extension;

public FileExtension(String pattern) {
	int star = pattern.lastIndexOf('*');
	extension = pattern.substring(star + 1).toLowerCase();
}

public boolean accept(File dir, String name) {
	return name.toLowerCase().endsWith(extension);
}
}
