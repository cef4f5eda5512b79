/*
 * Describes the Needle gauge to JavaBeans builder tools. It exposes one method, synchronize, and
 * eleven bound properties. minimum, value and maximum are resolved on BaseGauge and the other
 * eight on Needle. A 16x16 colour icon is also supplied. Class objects are looked up by name on
 * first use and cached in static fields shared by both descriptor methods. A failed lookup or
 * introspection surfaces as an Error instead of a checked exception.
 */
package COM.ibm.beans.gauge;

import java.awt.Image;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

public class NeedleBeanInfo extends SimpleBeanInfo
{
  public static String copyright()
  {
    return "\n\n"+"(c) Copyright Sample Vendor Ltd. 1997 (1996).\n\n";
  }

  static Class baseGaugeClass;
  public MethodDescriptor[] getMethodDescriptors()
  {
    try
    {
      Class gaugeClass = baseGaugeClass;
      if (gaugeClass == null)
        gaugeClass = baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge");
      // The null parameter array asks for the public no-argument synchronize; a missing method or
      // denied access becomes an Error.
      MethodDescriptor mdSynch =
        new MethodDescriptor(gaugeClass.getMethod("synchronize", null));
      return new MethodDescriptor[] {mdSynch};
    }
    catch (NoSuchMethodException e)
    {
      throw new Error("No such method: " + e.toString());
    }
    catch (SecurityException e)
    {
      throw new Error("Security exception: " + e.toString());
    }
  }

  static Class needleClass;
  public PropertyDescriptor[] getPropertyDescriptors()
  {
    try
    {
      Class gaugeClass = baseGaugeClass;
      if (gaugeClass == null)
        gaugeClass = baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge");
      PropertyDescriptor pdMin =
        new PropertyDescriptor("minimum", gaugeClass);
      PropertyDescriptor pdVal =
        new PropertyDescriptor("value", gaugeClass);
      PropertyDescriptor pdMax =
        new PropertyDescriptor("maximum", gaugeClass);

      // Cached separately from baseGaugeClass; each is filled at most once per successful lookup
      // and reused afterwards.
      Class myClass = needleClass;
      if (myClass == null)
        myClass = needleClass = classForName("COM.ibm.beans.gauge.Needle");

      PropertyDescriptor pdTicks =
        new PropertyDescriptor("ticks", myClass);
      PropertyDescriptor pdTitle =
        new PropertyDescriptor("title", myClass);
      PropertyDescriptor pdNeedleColor =
        new PropertyDescriptor("needleColor", myClass);
      PropertyDescriptor pdSGrad =
        new PropertyDescriptor("scaleGradient", myClass);
      PropertyDescriptor pdGOut =
        new PropertyDescriptor("gradientOutside", myClass);
      PropertyDescriptor pdBkgnd =
        new PropertyDescriptor("background", myClass);
      PropertyDescriptor pdFrgnd =
        new PropertyDescriptor("foreground", myClass);
      PropertyDescriptor pdDamping =
        new PropertyDescriptor("damping", myClass);
      // Marking them bound tells tools these properties fire PropertyChangeEvent, as the gauge's
      // setters do.
      pdMin.setBound(true);
      pdVal.setBound(true);
      pdMax.setBound(true);
      pdTicks.setBound(true);
      pdTitle.setBound(true);
      pdNeedleColor.setBound(true);
      pdSGrad.setBound(true);
      pdGOut.setBound(true);
      pdBkgnd.setBound(true);
      pdFrgnd.setBound(true);
      pdDamping.setBound(true);
      return new PropertyDescriptor[] {pdMin,
                                       pdVal,
                                       pdMax,
                                       pdTicks,
                                       pdTitle,
                                       pdNeedleColor,
                                       pdSGrad,
                                       pdGOut,
                                       pdBkgnd,
                                       pdFrgnd,
                                       pdDamping};
    }
    catch (IntrospectionException e)
    {
      throw new Error("Invalid property descriptor: " + e.toString());
    }
  }

  /**
   * Only the 16x16 colour icon is offered; any other requested kind yields null. loadImage finds
   * Needle.gif as a resource next to this class.
   */
  public java.awt.Image getIcon(int type)
  {
    if (type == java.beans.BeanInfo.ICON_COLOR_16x16)
      return loadImage("Needle.gif");
    else
      return null;
  }

  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, keeping its
   * message.
   */
  static Class classForName(String className)
  {
    try
    {
      return Class.forName(className);
    }
    catch (ClassNotFoundException e)
    {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
