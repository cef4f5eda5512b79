package COM.ibm.beans.gauge;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.io.Serializable;

/**
 * This class implements a Java Bean to simulate a block
 * form of progress indication, or be used as a bargraph.
 * <P>
 * It can be used in one of two ways: either as a bargraph
 * to show a range of values, or to indicate progress in a single
 * direction.
 *<P>
 * It is fully configurable as to direction and the colours and shape of
 * the bars, all of which can scale on a per axis basis.
 <DL>
 * <DT><b>Properties:</b>
 <DL>
 <DT><b>minimum</b> (long)
 <DD>The minimum value displayable by this gauge (the value the
 indication bar starts from).<BR>
 Default: 0
 <DT><b>maximum</b> (long)
 <DD>The maximum value displayable by this gauge (the value the
 indication bar ends at).<BR>
 Default: 100
 <DT><b>blocks</b> (int)
 <DD>The number of blocks used to display the gauge value.<BR>
 Default: 10
 <DT><b>changeOver</b> (long)
 <DD>The boundary from which gauge positive and negative shifts from
 the normal or positive colour setting is used.<BR>
 Default: 0
 <DT><b>blockWidth</b> (int)
 <DD>The number of horizontal pixels used by each block of the
 gauge.<BR>
 Default: 16
 <DT><b>blockHeight</b> (int)
 <DD>The number of vertical pixels used by each block of the
 gauge.<BR>
 Default: 20
 <DT><b>spacing</b> (int)
 <DD>The number of pixels to leave between two blocks.<BR>
 Default: 2
 <DT><b>positive</b> (Color)
 <DD>The foreground colour of the progress indicator in the positive
 change direction. For a one way gauge this is the only colour used.<BR>
 Default: {@link  COM.ibm.beans.gauge.AlphaColor#lime}<BR>
 <DT><b>negative</b> (Color)
 <DD>The foreground colour of the progress indicator in the negative
 change direction. For a one way gauge this is never used.<BR>
 Default: {@link  COM.ibm.beans.gauge.AlphaColor#cherry}<BR>
 <DT><b>horizontal</b> (boolean)
 <DD>Controls whether the progress indication is horizontal or vertical
 It defaults to horizontal. Vertical has values rising from bottom to top.<BR>
 Default: true<BR>
 </DL>
 *</DL>
 */
