package com.ibm.beans.tools.assembly;

/**
 * An icon of the bean's BeanInfo: its kind, the name of a java.beans.BeanInfo constant such as
 * ICON_COLOR_16x16, and the file it is read from. The key is the kind.
 */
class PublishIconMember extends PublishMember {

	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	private static final long serialVersionUID = 2000L;

	private String iconKind;
	private String iconFileName;
	private String iconDirectory;

	PublishIconMember(String iconKind) {
		super(ICON);
		this.iconKind = iconKind;
	}

	String getKey() {
		return iconKind;
	}

	String getIconKind() {
		return iconKind;
	}

	String getIconFileName() {
		return iconFileName;
	}

	void setIconFileName(String iconFileName) {
		this.iconFileName = iconFileName;
	}

	String getIconDirectory() {
		return iconDirectory;
	}

	void setIconDirectory(String iconDirectory) {
		this.iconDirectory = iconDirectory;
	}
}
