package COM.ibm.beans.gaugetest;

import java.awt.AWTEvent;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ComponentEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
   Gauge bean:  Scroll up and down the specified range<p>
   Properties:
   <ul>
   <li>       random             - Randomize values?
   <li>       increment          - Size of each increment
   <li>       interval           - Change it every <b>interval</b> ms.
   <li>       minimum            - Minimum value
   <li>       maximum            - Maximum value
   <li>       value              - Value
   </ul>
   <p>Events:
   <ul>
   <li>       PropertyChange
   </ul>

   @see       java.beans.PropertyChangeSupport
*/
public class GaugeTest extends Canvas
					implements Runnable, Serializable {
	static final String IBM_COPYRIGHT_SHORT =
   
    "\n\n(c) Copyright Example Ltd. 1997 (1996).\n\n";
  

   /**
      Create a Gauge
   */
   public GaugeTest () {
      minimum   = 0;
      value     = 0;
      maximum   = 100;
      increment = 10;
      interval  = 1000;
      random    = false;
      firsttime = true;
      // Without this mask, processComponentEvent gets no resize events unless a listener is
      // registered, and the off-screen image would keep its old size.
      enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
      reset();
   }

   /**
    * Shared by the constructor and readObject, because the thread and the image are transient.
    * Each call starts a new runner thread.
    */
   private void reset () {
      setSize(getMinimumSize ());
      offImage = null; //force that the off screen image will be rebuild
      runner = new Thread (this);
      runner.setDaemon (true);
      runner.start ();
   }

   public void addNotify () {
      super.addNotify ();
      if (runner == null) {
         runner = new Thread (this);
         runner.setDaemon (true);
         runner.start ();
      }
   }

   public void removeNotify () {
      Thread t = runner;
      runner = null;
      if (t != null)
         t.interrupt ();
      super.removeNotify ();
   }

   public Dimension getPreferredSize () { return getMinimumSize(); }
   /**
      Get the minimum size of the gauge canvas
      @return Dimension
   */

   public Dimension getMinimumSize () {return new Dimension (50, 30);}
   
   /**
      Get the interval between value increments
      @return interval In ms.
   */
   public int getInterval () {return interval;}
   /**
      Set the number of milliseconds between value increments
      @param interval The new interval
   */
   public void setInterval (int interval) {
      // Non-positive intervals are ignored. For a new interval the runner is woken, and the flag tells it
      // the wake-up was for a new interval, so it skips one step.
      if (interval > 0) {
         this.interval = interval;
         intervalChanged = true;
         interrupt();
      }
   }

   /**
      Get the current maximum
      @return maximum The current maximum
   */
   public long getMaximum () {return maximum;}
      /**
      Set the current maximum
      @param maximum The new maximum value.
   */
   public void setMaximum (long maximum) {
      // A maximum below the minimum swaps the bounds. With minimum 10 and maximum 100,
      // setMaximum(5) gives minimum 5 and maximum 10.
      long min = getMinimum();
      if (maximum < min) {
         setMinimum (maximum);
         maximum = min;
      }
      long oldmax = this.maximum;
      this.maximum = maximum;
      changes.firePropertyChange ("maximum", new Long (oldmax), 
         new Long (this.maximum));
      if (value > this.maximum)
         setValue (this.maximum);
   }

   /**
      Get the current minimum
      @return minimum The current minimum
   */
   public long getMinimum () {return minimum;}
      /**
      Set the current minimum
      @param minimum The new minimum value.
   */
   public void setMinimum (long minimum) {
      // A minimum above the maximum swaps the bounds. With minimum 0 and maximum 100,
      // setMinimum(150) gives minimum 100 and maximum 150.
      long max = getMaximum();
      if (minimum > max) {
         setMaximum (minimum);
         minimum = max;
      }
      long oldmin = this.minimum;
      this.minimum = minimum;
      changes.firePropertyChange ("minimum", new Long (oldmin),
         new Long (this.minimum));
      if (value < this.minimum)
         setValue (this.minimum);
   }

   /**
      Get the current value
      @return value The current value.
   */
   public long getValue () {return value;}
   /**
      Set the current value.
      Fire a PropertyChange
      @param value The current value. It is checked to be within bounds
   */
   public void setValue (long value) {
      // Clamped by one recursive call, so listeners see only the clamped value. With range 0..100,
      // setValue(130) stores 100.
      if (value > maximum) {
         setValue (maximum);
         return;
      }
      if (value < minimum) {
         setValue (minimum);
         return;
      }
      long oldval = this.value;
      this.value = value;
      changes.firePropertyChange ("value", new Long (oldval), 
         new Long (this.value));
      repaint ();
   }

   /**
      Get the current increment value
      @return Increment 
   */
   public long getIncrement() {return increment;}
   /**
      Set the current increment value
      Fire a property Change
      @param increment The new increment. It is checked to be less than 
      the current range
   */
   public void setIncrement (long increment) {
      // Capped at the range width. With range 0..100, setIncrement(250) stores 100.
      if (increment > getMaximum()-getMinimum()) {
         setIncrement (getMaximum() - getMinimum());
         return;
      }
      long oldinc = this.increment;
      this.increment = increment;
      changes.firePropertyChange ("increment", new Long (oldinc),
      new Long (this.increment));
   }

   /**
      Get the current randomization state.
      @return the current state 
   */
   public boolean getRandom() {return random;}
   /**
      Set randomization state. Fire a property change
      @param random The randomization state.
   */
   public void setRandom (boolean random) {
      if (random != this.random) {
         boolean oldv = this.random;
         this.random = random;
         changes.firePropertyChange ("random", 
               new Boolean (oldv), new Boolean (this.random));
      }
   }

   private void interrupt () {
      if (runner != null)
         runner.interrupt ();
   }

   /**
      Main run, in a separate Thread
      @see Thread#run
   */
   public void run () {
      // Runs until the gauge is removed from its window. The interval is reread on every pass, and
      // an interrupt only cuts the current sleep short.
      while (runner == Thread.currentThread()) {
         try {
            Thread.sleep (interval);
         } catch (InterruptedException e) {}
         if (intervalChanged) intervalChanged = false;
         else
            if (random)
               random ();
            else
               setValue ();
      }
   }

   /**
    * Bounces between the bounds. An overshooting step is clamped, and the direction flips at a
    * bound. With range 0..100 and increment 30 the values are 0, 30, 60, 90, 100, 70, 40, 10, 0.
    */
   private void setValue () {
      long v = value;
      if (inc) {
         if (v < maximum)
            setValue (v+increment);
         if (this.value >= maximum)
            inc = false;
      } 
      else {
         if (v > minimum)
            setValue (v-increment);
         if (this.value <= minimum)
            inc = true;
      }
   }

   private void random () {
      // Math.random() is below 1 and the product is truncated, so the result lies in [minimum,
      // maximum). With range 0..100 it is 0 to 99.
      setValue ((long) (Math.random () * (maximum-minimum)) + minimum);
   }

   /**
      Paint the component, implement double buffering for speed
      @see java.awt.Canvas#paint
   */
   public void paint(Graphics g) {
      if (offImage == null) {
         offImage = createImage(getSize().width, getSize().height);
         offGraphics = offImage.getGraphics();
      }
      //draw here
		String text = new Long(getValue()).toString();
      offGraphics.setColor(Color.black);
      offGraphics.fillRect(0, 0, getSize().width, getSize().height);
      offGraphics.setColor(Color.white);
		if (firsttime) {
			firsttime = false;
			defaultFont = getFont();
		}
		boolean bigenough = false;
		int x = 0, y = 0;
		Font f = defaultFont;
		// Shrinks the font a point at a time until the text fits or the size reaches 8. The text
		// is right-aligned with a 3-pixel margin and centred vertically. With width 50 and text
		// width 20, x is 27. With height 30 and font height 14, y is 20.
		while (!bigenough) {
			x = getSize().width - getToolkit().getFontMetrics(f).stringWidth(text) - 3;
			y = (getSize().height + getToolkit().getFontMetrics(f).getHeight())/2 - 2;
			if ( (x < 0 || y < 0) && f.getSize() > 8) {
				f = new 
				Font(f.getName(),f.getStyle(),f.getSize()-1);
			} else bigenough = true; 
		}
		offGraphics.setFont(f);
      offGraphics.drawString(text, x, y);
      if (g != null && offImage != null)
         g.drawImage(offImage, 0, 0, null);
   }

   /**
         Overide of processComponentEvent()
         On resize the off screen image is dropped and rebuilt on repaint
         @see #paint
         @param e COMPONENT_EVENT_MASK event
   */
   protected void processComponentEvent(ComponentEvent e) {
      super.processComponentEvent(e);
   // Handle resize events.
      if (e.getID() == ComponentEvent.COMPONENT_RESIZED) {
         // Dropping the image makes paint rebuild it at the new size.
         if (offImage != null) {
            offImage.flush();
            offImage = null;
         }
         repaint();
      }
   }

   /**
      Overide of update as we intend not to. This is because
      we don't need to clear the complete canvas since we know
      that we just want to repaint the whole canvas.
      @param g The graphics object
   */
   public void update (Graphics g) {
      // paint fills the whole area, so skipping the background clear avoids flicker.
      paint(g);
   }

   /**
      Add listener
      @param l PropertyChangeListener
   */
	public void addPropertyChangeListener (PropertyChangeListener l) {
		changes.addPropertyChangeListener (l);
	}

   /**
      Remove listener
      @param l PropertyChangeListener
   */
	public void	removePropertyChangeListener (PropertyChangeListener l) {
		changes.removePropertyChangeListener (l);
	}

   private void readObject (ObjectInputStream s) 
   throws ClassNotFoundException, IOException {
      s.defaultReadObject();
      reset ();
   }

   private PropertyChangeSupport changes = new PropertyChangeSupport (this);
   private int interval;
   private transient volatile Thread runner;
   private long minimum, maximum, value, increment;
   private boolean inc = true;
   private boolean intervalChanged = false;
   private boolean random;
   private transient Image offImage;
   private transient Graphics offGraphics;
	private Font defaultFont;
	private boolean firsttime;
}
