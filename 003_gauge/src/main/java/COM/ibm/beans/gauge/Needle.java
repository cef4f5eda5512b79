/*
 * Draws a semicircular dial gauge whose needle sweeps from the minimum on the left to the maximum
 * on the right. Two off-screen images are kept. buffer holds the static dial: background, rim,
 * scale gradient, optional tiled picture, hub, ticks, range labels and title. buff holds each
 * finished frame, made by copying buffer and drawing the needle and value on top. paint fills buff
 * through pt and paintHighlight, then copies it to the screen. Setters fire bound change events,
 * drop whichever image their change makes stale and repaint, so the next paint rebuilds it;
 * resizing and range changes drop both.
 */
package COM.ibm.beans.gauge;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Vector;

public class Needle extends BaseGauge implements Serializable
{
   public static String copyright()
   {
      return "\n\n"+"(c) Copyright Sample Vendor Ltd. 1997 (1996).\n\n";
   }

   /**
    * Value last handed to the synchronizer by setDamping; the constructor's synchronizer is
    * installed without calling setDamping.
    */
   private double damping = 1;
   public Needle()
   {
      // Defaults are value 0 in range 0..100, 19 ticks (20 steps of 9 degrees), an empty title, a
      // black needle, a charcoal gradient outside the dial and no picture.
      this(0L,0L, 100L, 19, "", Color.black, ColorGradient.charcoal, true, null);
   }

   protected Needle(long value, long min, long max, int ticks,
                    String title, Color needleColor,
                    ColorGradient scaleGradient,
                    boolean gradientOutside, Image dialbg)
   {
      super(value, min, max, new InertialSynchronization());
      setPreferredSize(200, 120);
      // Negative counts clamp to 0, which makes the tick step a full PI so only the two end marks
      // remain.
      this.ticks = Math.max(0, ticks);
      this.title = title == null? null:title.trim();
      this.needleColor = needleColor;
      this.scaleGradient = scaleGradient;
      this.gradientOutside = gradientOutside;
      // The picture is kept only when the gradient lies outside the dial; otherwise dialbg stays
      // null and the face is plain background.
      if (this.gradientOutside)
      {
         if (dialbg != null)
         {
            addImage(dialbg);
            waitForImages();
         }
         this.dialbg = dialbg;
      }
      // One colour per whole value in [min, max], so 0..100 gives 101 entries; pt indexes it by
      // value-min when outlining the needle.
      colorArray = this.scaleGradient == null || this.scaleGradient.isEmpty() ? null :
                   this.scaleGradient.getColorArray((int)(max-min)+1);
      // Needed so processComponentEvent receives resize events even when no listener is
      // registered.
      enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
   }

   /**
    * Room for the "min  max" label text plus 28 pixels across, and one font line plus 14 pixels
    * down.
    */
   public Dimension getMinimumSize()
   {
      FontMetrics fm =
         getToolkit().getFontMetrics(getFont());
      return new Dimension(28 +
                             fm.stringWidth(String.valueOf(getMinimum())+"  "+String.valueOf(getMaximum())),
                           14 + fm.getHeight());
   }

   /**
    * Drops the static dial image so the next pt redraws it from the current properties.
    */
   private synchronized void flushBuffer()
   {
      if (buffer != null)
      {
         buffer.flush();
         buffer = null;
      }
   }

   /**
    * Drops the frame image so the next paint recreates it at the size it is given.
    */
   private synchronized void flushBuff()
   {
      if (buff != null)
      {
         buff.flush();
         buff = null;
      }
   }

   public void setTicks(int ticks)
   {
      if (ticks >= 0 && ticks != this.ticks)
      {
         int old = this.ticks;
         this.ticks = ticks;
         getSupport().firePropertyChange("ticks",
                                         new Integer(old),
                                         new Integer(this.ticks));
         flushBuffer();
         flushBuff();
         repaint();
      }
   }

   public int getTicks()
   {
      return ticks;
   }

