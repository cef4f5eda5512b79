/*
 * Describes the Thermometer gauge to bean builder tools through reflection: one method descriptor
 * for BaseGauge's synchronize, fifteen bound property descriptors and a small color icon. The
 * three range properties (value, minimum, maximum) are resolved against BaseGauge and the rest
 * against Thermometer. Both descriptor methods look up their Class objects lazily through
 * classForName and store them in shared static fields, so later calls skip the lookup. A missing
 * class, method or accessor is turned into an Error rather than a checked exception.
 */
package COM.ibm.beans.gauge;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 *	<P>
 *	BeanInfo for Thermometer class, local properties as well as those
 *	inherited from BaseGauge.
 *<P>
 *@see	    Background
 *@see	    Thermometer
 *@see      BaseGauge
 */

public class ThermometerBeanInfo extends SimpleBeanInfo {
  /**
   * Both start null and are set by the first conditional expression that needs them, then reused
   * by every later descriptor call.
   */
  static Class baseGaugeClass,thermometerClass; //Cached class objects


  static public String copyright(){return "\n\n(c) Copyright Sample Vendor Inc. 1997 (1996).\n\n";}

  /**
   *	Get the supported methods.
   *	@returns The method descriptors.
   */
  public MethodDescriptor[] getMethodDescriptors() {
    try {
      Method me;
      MethodDescriptor methodDescriptor[] = new MethodDescriptor[1];

      // A null parameter-type array selects the public no-argument synchronize method; if it is
      // absent, the NoSuchMethodException is rethrown as an Error below.
      me = (baseGaugeClass != null ? baseGaugeClass : (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge"))).getMethod("synchronize",null);
      methodDescriptor[0] = new MethodDescriptor(me);

      return methodDescriptor;

    } catch (NoSuchMethodException ex) {
      throw new Error("No such method: "+ex.toString());
    } catch (SecurityException ex) {
      throw new Error("Security exception: "+ex.toString());
    }
  }


  /**
   *	Get the supported properties.
   *	@returns The property descriptors.
   */
  public PropertyDescriptor[] getPropertyDescriptors() {
    try{
      // All indices 0 to 14 are filled, but not in statement order: minimum sits at 0 and value at
      // 1. Each constructor finds the accessors for the named property on the given class and
      // throws IntrospectionException if they cannot be found.
      PropertyDescriptor[]
		    property = new PropertyDescriptor[15];
      property[1]  = new PropertyDescriptor("value",
                 (baseGaugeClass != null ? baseGaugeClass : (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge"))));
      property[0]  = new PropertyDescriptor("minimum",
                 (baseGaugeClass != null ? baseGaugeClass : (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge"))));
      property[2]  = new PropertyDescriptor("maximum",
                 (baseGaugeClass != null ? baseGaugeClass : (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge"))));
      property[3]  = new PropertyDescriptor("tubeWidth",
                 (thermometerClass != null ? thermometerClass : (thermometerClass = classForName("COM.ibm.beans.gauge.Thermometer"))));
      property[4]  = new PropertyDescriptor("title",
                 (thermometerClass != null ? thermometerClass : (thermometerClass = classForName("COM.ibm.beans.gauge.Thermometer"))));
      property[5]  = new PropertyDescriptor("tubeColor",
                 (thermometerClass != null ? thermometerClass : (thermometerClass = classForName("COM.ibm.beans.gauge.Thermometer"))));
      property[6]  = new PropertyDescriptor("mercuryColor",
                 (thermometerClass != null ? thermometerClass : (thermometerClass = classForName("COM.ibm.beans.gauge.Thermometer"))));
      property[7]  = new PropertyDescriptor("scale",
                 (thermometerClass != null ? thermometerClass : (thermometerClass = classForName("COM.ibm.beans.gauge.Thermometer"))));
      property[8]  = new PropertyDescriptor("negativeColor",
                 (thermometerClass != null ? thermometerClass : (thermometerClass = classForName("COM.ibm.beans.gauge.Thermometer"))));
      property[9]  = new PropertyDescriptor("positiveColor",
                 (thermometerClass != null ? thermometerClass : (thermometerClass = classForName("COM.ibm.beans.gauge.Thermometer"))));
      property[10]  = new PropertyDescriptor("changeover",
                  (thermometerClass != null ? thermometerClass : (thermometerClass = classForName("COM.ibm.beans.gauge.Thermometer"))));
      property[11]  = new PropertyDescriptor("prefix",
                  (thermometerClass != null ? thermometerClass : (thermometerClass = classForName("COM.ibm.beans.gauge.Thermometer"))));
      property[12]  = new PropertyDescriptor("suffix",
                  (thermometerClass != null ? thermometerClass : (thermometerClass = classForName("COM.ibm.beans.gauge.Thermometer"))));
      // Foreground and background are resolved on Thermometer, whose overrides of setForeground
      // and setBackground fire change events under these same names.
      property[13]  = new PropertyDescriptor("foreground",
                  (thermometerClass != null ? thermometerClass : (thermometerClass = classForName("COM.ibm.beans.gauge.Thermometer"))));
      property[14]  = new PropertyDescriptor("background",
                  (thermometerClass != null ? thermometerClass : (thermometerClass = classForName("COM.ibm.beans.gauge.Thermometer"))));

      // Marking every property bound tells tools to expect PropertyChangeEvents; the Thermometer
      // setters shown fire them under matching names, but only when the new value is non-null and
      // differs.
      property[0].setBound(true);
      property[1].setBound(true);
      property[2].setBound(true);
      property[3].setBound(true);
      property[4].setBound(true);
      property[5].setBound(true);
      property[6].setBound(true);
      property[7].setBound(true);
      property[8].setBound(true);
      property[9].setBound(true);
      property[10].setBound(true);
      property[11].setBound(true);
      property[12].setBound(true);
      property[13].setBound(true);
      property[14].setBound(true);

      return property;

    }catch(IntrospectionException ex) {
      throw new Error("Invalid property descriptor: "+ex.toString());
    }
  }


  /**
   *	Get a custom icon.
   *	@param iconType The type of icon requested.
   *	@returns The requested image.
   */
  public Image getIcon(int iconType) {
          // Only the 16x16 color icon is supplied; any other icon type gets null, meaning no icon.
          // loadImage resolves Therm.gif relative to this class.
          if (iconType == BeanInfo.ICON_COLOR_16x16) {
		return loadImage("Therm.gif");
	}
	else return null;
  }


 /**
  * Wraps the checked ClassNotFoundException in an unchecked NoClassDefFoundError so that the
  * caching expressions above can call this inline without their own try blocks.
  */
 static Class classForName(String mess){
	try{
		return java.lang.Class.forName(mess);
	} catch (java.lang.ClassNotFoundException x) {
		throw new java.lang.NoClassDefFoundError( x.getMessage());
	}
  }

}
