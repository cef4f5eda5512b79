package COM.ibm.beans.gauge;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ComponentEvent;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * 	<P>
 *	A Component that visualizes a value in its full range.
 *	It consists of a 'tube' with the value and a scalable color. The scale
 *	has different colors below and above a certain 'changeover' value.<BR>
 *	These two colors can be customized as well as other Background attributes
 *	such as the font, text color etc.
 *<P>
 *@see	Background 
 *@see BaseGauge
 */

public class Thermometer extends BaseGauge implements Serializable{
  /**
   * Cached renderings, rebuilt lazily by pt() and sized from the current bounds, tube width and
   * labels; every setter flushes the ones its property affects.
   */
  private transient Image      negativeBar,
			       positiveBar,
 			       bulb,
			       tubeImage,
			       mercuryImage,
			       buff;
  					
  static public String copyright(){return "\n\n(c) Copyright Sample Vendor Inc. 1997 (1996).\n\n";}

  static private final int	titleFontSize = 16,
				titleGap = 5;
  private boolean 		scale;		/*	If true, show a scale	*/
  private String  		prefix,		/*	Prefix before the value	*/
				suffix,		/*	Suffix to the value	*/
				title;
  private Color   		positiveColor,  /*  Color above changeover value */
				negativeColor,	/*  Color below changeover value */
		  		tubeColor,
		  		mercuryColor;
  private int	  		tubeWidth;	/*	Width of the tube	*/
  private long    		changeover;	/*	Turnover point int scale*/
  private transient Background 	back;


  /**
   *	Default constructor with range from -100 to +100 and
   *	center value 0.<BR>
   *	Negative changeover color := cherry <BR>
   *	Positive changeover color := lime <BR>
   *	Tube color := white <BR>
   *	Mercury color := blueberry <BR>
   *	Tube width := 20 pixels.<BR>
   */
  public Thermometer(){
    // Nulls select the defaults below; scale is true, so the scale colors get their defaults too.
    this(0,-100,100,20,null,null,null,true,null,null,0,null,null);
  }


 /**
  *	Construct a new thermometerlike gauge.
  *	@param val		Initial value
  *	@param min		Range low point
  *	@param max		Range high point
  *	@param width		Width of 'tube' in pixels.
  *	@param title		Title displayed.
  *	@param tubeColor	Color of tube.
  *	@param mercuryColor	Color of the 'mercury'.
  *	@param showScale	If TRUE, display scale.
  *	@param positiveColor	Color above changeover point.
  *	@param negativeColor	Color below changeover point.
  *	@param changeover 	Changeover point.
  *	@param prefix		Prefix text before the value.
  *	@param suffix		Suffix text after the value.
  */
  protected Thermometer(long val, long min, long max, int width, String
		  	      title, Color tubeColor, Color mercuryColor, boolean
			      showScale, Color positiveColor, Color negativeColor,
			      long changeover, String prefix,String suffix){
    super(val,min,max,new InertialSynchronization());
    this.scale = showScale;
    this.prefix = (prefix != null) ? prefix : "";
    this.suffix = (suffix != null) ? suffix : "";
    this.title = (title != null) ? title : "";
    // Scale color defaults are filled in even when the scale is hidden at construction.
    this.negativeColor = (negativeColor != null) ? negativeColor : AlphaColor.cherry;
    this.positiveColor = (positiveColor != null) ? positiveColor : AlphaColor.lime;
    this.tubeColor     = (tubeColor != null) ? tubeColor : Color.white;
    this.mercuryColor  = (mercuryColor != null) ? mercuryColor : AlphaColor.blueberry;
    // The tube is at least 2 pixels wide, the same lower limit setTubeWidth enforces.
    tubeWidth = Math.max( (int)width , 2 );

    // Out-of-range changeover is clamped, e.g. 150 with range -100..100 becomes 100; setChangeover
    // instead ignores such values.
    if (changeover<min) {
      this.changeover = min;
    } else if (changeover>max) {
      this.changeover = max;
    } else {
      this.changeover = changeover;
    }

    // Needed so processComponentEvent sees resize events even when no listener is registered.
    enableEvents(AWTEvent.COMPONENT_EVENT_MASK);
    setPreferredSize(100,200);
  }


