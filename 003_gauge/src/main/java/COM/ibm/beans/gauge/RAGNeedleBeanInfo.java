/*
 * Tells builder tools how to use RAGNeedle: the synchronize method, eleven bound properties and a
 * 16x16 color icon. Each property is resolved against the class that declares its accessors,
 * namely BaseGauge, Needle or RAGNeedle, and each class is loaded by name once and then cached in
 * a static field. Introspection and reflection failures are rethrown as Errors, so a bad name
 * fails when the descriptors are first requested.
 */
package COM.ibm.beans.gauge;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for COM.ibm.beans.gauge.RAGNeedle
 */
public
class
  RAGNeedleBeanInfo
extends
  SimpleBeanInfo
{
  /**
   * Converts the checked ClassNotFoundException into NoClassDefFoundError with the same message,
   * so the lazy lookups can run inside an array initializer.
   */
  static
  Class
  classForName(String name)
  {
    try
    {
      return(Class.forName(name));
    }
    catch(ClassNotFoundException exception)
    {
      throw(new NoClassDefFoundError(exception.getMessage()));
    }
  }

  public
  static
  String
  copyright()
  {
    return(
      "\n\n"+
      "(c) Copyright Example Vendor 1997 (1996).\n"+
      "\n"
    );
  }

  /**
   * Returns method descriptors for the JavaBeans&#153;  Methods.
   */
  public
  MethodDescriptor[]
  getMethodDescriptors()
  {
    try
    {
      // The lookup goes through BaseGauge because synchronize is searched there, with null meaning
      // no parameters; the class is cached after the first call.
      MethodDescriptor meths[] = {
        new MethodDescriptor(
          (baseGaugeClass != null ?
            baseGaugeClass :
            (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge"))
          ).getMethod("synchronize", null)
        )
      };
      return(meths);
    }
    catch(NoSuchMethodException exception)
    {
      throw(
        new Error(
          "No such method: "+exception.toString()
        )
      );
    }
    catch(SecurityException exception)
    {
      throw(
        new Error(
          "Security exception: "+exception.toString()
        )
      );
    }
  }

  /**
   * Returns property descriptors for the JavaBeans&#153;  properties
   * of the bean.
   */
  public
  PropertyDescriptor[]
  getPropertyDescriptors()
  {
    try
    {
      // Threshold properties resolve on RAGNeedle; ticks, title, needleColor, background,
      // foreground and damping resolve on Needle; the range and value resolve on BaseGauge.
      // Missing get or set accessors make the constructor throw IntrospectionException.
      PropertyDescriptor props[] = {
        new PropertyDescriptor("minimum", baseGaugeClass!=null?baseGaugeClass:(baseGaugeClass=classForName("COM.ibm.beans.gauge.BaseGauge"))),
        new PropertyDescriptor("value", baseGaugeClass!=null?baseGaugeClass:(baseGaugeClass=classForName("COM.ibm.beans.gauge.BaseGauge"))),
        new PropertyDescriptor("maximum", baseGaugeClass!=null?baseGaugeClass:(baseGaugeClass=classForName("COM.ibm.beans.gauge.BaseGauge"))),
        new PropertyDescriptor("ticks", needleClass!=null?needleClass:(needleClass=classForName("COM.ibm.beans.gauge.Needle"))),
        new PropertyDescriptor("title", needleClass!=null?needleClass:(needleClass=classForName("COM.ibm.beans.gauge.Needle"))),
        new PropertyDescriptor("needleColor", needleClass!=null?needleClass:(needleClass=classForName("COM.ibm.beans.gauge.Needle"))),
        new PropertyDescriptor("RAThreshold", ragNeedleClass!=null?ragNeedleClass:(ragNeedleClass=classForName("COM.ibm.beans.gauge.RAGNeedle"))),
        new PropertyDescriptor("AGThreshold", ragNeedleClass!=null?ragNeedleClass:(ragNeedleClass=classForName("COM.ibm.beans.gauge.RAGNeedle"))),
        new PropertyDescriptor("background", needleClass!=null?needleClass:(needleClass=classForName("COM.ibm.beans.gauge.Needle"))),
        new PropertyDescriptor("foreground", needleClass!=null?needleClass:(needleClass=classForName("COM.ibm.beans.gauge.Needle"))),
        new PropertyDescriptor("damping", needleClass!=null?needleClass:(needleClass=classForName("COM.ibm.beans.gauge.Needle"))),
      };
      // All eleven entries are bound; RAGNeedle's threshold setters fire events named RAThreshold
      // and AGThreshold to match. Each index must stay in step with the array above.
      props[0].setBound(true);
      props[1].setBound(true);
      props[2].setBound(true);
      props[3].setBound(true);
      props[4].setBound(true);
      props[5].setBound(true);
      props[6].setBound(true);
      props[7].setBound(true);
      props[8].setBound(true);
      props[9].setBound(true);
      props[10].setBound(true);
      return(props);
    }
    catch(IntrospectionException exception)
    {
      throw(
        new Error(
          "Invalid property descriptor: "+exception.toString()
        )
      );
    }
  }

  /**
   * Returns the 16x16 color icon for the bean.
   */
  public
  java.awt.Image
  getIcon(int iconKind)
  {
    // Only the small color icon exists; every other kind returns null.
    if(iconKind == BeanInfo.ICON_COLOR_16x16)
    {
      return(loadImage("Ragnee.gif"));
    }
    return(null);
  }

  /**
   * Cached Class objects, filled on first use by the descriptor methods.
   */
  static
  Class
    baseGaugeClass,
    ragNeedleClass,
    needleClass
  ;
}
