package COM.ibm.beans.gauge;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * This bean info class describes the methods, properties and icon of the
 * LEDCounter bean for visual builder tools.
 * 
 */

public class LEDCounterBeanInfo extends SimpleBeanInfo {

    // copyright statement
    public static String copyright() { return "\n\n(c) Copyright Sample Gauge Works 1997 (1996).\n\n"; }

	/**
	* Returns the method descriptors for the LEDCounter bean.
	* @return MethodDescriptor[] - methods which are exposed by the bean.
	*/
	public MethodDescriptor[] getMethodDescriptors() {
		Method m;
        MethodDescriptor md;
        
        try {
            // A null parameter list means the no-argument synchronize method. It is the only
            // method offered to builder tools.
            m = getBaseGaugeClass().getMethod("synchronize", null);
            md = new MethodDescriptor(m);
            return new MethodDescriptor[] {md};
        } catch (NoSuchMethodException e) {
            // Lookup failures become an Error, so the getter needs no checked exceptions and a
            // missing method surfaces at once.
            throw new Error("No such method: " + e.toString());
        } catch (SecurityException e) {
            throw new Error("Security exception: " + e.toString()); 
        }
    }

	/**
	* Returns the property descriptors for the LEDCounter bean.
	* @return PropertyDescriptor[] - properties exposed by the bean.
	*/
	public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor valp;
        PropertyDescriptor minp;
        PropertyDescriptor maxp;
        PropertyDescriptor basep;
        PropertyDescriptor ndiggitsp;
        PropertyDescriptor immediatep;

        try {
            // value, minimum and maximum are looked up on BaseGauge; base, numberOfDigits and
            // immediate on LEDCounter. Each class must declare the matching get/set (or is)
            // accessors.
            valp = new PropertyDescriptor("value", getBaseGaugeClass());
            minp = new PropertyDescriptor("minimum", getBaseGaugeClass());
            maxp = new PropertyDescriptor("maximum", getBaseGaugeClass());
            basep = new PropertyDescriptor("base", getLEDCounterClass());
            ndiggitsp = new PropertyDescriptor("numberOfDigits", getLEDCounterClass());
            immediatep = new PropertyDescriptor("immediate", getLEDCounterClass());
            // Marking every property bound tells builder tools to expect PropertyChangeEvents for
            // it.
            minp.setBound(true);
            valp.setBound(true);
            maxp.setBound(true);
            basep.setBound(true);
            ndiggitsp.setBound(true);
            immediatep.setBound(true);
            return new PropertyDescriptor[] {minp, valp, maxp, basep, ndiggitsp, immediatep};
        } catch (IntrospectionException e) { throw new Error ("Invalid property descriptor: " + e.toString());}
    }

	/**
	* Returns the icon for the LEDCounter bean.
	* @return Image - the 16x16 color icon, or null for any other kind.
	*/
	public Image getIcon(int iconKind) {
        // loadImage resolves the name relative to this bean info class. Any other icon kind yields
        // null, meaning no icon.
        if(iconKind == ICON_COLOR_16x16 )
            return loadImage("Number.gif");
        return null;
    }

    // cached class lookups.
    static Class baseGaugeClass;
    static Class ledCounterClass;

    static Class getBaseGaugeClass() {
        // Lazy cache with no locking. Racing callers may both call loadClass, but both get the
        // same Class object.
        return baseGaugeClass != null ? baseGaugeClass : (baseGaugeClass = loadClass("COM.ibm.beans.gauge.BaseGauge"));
    }

    static Class getLEDCounterClass() {
        return ledCounterClass != null ? ledCounterClass : (ledCounterClass = loadClass("COM.ibm.beans.gauge.LEDCounter"));
    }
    
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            // Rethrown as an unchecked error so the cached getters need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