  /**
   *	Set the 'tube' width in pixels
   *	@param width	Width of 'tube'
   */
  public void setTubeWidth(int width){
    // Widths below 2 are ignored. Every cached image depends on the width, hence flushAll.
    if((width > 1) && (width != this.tubeWidth)){
      int oldWidth = tubeWidth;
      this.tubeWidth = width;
      getSupport().firePropertyChange("tubeWidth",new Integer(oldWidth),
				      new Integer(this.tubeWidth));
      flushAll();
      repaint();
    }
  }


  /**
   *	Get the 'tube' width in pixels
   *	@return Width of 'tube'
   */
  public int getTubeWidth(){return tubeWidth;}


  /**
   *	Set the title displayed
   *	@param title Title displayed.
   */
  public void setTitle(String title){
    // The title is drawn straight into buff, so only buff needs rebuilding.
    if((title != null) && (!title.equals(this.title))){
      String oldTitle = this.title;
      this.title = title;
      getSupport().firePropertyChange("title",oldTitle,
				      this.title);
      flushBuff();
      repaint();
    }
  }

  /**
   *	Get the title displayed
   *	@return Title displayed.
   */
  public String getTitle(){return title;}


  /**
   *	Set the color of the 'tube'
   * 	@param color 	New tube color
   */
  public void setTubeColor(Color color){
    // Tube color also colors the value text, which is drawn into buff.
    if((color != null) && (!color.equals(tubeColor))){
      Color oldColor = tubeColor;
      tubeColor = color;
      getSupport().firePropertyChange("tubeColor",oldColor,
				      tubeColor);
      flushBuff();
      flushTubeImage();
      repaint();

    }
  }

  /**
   *	Get the color of the 'tube'
   * 	@return 	Current tube color
   */
  public Color getTubeColor(){return tubeColor;}


  /**
   *	Set the color of the 'mercury'
   * 	@param color      New 'mercury' color
   */
  public void setMercuryColor(Color color){
    // Bulb and mercury both derive their gradients from this color.
    if((color != null) && (!color.equals(mercuryColor))){
      Color oldColor = mercuryColor;
      mercuryColor = color;
      getSupport().firePropertyChange("mercuryColor",oldColor,
				      mercuryColor);
      flushBuff();
      flushMercuryImage();
      flushBulb();
      repaint();
    }
  }

  /**
   *	Get the color of the 'mercury'
   * 	@return 	Current 'mercury' color
   */
  public Color getMercuryColor(){return mercuryColor;}


  /**
   *	Set visibility of scale.
   *	@param scale	If TRUE, display scale
   */
  public void setScale(boolean scale){
    if(scale != this.scale){
      boolean oldScale = this.scale;
      this.scale = scale;
      getSupport().firePropertyChange("scale",new Boolean(oldScale),
				      new Boolean(this.scale));
      flushBuff();
      flushNegativeBar();
      flushPositiveBar();
      repaint();
    }
  }

  /**
   *	Get visibility of scale.
   *	@return True, if scale is shown
   */
  public boolean getScale(){return this.scale;}


  /**
   *	Set color below changeover point.
   *	@param color Changeover color
   */
  public void setNegativeColor(Color color){
    if((color != null) && (!color.equals(negativeColor))){
      Color oldColor = negativeColor;
      negativeColor = color;
      getSupport().firePropertyChange("negativeColor",oldColor,
				      negativeColor);
      flushBuff();
      flushNegativeBar();
      repaint();
    }
  }

  /**
   *	Get color below changeover point.
   *	@return Changeover color
   */
  public Color getNegativeColor(){return negativeColor;}



