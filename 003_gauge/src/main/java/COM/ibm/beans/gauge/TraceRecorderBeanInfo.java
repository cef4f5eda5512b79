/*
 * Describes TraceRecorder to bean introspection. It exposes one method, BaseGauge.synchronize. It
 * lists ten bound properties: value, minimum and maximum on BaseGauge, and advance, delay, lines,
 * scaleColor, background, traceColor and fillColor on TraceRecorder. It also supplies a 16x16
 * colour icon. The Class objects are looked up by name on first use and cached in static fields
 * that every instance shares.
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
 * TraceRecorderBeanInfo class.
 * Customizes the Editor for the TraceRecorder class.
 */
public class TraceRecorderBeanInfo extends SimpleBeanInfo 
{

    public static String copyright() 
    { 
	return "\n\n(c) Copyright Contoso 1997 (1996).\n\n";
    }

    public java.beans.MethodDescriptor[] getMethodDescriptors() {
	try {
	    // A null parameter-type array selects the no-argument synchronize. Reflection failures are
	    // turned into an Error, not returned as an empty result.
	    Method synchronize = 
		(baseGaugeClass != null ? baseGaugeClass :
		 (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge"))).getMethod("synchronize",(Class[])null);
	    MethodDescriptor foo[] = {
		new MethodDescriptor(synchronize)
	    };
	    return foo;
	} catch (NoSuchMethodException e) {
	    throw new Error("No such method: " + e.toString());
	} catch (SecurityException e) {
	    throw new Error("Security exception: " + e.toString());
	}
    }

    public PropertyDescriptor[] getPropertyDescriptors() {
	try {
	    String valueName = "value";
	    String valueClassName = "COM.ibm.beans.gauge.BaseGauge";
	    // The first lookup stores the class in the static field. Later descriptors, and later
	    // calls, reuse it.
	    Class valueClass = baseGaugeClass != null ? baseGaugeClass :
		(baseGaugeClass = classForName(valueClassName));
	    // This PropertyDescriptor constructor looks for the standard get/is and set accessors on
	    // the class and throws IntrospectionException if they are missing, which ends in the Error
	    // below.
	    PropertyDescriptor valueProperty = 
		new PropertyDescriptor(valueName,valueClass);

	    String minimumName = "minimum";
	    Class minimumClass = baseGaugeClass != null ? baseGaugeClass :
		(baseGaugeClass = classForName(valueClassName));
	    PropertyDescriptor minimumProperty = 
		new PropertyDescriptor(minimumName,minimumClass);

	    String maximumName = "maximum";
	    Class maximumClass = baseGaugeClass != null ? baseGaugeClass :
		(baseGaugeClass = classForName(valueClassName));
	    PropertyDescriptor maximumProperty = 
		new PropertyDescriptor(maximumName,maximumClass);

	    String advanceName = "advance";
	    String recorderClassName = "COM.ibm.beans.gauge.TraceRecorder";
	    // The remaining seven properties are resolved against TraceRecorder, whose setters fire
	    // the matching property change events.
	    Class advanceClass = traceRecorderClass != null ? traceRecorderClass :
		(traceRecorderClass = classForName(recorderClassName));
	    PropertyDescriptor advanceProperty = 
		new PropertyDescriptor(advanceName,advanceClass);

	    String delayName = "delay";
	    Class delayClass = traceRecorderClass != null ? traceRecorderClass :
		(traceRecorderClass = classForName(recorderClassName));
	    PropertyDescriptor delayProperty = 
		new PropertyDescriptor(delayName,delayClass);

	    String linesName = "lines";
	    Class linesClass = traceRecorderClass != null ? traceRecorderClass :
		(traceRecorderClass = classForName(recorderClassName));
	    PropertyDescriptor linesProperty = 
		new PropertyDescriptor(linesName,linesClass);

	    String scaleColorName = "scaleColor";
	    Class scaleColorClass = traceRecorderClass != null ? traceRecorderClass :
		(traceRecorderClass = classForName(recorderClassName));
	    PropertyDescriptor scaleColorProperty = 
		new PropertyDescriptor(scaleColorName,scaleColorClass);

	    String backgroundName = "background";
	    Class backgroundClass = traceRecorderClass != null ? traceRecorderClass :
		(traceRecorderClass = classForName(recorderClassName));
	    PropertyDescriptor backgroundProperty = 
		new PropertyDescriptor(backgroundName,backgroundClass);

	    String traceColorName = "traceColor";
	    Class traceColorClass = traceRecorderClass != null ? traceRecorderClass :
		(traceRecorderClass = classForName(recorderClassName));
	    PropertyDescriptor traceColorProperty = 
		new PropertyDescriptor(traceColorName,traceColorClass);

	    String fillColorName = "fillColor";
	    Class fillColorClass = traceRecorderClass != null ? traceRecorderClass :
		(traceRecorderClass = classForName(recorderClassName));
	    PropertyDescriptor fillColorProperty = 
		new PropertyDescriptor(fillColorName,fillColorClass);

	    // Now let's set up whether or not these properties are bound
	    // properties.
	    minimumProperty.setBound(true);
	    valueProperty.setBound(true);
	    maximumProperty.setBound(true);
	    advanceProperty.setBound(true);
	    delayProperty.setBound(true);
	    linesProperty.setBound(true);
	    scaleColorProperty.setBound(true);
	    backgroundProperty.setBound(true);
	    traceColorProperty.setBound(true);
	    fillColorProperty.setBound(true);

	    // This array order is the order in which introspection reports the properties.
	    PropertyDescriptor rv[] = { 
		minimumProperty, valueProperty, maximumProperty,
		advanceProperty, delayProperty, linesProperty,
		scaleColorProperty, backgroundProperty,
		traceColorProperty, fillColorProperty
	    };
	    return rv;
	} catch (IntrospectionException e) {
	    throw new Error("Invalid property descriptor: " + e.toString());
	}
    }

    /**
     * Only the 16x16 colour kind has an icon. loadImage reads Trace.gif as a resource next to this
     * class, and every other kind gets null.
     */
    public java.awt.Image getIcon(int iconKind) {
	Image answer = null;
	if (iconKind == BeanInfo.ICON_COLOR_16x16) {
	    return loadImage("Trace.gif");
	}
	return answer;
    }

   /**
    * Lazily filled caches shared by all instances. They are written without locking.
    */
   static Class baseGaugeClass;
   static Class traceRecorderClass;

   /**
    * Converts the checked ClassNotFoundException into a NoClassDefFoundError, so the descriptor
    * code needs no extra catch.
    */
   static Class classForName(String s) {
      try {
	 return Class.forName(s);
      } catch (ClassNotFoundException e) {
	 throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
