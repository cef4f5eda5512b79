/*
 * Describes FTPSession to bean tools: a descriptor with the bean class, its customizer class and
 * the display name "FTP Session", plus a 16x16 color icon.
 */
package COM.ibm.beans.net;

/*
 * BeanInfo for the FTP session bean.
 */

public class FTPSessionBeanInfo extends java.beans.SimpleBeanInfo {
	/**
	 * Filled on first use in getBeanDescriptor and reused afterwards.
	 */
	static Class ftpSessionClass;
	static Class ftpSessionCustomizerClass;

	public java.beans.BeanDescriptor getBeanDescriptor() {
		java.beans.BeanDescriptor p =
			new java.beans.BeanDescriptor( ftpSessionClass != null ? ftpSessionClass : (ftpSessionClass = classForName("COM.ibm.beans.net.FTPSession")),
											 ftpSessionCustomizerClass != null ? ftpSessionCustomizerClass : (ftpSessionCustomizerClass = classForName("COM.ibm.beans.net.FTPSessionCustomizer"))
											);
		p.setDisplayName("FTP Session");
		return p;
	}

	public java.awt.Image getIcon(int iconKind) {
		if (iconKind == java.beans.BeanInfo.ICON_COLOR_16x16) {
			return loadImage("images/ftp.gif");
		}
		// Other icon kinds get null, meaning no icon.
		return null;
	}
	/**
	 * Turns ClassNotFoundException into NoClassDefFoundError, an unchecked error, so
	 * getBeanDescriptor needs no throws clause.
	 */
	static Class classForName(String name) {
		try {
			return( Class.forName(name));
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