  /**
   *	Set color above changeover point.
   *	@param color Changeover color
   */
  public void setPositiveColor(Color color){
    if((color != null) && (!color.equals(positiveColor))){
      Color oldColor = positiveColor;
      positiveColor = color;
      getSupport().firePropertyChange("positiveColor",oldColor,
          			      this.positiveColor);
      flushBuff();
      flushPositiveBar();
      repaint();
    }
  }

  /**
   *	Get color above changeover point.
   *	@return Changeover color
   */
  public Color getPositiveColor(){return positiveColor;}


  /**
   *	Set changeover point
   *	@param changeover Changeover point of range
   */
  public void setChangeover(long changeover){
    // Values outside the current range are silently ignored rather than clamped.
    if((changeover >= getMinimum()) && (changeover <= getMaximum()) && (changeover != this.changeover)){
      long oldChangeover = this.changeover;
      this.changeover = changeover;
      getSupport().firePropertyChange("changeover",new Long(oldChangeover),
				      new Long(this.changeover));
      flushBuff();
      flushNegativeBar();
      flushPositiveBar();
      repaint();
    }
  }

  /**
   *	Get changeover point
   *	@return Changeover point of range
   */
  public long getChangeover(){return changeover;}

  /**
   *	Set prefix text before value.
   *	@param prefix Prefix text before value.
   */
  public void setPrefix(String prefix) {
    // Prefix and suffix widen the range labels, which set bulbSize and thus every image size.
    if ((prefix!=null) && (!prefix.equals(this.prefix))) {
      String old = this.prefix;
      this.prefix = prefix;
      getSupport().firePropertyChange("prefix",old,this.prefix);
      flushAll();
      repaint();
    }
  }

  /**
   *	Get prefix text before value.
   *	@return Prefix text before value.
   */
  public String getPrefix() {
    return this.prefix;
  }

  /**
   *	Set suffix text after value.
   *	@param suffix Suffix text after value.
   */
  public void setSuffix(String suffix) {
    if ((suffix!=null) && (!suffix.equals(this.suffix))) {
      String old = this.suffix;
      this.suffix = suffix;
      getSupport().firePropertyChange("suffix",old,this.suffix);
      flushAll();
      repaint();
    }
  }

  /**
   *	Get suffix text after value.
   *	@return Suffix text after value.
   */
  public String getSuffix() {
    return this.suffix;
  }


  /**
   *	Set the foreground color (for text)
   *	@param color Color of text.
   */
  public void setForeground(Color color){
    // Read before super.setForeground so the event carries the previous color.
    Color oldColor = this.getForeground();

    if((color != null) && (!color.equals(oldColor))){
      super.setForeground(color);
      getSupport().firePropertyChange("foreground",oldColor,
				      color);
      flushBuff();
      repaint();
    }
  }

  /**
   *	Set the background
   *	@param color Background color.
   */
  public void setBackground(Color color){
    Color oldColor = this.getBackground();

    if((color != null) && (!color.equals(oldColor))){
      super.setBackground(color);
      getSupport().firePropertyChange("background",oldColor,
				      color);
      flushBuff();
      repaint();
    }
  }


  /**
   *	Flush cached images when the component is resized.
   */
  protected void processComponentEvent(ComponentEvent evt){
    // Buff and all cached images are sized from the bounds and would be stale after a resize.
    if(evt.getID() == ComponentEvent.COMPONENT_RESIZED){
      flushAll();
    }
    super.processComponentEvent(evt);
  }


