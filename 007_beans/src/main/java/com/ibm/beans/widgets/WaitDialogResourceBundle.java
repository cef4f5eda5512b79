/*
 * Holds the English texts of the progress dialog: its title, the wait line and the morph message.
 */
package com.ibm.beans.widgets;

import java.util.ListResourceBundle;

public class WaitDialogResourceBundle extends ListResourceBundle
{
public Object[][] getContents ()
{
	return contents;
}

static final Object[][] contents = {
	{ "progressDialog", "Progress" },
	{ "pleaseWait", "Please wait..." },
	{ "morphMsg", "Making the bean dippable" },
};
}
