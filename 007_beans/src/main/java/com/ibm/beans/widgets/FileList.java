package com.ibm.beans.widgets;

import java.awt.List;

/**
 * A list of file names.
 */
public class FileList extends List
{
}