  /**
   *	Get minimum size requested by this component.
   *	@return Minimum size.
   */
  public Dimension getMinimumSize(){
    long min         = getMinimum(),
	 max         = getMaximum();
    int  height    = 0,
         width     = 0,
	 bulbWidth = 0,
	 titleFontHeight = getToolkit().getFontMetrics(new
			 Font("Helv",Font.BOLD,titleFontSize)).getHeight()+
			 titleGap,
	 fontHeight = 0,
	 titleWidth 	 = 10 + getToolkit().getFontMetrics(new
			 Font("Helv",Font.BOLD,titleFontSize)).stringWidth(title);
    FontMetrics fontMetrics;

    fontMetrics = getToolkit().getFontMetrics(getFont());
    fontHeight = fontMetrics.getHeight();
    // Example: tube 20 gives 40; font height 12 and widest label 24 give 36; bulbWidth is 40.
    bulbWidth = Math.max(tubeWidth<<1,fontHeight+
			Math.max(fontMetrics.stringWidth(prefix+min+suffix),
			fontMetrics.stringWidth(prefix+max+suffix)));

    if(scale){
      // Room for the title, three text rows and the bulb.
      height = titleFontHeight + 3*fontHeight + bulbWidth;
      width = Math.max(titleWidth,
		Math.max(bulbWidth,
			 fontMetrics.stringWidth(prefix+suffix+min+prefix+suffix+max)+2*tubeWidth+10));
    }else{
      height = titleFontHeight + bulbWidth;
      width = Math.max(titleWidth,bulbWidth);
    }
    return new Dimension(width,height);
  }

/**
 * Hook for painting a highlight; does nothing by default.
 */
  protected void paintHighlight(Graphics g,Dimension size){}

  /**
   *	Paint this component
   *	This paint() is synchronized to paint buff.
   */
  synchronized public void paint(Graphics g, Dimension size, long val, long min,
	       long max, boolean refresh, long oldVal, long oldMin, long oldMax){
    // Recover if old and new range do not match
    if(oldMin != min || oldMax != max){
      // Bar sizes and labels depend on the range, so force a full redraw.
      flushAll();
      refresh = false;
    }
    // Takes the Background object over and clears it on the component; pt() renders it on full
    // redraws.
    if(background() != null) {
      back = background();
      setBackground((Background)null);
    }
    // Rebuilt at the current size after any flushBuff, e.g. after a resize.
    if(buff == null){
      buff = createImage(size.width,size.height);
    }

    // Drawing goes to buff, then is copied to the screen in one step. Partial refreshes rely on
    // buff keeping the previous frame.
    Graphics bg = buff.getGraphics();

    // Draw thermometer gauge
    pt(bg, size, val, min, max,  refresh, oldVal, oldMin, oldMax);
    paintHighlight(bg,size);

    bg.dispose();
    g.drawImage(buff, 0, 0, null);
  }


