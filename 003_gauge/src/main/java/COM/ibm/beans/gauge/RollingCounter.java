package COM.ibm.beans.gauge;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;

/**
 * RollingCounter Class
 * **************************************************************************
 * <PRE>
 * Description:
 *      RollingCounter, a subclass of BaseGauge, implements a bean that displays
 *      a rolling counter using jpg's.<p>
 *
 * 
 * Public Methods: 
 * 
 *  getNumberOfDigits():int
 *      Returns the number of digits of the counter, or zero if the number is
 *      calculated dynamically and automatically depending on the minimum and
 *      maximum values.<p>
 *  setNumberOfDigits(numberOfDigits:int):void
 *      Sets the number of digits of the counter.  If numberOfDigits==0, then
 *      the number of digits will be calculated dynamically and automatically
 *      depending on the minimum and maximum values.<p>
 *  getBase():int
 *      Returns the base of the counter.<p>
 *  setBase(base:int):void
 *      Sets the base of the counter (must be between 2 and 10 inclusively).<p>
 *  getImmediate():boolean
 *      Returns true if bean is set to change immediately.<p>
 *  setImmediate(immediate:boolean):void
 *      If immediate is set to true, then, whenever the value is about to be
 *      changed, the change will occur immediately without delay.  Otherwise,
 *      the value will smoothly walk to the new value one step at a time
 *      (default is false).<p>
 *  getSlide():boolean
 *      Returns true if bean is set to slide.<p>
 *  setSlide(slide:boolean):void
 *      If slide is true, digits that need to be transitioned will appear to
 *      slide off and new digits slide in while the counter is transitioning. 
 *      If slide is false, the counter will not slide as it transitions.<p>
 * <p>
 * <b>Private Data: (not all) </b>
 * <p>
 * 
 * digits The array of digits animages. <br>
 * numberOfDigits The number of digits to display. <br>
 * base The base of the number system. <br>
 * slide Indicates whether to slide counter while transitioning. <br>
 * immediate Indicates whether to change value immediately or step to it. <br>
 * realNumberOfDigits The actual number of digits (equal to numberOfDigits
 * unless numberOfDigits==0). <br>
 * animationXXXX Fields used to hold current state of animation. <br>
 * 
 * 
 *  
 * </PRE>
 */
