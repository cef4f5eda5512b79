/*
 * Describes SMTPSession to bean introspection: a descriptor pairing it with SMTPSessionCustomizer
 * under the name "SMTP Session", and a 16x16 color icon. Both classes are looked up on first use
 * and cached in static fields.
 */
package COM.ibm.beans.net;

import java.awt.Image;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.SimpleBeanInfo;

public class SMTPSessionBeanInfo extends SimpleBeanInfo {

	public BeanDescriptor getBeanDescriptor() {
		BeanDescriptor result = new BeanDescriptor(sessionClass != null ? sessionClass : (sessionClass = classForName("COM.ibm.beans.net.SMTPSession")), customizerClass != null ? customizerClass : (customizerClass = classForName("COM.ibm.beans.net.SMTPSessionCustomizer")));
		result.setDisplayName("SMTP Session");
		return result;
	}

	public Image getIcon(int iconKind) {
		// Every other icon kind gets null.
		if (iconKind == BeanInfo.ICON_COLOR_16x16) {
			return loadImage("images/smtp.gif");
		}
		return null;
	}

	private static Class sessionClass;
	private static Class customizerClass;

static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
