/*
 * Maps the keys of the tree view's folder and object icons to image paths, all given out as one
 * table by getContents.
 */
package com.ibm.beans.widgets;

import com.ibm.beans.tools.debugger.BeanFWListResourceBundle;

public class TreeViewResourceBundle extends BeanFWListResourceBundle
{
public Object[][] getContents ()
{
	return contents;
}

static final Object[][] contents = {
	{ "folder", "images/folder.gif" },
	{ "folderopen", "images/folderopen.gif" },
	{ "foldobj", "images/foldobj.gif" },
	{ "object", "images/object.gif" },
	{ "objects", "images/objects.gif" },
};
}
