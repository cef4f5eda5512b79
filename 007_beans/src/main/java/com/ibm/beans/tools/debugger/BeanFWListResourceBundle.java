package com.ibm.beans.tools.debugger;

import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.ListResourceBundle;

/**
 * A list bundle whose image keys name image files beside the bundle's class.
 */
public abstract class BeanFWListResourceBundle extends ListResourceBundle {

	/**
	 * The image that the key's value names, or null when there is no such file.
	 */
	public Image getImage(String key) {
		URL url = getClass().getResource((String) handleGetObject(key));
		return url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
	}
}
