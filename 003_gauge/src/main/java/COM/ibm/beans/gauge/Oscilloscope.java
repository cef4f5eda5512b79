package COM.ibm.beans.gauge;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * Implementation of the JavaBeans&#153; gauge component.
 */
public
class
  Oscilloscope
  extends
    BaseGauge
  implements
    Serializable
{

  public
  static
  String
  copyright()
  {
    return
      "\n\n"+
      "(c) Copyright Example Vendor 1997 (1996).\n"+
      "\n";
  }

  public
  Oscilloscope()
  {
    // Defaults: value 0 in a 0..100 range, 2-pixel advance, a reading every 200 ms, 7 scale lines,
    // and a null scale color so the dark gray fallback applies.
    this(0,  0, 100,  2, 200,  7,  null);
  }

  /**
   * @param value  Initial value for gauge.  Can be negative.
   * @param minimum  Initial minimum value for gauge.  Can be negative.
   * @param maximum  Initial maximum value for gauge.  Can be negative.
   * @param advance  Number of pixels to advance for each value reading.
   * @param delay  Value reading interval, in milliseconds.
   * @param lines  Number of horizontal lines in plot area.
   * @param scaleColor  Default color for horizontal lines in plot area.
   */
  protected
  Oscilloscope(
    long value,
    long minimum,
    long maximum,
    int advance,
    long delay,
    int lines,
    Color scaleColor
  )
  {
    // The delay is passed as both arguments; setDelay rebuilds the synchronization the same way,
    // so the two stay matched.
    super(
      value,
      minimum,
      maximum,
      new ImmediateSynchronization(delay, delay)
    );
    setPreferredSize(175, 120);
    // Out-of-range arguments are clamped here, while setLines and setAdvance ignore them. An
    // advance of at least 1 keeps the pen moving on every reading.
    this.lines = Math.max(0, lines);
    this.scaleColor = (scaleColor==null) ? Color.darkGray : scaleColor;
    this.advance = Math.max(1, advance);
    this.delay = delay;
    setForeground(Color.green);
    // Without this, processComponentEvent would not see resize events, and a buffer sized for the
    // old bounds would stay in use.
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
  }

  /**
   * Sets the number of pixels between plots.
   * Default is 2.
   */
  public
  void
  setAdvance(int advance)
  {
    if(
      (advance > 0) &&
      (this.advance != advance)
    ) {
      int oldAdvance = this.advance;
      this.advance = advance;
      getSupport().firePropertyChange(
        "advance",
        new Integer(oldAdvance),
        new Integer(this.advance)
      );
    }
  }

  /**
   * Returns the number of pixels between plots.
   */
  public
  int
  getAdvance()
  {
    return(this.advance);
  }

  /**
   * Set the sampling rate, in milliseconds.
   * Defaults to 200 milliseconds.
   */
  public
  void
  setDelay(long delay)
  {
    if(this.delay != delay)
    {
      long oldDelay = this.delay;
      this.delay = delay;
      getSupport().firePropertyChange(
        "delay",
         new Long(oldDelay),
         new Long(this.delay)
      );
      setDefaultGaugeSynchronization(
        new ImmediateSynchronization(
          this.delay,
          this.delay
        )
      );
    }
  }

  /**
   * Returns the sampling rate, in milliseconds.
   */
  public
  long
  getDelay()
  {
    return(delay);
  }

  /**
   * Sets the number of horizontal lines in the plot area.
   * Defaults to 7.
   */
  public
  void
  setLines(int lines)
  {
    if(
      (lines >= 0) &&
      (lines != this.lines)
    ) {
      int oldLines = this.lines;
      this.lines = lines;
      getSupport().firePropertyChange(
        "lines",
        new Integer(oldLines),
        new Integer(this.lines)
      );
      // Scale lines are painted into the buffer, so it is dropped and the next paint rebuilds it
      // from a blank area.
      flushBuffer();
      repaint();
    }
  }

  /**
   * Returns the number of horizontal lines in the plot area.
   */
  public
  int
  getLines()
  {
    return(lines);
  }

  /**
   * Sets the color of the horizontal lines in the plot area.
   */
  public
  void
  setScaleColor(Color scaleColor)
  {
    // Null is ignored. The field itself is never null, because the constructor falls back to dark
    // gray.
    if(
      (scaleColor != null) &&
      !(this.scaleColor.equals(scaleColor))
    ) {
      Color oldScaleColor = this.scaleColor;
      this.scaleColor = scaleColor;
      getSupport().firePropertyChange(
        "scaleColor",
        oldScaleColor,
        this.scaleColor
      );
      flushBuffer();
      repaint();
    }
  }

  /**
   * Returns the color of the horizontal lines in the plot area.
   */
  public
  Color
  getScaleColor()
  {
    return(scaleColor);
  }

  // a new background invalidates the buffered plot
  //
  public
  synchronized
  void
  setBackground(Color background)
  {
    Color oldBackground = getBackground();
    if(
      (background != null) &&
      !background.equals(oldBackground)
    ) {
      super.setBackground(background);
      flushBuffer();
      repaint();
      getSupport().firePropertyChange(
        "background",
        oldBackground,
        background
      );
    }
  }

  /**
   * Sets the color of the plot line.
   * Defaults to green.
   */
  public
  void
  setTraceColor(Color traceColor)
  {
    // The buffer is not flushed. Segments already drawn keep the old color, and only new ones use
    // this color.
    Color oldTraceColor = getForeground();
    if(
      (traceColor != null) &&
      !traceColor.equals(oldTraceColor)
    ) {
      super.setForeground(traceColor);
      getSupport().firePropertyChange(
        "traceColor",
        oldTraceColor,
        traceColor
      );
    }
  }

  /**
   * Returns the color of the plot line.
   */
  public
  Color
  getTraceColor()
  {
    return(getForeground());
  }

  /**
   * Returns the minimum size of the component.
   */
  public
  Dimension
  getMinimumSize()
  {
    // Width allows two advance steps plus 20 pixels, the gap erased ahead of the pen; advance 2
    // gives 24 by 10.
    return(new Dimension((20+advance*2), 10));
  }

  protected
  void
  processComponentEvent(ComponentEvent event)
  {
    // The buffer is sized to the component, so a resize discards it and the next paint creates one
    // at the new size.
    if(event.getID() == ComponentEvent.COMPONENT_RESIZED)
    {
      flushBuffer();
      repaint();
    }
    super.processComponentEvent(event);
  }

  /**
   * Also restarts the trace at the left edge. When no buffer exists, paintPosition is left
   * unchanged.
   */
  private
  synchronized
  void
  flushBuffer()
  {
    if(buffer != null)
    {
      buffer.flush();
      buffer = null;
      paintPosition = 0;
    }
  }

  public
  synchronized
  void
  paint(
    Graphics graphics,
    Dimension size,
    long value,
    long minimum,
    long maximum,
    boolean complete,
    long oldValue,
    long oldMinimum,
    long oldMaximum
  )
  {
    // False means the buffer is new: pt then clears the whole area before drawing the first
    // segment.
    boolean updateBuffer = true;
    // Rows plotted under the old range no longer match the new scale, so the plot starts over.
    if(
      (minimum != oldMinimum) ||
      (maximum != oldMaximum)
    ) {
      flushBuffer();
    }
    if(buffer == null)
    {
      buffer = createImage(size.width, size.height);
      updateBuffer = false;
    }
    // With an existing buffer and complete false, no segment is added; the buffered image is just
    // copied out again.
    if(complete || !updateBuffer)
    {
      Graphics graphicsBuffer = buffer.getGraphics();
      pt(
        graphicsBuffer,
        size,
        value,
        minimum,
        maximum,
        updateBuffer,
        oldValue,
        oldMinimum,
        oldMaximum
      );
      graphicsBuffer.dispose();
    }
    graphics.drawImage(buffer, 0, 0, null);
  }

  /**
   * The plot action.  It plots a new point,
   * erases the upcoming plot area and checks
   * for roll over.
   * <p>
   * This code should be improved on since it
   * assumes there will be a multiple of advance
   * values that fit into size.width.  If not, then
   * the numbers are truncated and extra lines from
   * previous plots are used to erase the new plot,
   * or the area is not erased completely.
   * <p>
   */
  private
  synchronized
  void
  pt(
    Graphics graphics,
    Dimension size,
    long value,
    long minimum,
    long maximum,
    boolean cont,
    long oldValue,
    long oldMinimum,
    long oldMaximum
  )
  {
    // Clearing also draws the scale lines across the full width.
    if(!cont)
    {
      clear(graphics, 0, size.width, size.height);
    }
    int start = Normalizer.normalizeBalanced2(
      oldMinimum,
      oldMaximum,
      oldValue,
      (size.height-1),
      0
    );
    int end = Normalizer.normalizeBalanced2(
      minimum,
      maximum,
      value,
      (size.height-1),
      0
    );
    // The previous reading's row belongs to the old range, so the segment is drawn flat at the new
    // row instead of jumping.
    if(
      (minimum != oldMinimum) ||
      (maximum != oldMaximum)
    ) {
      start = end;
    }
    graphics.setColor(getForeground());
    graphics.drawLine(
      paintPosition,
      start,
      paintPosition+advance,
      end
    );
    // A strip one advance wide, 20 pixels ahead of the pen, is erased so a gap runs in front of
    // the trace. With width 175 and advance 2, pen 152 gives cl 174: the strip is split into
    // 174..175 and 0..1.
    int cl = (paintPosition+advance+20) % size.width;
    if((cl+advance) <= size.width) {
      clear(
        graphics,
        cl,
        cl+advance,
        size.height
      );
    } else {
      clear(
        graphics,
        cl,
        size.width,
        size.height
      );
      clear(
        graphics,
        0,
        (cl+advance) % size.width,
        size.height
      );
    }
    paintPosition += advance;
    // The pen wraps one pixel early. With width 175 and advance 2 it runs 0, 2, ..., 172, then
    // reaches 174 and returns to 0.
    if(paintPosition >= (size.width-1))
    {
      clear(
        graphics,
        cl+1,
        cl+advance+1,
        size.height
      );
      paintPosition = 0;
    }
  }

  /**
   * Utility routine to clear area
   * and then plot lines.
   */
  private
  void
  clear(
    Graphics g,
    int startPosition,
    int endPosition,
    int height
  ) {
    g.setColor(getBackground());
    g.fillRect(
      startPosition,
      0,
      Math.abs(startPosition-endPosition),
      height
    );
    g.setColor(scaleColor);
    // i runs 0..lines+1 on a 0..lines+1 scale, so both ends are included; 7 lines draws 9 rows.
    for(int i=0; i<(lines + 2); ++i) {
      int position = Normalizer.normalizeBalanced2(
        0,
        (lines+1),
        i,
        height-1,
        0
      );
      // Scale lines are redrawn only across the cleared strip, so they survive the moving erase.
      g.drawLine(startPosition, position, endPosition, position);
    }
  }

  private
  void
  readObject(ObjectInputStream stream)
  {
    try
    {
      // Read failures are rethrown unchecked. After a successful read the transient drawing state
      // below is reset, so the first paint builds a new buffer.
      stream.defaultReadObject();
    }
    catch(Exception exception)
    {
      throw new RuntimeException(exception);
    }
    buffer = null;
    paintPosition = 0;
  }

  private int advance;
  private int lines;
  private Color scaleColor;
  /**
   * Neither field is serialized; readObject resets both.
   */
  private transient int paintPosition;
  private transient Image buffer;
  private long delay;
}