  /**
   *	Internal paint-thermometer method.
   */
  synchronized private void pt(Graphics canvas,Dimension bounds,long val, long min,
	       long max, boolean refresh, long oldVal, long oldMin, long oldMax){
    Font 	font = getFont();
    canvas.setFont(font);
    FontMetrics
          fontMetrics = getToolkit().getFontMetrics(font),
	  titleMetrics = getToolkit().getFontMetrics(new
			 Font(font.getName(),Font.BOLD,titleFontSize));
    int   bulbSize    = 0,
	  titleFontHeight = titleMetrics.getHeight()+titleGap,
	  fontHeight      = fontMetrics.getHeight(),
	  titleWidth 	  = titleMetrics.stringWidth(this.title),
	  bulby,
	  bulbx,
	  hStart,
	  wStart,
	  tubeOffset,
	  tubeEnd,
	  barEnd,		/* End of the mercury bar	*/
	  barOffset;		/* Offset of the mercury bar    */

    // At least twice the tube width (capped at the bounds width) and at least the widest range
    // label plus one font height; the label term is not capped.
    bulbSize = Math.max(Math.min(bounds.width,tubeWidth<<1),
			fontHeight +
    			Math.max(fontMetrics.stringWidth(prefix+min+suffix),
    			fontMetrics.stringWidth(prefix+max+suffix)));
    bulbx=(bounds.width>>1) - (bulbSize>>1);
    // Bulb sits at the bottom with a 1-pixel margin.
    bulby=bounds.height - bulbSize -1;
    hStart    = (bounds.width>>1) - (tubeWidth>>1);
    // Tube top starts 2 pixels below the title row.
    wStart    = titleFontHeight + 2;
    // Tube reaches tubeWidth/6 pixels into the bulb, e.g. 3 pixels for width 20, so no gap shows.
    tubeEnd   = bulby + (tubeWidth / 6);
    barEnd    = Normalizer.normalizeBalanced(min,max,val,tubeEnd,wStart);
    tubeOffset = wStart;
    // The mercury is clipped to start at this y, so it is the drawn top of the mercury.
    barOffset =	barEnd;

    /* Paint background, title and scale
     * only on a full repaint
     */
    if(refresh == false) {
	// On partial refreshes, background, title and scale are kept from the previous contents of
	// buff.
	if (back != null) back.render(canvas, 0, 0, bounds.width, bounds.height);
	else {
		canvas.setColor(getBackground());
		canvas.fillRect(0, 0, bounds.width, bounds.height);
	}

		canvas.setColor(getForeground());

		Font saveFont = canvas.getFont();
		canvas.setFont( new Font( font.getName(), Font.BOLD, titleFontSize));
		// Centered title with its baseline at titleFontHeight - titleGap, i.e. the title metrics
		// height.
		canvas.drawString(title, (bounds.width -titleWidth)>>1,titleFontHeight-titleGap);
		canvas.setFont( saveFont);

      if (scale){
        String chgStr = prefix+changeover+suffix;
	// Clamped again because the range may have been changed after changeover was set.
	long ch = changeover;
	if(min > changeover){
	  ch = min;
	}
	if(max < changeover){
	  ch = max;
	}
	if(max > ch){
          // Height from tube top down to the changeover position.
          int psize = Normalizer.normalizeBalanced(min,max,ch,tubeEnd,wStart)
	              - wStart;
          if(positiveBar == null){
            // Cached with the size of its first build; flushed when changeover, scale, range or
            // size change.
            positiveBar = Fill.createLinearImage(new
		           ColorGradient(positiveColor,positiveColor.darker(),1,1),
			                new Dimension(tubeWidth/2,psize),270);
	  }
          canvas.drawImage(positiveBar,hStart + tubeWidth + 2,
       			       wStart, null);

	}

	if(min < changeover){
          // Height from the changeover position down to the tube end.
          int nsize = tubeEnd - Normalizer.normalizeBalanced(min,max,ch,tubeEnd,wStart);
          if(negativeBar == null){
            negativeBar = Fill.createLinearImage(new ColorGradient(negativeColor.darker(),
			                                           negativeColor,1,1),
		   new Dimension(tubeWidth/2,nsize),270);
	  }
          canvas.drawImage(negativeBar,
	                   hStart - 2 - tubeWidth/2,
			   Normalizer.normalizeBalanced(min,max,ch,tubeEnd,wStart),
			   null);
	}
        canvas.setColor(getForeground());
        canvas.drawString(prefix+max+suffix,((bounds.width)>>1) + tubeWidth+4,
          titleFontHeight + fontHeight);
	canvas.drawString(prefix+min+suffix,
		      (bounds.width>>1) - tubeWidth
		      - 4 - fontMetrics.stringWidth(prefix+min+suffix),
                      bulby);

          // The changeover label is drawn only strictly inside the range, so it never overlaps the
          // min or max label.
          if((min < changeover) && (max > changeover))
	    canvas.drawString(chgStr,
		       ((bounds.width-tubeWidth)>>1)
		       - fontMetrics.stringWidth(chgStr)
		       - (tubeWidth>>1)
		       - 4,
                       Normalizer.normalizeBalanced(min,max,changeover,tubeEnd,wStart)+
                              (fontHeight>>1));
	}
    } // End if redraw background


    // Paint bulb
    canvas.setFont(new Font(font.getName(),Font.BOLD,bulbSize/4));
    fontMetrics = getToolkit().getFontMetrics(canvas.getFont());
    if(bulb == null){
      RegionOval oval = new RegionOval(0, 0, bulbSize, bulbSize);
      bulb = Fill.createRadialImage(new ColorGradient(mercuryColor.brighter(),
					              mercuryColor.darker(),1,1),
				    oval, new Point(-40,-40));
    }
    canvas.drawImage(bulb,bulbx,bulby,null);

    // Paint tube
    if(tubeImage == null){
      // Two segments, dark to bright then bright to dark, across the tube width.
      ColorGradient cg = new ColorGradient(tubeColor.darker(),tubeColor.brighter(),1,1);
      cg.add(tubeColor.brighter(),tubeColor.darker(),1,1);
      tubeImage = Fill.createLinearImage(cg,new Dimension(tubeWidth,tubeEnd-tubeOffset),0);
    }
    canvas.drawImage(tubeImage,hStart,tubeOffset,null);

    // Paint mercury
    if(mercuryImage == null){
      ColorGradient cg = new ColorGradient(mercuryColor.darker(),mercuryColor.brighter(),1,1);
      cg.add(mercuryColor.brighter(),mercuryColor.darker(),1,1);
      // One pixel taller than the tube image.
      mercuryImage = Fill.createLinearImage(cg,new Dimension(tubeWidth,tubeEnd-tubeOffset+1),0);
    }
    // Clip so that only the mercury below the current value is drawn
    Graphics mercuryClip = canvas.create();
    mercuryClip.clipRect(0, barOffset ,bounds.width, bounds.height);
    mercuryClip.drawImage(mercuryImage,hStart,tubeOffset,null);
    mercuryClip.dispose();

    // Paint changeover line
    if((min <= changeover) && (max >= changeover) && (scale == true)){
      canvas.setColor(getForeground());
      canvas.drawLine(hStart - 2 - (tubeWidth>>1),Normalizer.normalizeBalanced(min,max,changeover,tubeEnd,wStart),
		      hStart + tubeWidth + 2 + (tubeWidth>>1) - 1,
                      Normalizer.normalizeBalanced(min,max,changeover,tubeEnd,wStart));
    }
    // Paint value
    canvas.setColor(tubeColor);
    String displayString = prefix+val+suffix;
    canvas.drawString(displayString,
		      bulbx + ((bulbSize>>1) - (fontMetrics.stringWidth(displayString)>>1)),
                      (bulby + bounds.height>>1) + (fontMetrics.getHeight()>>1));
  }


