package COM.ibm.beans.gauge;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.MethodDescriptor;
import java.beans.PropertyDescriptor;
import java.beans.SimpleBeanInfo;
import java.lang.reflect.Method;

/**
 *Adds extra beaninfo for the Block indicator, block, including
 *the information for the properties and behaviour method for synchronize.
 *This plugs the hole where all the properties inherited from the BaseGauge
 *are not published in the Block Indicator.
 */

public class BlockIndicatorBeanInfo extends SimpleBeanInfo {
   /**
    * Class objects are looked up on first use and cached here. A missing class surfaces as
    * NoClassDefFoundError from classForName.
    */
   static Class baseGaugeClass;
   static Class blockIndicatorClass;


   static public String copyright() {
      return "\n\n(c) Copyright Example Vendor 1997 (1996).\n\n";
   }

   /**
    * Gets the bean's <code>MethodDescriptor</code>s.
    *
    * @return An array of MethodDescriptors describing the methods
    * 		implemented by the bean.
    */
   public MethodDescriptor[] getMethodDescriptors() {
      // Only synchronize is published as a method, looked up with no parameters. BeanInfo methods
      // cannot throw checked exceptions, so lookup failures become Errors.
      try {
         Method m = (baseGaugeClass != null ? baseGaugeClass
                                                                                                                                                                                                                                                                                                    : (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge"))).getMethod("synchronize", null);
         return new MethodDescriptor[] {new MethodDescriptor(m)};
      } catch (NoSuchMethodException nse) {
         throw new Error("No such method: " + nse.toString());}
      catch (SecurityException se) {
         throw new Error("Security exception: " + se.toString());}
   }

   /**
    * Gets the bean's <code>PropertyDescriptor</code>s.
    *
    * @return An array of PropertyDescriptors describing the editable
    * 		properties supported by this bean.
    */
   public PropertyDescriptor[] getPropertyDescriptors() {
      PropertyDescriptor rv[] = null;

      // Each descriptor needs matching get and set methods (is or get for booleans) on the named
      // class, or the constructor throws IntrospectionException, which is turned into an Error
      // below. value, minimum and maximum come from BaseGauge, and background comes through
      // Component.
      try {
         PropertyDescriptor value = new PropertyDescriptor("value", baseGaugeClass != null ? baseGaugeClass
                                                                                                                                                                                : (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge")));
         PropertyDescriptor min = new PropertyDescriptor("minimum", baseGaugeClass != null ? baseGaugeClass
                                                                                                                                                                                : (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge")));
         PropertyDescriptor max = new PropertyDescriptor("maximum", baseGaugeClass != null ? baseGaugeClass
                                                                                                                                                                                : (baseGaugeClass = classForName("COM.ibm.beans.gauge.BaseGauge")));
         PropertyDescriptor blocks = new PropertyDescriptor("blocks", blockIndicatorClass != null ? blockIndicatorClass
                                                                                                                                                                                      : (blockIndicatorClass = classForName("COM.ibm.beans.gauge.BlockIndicator")));
         PropertyDescriptor blockw = new PropertyDescriptor("blockWidth", blockIndicatorClass != null ? blockIndicatorClass
                                                                                                                                                                                          : (blockIndicatorClass = classForName("COM.ibm.beans.gauge.BlockIndicator")));
         PropertyDescriptor blockh = new PropertyDescriptor("blockHeight", blockIndicatorClass != null ? blockIndicatorClass
                                                                                                                                                                                          : (blockIndicatorClass = classForName("COM.ibm.beans.gauge.BlockIndicator")));
         PropertyDescriptor spacing = new PropertyDescriptor("spacing", blockIndicatorClass != null ? blockIndicatorClass
                                                                                                                                                                                   : (blockIndicatorClass = classForName("COM.ibm.beans.gauge.BlockIndicator")));
         PropertyDescriptor horz = new PropertyDescriptor("horizontal", blockIndicatorClass != null ? blockIndicatorClass
                                                                                                                                                                                   : (blockIndicatorClass = classForName("COM.ibm.beans.gauge.BlockIndicator")));
         PropertyDescriptor pos = new PropertyDescriptor("positive", blockIndicatorClass != null ? blockIndicatorClass
                                                                                                                                                                               : (blockIndicatorClass = classForName("COM.ibm.beans.gauge.BlockIndicator")));
         PropertyDescriptor neg = new PropertyDescriptor("negative", blockIndicatorClass != null ? blockIndicatorClass
                                                                                                                                                                               : (blockIndicatorClass = classForName("COM.ibm.beans.gauge.BlockIndicator")));
         PropertyDescriptor c = new PropertyDescriptor("changeOver", blockIndicatorClass != null ? blockIndicatorClass
                                                                                                                                                                                    : (blockIndicatorClass = classForName("COM.ibm.beans.gauge.BlockIndicator")));
         PropertyDescriptor background = new PropertyDescriptor("background", blockIndicatorClass != null ? blockIndicatorClass
                                                                                                                                                                                           : (blockIndicatorClass = classForName("COM.ibm.beans.gauge.BlockIndicator")));
         PropertyDescriptor imm = new PropertyDescriptor("immediate", blockIndicatorClass != null ? blockIndicatorClass
                                                                                                                                                                               : (blockIndicatorClass = classForName("COM.ibm.beans.gauge.BlockIndicator")));
         /* Set all the changable parameters to be bound */
         min.setBound(true);
         // Bound tells builder tools to expect PropertyChangeEvents. The names must match the
         // strings BlockIndicator passes to firePropertyChange, such as blockWidth and changeOver.
         value.setBound(true);
         max.setBound(true);
         blocks.setBound(true);
         blockw.setBound(true);
         blockh.setBound(true);
         spacing.setBound(true);
         horz.setBound(true);
         neg.setBound(true);
         pos.setBound(true);
         c.setBound(true);
         background.setBound(true);
         imm.setBound(true);
         rv = new PropertyDescriptor[] {
                 min, value, max, blocks, blockw, blockh,
                 spacing, horz, neg, pos, c, background, imm};

      } catch (IntrospectionException ex) {
         throw new Error("Invalid property descriptor: " + ex.toString());}
      return rv;
   }

   /**
    * Gets the bean's icon.  An icon typically contains a bitmap
    * image and an optional mask.
    * <p>
    * This method is not expected to do much.  It is up to the bean's
    * implementor to cache any images within the bean in a static
    * variable and return the appropriate image, depending on the
    * icon type.
    *
    * @param iconType		The requested icon type.
    *
    * @return			The <code>Image</code> object containing the
    * 				image, or null if none is available.
    */
   public Image getIcon(int iconType) {
      // Only the 16x16 colour icon exists, and every other type gets null. loadImage resolves the
      // name relative to this class and gives null if the resource is missing.
      if (iconType == BeanInfo.ICON_COLOR_16x16) {
         return loadImage("Block.gif");
      } else {
         return null;
      }
   }

   /**
    * Turns the checked ClassNotFoundException into an unchecked error, so the cached lookups can
    * sit inside expressions and field initialisers.
    */
   static Class classForName(String cl) {
      try {
         return Class.forName(cl);
      } catch (ClassNotFoundException t) {
         /*The class we were expecting to find wasn't there*/
         throw new NoClassDefFoundError(t.getMessage());
      }
   }
}
