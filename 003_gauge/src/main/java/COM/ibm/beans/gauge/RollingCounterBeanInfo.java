/*
 * Describes the rolling counter to JavaBeans introspection: the one method builders can invoke,
 * seven bound properties and a small colour icon. The BaseGauge and RollingCounter classes are
 * looked up by name through classForName. Each is cached in a static field the first time a
 * descriptor needs it, so later calls reuse it. Lookup and introspection failures become an Error
 * instead of a checked exception.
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
 * RollingCounterBeanInfo Class 
 *
 */
public class RollingCounterBeanInfo
  extends SimpleBeanInfo
{
  /**
   * Returns the copyright info.
   */
  public static String copyright()
  {
    return "\n\n(c) Copyright Example Corporation 1997 (1996).\n\n";
  }
  

  /**
   * Gets the method descriptors for this beaninfo.
   * 
   * @return MethodDescriptor[]
   */
  public MethodDescriptor[] getMethodDescriptors()
  {
    try
    {
      // getMethod with a null parameter list finds the public no-argument synchronize of
      // BaseGauge, and it is the only method exposed.
      Method synch = (baseGaugeClass != null? baseGaugeClass: (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge"))).getMethod("synchronize", null);
      MethodDescriptor methods[] =
        {
          new MethodDescriptor(synch)};
      return methods;
    }
    catch(NoSuchMethodException nsm)
    {
      throw new Error("No such method: " + nsm.toString());
    }
    catch(java.lang.SecurityException sec)
    {
      throw new Error("Security exception: " + sec.toString());
    }
  }



  /**
   * Gets the property descriptors for this beaninfo.
   * 
   * @return PropertyDescriptor[]
   */
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      // Each PropertyDescriptor(name, class) looks for the conventional read and write methods on
      // the given class and throws IntrospectionException if they are missing. Value, minimum and
      // maximum are resolved against BaseGauge; the rest are resolved against RollingCounter.
      PropertyDescriptor pd0 = new PropertyDescriptor("value", baseGaugeClass != null? baseGaugeClass: (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge")));
      PropertyDescriptor pd1 = new PropertyDescriptor("minimum", baseGaugeClass != null? baseGaugeClass: (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge")));
      PropertyDescriptor pd2 = new PropertyDescriptor("maximum", baseGaugeClass != null? baseGaugeClass: (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge")));
      PropertyDescriptor pd3 = new PropertyDescriptor("base", rollingCounterClass != null? rollingCounterClass: (rollingCounterClass = classForName("COM.ibm.beans.gauge.RollingCounter")));
      PropertyDescriptor pd4 = new PropertyDescriptor("numberOfDigits", rollingCounterClass != null? rollingCounterClass: (rollingCounterClass = classForName("COM.ibm.beans.gauge.RollingCounter")));
      PropertyDescriptor pd5 = new PropertyDescriptor("immediate", rollingCounterClass != null? rollingCounterClass: (rollingCounterClass = classForName("COM.ibm.beans.gauge.RollingCounter")));
      PropertyDescriptor pd6 = new PropertyDescriptor("slide", rollingCounterClass != null? rollingCounterClass: (rollingCounterClass = classForName("COM.ibm.beans.gauge.RollingCounter")));
      // All seven are marked bound, telling builders to expect a PropertyChangeEvent when each
      // changes.
      pd1.setBound(true);
      pd0.setBound(true);
      pd2.setBound(true);
      pd3.setBound(true);
      pd4.setBound(true);
      pd5.setBound(true);
      pd6.setBound(true);
      // The array puts minimum ahead of value and maximum, followed by the counter's own four
      // properties.
      PropertyDescriptor rv[] =
        {
          pd1, pd0, pd2, pd3, pd4, pd5, pd6};
      return rv;
    }
    catch(IntrospectionException ex)
    {
      throw new Error("Invalid property descriptor: " + ex.toString());
    }
  }



  /**
   * Gets the image icon for this beaninfo.
   * 
   * @param iconType
   *                 The size icon requested.
   * @return Image
   */
  public Image getIcon(int iconType)
  {
    // Only the 16x16 colour icon is supplied. Any other size or a mono request gets null, meaning
    // no icon of that kind.
    if(iconType == BeanInfo.ICON_COLOR_16x16)
    {
      return loadImage("Number2.gif");
    }
    else
    {
      return null;
    }
  }



  /**
   * Filled lazily by the conditional expressions above and never reset.
   */
  static Class baseGaugeClass;
  static Class rollingCounterClass;

  /**
   * Wraps Class.forName so the lookup can sit inside an expression. A missing class surfaces as an
   * unchecked NoClassDefFoundError carrying the original message.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch(ClassNotFoundException x)
    {
      throw new NoClassDefFoundError(x.getMessage());
    }
  }

}
