/*
 * Shows a gauge value as a row of LED digit images in a base from 2 to 10, with the digit count
 * fixed or derived from the range. Sliding is driven by nextValue: when a value changes by exactly
 * one, it holds the displayed value and counts animationstep up. paint reads the same animation
 * fields to draw the changing low digits shifted vertically. isSynchronized stays false while that
 * animation runs.
 */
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

public class LEDCounter extends BaseGauge implements PropertyChangeListener, Serializable {
  public static String copyright() {
    return "\n\n(c) Copyright Example Widgets Inc. 1997 (1996).\n\n";
  }
  /**
   * Bounds both the base and the size of the digits array.
   */
  private static final int numberofimages = 10;
  private int numberOfDigits;
  private transient Image digits[];
  private int base;
  private int realNumberOfDigits;
  private boolean immediate;
  private boolean slide;
  private int animationstep;
  private boolean animating = false;
  private int animationdirection, animationdigits;
 
  public LEDCounter() {
    // A digit count of 0 means it is derived from the range. The defaults are base 10, not
    // immediate and not sliding.
    this(0L, 0L, 100L, 0, Math.min(numberofimages, 10), false, false);
  }
  
  protected LEDCounter(long minimum, long maximum, long value, int numberOfDigits, 
		     int base, boolean immediate, boolean sliding) {
    // Immediate counters get a null synchronization; others get an InertialSynchronization.
    super(minimum, maximum, value, 
	  immediate?null:new InertialSynchronization());
    setPreferredSize(39, 23);
    this.numberOfDigits = Math.max(0, numberOfDigits);
    // Clamps the base to 2..numberofimages; for example, 1 becomes 2 and 16 becomes 10.
    if (base < 2) base = 2;
    else if (base > numberofimages) base = numberofimages;
    this.base = base;
    setRealNumber();
    slide = sliding;
    this.immediate = immediate;
    addPropertyChangeListener(this);
    counterSetup();
  }
  
  private void counterSetup() {
    digits = new Image[numberofimages];
    for(int count = 0; count < numberofimages; count++) {
      // Loads led_digits_0.gif to led_digits_9.gif relative to this class, registering each with
      // addImage so areImagesReady can track loading.
      digits[count] = loadImage("led_digits_" + count + ".gif");
      addImage(digits[count]);
    }
  }
  
  private Image loadImage(String s) {
    Image image;
    try {
      URL url = Class.forName("COM.ibm.beans.gauge.LEDCounter").getResource(s);
      image = Toolkit.getDefaultToolkit().createImage((ImageProducer)url.getContent());
    } catch (Exception exc) {
      image = null;
      System.out.println(exc.toString());
    }
    return image;
  }
  
  private void setRealNumber() {
    if (numberOfDigits == 0) {
      // Counts base digits of the larger magnitude. For example, min -5, max 250, base 10 goes 250
      // to 25 to 2 to 0, giving 3 digits. A range of zero gives 0 digits and zero width.
      long max = Math.max(Math.abs(getMinimum()), Math.abs(getMaximum()));
      int count = 0;
      if (max >= 1) for(;max >= 1; count++) max /= base;
      realNumberOfDigits = count;
    } else {
      realNumberOfDigits = numberOfDigits;
    }
    setSize(13 * realNumberOfDigits, 23);
  }
  
  public void propertyChange(PropertyChangeEvent event) {
    String name = event.getPropertyName();
    // The derived digit count depends on the range, so it is recomputed when either bound changes.
    if (name.equals("minimum") || name.equals("maximum")) setRealNumber();
  }
  
  public void setSlide(boolean sliding) {
    if (sliding != slide) {
      boolean oldSlide = slide;
      slide = sliding;
      getSupport().firePropertyChange("slide", new Boolean(oldSlide), new Boolean(slide));
    }
  }
  
  public boolean getSlide() {
    return slide;
  }
  
  public void setImmediate(boolean aboolean) {
    if (aboolean != immediate) {
      boolean oldImmediate = immediate;
      immediate = aboolean;
      
      setDefaultGaugeSynchronization(immediate?null:new InertialSynchronization());
      
      getSupport().firePropertyChange("immediate", new Boolean(oldImmediate), new Boolean(immediate));
    }
  }
  
  public boolean getImmediate() {
    return immediate;
  }
  
  public void setBase(int abase) {
    // A base outside 2..numberofimages, or equal to the current one, is ignored.
    if (abase > 1 && abase <= numberofimages && abase != base) {
      int oldBase = base;
      base = abase;
      getSupport().firePropertyChange("base", new Integer(oldBase), new Integer(base));
      setRealNumber();
      repaint();
    }
  }
  
  public int getBase() {
    return base;
  }
  
  public void setNumberOfDigits(int count) {
    if (count >= 0 && count != numberOfDigits) {
      int oldNumber = numberOfDigits;
      numberOfDigits = count;
      getSupport().firePropertyChange("numberOfDigits", new Integer(oldNumber), new Integer(numberOfDigits));
      setRealNumber();
    }
  }
  
  public int getNumberOfDigits() {
    return numberOfDigits;
  }
  
