package COM.ibm.beans.gauge;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Insets;

/**
 * Draws up to three nested bands (outer gap, middle line, inner gap) and reports their total
 * thickness as insets. NONE and unknown styles draw nothing.
 */
public class BorderBackground implements Background {
   private int borderwidth;
   public static final int NONE = 0;
   public static final int MARGIN = 1;
   public static final int CRAFTED_RAISED = 2;
   public static final int CRAFTED_RECESSED = 3;
   private int innergap;
   private int borderstyle;
   private int outergap;
   private Color bgcolor;
   private Color fgcolor;

   /**
    * Return the copyright notice
    */
   public static String copyright() {
      return "\n\n(c) Copyright Example Vendor 1997 (1996).\n\n";
   }

   public void setBorder(int style) {
      borderstyle = style;

   }

   public void setBorder(int style, int outer, int mid, int inner) {
      setBorder(style);
      outergap = outer;
      borderwidth = mid;
      innergap = inner;
   }

   public void setBorder(int style, int outer, int mid, int inner, Color outercol, Color midcol) {
      setBorder(style, outer, mid, inner);
      setBackground(outercol);
      setForeground(midcol);
   }

   public void setBackground(Color col) { /*By default outersection inherits background*/
      bgcolor = col;
   }

   public void setForeground(Color col) { /*By default outersection inherits background*/
      fgcolor = col;
   }

   /**
    * Constructs rendering information only.
    */
   public BorderBackground(int type) {
      // Only a 1-pixel middle band, with no gaps and no colours of its own.
      this(type, 0, 1, 0, null, null);
   }

   /**
    * Constructs rendering information and colour sections.
    * Note the inner is always used as background to the range.
    * This means only 1 outer and 1 centre colour is needed.
    */
   public BorderBackground(int type, int outer, int mid, int inner) {
      this(type, outer, mid, inner, null, null);
   }

   public BorderBackground(int type, int outer, int mid, int inner, Color outercol, Color midcol) {
      setBorder(type, outer, mid, inner, outercol, midcol);
   }

   /**
    * Called to render this Background as some function of a supplied Graphics context.
    */
   public void render(Graphics g, int x, int y, int width, int height) {
      // The caller's colour is restored at the end, and it is the fallback when no colours are
      // set.
      Color oc = g.getColor();
      switch (borderstyle) {
      case MARGIN:
         Color ol = bgcolor == null ? oc : bgcolor;
         int outerstart = 0;
         int outerend = 0;
         g.setColor(ol);
         GraphicsUtils.renderHollowRect(g, x+outerstart, y+outerstart,
                                                                                                                                  width-outerend, height-outerend, outergap);
         // Each band starts inside the previous one and shrinks on both sides. With outer 2 and
         // middle 1, the middle band sits at offset 2, 4 smaller, and the inner band sits at
         // offset 3, 6 smaller.
         int middlestart = outerstart+outergap;
         int middleend = middlestart*2;
         if (fgcolor != null) g.setColor(fgcolor);
         GraphicsUtils.renderHollowRect(g, x+middlestart, y+middlestart,
                                                                                                                                  width-middleend, height-middleend, borderwidth);
         int innerstart = middlestart+borderwidth;
         int innerend = innerstart*2;
         // The inner gap reuses the outer colour, so one colour covers both gaps.
         g.setColor(ol);
         GraphicsUtils.renderHollowRect(g, x+innerstart, y+innerstart,
                                                                                                                                  width-innerend, height-innerend, innergap);
         break;
      case CRAFTED_RAISED: case CRAFTED_RECESSED:
         /*Determines which colours to put where, then does a default paint
             * based on which unneeded parameters are set to zero.*/
         if (bgcolor != null) g.setColor(bgcolor);
         GraphicsUtils.render3DRect(g, x, y, width, height, (borderstyle == CRAFTED_RAISED), outergap, borderwidth, innergap);
         break;
      }
      g.setColor(oc);
   }

   /**
    * Return the usable area inside all the bar decoration.
    */
   public Insets insets() {
      Insets q;
      switch (borderstyle) {
      case MARGIN: case CRAFTED_RAISED: case CRAFTED_RECESSED:
         // Thickness per side is the sum of the three bands; 2, 1 and 3 give 6 on every side.
         int all = outergap + borderwidth + innergap;
         q = new Insets(all, all, all, all); /*4 parameters for the insets() of a region per side*/
         break;
      default:
         q = new Insets(0, 0, 0, 0);
         break;
      }
      return q;
   }

   /**
    * Releases the stored colours.
    */
   public void dispose() {
      // After this, render falls back to the caller's current colour.
      bgcolor = null;
      fgcolor = null;
   }

}