public class BlockIndicator extends BaseGauge
                            implements Serializable {
   /**
    * Geometry and colours of the blocks. Each setter ignores out-of-range or unchanged input and
    * only then fires a bound property change, named as in BlockIndicatorBeanInfo.
    */
   private int spacing;
   private boolean horizontal;
   private boolean immediate;
   private Color blockcoloursarray[];
   private Dimension blocksize;
   private int blocks;
   private Color positive;
   private Color negative;
   private long changeOver;

   /**
    * Return the copyright notice
    */
   public static String copyright() {
      return "\n\n(c) Copyright Example Vendor 1997 (1996).\n\n";
   }

   private boolean is2way = false;

   /**
    * Creates a new BlockIndicator widget, with the default values.
    */
   public BlockIndicator() {
      // Defaults: value 0 in 0..100, ten 16x20 blocks 2 pixels apart, horizontal, lime and cherry,
      // changeOver at 0 and two-way colouring.
      this(0, 0, 100, 10, new Dimension(16, 20), 2,
         (boolean) true, null, null, 0, true);
   }

   /**
    * Creates a new BlockIndicator widget, with the specified values.
    * @param value the initial value of the indicator.
    * @param min the initial minimum limit for the indicator.
    * @param max the initial maximum limit for the indicator.
    * @param blocks the number of blocks to use (defaults to 10).
    * @param size the size of each of the blocks (default is 16,20).
    * @param spacing specifies the non-negative inter-block spacing.
    * @param horz a boolean value indicating whether the segments
    * should be back to back horizontally with the segments vertical(TRUE)
    * or back to back vertically with the segments horizontal(false).
    * @param positive the positive colour to use
    * @param negative the negative colour to use
    * @param changeOver the intermediate (0) value for a 2 way indicator
    * @param is2way true if it's a 2 way display, 1 way otherwise
    */
   protected BlockIndicator(long value, long min, long max, int blocks,
   Dimension size, int spacing,
   boolean horz, Color positive, Color negative, long changeOver, boolean is2way) {
      super(value, min, max, null);

      /**
       * @design The default synchronization, animation or not
       */
      setDefaultGaugeSynchronization(new BlockIndicatorSynchronization(this, false));
      // The synchronization above is built with immediate false, so the field must start false to
      // match it. setImmediate replaces both together.
      immediate = false;
      // At least one block, so drawing never works with a zero or negative count.
      this.blocks = Math.max(1, blocks);
      // The Dimension passed in is kept, not copied. The clamps below and later setBlockWidth or
      // setBlockHeight calls change the caller's object.
      this.blocksize = size;
      if (blocksize.width<1) {
            blocksize.width = 1;
         }
      if (blocksize.height<1) {
            blocksize.height = 1;
         }
      // Negative spacing becomes 0, the same rule setSpacing applies.
      this.spacing = Math.max(0, spacing);
      this.horizontal = horz;
      this.positive = positive != null ? positive : AlphaColor.lime;
      this.negative = negative != null ? negative : AlphaColor.cherry;
      // changeOver is clamped into min..max, the same range setChangeOver accepts.
      if (changeOver < min) this.changeOver = min;
      else if (changeOver > max)
         this.changeOver = max;
      else
         this.changeOver = changeOver;
      this.is2way = is2way;
   }

   /**
    * Sets the number of blocks used by the inidicator.
    * @param blocks the number of blocks to use to
    * approximately represent the value.
    */
   public void setBlocks(int blocks) {
      /*Note any case where the block number is to be
       changed, say for a resize in the parent earlier,
       should account for the smaller size of the possible
       bar when the vertical drawing option is on/off, and
       the spacing greater than 1*/
      int old;
      // Zero, negative or unchanged counts are ignored without an event. The count is not checked
      // against the component size.
      if (blocks > 0 && blocks != this.blocks) {
         old = this.blocks;
         this.blocks = blocks;
         getSupport().firePropertyChange("blocks", new Integer(old), new Integer(this.blocks));
         repaint();
      }
   }

   /**
    * Returns the number of blocks used by the inidicator.
    * @return the number of blocks to use to approximately represent the value.
    */
   public int getBlocks() {
      return this.blocks;
   }

   /**
    * Sets the horizontal width of the blocks used by the inidicator.
    * @param width  the horizontal width in pixels.
    */
   public void setBlockWidth(int width) {
      int old;
      /*Note any case where the block width is to be
       changed, say for a resize in the parent earlier,
       should account for the constant size of the possible
       bar when non-left direction zero is the case, and
       the spacing greater than 1*/
      if (width > 0 && width != blocksize.width) {
         old = blocksize.width;
         blocksize.width = width;
         getSupport().firePropertyChange("blockWidth", new Integer(old), new Integer(blocksize.width));
         repaint();
      }
   }

   /**
    * Returns the horizontal width of the blocks used by the inidicator.
    * @return the horizontal width in pixels.
    */
   public int getBlockWidth() {
      return blocksize.width;
   }

   /**
    * Sets the vertical height of the blocks used by the inidicator.
    * @param   height   the vertical height in pixels.
    */
   public void setBlockHeight(int height) {
      int old;
      if (height > 0 && height != blocksize.height) {
         old = blocksize.height;
         blocksize.height = height;
         getSupport().firePropertyChange("blockHeight", new Integer(old), new Integer(blocksize.height));
         repaint();
      }
   }

   /**
    * Returns the vertical height of the blocks used by the inidicator.
    * @return the vertical height in pixels.
    */
   public int getBlockHeight() {
      return blocksize.height;
   }

   /**
    * Sets the non-negative inter-block spacing.
    * Note: any case where the spacing is bigger than the block size
    * should be accounted for in the paint routines.
    * At the moment nothing limits this call to not actually exceed those
    * borders.
    * @param spacing   the inter-block spacing.
    */
   public void setSpacing(int spacing) {
      int old;
      // Any non-negative gap is accepted, even one wider than a block.
      if (spacing >= 0 && spacing != this.spacing) {
         old = this.spacing;
         this.spacing = spacing;
         getSupport().firePropertyChange("spacing", new Integer(old), new Integer(this.spacing));
         repaint();
      }
   }

   /**
    * Returns the non-negative inter-block spacing.
    * @return the inter-block spacing.
    */
   public int getSpacing() {
      return spacing;
   }

   /**
    * Sets the horizontal value of the inidicator.
    * The default is horizontal.
    * @param horizontal a boolean value indicating whether the segments
    * should be back to back horizontally with the segments vertical(TRUE)
    * or back to back vertically with the segments horizontal(false).
    */
   public void setHorizontal(boolean horizontal) {
      boolean old;
      if (horizontal != this.horizontal) {
         old = this.horizontal;
         this.horizontal = horizontal;
         getSupport().firePropertyChange("horizontal", new Boolean(old), new Boolean(this.horizontal));
         repaint();
      }
   }

   /**
    * Returns whether vertical use of the inidicator is set.
    * @return a boolean value indicating whether the segments
    * are back to back horizontally with the segments vertical(TRUE)
    * or back to back vertically with the segments horizontal(false).
    */
   public boolean getHorizontal() {
      return horizontal;
   }

   /**
    * Sets the fill colour used by positive values.
    * @param positive the colour used.
    */
   public void setPositive(Color positive) {
      Color old;
      // Null is ignored, so after construction neither colour is ever null.
      if (positive != null && !positive.equals(this.positive)) {
         old = this.positive;
         this.positive = positive;
         getSupport().firePropertyChange("positive", old, this.positive);
         repaint();
      }
   }

   /**
    * Returns the fill colour used by positive values.
    * @return the colour used.
    */
   public Color getPositive() {
      return this.positive;
   }

   /**
    * Sets the fill colour used by negative values.
    * @param negative the colour used.
    */
   public void setNegative(Color negative) {
      Color old;
      if (negative != null && !negative.equals(this.negative)) {
         old = this.negative;
         this.negative = negative;
         getSupport().firePropertyChange("negative", old, this.negative);
         repaint();
      }
   }

   /**
    * Returns the fill colour used by negative values.
    * @return the colour used.
    */
   public Color getNegative() {
      return this.negative;
   }

   /**
    * Sets the intermediate or transition value for the two colours
    */
   public void setChangeOver(long changeOver) {
      long old;
      // Values outside the current minimum..maximum are dropped silently, with no event.
      if (changeOver <= this.getMaximum() && changeOver >= this.getMinimum()
      && changeOver != this.changeOver) {
         old = this.changeOver;
         this.changeOver = changeOver;
         getSupport().firePropertyChange("changeOver", new Long(old), new Long(this.changeOver));
         repaint();
      }
   }

   /**
    * Gets the intermediate or transition value for the two colours
    */
   public long getChangeOver() {
      return this.changeOver;
   }

   /**
    * Overrides the method from Component to repaint and fire a
    * property change when the background colour changes.
    */
   public void setBackground(Color background) {
      Color old = getBackground();
      // Null or equal colours are ignored, like the other setters.
      if (background != null && !background.equals(old)) {
         super.setBackground(background);
         repaint();
         getSupport().firePropertyChange("background", old, background);
      }
   }

   /**
    * Sets the flag controlling whether the display animates
    * at a fixed speed, or snaps to the next needed position.
    *
    * @param immediate  If set to TRUE, then this gauge will not
    *  animate value changes. The default is to animate the value
    *  changes, if the synchronization has not been overridden.
    */
   public void setImmediate(boolean immediate) {
      boolean old;
      if (immediate != this.immediate) {
         old = this.immediate;
         this.immediate = immediate;
         /*Required if the flag is to really control the animation*/
         setDefaultGaugeSynchronization(new BlockIndicatorSynchronization(this, this.immediate));
         getSupport().firePropertyChange("immediate", new Boolean(old), new Boolean(this.immediate));
      }
   }

   /**
    * Returns the flag controlling whether the display animates
    * at a fixed speed, or snaps to the next needed position.
    *
    * @return  This flag indicates whether this gauge will not
    *  animate value changes.
    */
   public boolean getImmediate() {
      return this.immediate;
   }

   /**
    * @copy BaseGauge#getMinimumSize
    */
   public Dimension getMinimumSize() {
      // Length along the run is n blocks plus n-1 gaps. Ten 16x20 blocks 2 apart give 10*16 + 9*2
      // = 178, so 178x20 horizontally or 16x178 vertically.
      int minimum = horizontal ? blocksize.width : blocksize.height;

      int longest = blocks * minimum + (blocks-1)*spacing;
      return horizontal ? new Dimension(longest, blocksize.height) :
        new Dimension(blocksize.width, longest);
   }

   /**
    * @copy BaseGauge#paint
    * @design Optimizations can be done here for the inter-block spacing greater than 1
    * @design Optimizations can be done here to account for the number of blocks changing
    */
   public void paint(Graphics g, Dimension dim, long value, long min, long max, boolean inc,
   long oldValue, long oldMinimum, long oldMaximum) {
      /*Number of blocks between the baseline and the displayed value*/
      if (min != oldMinimum || max != oldMaximum) inc = false;
      // A change of range makes the old count meaningless, hence the forced full redraw above.
      // Counts are measured from changeOver at 0, and blocksMin..blocksMax spans exactly blocks
      // slots.
      int blocksOfValue = blocksForValue(min, max, value);
      int oldBlocksOfValue = blocksForValue(oldMinimum, oldMaximum, oldValue);
      int blocksMin = firstBlock(min, max);
      int blocksMax = blocksMin + blocks;
      int i;
      /*Draw the background a blank*/
      if (!inc) {
         g.setColor(getBackground());
         g.fillRect(0, 0, dim.width, dim.height);
         // Value below changeOver: blanks from the first block up to the value, then filled blocks
         // up to changeOver, then blanks on the positive side.
         if (blocksOfValue < 0) {
            for (i = blocksMin; i < blocksOfValue; i++) {
               drawBlock(g, i, blocksMin, dim, true);
            }
            for (i = blocksOfValue; i < 0; i++) {
               drawBlock(g, i, blocksMin, dim, false);
            }
            for (i = 0; i <= blocksMax; i++) {
               drawBlock(g, i, blocksMin, dim, true);
            }
            return;
         } else {
            // Value at or above changeOver: blanks on the negative side, filled blocks from
            // changeOver up to the value, blanks beyond it. Index 0 draws nothing in drawBlock.
            for (i = blocksMin; i < 0; i++) {
               drawBlock(g, i, blocksMin, dim, true);
            }
            for (i = 0; i <= blocksOfValue; i++) {
               drawBlock(g, i, blocksMin, dim, false);
            }
            for (i = blocksOfValue + 1; i <= blocksMax; i++) {
               drawBlock(g, i, blocksMin, dim, true);
            }
            return;
         }
      }
      /*Draw the incremental change correctly*/
      if (oldBlocksOfValue < blocksOfValue)
         if (oldBlocksOfValue < 0) {
            // Only the blocks at the old and new counts are redrawn. This matches the one-block
            // steps made by BlockIndicatorSynchronization.nextValue. A rising negative count
            // blanks the old block, and a new block is filled only once the count is positive.
            drawBlock(g, oldBlocksOfValue, blocksMin, dim, true);
            if (blocksOfValue < 0) {
               return;
            }
            drawBlock(g, blocksOfValue, blocksMin, dim, false);
            return;
         } else {
            drawBlock(g, blocksOfValue, blocksMin, dim, false);
            return;
         } else if (oldBlocksOfValue > blocksOfValue) {
            // Falling: a negative count grows the filled span by filling the new block, while a
            // positive count blanks the old block.
            if (oldBlocksOfValue < 0) {
               if (blocksOfValue < 0) {
                  drawBlock(g, blocksOfValue, blocksMin, dim, false);
               }
               return;
            } else {
               drawBlock(g, oldBlocksOfValue, blocksMin, dim, true);
               if (blocksOfValue < 0) {
                  drawBlock(g, blocksOfValue, blocksMin, dim, false);
               }
               return;
            }
         }
   }

   /*This routine assumes a drawing space symmetrically in both negative and
     * positive sense outwards from zero, co-ordinate.
     * On changing direction there would have to be adjustment in the calculation.*/
   private void drawBlock(Graphics g, int drawMark, int startMark, Dimension dim, boolean blank) {
      // Index 0 is the changeOver point and owns no block. Positive indices shift down by one so
      // that 1 and -1 sit in adjacent slots.
      if (drawMark == 0) return;
      // The colour is picked before the shift below, so two-way colouring follows the sign of the
      // original index.
      Color colour = is2way ? (drawMark > 0) ? positive : negative : (blockcoloursarray == null) ? positive : blockcoloursarray[Math.min(drawMark-1, blockcoloursarray.length-1)];
         /*For 2 way, drawing direction can only be +tive or -ive,
         zero can never be returned as a blocks value*/
      if (drawMark > 0) {
         drawMark--;
      }
      // Slot is measured from startMark, so the first block lands at slot 0.
      int realMark = drawMark - startMark;
      if (blank)
         g.setColor(getBackground());
      else
         g.setColor(colour);
      if (horizontal) {
         /*Calculate where we are drawing to, then draw*/
         realMark = realMark * blocksize.width + realMark * spacing;
         // Slot 3 with 16-pixel blocks and 2-pixel spacing starts at x = 3*16 + 3*2 = 54. Only the
         // block is filled, never the gap.
         g.fillRect(realMark, 0, blocksize.width, blocksize.height);
         if (blank) {
            /*Draw a vertical line here*/
            g.setColor(colour);
            // A blank block keeps a centre mark in its would-be colour. For a 16x20 block it runs
            // at x+8 from y 5 to 15.
            int xloc = realMark + (blocksize.width >> 1);
            int yloc1 = blocksize.height >> 2;
            int yloc2 = blocksize.height - (blocksize.height >> 2);
            g.drawLine(xloc, yloc1, xloc, yloc2);
         }
      } else {
         /*Current draw position*/
         realMark = realMark * blocksize.height + realMark * spacing;
         // Vertical blocks stack upward from the bottom edge of dim, so slot 0 takes the last
         // blocksize.height pixels.
         g.fillRect(0, dim.height - realMark - blocksize.height, blocksize.width, blocksize.height);
         if (blank) {
            /*Draw a horizontal line here*/
            g.setColor(colour);
            // The same mark turned sideways: for 16x20 it spans x 4 to 12 at the block's mid
            // height.
            int xloc1 = blocksize.width >> 2;
            int yloc = dim.height - realMark - (blocksize.height >> 1);
            int xloc2 = blocksize.width - (blocksize.width >> 2);
            g.drawLine(xloc1, yloc, xloc2, yloc);
         }
      }
   }

   /*Calculates how many blocks along either side of zero, negative or positive,
     * that the value will equate to. This is the number of blocks between the current
     * value and the minimum value.*/
   int blocksForValue(long min, long max, long value) {
      // min and max return the end counts exactly, firstBlock and firstBlock + blocks, so the ends
      // never depend on rounding.
      int firstBlock = firstBlock(min, max);
      if (value == min) return firstBlock;
      if (value == max) return firstBlock + blocks;
      if (value < changeOver) {
         // These ranges leave out min, max and changeOver, which are handled elsewhere. Results
         // are doubled and halved on return. The +1 rounds positive halves up, and the arithmetic
         // shift rounds negative ones down: 5 gives 3 and -5 gives -3.
         return Normalizer.normalizeBalanced(min + 1,
        changeOver - 1, value, (firstBlock + 1) << 1, 0) >> 1;
      } else if (value > changeOver) {
         return (Normalizer.normalizeBalanced(changeOver + 1,
        max - 1, value, 0, (firstBlock + blocks - 1) << 1) + 1) >> 1;
      } else
         return 0;
   }

   /*Determines the value that must be supplied to the minimum to get
   the supplied number of blocks. */
   long valueForBlocks(long min, long max, int blocksOfValue) {
      /*Returns the value that would give the parameter number of blocks*/
      int firstBlock = firstBlock(min, max);
      // End counts map straight back to min and max, mirroring blocksForValue.
      if (blocksOfValue == firstBlock) return min;
      if (blocksOfValue == firstBlock + blocks) return max;
      /*Inverse part, search using the next slopes algorithm*/
      long conex = changeOver;
      int startPos = 0;
      // The search starts at changeOver (count 0) with steps that roughly halve. For 0..100 they
      // run 25, 13, 7, 4, 2, 1, 1, ...
      long shift = ((max - min - 2) + 3) >> 2; /*Round up*/
      // Once the step reaches 1 it stays 1, so the loop ends only on a matching count. It is
      // skipped entirely when max - min is 2 or less, returning changeOver.
      while (startPos != blocksOfValue && shift != 0) {
         if (startPos > blocksOfValue)
            conex -= shift;
         else
            conex += shift;
         shift = (shift + 1) >> 1; /*Round up*/
         startPos = blocksForValue(min, max, conex);
      }
      return conex;
   }

   /*Calculates the first block, negative or zero, for the supplied minimum.
     * If the changeOver was above or below the minimum, this must be so, since
     * the change over indicates what the minimum number was actually changed to*/
   int firstBlock(long min, long max)
   {
      // changeOver at min leaves no negative blocks, and at max every block is negative.
      if (changeOver == min) return 0;
      if (changeOver == max) return -blocks;
      return -Normalizer.normalizeBalanced(min + 1, max - 1, changeOver, 1, blocks - 1);
   }

}
