package COM.ibm.beans.gauge;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 * This bean info class describes the methods, properties and icon of the
 * LightBulbIndicator bean for visual builder tools.
 * 
 */

public class LightBulbIndicatorBeanInfo extends SimpleBeanInfo {

    // copyright statement
    public static String copyright() { return "\n\n(c) Copyright Sample Gauge Works 1997 (1996).\n\n"; }

	/**
	* Returns the method descriptors for the LightBulbIndicator bean.
	* @return MethodDescriptor[] - methods which are exposed by the bean.
	*/
	public MethodDescriptor[] getMethodDescriptors() {
		Method m;
        MethodDescriptor md;

        try {
            // The no-argument synchronize method is declared on BaseGauge and is the only method
            // offered.
            m = getBaseGaugeClass().getMethod("synchronize", null);
            md = new MethodDescriptor(m);
            return new MethodDescriptor[] {md};
        } catch (NoSuchMethodException e) {
            throw new Error("No such method: " + e.toString());
        } catch (SecurityException e) {
            throw new Error("Security exception: " + e.toString());
        }
    }

	/**
	* Returns the property descriptors for the LightBulbIndicator bean.
	* @return PropertyDescriptor[] - properties exposed by the bean.
	*/
	public PropertyDescriptor[] getPropertyDescriptors() {
        PropertyDescriptor valp;
        PropertyDescriptor minp;
        PropertyDescriptor maxp;
        PropertyDescriptor intervalp;

        try {
            // All four properties are resolved on LightBulbIndicator. Inherited value, minimum and
            // maximum accessors are found through the subclass, and interval exists only here.
            valp = new PropertyDescriptor("value", getLightBulbIndicatorClass());
            minp = new PropertyDescriptor("minimum", getLightBulbIndicatorClass());
            maxp = new PropertyDescriptor("maximum", getLightBulbIndicatorClass());
            intervalp = new PropertyDescriptor("interval", getLightBulbIndicatorClass());


            minp.setBound(true);
            valp.setBound(true);
            maxp.setBound(true);
            // Bound, matching the "interval" event fired by LightBulbIndicator.setInterval.
            intervalp.setBound(true);

            // Tools receive the properties in this array order.
            return new PropertyDescriptor[] {minp, valp, maxp, intervalp};
        } catch (IntrospectionException e) { throw new Error ("Invalid property descriptor: " + e.toString());}
    }

	/**
	* Returns the icon for the LightBulbIndicator bean.
	* @return Image - the 16x16 color icon, or null for any other kind.
	*/
	public Image getIcon(int iconKind) {
        // The icon name is resolved relative to this bean info class. Other kinds return null.
        if(iconKind == ICON_COLOR_16x16 )
            return loadImage("Image.gif");
        return null;
    }

    // cached class lookups.
    static Class baseGaugeClass;
    static Class lightBulbIndicatorClass;

    static Class getBaseGaugeClass() {
        // Lazily cached. baseGaugeClass is used only for the method lookup.
        return baseGaugeClass != null ? baseGaugeClass : (baseGaugeClass = loadClass("COM.ibm.beans.gauge.BaseGauge"));
    }

    static Class getLightBulbIndicatorClass() {
        return lightBulbIndicatorClass != null ? lightBulbIndicatorClass
                : (lightBulbIndicatorClass = loadClass("COM.ibm.beans.gauge.LightBulbIndicator"));
    }
    
    static Class loadClass(String className) {
        try {
            return Class.forName(className);
        } catch(ClassNotFoundException e) {
            // Rethrown unchecked so the cached getters need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
