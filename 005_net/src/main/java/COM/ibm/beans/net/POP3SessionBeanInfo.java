/*
 * Describes the POP3Session bean to bean tools: it names the bean "POP3 Session", points them to
 * POP3SessionCustomizer, and supplies a 16x16 colour icon. Both Class objects are looked up by
 * name on first use and then cached in static fields.
 */
package COM.ibm.beans.net;

import java.beans.BeanDescriptor;
import java.beans.BeanInfo;

public class POP3SessionBeanInfo extends java.beans.SimpleBeanInfo {

    static Class pop3SessionClass;
    static Class pop3SessionCustomizerClass;

    public java.beans.BeanDescriptor getBeanDescriptor() {
        BeanDescriptor bd = new java.beans.BeanDescriptor((pop3SessionClass != null) ? pop3SessionClass : (pop3SessionClass = classForName("COM.ibm.beans.net.POP3Session")), (pop3SessionCustomizerClass != null) ? pop3SessionCustomizerClass : (pop3SessionCustomizerClass = classForName("COM.ibm.beans.net.POP3SessionCustomizer"))) ;
        bd.setDisplayName("POP3 Session");
		return bd; 
    }


    public java.awt.Image getIcon(int iconKind) {
       	// Every other icon kind returns null, which tools treat as no icon.
       	if (iconKind == BeanInfo.ICON_COLOR_16x16) {
       		return loadImage("images/pop3.gif");
       	}
       	return null;
    }


    /**
     * Turns ClassNotFoundException into the unchecked NoClassDefFoundError, so the lookups can sit
     * inside expressions without a try block.
     */
    static Class classForName(String name) { 
        try { 
            return Class.forName(name); 
        } catch (ClassNotFoundException e) { 
            throw new NoClassDefFoundError(e.getMessage()); 
        }
    }

}
