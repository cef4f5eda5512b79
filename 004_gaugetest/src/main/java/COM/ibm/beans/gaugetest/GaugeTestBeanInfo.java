/*
 * Describes GaugeTest's bean properties and icon to bean tools. getPropertyDescriptors builds one
 * descriptor per property, and the classForName helper resolves the GaugeTest class by name. The
 * first lookup caches that class in the shared static field, so later lookups reuse it.
 */
package COM.ibm.beans.gaugetest;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

public class GaugeTestBeanInfo extends SimpleBeanInfo {
	static final String IBM_COPYRIGHT_SHORT =
    "\n\n(c) Copyright Example Ltd. 1997 (1996).\n\n";
  
    public PropertyDescriptor[] getPropertyDescriptors() {
        try {
            // The first descriptor resolves GaugeTest by name and stores it in gaugeTestClass. The
            // other five find the field set and reuse it. Each constructor locates the getter and
            // setter from the property name.
            PropertyDescriptor pd0 =
                new PropertyDescriptor(
                        "minimum",
                        (gaugeTestClass != null)
                                ? gaugeTestClass
                                : (gaugeTestClass =
                                    classForName("COM.ibm.beans.gaugetest.GaugeTest")));
            PropertyDescriptor pd1 =
                new PropertyDescriptor(
                        "value",
                        (gaugeTestClass != null)
                                ? gaugeTestClass
                                : (gaugeTestClass =
                                    classForName("COM.ibm.beans.gaugetest.GaugeTest")));
            PropertyDescriptor pd2 =
                new PropertyDescriptor(
                        "maximum",
                        (gaugeTestClass != null)
                                ? gaugeTestClass
                                : (gaugeTestClass =
                                    classForName("COM.ibm.beans.gaugetest.GaugeTest")));
            PropertyDescriptor pd3 =
                new PropertyDescriptor(
                        "interval",
                        (gaugeTestClass != null)
                                ? gaugeTestClass
                                : (gaugeTestClass =
                                    classForName("COM.ibm.beans.gaugetest.GaugeTest")));
            PropertyDescriptor pd4 =
                new PropertyDescriptor(
                        "increment",
                        (gaugeTestClass != null)
                                ? gaugeTestClass
                                : (gaugeTestClass =
                                    classForName("COM.ibm.beans.gaugetest.GaugeTest")));
            PropertyDescriptor pd5 =
                new PropertyDescriptor(
                        "random",
                        (gaugeTestClass != null)
                                ? gaugeTestClass
                                : (gaugeTestClass =
                                    classForName("COM.ibm.beans.gaugetest.GaugeTest")));
            // Marking each of the six descriptors bound tells builder tools they can listen for
            // changes on these names.
            pd0.setBound(true);
            pd1.setBound(true);
            pd2.setBound(true);
            pd3.setBound(true);
            pd4.setBound(true);
            pd5.setBound(true);
            return new PropertyDescriptor[] { pd0, pd1, pd2, pd3, pd4, pd5 };
        } catch (Exception e) {
            // An IntrospectionException, thrown when a name has no matching accessors, is rethrown
            // as an Error, so callers handle no checked exception.
            throw new Error("Exception: " + e);
        }
    }

    public Image getIcon(int iconKind) {
        // Only the 16x16 color icon is supplied, loaded from Range.gif next to this class; every
        // other icon kind returns null.
        if (iconKind == BeanInfo.ICON_COLOR_16x16) {
            return loadImage("Range.gif");
        }
        return null;
    }
    
   /**
     * used by getPropertyDescriptors
     */
    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // A missing class becomes NoClassDefFoundError, which is unchecked, so
            // getPropertyDescriptors' catch block does not wrap it.
            throw new NoClassDefFoundError(e.getMessage());
		}
    }
    /**
     * Shared cache of the resolved GaugeTest class; it stays null until the first descriptor
     * lookup.
     */
    static Class gaugeTestClass = null;


}