public class RollingCounter
  extends BaseGauge
  implements PropertyChangeListener, Serializable
{

  /**
   * Returns the copyright info.
   */
  public static String copyright()
  {
    return "\n\n(c) Copyright Example Corporation 1997 (1996).\n\n";
  }


  
  /**
   * Number of digits in the gauge.
   */
  private int             numberOfDigits;

  /**
   * The real number of digits, equal to this.numberOfDigits unless this.numberOfDigits==0
   */
  private int             realNumberOfDigits;

  /**
   * The base of the gauge.
   */
  private int             base;

  /**
   * Array of the graphics for the digits.
   */
  private transient Image[]    digits;

  /** Indicates whether to slide counter while transitioning */
  private boolean         slide;

  /**
   * Indicates how far in the animation we are.
   */
  private int             animationstep;

  /**
   * Indicates whether animation is in progress.
   */
  private boolean         animating  = false;

  /**
   * Stores how many digits will be affected by animation.
   */
  private int             animationdigits;

  /**
   * Stores the direction of the animation (negative is down).
   */
  private int             animationdirection;

  /**
   * Indicates whether we change values immediately or step to it.
   */
  private boolean         immediate;

  /**
   * The number of jpg graphics used by the rolling counter (from 0 to
   * numberOfJPG-1).
   */
  private static final int numberofimages = 10;



  /**
   * Creates a rolling counter with all attributes set to default values. <BR>
   * <BOLD>Default Values </BOLD> <br>
   * The following table shows the RollingCounter attributes and their default
   * values: <br>
   * <PRE>
   *    numberOfDigits = 0 (calculated dynamically)
   *    base = Math.min ( 10, numberofimages )
   *    slide = true
   *    immediate = false
   * </PRE>
   * 
   *  
   * @see BaseGauge#BaseGauge()
   */
  public RollingCounter()
  {
    // Defaults: value 0, minimum 0, maximum 100, automatic digit count, base 10, stepping,
    // sliding.
    this(0, 0, 100, 0, Math.min(10, numberofimages), false, true);
  }



  protected RollingCounter(long pValue,
                         long pMinimum,
                         long pMaximum,
                         int pNumberOfDigits,
                         int pBase,
                         boolean pImmediate,
                         boolean pSlide)
  {
      // Immediate mode passes no synchronization object; otherwise the value walks toward new
      // targets through InertialSynchronization.
      super(pValue, pMinimum, pMaximum, pImmediate ? (GaugeSynchronization)null: new InertialSynchronization());
      setPreferredSize(45,14);

    // The base is clamped to 2..10 here, whereas setBase ignores out-of-range values.
    if(pBase < 2)
      base = 2;
    else
      if(pBase > 10)
        base = 10;
      else
        base = pBase;

    // A negative digit count becomes 0, which means automatic.
    numberOfDigits = Math.max(0, pNumberOfDigits);
    // Must run after base is set, because the automatic count divides by base.
    setRealNumber();
      
    immediate = pImmediate;
    slide = pSlide;

    // The counter listens to its own events so that minimum or maximum changes recompute the digit
    // count.
    addPropertyChangeListener(this);

    counterSetup();

     
  }  /* END: RollingCounter(long, long, long, int, int, boolean, boolean) */

  
  
  /**
   * Initializes the array of digits images.
   */
  private void counterSetup()
  {

    // Loads digit_0.jpg through digit_9.jpg; a slot holds null if its image could not be loaded.
    digits = new Image[numberofimages];
    
    for(int i = 0; i < numberofimages; i++)
    {
      digits[i] = loadImage("digit_" + i + ".jpg");
      addImage(digits[i]);
    }

  }  /* END: counterSetup() */

  

  /**
   * The name resolves relative to this class's package. Any exception, including a missing
   * resource, is printed and null is returned.
   */
  private Image loadImage(String name)
  {
    Image j = null;
    ImageProducer ip;
    URL imageurl;
    Class c;

    try
    {

      c = Class.forName("COM.ibm.beans.gauge.RollingCounter");
      imageurl = c.getResource(name);
      ip = (ImageProducer) imageurl.getContent();
      Toolkit t = Toolkit.getDefaultToolkit();
      j = t.createImage(ip);
    }
    catch(Exception exc)
    {
      System.out.println(exc.toString());
    }

    return j;

  }  /* END: loadImage(String) */

  
  
  /**
   * Calculates the actual number of digits and requests the appropriate size.
   */
  private void setRealNumber()
  {

    // The automatic count is the number of base digits in the larger magnitude of minimum and
    // maximum. For example, 100 in base 10 gives 3 digits, and 100 in base 2 gives 7. If both
    // bounds are 0, the count is 0.
    if(numberOfDigits == 0)
    {
      long temp = temp = Math.max(Math.abs(getMinimum()), Math.abs(getMaximum()));
      int digits = 0;
      if(temp >= 1)
      {
        while(temp >= 1)
        {
          temp /= base;
          digits++;
        }
      }
      realNumberOfDigits = digits;
    }
    else
      realNumberOfDigits = numberOfDigits;

    // The requested size is 17 pixels per digit by 21 pixels, whatever the images measure.
    setSize(realNumberOfDigits * 17, 21);
  
  }  /* END: setRealNumber() */



  /****
   * Event Handling Methods
   ****/



  /**
   * Handles a property change events.
   *
   * @event PropertyChangeEvent
   * @param evt
   *                 Event.
   */
  public void propertyChange(PropertyChangeEvent evt)
  {
    String property = evt.getPropertyName();

    // Other properties are ignored here. The base and digit-count setters call setRealNumber
    // themselves.
    if(property.equals("minimum") || property.equals("maximum"))
      setRealNumber();
  } /* END: propertyChange(PropertyChangeEvent) */



  /****
   * Property Methods
   ****/



  /**
   * Sets the {@link #slide } property.
   * <p>
   * 
   * @bound
   * @param flag
   *                 The new sliding policy for the bean.
   * @see #getSlide
   *  
   */
  public void setSlide(boolean flag)
  {
    boolean oldmode = slide;
    slide = flag;
    getSupport().firePropertyChange("slide", new Boolean(oldmode), new Boolean(slide));
  } /* END: setSlide(boolean) */



  /**
   * Returns whether the counter smoothly walks the digits up or down.
   * 
   * @return True if counter is set to slide.
   * @see #setSlide
   */
  public boolean getSlide()
  {
    return slide;
  } /* END: getSlide() */



  /**
   * Sets whether value changes take effect immediately or step toward the new value.
   */
  public void setImmediate(boolean pImmediate)
  {
    // Nothing is fired when the value is unchanged. The synchronization object is swapped to match
    // the new mode.
    if(pImmediate != immediate)
    {
      boolean old = immediate;
      immediate = pImmediate;
      setDefaultGaugeSynchronization(immediate ? (GaugeSynchronization)null : new InertialSynchronization());
      getSupport().firePropertyChange("immediate", new Boolean(old), new Boolean(immediate));
    }
  } /* END: setImmediate(boolean) */



  
  /**
   * Returns whether value changes take effect immediately.
   * 
   * @return True if value changes immediately.
   * @see #setImmediate
   *  
   */
  public boolean getImmediate()
  {
    return immediate;
  } /* END: getImmediate() */



  /*
   </BOLD> <br> The bound property <I>base</I> is a value between two and
   ten (inclusive) that represents the number system the counter is in. For
   example, base 2 would be binary and base 10 is the familiar decimal
   system. <br> <br> <BOLD><I><U>Default</U></I></BOLD> = 10
   */

  /**
   * Sets the {@link #base } property.
   * 
   * @bound
   * @param pBase
   *                 The new base property.
   * @see #getBase
   *  
   */
  public void setBase(int pBase)
  {
    // A base outside 2..10, or the current base, is ignored silently and fires no event.
    if(pBase <= 1 || pBase > 10 || pBase == base)
      return;

    int oldbase = base;
    base = pBase;
    getSupport().firePropertyChange("base", new Integer(oldbase), new Integer(base));
    // The digit count can change with the base, so it is recomputed after the event.
    setRealNumber();
    repaint(); 
  }  /* END: setBase(int) */



  /**
   * Returns the {@link #base } property.
   * 
   * @return int
   * @see #setBase
   *  
   */
  public int getBase()
  {
    return base;
  } /* END: getBase() */

 

  /*
   </BOLD> <br> The bound property <I>numberOfDigits</I> is a value
   between 0 and 'n' (inclusive) that represents the number of digits
   shown. For example, a numberOfDigits of 3 would show the value 034 and a
   numberOfDigits of 2 would only show 34. If the number of digits is set to
   zero, the the number of digits will automatically be calcuated depending
   on the min and max values. <br>
   <br><BOLD><I><U>Default</U></I></BOLD> = 0
   */

  /**
   * Sets the {@link #numberOfDigits } property.
   * 
   * @bound
   * @param pNumberOfDigits
   *                 The new numberOfDigits property.
   * @see #getNumberOfDigits
   *  
   */
  public void setNumberOfDigits(int pNumberOfDigits)
  {
    // Negative counts are ignored; 0 switches to the automatic count.
    if(pNumberOfDigits < 0 || pNumberOfDigits == numberOfDigits)
      return;

    int oldnum = numberOfDigits;
    numberOfDigits = pNumberOfDigits;
    getSupport().firePropertyChange("numberOfDigits", new Integer(oldnum), new Integer(numberOfDigits));

    setRealNumber();
  } /* END: setNumberOfDigits(int) */
  


  /**
   * Returns the {@link #numberOfDigits } property.  If numberOfDigits==0, then
   * the number of digits will be calculated dynamically and automatically
   * depending on the min and max values -- hence, this wouldn't necessarily
   * represent the actual number of images used as digits.
   * 
   * @return int
   * @see #setNumberOfDigits
   *  
   */
  public int getNumberOfDigits()
  {
    return numberOfDigits;
    
  } /* END: getNumberOfDigits() */



  /****
   * BaseGauge Methods
   ****/
  
  /**
   * Returns the minimum size of the gauge, based on the digit images and the
   * number of digits.
   * 
   * @return Dimension The minimum size of the gauge.
   * @see BaseGauge#getMinimumSize
   *  
   */
  public Dimension getMinimumSize() {
    
    int w = 0;
    int h = 0;
    
    // This blocks until loading ends. The width is the widest image among the digits the base
    // uses, times the digit count. The height is the tallest of those images.
    waitForImages();
    
    if(areImagesReady()) {
    
      for(int i=0; i<base; i++) {
        
        w = Math.max(w, digits[i].getWidth(null));
        h = Math.max(h, digits[i].getHeight(null));
      }
      
      w *= realNumberOfDigits;
    }
    else {
      
      // While images are unavailable, the size fits the "Loading..." text.
      FontMetrics fontmetrics = getToolkit().getFontMetrics(getFont());
      h = fontmetrics.getHeight() + fontmetrics.getLeading();
      w = fontmetrics.stringWidth("Loading...");
    }
    
    return(new Dimension(w, h)); 
  
  }  // END: getMinimumSize()



  /**
   * Steps the value to its next intermediate or final value.
   *
   * @param   pValue        Actual new value to move toward.
   * @param   pValueMin     Minimum actual value.
   * @param   pValueMax     Maximum actual value.
   * @param   pCurrentValue Current actual value.
   * @param   pStep         Minimum value to step along the axis.
   * @param   pStepFactor   Factor to multiply step by on each iteration.
   * @return  Next intermediate actual value.
   * @see     BaseGauge#nextValue(long, long, long, long, long, long)
   *  
   */
  public synchronized long nextValue(long pValue,
                                     long pValueMin,
                                     long pValueMax,
                                     long pCurrentValue,
                                     long pStep,
                                     long pStepFactor) {


    // Sliding applies only to steps of exactly one. Any larger jump ends an animation in progress
    // and returns the value unchanged.
    long nextVal = super.nextValue(pValue, pValueMin, pValueMax, pCurrentValue, pStep, pStepFactor);

    if (nextVal == pCurrentValue + 1 || nextVal == pCurrentValue - 1) {
      
      // single step from current value, check if animation should start
      if (animating) {
        
        // animation in progress, check if we're done
        if (++animationstep >= getSize().height)
          animating = false;
        else
          nextVal = pCurrentValue;

      }
      else {
      
        // not animating yet, check if we can start
        if (slide) {
          
          // sliding is on, is it needed ?
          animationdigits = 0;
          
          // Both values are reduced to the displayed width, so wraparound compares the digits that
          // are actually drawn.
          long currentValue = preparevalue(pCurrentValue);
          long nextValue = preparevalue(nextVal);
          
          // Counts the changed low-order digits up to the first equal one. In base 10, 199→200
          // gives 3, 109→110 gives 2 and 123→124 gives 1.
          while ((currentValue > 0 || nextValue > 0) && currentValue % base != nextValue % base) {
          
            animationdigits++;
            currentValue /= base;
            nextValue /= base;
          }
          
          if (animationdigits > 0) {
          
            // we need to animate after all
            // setup animation state
            animating = true;
            // The step counts pixels of slide. Later calls keep returning the current value until
            // the step reaches the component height, and then the value moves.
            animationstep = 1;
            // This is +1 or -1, given the single-step check above.
            animationdirection = (int)(nextVal - pCurrentValue);
            
            // since we're starting animation, the next value stays at current
            nextVal = pCurrentValue;
          }
        }
      }
    }
    else
      animating = false;

    return(nextVal);
    
  }  // END: nextValue(long, long, long, long, long, long)



  // prepare a value for processing
  private long preparevalue(long pValue) {
    
    // Maps the value into 0..base^digits-1; Java % keeps the sign, so negatives are shifted up.
    // With base 10 and 3 digits, 1234 becomes 234 and -5 becomes 995. With 0 digits the power is
    // 1, so the result is always 0.
    long v = pValue % (long)Math.pow(base, realNumberOfDigits);
    
    if (v < 0) {
      v += (long)Math.pow(base, realNumberOfDigits);
    }
    
    return(v);
    
  }  // END: preparevalue(long)



  /**
   * Tells whether the bean has reached the supplied value.
   * 
   * @return  <code>true</code> if the supplied value is reached or
   *          exceeded, <code>false</code> otherwise.
   *  
   */
  public boolean isSynchronized(long pValue,
                                long pValueMin,
                                long pValueMax,
                                long pCurrentValue,
                                long pStep,
                                long pStepFactor) {

    // A slide still in progress reports unsynchronized, so the gauge keeps calling nextValue until
    // the animation finishes.
    if (!animating && super.isSynchronized(pValue, pValueMin, pValueMax, pCurrentValue, pStep, pStepFactor))
      return(true);
    
    return(false);
    
  }  // END: isSynchronized(long, long, long, long, long, long)



  /**
   * Paints the graphics for the gauge on a Graphics object.
   * 
   * @param g
   *                 The Graphics on which to draw.
   * @param bounds
   *                 The bounding rectangle for the gauge.
   * @param value
   *                 The current value for the gauge.
   * @param valueMin
   *                 The minimum value for the gauge.
   * @param valueMax
   *                 The maximum value for the gauge.
   * @param repaint
   *                 True if the graphic is being repainted on the screen.
   * @param valueEnd
   *                 The end of the current paint range, or -1 if the end
   *                 of range is unknown. Note that this is not the same
   *                 as the gauge's value if the gauge is synchronizing its
   *                 values.
   * @param valueStep
   *                 The step of the axis along which this gauge lies, or
   *                 -1 if the step is unknown (the step is the difference
   *                 between major ticks).
   * @param valueStepCount
   *                 The count of the minor valueStep sections along the
   *                 axis, or -1 if the count is unknown.
   * @see BaseGauge#paint(Graphics, Dimension, long, long, long, boolean, long, long, long)
   *  
   */
  public synchronized void paint(Graphics g,
                                 Dimension bounds,
                                 long value,
                                 long valueMin,
                                 long valueMax,
                                 boolean repaint,
                                 long valueEnd,
                                 long valueStep,
                                 long valueStepCount) {
  
    // A full paint cancels any slide. A repaint is clipped to the digit strip at the right edge,
    // sized from digit 0's image.
    if (!repaint) {
      
      animating = false;
    }
    else {
      
      // clip the repaint to the appropriate region
      int w = digits[0].getWidth(null) * realNumberOfDigits;
      g.clipRect(bounds.width - w, 0, w, digits[0].getHeight(null));
    }
  
    if (!areImagesReady()) {
       
      FontMetrics fontmetrics = getToolkit().getFontMetrics(getFont());
      g.drawString("Loading...", 0, fontmetrics.getLeading() + fontmetrics.getAscent());
    }
    else {
      
      int remainder;
      int old_remainder;
      int width = bounds.width;
      int place_value;
      // Digits are drawn right to left from the right edge, least significant first.
      value = preparevalue(value);

      for(place_value = 0; place_value < realNumberOfDigits; place_value++) {
        
        remainder = (int)(value % base);
        value /= base;
        
        if (animating && place_value < animationdigits) {
          
          // draw animated digits
          old_remainder = (remainder + animationdirection + base) % base;
          
          // Each animated slot takes the wider of its two images. The shown digit moves out by
          // animationstep pixels. The digit plus the direction (mod base) starts one component
          // height away and reaches y = 0 when animationstep equals the height.
          width -= Math.max(0, Math.max(digits[old_remainder].getWidth(null), digits[remainder].getWidth(null)));

          // the new value scrolls in, the old one out
          g.drawImage(digits[remainder], width, -animationstep * animationdirection, null);
          g.drawImage(digits[old_remainder], width, (bounds.height - animationstep) * animationdirection, null);
        }
        else {

          // draw static digit
          width -= Math.max(0, digits[remainder].getWidth(null));
          g.drawImage(digits[remainder], width, 0, null);
        }
      }
      
      // Blanks whatever is left of the digits, which is the case when the component is wider than
      // the digits.
      if (width > 0)
        g.clearRect(0, 0, width, bounds.height);
    }
    
  }  /* END: paint(Graphics, Dimension, long, long, long, boolean, long, long, long) */


  /**
   * Returns true if the required images are loaded or it's an error.
   * 
   * @return boolean
   * @see BaseGauge#areImagesReady
   *  
   */
  public boolean areImagesReady()
  {
    boolean ready = super.areImagesReady();
    
    if (ready && base > digits.length) {
      
      // There are fewer digits than the base: use the numerals
      // as the base digits and synthesize the remainder.
      Image[] curimages = digits;
      Image scrap = digits[digits.length - 1];
      Image[] newimages = ImageManipulator.createSubsetImages(scrap, base + 1 - digits.length);

      digits = new Image[base];
      for(int i = 0; i < base; i++)
        digits[i] = (i < curimages.length - 1 ? curimages[i] : newimages[i + 1 - curimages.length]);
    }
    
    return(ready);

  } /* END: areImagesReady() */



  /**
   * Reads the receiver's state from the specified object stream.
   * 
   * @param s
   *                 The object input stream.
   *  
   */
  private void readObject(ObjectInputStream s) {

    // Perform conventional reading of object attributes
    try {
      // A read failure is printed and ends deserialization; otherwise the images are reloaded.
      s.defaultReadObject();
    }
    catch(Exception e) {
      System.out.println(e.toString());
      throw new RuntimeException(e.toString());
    }

    // digits is transient, so the images must be rebuilt after deserialization.
    counterSetup();

  }  /* END: readObject(ObjectInputStream) */

}  /* END: RollingCounter Class */