  public Dimension getMinimumSize() {
    int width = 0;
    int height = 0;
    // Uses the widest and tallest of the first base images times the digit count. Until the images
    // are ready, it uses the size of the "Loading..." text instead.
    waitForImages();
    if (areImagesReady()) {
      for(int count = 0; count < base; count++) {
	width = Math.max(width, digits[count].getWidth(null));
	height = Math.max(height, digits[count].getHeight(null));
      }
      width *= realNumberOfDigits;
    } else {
      FontMetrics fm = getToolkit().getFontMetrics(getFont());
      height = fm.getHeight() + fm.getLeading();
      width = fm.stringWidth("Loading...");
    }
    return new Dimension(width, height);
  }
  
  
  public synchronized long nextValue(long value, long minimum, long maximum, long now, long nowMinimum, long nowMaximum) {
    long result;
    result = super.nextValue(value, minimum, maximum, now, nowMinimum, nowMaximum);
    // Only single steps animate. While animating, `now` is held until animationstep reaches the
    // component height.
    if (result == now + 1 || result == now - 1) {
      if (animating) {
        animationstep++;
        if (animationstep >= getSize().height) animating = false;
        else result = now;
      } else if (slide) {
        animationdigits = 0;
        // Wraps both values into the displayable range before comparing digits.
        long count1 = preparevalue(now);
        long count2 = preparevalue(result);
        // Count the low-order digits that change between the two values
        for(;
	    (count1 > 0 || count2 > 0) && count1 % base != count2 % base;
	    count1 /= base, count2 /= base) {
	  animationdigits++;
        }
        
        if (animationdigits > 0) {
	  animating = true;
	  animationstep = 1;
	  // This is +1 for an increment and -1 for a decrement.
	  animationdirection = (int)(result - now);
	  result = now;
        }
      }
    } else animating = false;
    
    return result;
  }
  
  private long preparevalue(long value) {
    long result;
    // Wraps modulo base^digits and folds negatives upward. For example, base 10 with 2 digits maps
    // -3 to 97.
    long overflow = (long)Math.pow(base, realNumberOfDigits);
    result = value % overflow;
    if (result < 0) result += overflow;
    return result;
  }
  
  public boolean isSynchronized(long value, long minimum, long maximum, long now, long nowMinimum, long nowMaximum) {
    if (animating || !super.isSynchronized(value, minimum, maximum, now, nowMinimum, nowMaximum)) return false;
    else return true;
  }
  
  public synchronized void paint(Graphics g, Dimension d, long value, long minimum, long maximum, 
	      boolean clip, long now, long nowMinimum, long nowMaximum) {
    // An unclipped paint stops any slide. A clipped one limits drawing to the digit strip at the
    // right edge.
    if (!clip) animating = false;
    else {
      int imagewidth = realNumberOfDigits * digits[0].getWidth(null);
      g.clipRect(d.width - imagewidth, 0, imagewidth, digits[0].getHeight(null));
    }
    
    if (!areImagesReady()) {
      FontMetrics fm = getToolkit().getFontMetrics(getFont());
      g.drawString("Loading...", 0, fm.getLeading() + fm.getAscent());
    } else {
      value = preparevalue(value);
      int right = d.width;
      // Draws right to left, least significant digit first.
      for (int digitcount = 0; digitcount < realNumberOfDigits; digitcount++) {
	int ones = (int)(value % base);
	value /= base;
	if (animating && digitcount < animationdigits) {
	  // Picks the digit after the step; adding base keeps it non-negative. For example, ones 0
	  // with direction -1 gives 9.
	  int twos = (ones + animationdirection + base) % base;
	  
	  right -= Math.max(0, Math.max(digits[twos].getWidth(null), digits[ones].getWidth(null)));
	  
	  // The old digit moves out by animationstep pixels while the new one enters from d.height
	  // away. At step equal to height, the old digit is gone.
	  g.drawImage(digits[ones], right, -animationstep * animationdirection, null);
	  g.drawImage(digits[twos],  right, (d.height - animationstep) * animationdirection, null);
	} else {
	  right -= Math.max(0, digits[ones].getWidth(null));
	  g.drawImage(digits[ones], right, 0, null);
	}
      }
      
      // Clears whatever is left of the area to the left of the digits.
      if (right > 0) g.clearRect(0, 0, right, d.height);
    }
  }
  
  public boolean areImagesReady() {
    boolean foo = super.areImagesReady();
    if (foo == true && base > digits.length) {
      Image oldDigits[] = digits;
      Image newimage[] = ImageManipulator.createSubsetImages(digits[digits.length - 1], 1 + base - digits.length);
      digits = new Image[base];
      for (int counter = 0; counter < base; counter++) {
	digits[counter] = counter < oldDigits.length - 1? oldDigits[counter] : newimage[counter + 1 - oldDigits.length];
      }
      return foo;
    }
    return foo;
  }
  
  /**
   * Deserialization errors propagate; otherwise the transient images are reloaded.
   */
  private void readObject(ObjectInputStream ois) {
    try {
      ois.defaultReadObject();
    } catch (Exception exc) {
      throw new RuntimeException(exc.toString());
    }
    // Digits are transient, so they must be reloaded before paint can use them.
    counterSetup();
  }
}