   public void setTitle(String title)
   {
      if (!title.equals(this.title))
      {
         String oldTitle = this.title;
         this.title = title;
         getSupport().firePropertyChange("title", oldTitle, this.title);
         flushBuffer();
         flushBuff();
         repaint();
      }
   }

   public String getTitle()
   {
      return title;
   }

   public void setNeedleColor(Color col)
   {
      if (col != null && !needleColor.equals(col))
      {
         Color colorOld = needleColor;
         needleColor = col;
         getSupport().firePropertyChange("needleColor",
                                         colorOld,
                                         needleColor);
         // Only the frame is dropped, because the needle is not part of the cached dial.
         flushBuff();
         repaint();
      }
   }

   public Color getNeedleColor()
   {
      return needleColor;
   }

   /**
    * Replaces the gradient and drops both images, without firing a change event or rebuilding
    * colorArray.
    */
   protected void setGradient(ColorGradient grad)
   {
      scaleGradient = grad;
      flushBuffer();
      flushBuff();
      repaint();
   }

   public void setScaleGradient(ColorGradient grad)
   {
      if (!grad.equals(scaleGradient))
      {
         ColorGradient old = scaleGradient;
         scaleGradient = grad;
         // An empty gradient clears the colour table, so the needle outline falls back to the
         // foreground colour.
         colorArray = scaleGradient.isEmpty() ? null :
                      scaleGradient.getColorArray((int)(getMaximum()-getMinimum())+1);
         getSupport().firePropertyChange("scaleGradient",
                                         old, scaleGradient);
         flushBuffer();
         repaint();
      }
   }

   public ColorGradient getScaleGradient()
   {
      return scaleGradient;
   }

   public void setGradientOutside(boolean gradientOutside)
   {
      if (this.gradientOutside != gradientOutside)
      {
         boolean old = this.gradientOutside;
         this.gradientOutside = gradientOutside;
         getSupport().firePropertyChange("gradientOutside",
                                         new Boolean(old),
                                         new Boolean(this.gradientOutside));
         flushBuffer();
         flushBuff();
         repaint();
      }
   }

   public boolean getGradientOutside()
   {
      return gradientOutside;
   }

   public synchronized void setForeground(Color foreground)
   {
      Color old = getForeground();
      if (foreground != null && !foreground.equals(old))
      {
         super.setForeground(foreground);
         getSupport().firePropertyChange("foreground",
                                         old,
                                         foreground);
         flushBuffer();
         // The cached dial is drawn in these colours, so it is dropped; the frame is overwritten
         // on every paint anyway.
         repaint();
      }
   }

   public synchronized void setBackground(Color background)
   {
      Color old = getBackground();
      if (background != null && !background.equals(old))
      {
         super.setBackground(background);
         getSupport().firePropertyChange("background",
                                         old,
                                         background);
         flushBuffer();
         repaint();
      }
   }

   public void setDamping(double damping)
   {
      if (damping >= 0 && damping != this.damping)
      {
         double old = this.damping;
         this.damping = damping;
         // A fresh synchronizer carrying the new damping replaces the current one; zero is
         // accepted and negative values are ignored.
         InertialSynchronization sync =
            new InertialSynchronization();
         sync.setDamping(this.damping);
         setDefaultGaugeSynchronization(sync);
         getSupport().firePropertyChange("damping",
                                         new Double(old),
                                         new Double(this.damping));

      }
   }

   public double getDamping()
   {
      return damping;
   }

   /**
    * Hook drawn onto the frame image after the needle and value; empty here so subclasses can add
    * to it.
    */
   protected synchronized void paintHighlight(Graphics g, Dimension d)
   {
   }

   public synchronized void paint(Graphics g, Dimension d,
                                  long value,
                                  long min,
                                  long max,
                                  boolean highlight,
                                  long lastValue,
                                  long lastMin,
                                  long lastMax)
   {
      // A Background object set through the base class is moved into back and cleared there, and
      // the dial is dropped so that from now on it is rendered with back instead of a solid
      // colour.
      if (background() != null)
      {
         back = background();
         setBackground((Background)null);
         flushBuffer();
      }
      // Created at the size passed in and reused until a resize or property change drops it.
      if (buff == null)
      {
         buff = createImage(d.width, d.height);
      }

      Graphics g2d = buff.getGraphics();
      pt(g2d, value, min, max, highlight, lastValue, lastMin, lastMax);
      paintHighlight(g2d, d);
      g2d.dispose();
      g.drawImage(buff, 0, 0, null);
   }

