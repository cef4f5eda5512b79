/*
 * Describes the Oscilloscope bean to builder tools through java.beans introspection: one callable
 * method, nine bound properties and a 16x16 color icon. Classes are resolved by name on first use
 * and kept in the static fields at the end, so later calls reuse them. Every lookup failure
 * becomes an Error, so a wrong name shows up as soon as a tool introspects the bean.
 */
package COM.ibm.beans.gauge;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;

/**
 * BeanInfo class for COM.ibm.beans.gauge.Oscilloscope
 */
public
class
  OscilloscopeBeanInfo
extends
  SimpleBeanInfo
{
  /**
   * A missing class becomes a NoClassDefFoundError carrying the original message, so the callers
   * need no checked-exception handling.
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
      // A null parameter-type array makes getMethod find the no-argument synchronize on BaseGauge;
      // that class is loaded once and cached in baseGaugeClass.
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
      // Each descriptor finds get and set accessors from the capitalized name on the given class,
      // or throws IntrospectionException; minimum, value and maximum are looked up on BaseGauge,
      // the rest on Oscilloscope.
      PropertyDescriptor props[] = {
        new PropertyDescriptor("minimum", baseGaugeClass!=null?baseGaugeClass:(baseGaugeClass=classForName("COM.ibm.beans.gauge.BaseGauge"))),
        new PropertyDescriptor("value", baseGaugeClass!=null?baseGaugeClass:(baseGaugeClass=classForName("COM.ibm.beans.gauge.BaseGauge"))),
        new PropertyDescriptor("maximum", baseGaugeClass!=null?baseGaugeClass:(baseGaugeClass=classForName("COM.ibm.beans.gauge.BaseGauge"))),
        new PropertyDescriptor("advance", oscilloscopeClass!=null?oscilloscopeClass:(oscilloscopeClass=classForName("COM.ibm.beans.gauge.Oscilloscope"))),
        new PropertyDescriptor("delay", oscilloscopeClass!=null?oscilloscopeClass:(oscilloscopeClass=classForName("COM.ibm.beans.gauge.Oscilloscope"))),
        new PropertyDescriptor("lines", oscilloscopeClass!=null?oscilloscopeClass:(oscilloscopeClass=classForName("COM.ibm.beans.gauge.Oscilloscope"))),
        new PropertyDescriptor("scaleColor", oscilloscopeClass!=null?oscilloscopeClass:(oscilloscopeClass=classForName("COM.ibm.beans.gauge.Oscilloscope"))),
        new PropertyDescriptor("background", oscilloscopeClass!=null?oscilloscopeClass:(oscilloscopeClass=classForName("COM.ibm.beans.gauge.Oscilloscope"))),
        new PropertyDescriptor("traceColor", oscilloscopeClass!=null?oscilloscopeClass:(oscilloscopeClass=classForName("COM.ibm.beans.gauge.Oscilloscope"))),
      };
      // Bound tells tools to expect a change event from each setter; the Oscilloscope setters fire
      // under these same names. Indexes follow the array order, so a new descriptor needs its own
      // line here.
      props[0].setBound(true);
      props[1].setBound(true);
      props[2].setBound(true);
      props[3].setBound(true);
      props[4].setBound(true);
      props[5].setBound(true);
      props[6].setBound(true);
      props[7].setBound(true);
      props[8].setBound(true);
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
    // Any other icon kind gets null.
    if(iconKind == BeanInfo.ICON_COLOR_16x16)
    {
      return(loadImage("Oscill.gif"));
    }
    return(null);
  }

  /**
   * Lazily filled caches shared by both descriptor methods and never reset.
   */
  static
  Class
    baseGaugeClass,
    oscilloscopeClass
  ;
}
