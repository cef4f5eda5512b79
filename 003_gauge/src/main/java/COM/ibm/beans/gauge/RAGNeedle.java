package COM.ibm.beans.gauge;

import java.awt.Color;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * This class is used to get a RAG needle.
 * RAGNeedle is short for RedAmberGreenNeedle.  It is
 * simply a <EM>needle</EM> with a color gradient
 * displayed inside it.
 */
public
class
  RAGNeedle
extends
  Needle
implements
  Serializable,
  PropertyChangeListener
{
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
   * Thresholds are set directly, skipping the setters' range check and events. The self-listener
   * keeps the gradient in step with later minimum and maximum changes.
   */
  public
  RAGNeedle()
  {
    setTitle("RAG Needle");
    RAThreshold = 33;
    AGThreshold = 66;
    setGradientOutside(false);
    setGradient(getGradient());
    addPropertyChangeListener(this);
  }

  /**
   * Sets the red amber threshold.
   * Defaults to 33, but it must fall between the
   * current minimum and maximum, inclusive.
   * @param threshold Threshold value.  May be positive or negative.
   */
  public
  void
  setRAThreshold(long threshold)
  {
    // A value outside the current range, or one equal to the current threshold, is silently
    // ignored. Either threshold may be the larger; getGradient picks the direction.
    if(
      (threshold >= getMinimum()) &&
      (threshold <= getMaximum()) &&
      (threshold != RAThreshold)
    ) {
      long oldThreshold = RAThreshold;
      RAThreshold = threshold;
      getSupport().firePropertyChange(
        "RAThreshold",
        new Long(oldThreshold),
        new Long(RAThreshold)
      );
      setGradient(getGradient());
    }
  }

  /**
   * Returns the red amber threshold.
   * Default is 33.
   */
  public
  long
  getRAThreshold()
  {
    return(RAThreshold);
  }

  /**
   * Sets the amber green threshold.
   * Defaults to 66, but it must fall between the
   * current minimum and maximum, inclusive.
   * @param threshold Threshold value.  May be positive or negative.
   */
  public
  void
  setAGThreshold(long threshold)
  {
    if(
      (threshold >= getMinimum()) &&
      (threshold <= getMaximum()) &&
      (threshold != AGThreshold)
    ) {
      long oldThreshold = AGThreshold;
      AGThreshold = threshold;
      getSupport().firePropertyChange(
        "AGThreshold",
        new Long(oldThreshold),
        new Long(AGThreshold)
      );
      setGradient(getGradient());
    }
  }

  /**
   * Returns the amber green threshold.
   * Default is 66.
   */
  public
  long
  getAGThreshold()
  {
    return(AGThreshold);
  }

  /**
   * Basically, after someone changes the thresholds,
   * the gradient must be determined again.
   */
  private
  ColorGradient
  getGradient() {
    long minimum = getMinimum();
    long maximum = getMaximum();
    long ra = getRAThreshold();
    long ag = getAGThreshold();
    ColorGradient gradient1 = new ColorGradient();
    // Each band spans the distance between its bounds, so the three spans add up to maximum minus
    // minimum. For 0..100 with RA 33 and AG 66: green 34, amber 33, red 33.
    if(ag < ra)
    {
      // green low, red high
      gradient1.add(
        redCol.darker(),
        redCol,
        (int)(maximum-ra),
        (int)(maximum-ra)
      );
      gradient1.add(
        amberCol.darker(),
        amberCol,
        (int)(ra-ag),
        (int)(ra-ag)
      );
      gradient1.add(
        greenCol.darker(),
        greenCol,
        (int)(ag-minimum),
        (int)(ag-minimum)
      );
    }
    else
    {
      // green high, red low
      gradient1.add(
        greenCol,
        greenCol.darker(),
        (int)(maximum-ag),
        (int)(maximum-ag)
      );
      gradient1.add(
        amberCol,
        amberCol.darker(),
        (int)(ag-ra),
        (int)(ag-ra)
      );
      gradient1.add(
        redCol,
        redCol.darker(),
        (int)(ra-minimum),
        (int)(ra-minimum)
      );
    }
    // Bands are added from the maximum end down; the result is reversed before use.
    return(gradient1.reverse());
  }

  public
  void
  propertyChange(PropertyChangeEvent event)
  {
    String name = event.getPropertyName();
    // Only range changes rebuild the gradient. Thresholds are not re-checked, so a narrowed range
    // can leave them outside it.
    if(
      name.equals("minimum") ||
      name.equals("maximum")
    ) {
      setGradient(getGradient());
    }
  }

  private
  void
  readObject(ObjectInputStream stream)
  {
    try
    {
      // Failures are printed and passed on to the caller; the gradient is rebuilt only after the
      // thresholds were restored.
      stream.defaultReadObject();
    }
    catch(Exception exception)
    {
      System.out.println(exception.toString());
      throw new RuntimeException(exception);
    }
    setGradient(getGradient());
  }

  private
  static
  final
  Color
    redCol = new Color(204, 0, 0),
    amberCol = new Color(255, 204, 0),
    greenCol = new Color(102, 204, 0);
  private long RAThreshold;
  private long AGThreshold;
}