  /**
   *	Flush backing image.
   */
  private void flushBuff(){
    if(buff != null){
      buff.flush();
      // Null makes paint() create a new image at the current size.
      buff = null;
    }
  }


  /**
   *	Flush neg bar image.
   */
  private void flushNegativeBar(){
    if(negativeBar != null) negativeBar.flush();
    negativeBar = null;
  }


  /**
   *	Flush pos bar image.
   */
  private void flushPositiveBar(){
    if(positiveBar != null) positiveBar.flush();
    positiveBar = null;
  }


  /**
   *	Flush bulb image.
   */
  private void flushBulb(){
    if(bulb != null) bulb.flush();
    bulb = null;
  }


  /**
   *	Flush tube image.
   */
  private void flushTubeImage(){
    if(tubeImage != null) tubeImage.flush();
    tubeImage = null;
  }


  /**
   *	Flush mercury image.
   */
  private void flushMercuryImage(){
    if(mercuryImage != null) mercuryImage.flush();
    mercuryImage = null;
  }


  /**
   *	Flush all images.
   */
  synchronized private void flushAll(){
	// Used when a change affects image sizes, not just colors.
	flushBuff();
  	flushNegativeBar();
  	flushPositiveBar();
  	flushBulb();
  	flushTubeImage();
  	flushMercuryImage();
  }

  // Ensure transient graphic to flush on deserialization
  private void readObject (ObjectInputStream in){
    try {
      in.defaultReadObject();
    }catch(Exception ex){
      throw new RuntimeException(ex.toString());
    }
    // Transient fields come back null anyway; resetting them makes paint() rebuild every image
    // after deserialization.
    negativeBar = null;
    positiveBar = null;
    bulb = null;
    tubeImage = null;
    mercuryImage = null;
    buff = null;
	// Reset	
	back = null;
  }


}