   private transient Image buffer;
   private transient Image dialbg;
   private transient Background back;
   private transient AlphaColor[] colorArray;

   private synchronized void pt(Graphics g, long value, long min, long max,
                                boolean highlight,
                                long lastValue,
                                long lastMin,
                                long lastMax)
   {
      // A new range moves the labels and rescales the needle, so both cached images are stale.
      if (lastMin != min || lastMax != max)
      {
         flushBuff();
         flushBuffer();
      }
      myFont = getFont();
      FontMetrics fm = getToolkit().getFontMetrics(myFont);
      Dimension d = getSize();
      // Centres the combined "max  min" label width, then shifts right by the min label, so the
      // min label fits left of the arc and the max label right of it.
      int cx = (d.width - fm.stringWidth(String.valueOf(max)+"  "+String.valueOf(min))) >> 1;
      cx += fm.stringWidth(String.valueOf(min)+" ");
      int cy = d.height - 10;
      int maxW = Math.max(fm.stringWidth(String.valueOf(min)+" "),
                          fm.stringWidth(String.valueOf(max)+" "));
      double r = 0.0;
      // Radius is the smaller of 7/8 of the height above the labels and half the width less the
      // widest label. Example: 200x120, font height 15, maxW 25 gives cy=110, vertical
      // (85*7)/8=74, horizontal 100-25-10=65, so r=65 outside and 74 inside.
      if (gradientOutside)
         r = (double)Math.min((cy-10-fm.getHeight())*7/8, (d.width>>1)-maxW-10);
      else
         r = (double)Math.min((cy-10-fm.getHeight())*7/8, (d.width>>1)-maxW);
      // Title size follows the radius, for example r=65 gives an 8 point bold font.
      Font titfont = new Font(myFont.getName(), Font.BOLD, (int)(r/8));
      FontMetrics fm2 = getToolkit().getFontMetrics(titfont);
      // The dial is built only when missing, so most frames just copy it.
      if (buffer == null)
      {
         buffer = createImage(d.width, d.height);
         Graphics g2d = buffer.getGraphics();
         g2d.setFont(myFont);
         if (back != null)
            back.render(g2d, 0, 0, d.width, d.height);
         else
         {
            g2d.setColor(getBackground());
            g2d.fillRect(0, 0, d.width, d.height);
         }
         g2d.setColor(Color.darkGray);
         // A dark grey half disc slightly wider than r forms the rim; without a picture, the face
         // is refilled with background inset by 5 pixels, leaving the rim showing.
         g2d.fillArc(cx-(int)(r+1.5),cy-(int)(.5 + r),
                     (int)(2.*r+3.5),(int)(2.*r+6.5), 0, 180);
         if (dialbg == null)
         {
            g2d.setColor(getBackground());
            g2d.fillArc(cx-(int)(r)+5,cy-(int)(r)+5,
                        (int)(2.*r+1)-10,(int)(2.*r+2)-15, 0, 180);
         }
         if (scaleGradient != null && !scaleGradient.isEmpty())
         {
            Region region;
            // Outside means the band from radius r out to r+min(maxW, cy-r), cut off below cy+3;
            // inside means the half disc of radius r-3 above cy.
            if (gradientOutside)
            {
               RegionOval outer = new RegionOval(cx, cy, (int)r);
               RegionInverse bounds = new RegionInverse(outer);
               RegionOval inner =
                  new RegionOval(cx, cy, (int)r + Math.min(maxW, cy-(int)r));
               RegionRectangle rr =
                  new RegionRectangle(new Rectangle(0, 0, d.width, cy+3));
               Vector vec = new Vector();
               vec.addElement(bounds);
               vec.addElement(inner);
               vec.addElement(rr);
               region = new RegionIntersection(vec);
            }
            else
            {
               RegionOval o = new RegionOval(cx, cy,(int)r - 3);
               RegionRectangle rr =
                  new RegionRectangle(new Rectangle(0, 0, d.width, cy));
               Vector vec = new Vector();
               vec.addElement(o);
               vec.addElement(rr);
               region = new RegionIntersection(vec);
            }
            Rectangle bounds = region.getBounds();
            g2d.drawImage(Fill.createArcImage(scaleGradient,
                                              region, new Point(0,100),
                                              180, -180),
                          bounds.x, bounds.y, null);
         }

         if (dialbg != null)
         {
            // The picture is tiled into a 2r by cy image, pixels outside a circle of radius r-3
            // centred on its bottom middle turn transparent, and it is placed at cx-r so that
            // circle sits on the dial.
            Image rgnImg = createImage((int)r*2 ,cy);
            Graphics gfx = rgnImg.getGraphics();
            Fill.renderTiledImage(gfx, dialbg, (int)r*2, cy, 0, 0, 0, 0);
            gfx.dispose();
            RegionOval outer = new RegionOval((int)r, cy, (int)r-3);
            Image imgTransp = ImageManipulator.createTransparentImage(rgnImg, 0, new RegionInverse(outer));
            g2d.drawImage(imgTransp, cx - (int)r, 0, null);
            imgTransp.flush();
         }

         g2d.setColor(getForeground());
         // Hub: a filled half circle of radius r/4 at the dial centre, later outlined by the arcs
         // drawn around the needle base.
         g2d.fillArc(cx -(int)(r/4.),cy-(int)(r/4.),
                     (int)(r/2.),(int)(r/2.), 0, 180);
         double angle = 0;
         g2d.setColor(getForeground());
         int i = 0;
         // Angle 0 is the right (max) end and PI the left (min) end; each mark runs from r+1 to
         // r+5, with y subtracted because screen y grows downward.
         for (angle = 0;angle <= Math.PI;angle += Math.PI/(ticks + 1))
         {
            ++i;
            g2d.drawLine(cx+(int)(.5 + (r+1)*Math.cos(angle)),cy-(int)(.5 + (r+1)*Math.sin(angle)),
                         cx+(int)(.5 + (r+5)*Math.cos(angle)),cy-(int)(.5 + (r+5)*Math.sin(angle)));
         }

         // The min label ends at the left end of the arc and the max label starts at the right
         // end.
         g2d.drawString(String.valueOf(min), cx-(int)r-fm.stringWidth(String.valueOf(min)), cy - 1);
         g2d.drawString(String.valueOf(max), cx+(int)r, cy - 1);
         if (title != null)
         {
            g2d.setColor(getForeground());
            g2d.setFont(titfont);
            // Centred above the gradient band (or 5 pixels above the rim), but never placed higher
            // than one title line from the top.
            g2d.drawString(title,cx-(fm2.stringWidth(title) >> 1),
                           Math.max(fm2.getHeight(),cy - ((int)r+ (gradientOutside ? maxW : 5) +fm2.getDescent()+4)));
         }
         g2d.dispose();
      }

      g.setColor(getForeground());
      // needle angle in radians: 0 at the maximum (right), PI at the minimum (left)
      double npos = 0;
      // Degrees equal 180*(max-value)/(max-min); with min 0, max 100 and value 25 this is 135
      // degrees, 2.356 radians, pointing upper left. At value == max the angle stays 0 and the
      // division is skipped, even when max == min.
      if ((max-value) != 0)
         npos = (180L*(max-value))/(((double)(180L*(max-min)))/180.0);
      npos /= (180.0/Math.PI);
      double sc = Math.sin(npos);

      // Each frame starts from the cached dial, which covers the previous needle.
      g.drawImage(buffer,0,0,null);
      int[] x = new int[5];
      // Five points: base corners at a quarter radius, 0.16 rad either side; shoulders at 0.8r,
      // 0.05 rad either side; the tip at r.
      x[0] = cx+(int)(0.25*r*Math.cos(npos-.16));
      x[1] = cx+(int)(.8*r*Math.cos(npos-.05));
      x[2] = cx+(int)(r*Math.cos(npos));
      x[3] = cx+(int)(.8*r*Math.cos(npos+.05));
      x[4] = cx+(int)(0.25*r*Math.cos(npos+.16));
      int[] y = new int[5];
      y[0] = cy-(int)(0.25*r*Math.sin(npos-.16));
      y[1] = cy-(int)(.8*r*Math.sin(npos-.05));
      y[2] = cy-(int)(r*Math.sin(npos));
      y[3] = cy-(int)(.8*r*Math.sin(npos+.05));
      y[4] = cy-(int)(0.25*r*Math.sin(npos+.16));
      if (needleColor != null)
      {
         g.setColor(needleColor);
         g.fillPolygon(x,y,x.length);
      }
      // Outline takes the scale colour at the current value. Requires min <= value <= max; the
      // array is rebuilt when the size of the range changes.
      if (colorArray != null && colorArray.length != (int)(max-min)+1)
         colorArray = scaleGradient == null || scaleGradient.isEmpty() ? null :
                      scaleGradient.getColorArray((int)(max-min)+1);
      if (gradientOutside && colorArray != null)
      {
         // With min 0 and value 25 this picks entry 25, the scale colour under the needle.
         int colIndex = (int)(value-min);
         g.setColor(new Color(colorArray[colIndex].getRGBA()));
      }
      else
         g.setColor(getForeground());
      g.drawPolygon(x,y,x.length);
      // Redraws the hub outline in two arcs, from 0 to the trailing base edge and from the leading
      // edge to 180 degrees, skipping the part under the needle. At 135 degrees, rend is 125 and
      // rst is 144, so the second arc sweeps 36 degrees.
      if (gradientOutside)
      {
         int rend = (int)(180.0*(npos-.16)/Math.PI);
         if (rend > 1)
            g.drawArc(cx -(int)(r/4.),cy-(int)(r/4.), (int)(r/2.),(int)(r/2.), 0, rend);
         int rst = (int)(180.0*(npos+.16)/Math.PI);
         if (rst < 179 && rst > 0)
            g.drawArc(cx -(int)(r/4.),cy-(int)(r/4.),(int)(r/2.),(int)(r/2.), rst, 180-rst);
      }
      // The value is drawn in the title font, centred on the hub just above cy, in a colour
      // contrasting with the foreground-filled hub.
      g.setColor(AlphaColor.contrastingColor(getForeground()));
      g.setFont(titfont);
      g.drawString(String.valueOf(value),cx-(fm2.stringWidth(String.valueOf(value)) >> 1),cy-fm2.getDescent());
   }

   protected void processComponentEvent(ComponentEvent e)
   {
      int id = e.getID();

      // Both images were created at the old size, so they are dropped and rebuilt at the new one.
      if (id == ComponentEvent.COMPONENT_RESIZED)
      {
         flushBuffer();
         flushBuff();
      }
      super.processComponentEvent(e);
   }

   /**
    * Images, picture, background object and colour table are transient and reset to null; the
    * picture and background are not restored, and until setScaleGradient runs again the outline
    * uses the foreground. Read errors are printed, not thrown.
    */
   private void readObject(ObjectInputStream in)
   {
      try
      {
         in.defaultReadObject();
      }
      catch (Exception e)
      {
         System.out.println(e.toString());
      }

      buffer = null;
      buff = null;
      dialbg = null;
      back = null;
      colorArray = null;
   }

   /**
    * Refreshed from getFont at the start of every pt.
    */
   private Font myFont;
   private transient Image buff;
   private int ticks;
   private ColorGradient scaleGradient;
   private boolean gradientOutside;
   private int bgxoffset;
   private int bgyoffset;
   private String title;
   private Color needleColor;
   private static final int tickSize = 5;
}
