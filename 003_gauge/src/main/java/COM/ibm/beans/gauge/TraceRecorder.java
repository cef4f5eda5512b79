/*
 * Draws a scrolling strip chart of the gauge value into an off-screen image. Each paint shifts
 * that image left by advance pixels, clears the new strip with the background and the horizontal
 * scale lines, draws a segment from the old value to the new one, optionally fills below it, and
 * then copies the image to the target graphics. The buffered image is discarded and rebuilt at the
 * next paint whenever its contents become stale: on resize, on a change of lines, scale colour,
 * background or range, and after deserialization. Setters fire bound property changes through
 * getSupport. The delay feeds the ImmediateSynchronization given to BaseGauge.
 */
package COM.ibm.beans.gauge;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Polygon;
import java.awt.event.ComponentEvent;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * A gauge that maintains a history of a range of values using a
 * recording of the value that is scrolled right to left
 * @see GaugeSynchronization
 */

public class TraceRecorder extends BaseGauge implements Serializable
{



    public static String copyright() 
    { 
	return "\n\n(c) Copyright Contoso 1997 (1996).\n\n";
    }



	/**
	 * Create a trace recorder with default settings ...
	 * @see BaseGauge#BaseGauge()
	 * @see BaseGauge#setValue(long)
	 */

	public TraceRecorder()
	{
		// Value 0, range 0..100, advance 2 pixels, delay 200, 7 scale lines. The null scale colour
		// becomes dark gray, and the fill is blue.
		this( 0, 0, 100, 2, 200, 7, null, Color.blue );
	}



	protected TraceRecorder( long value, long minimum, long maximum,
				int advance, long delay, int lines,	Color scaleColor, Color fillColor )
	{
		// use and save an immediate update so immediate refresh
		super(value, minimum,maximum,
			new ImmediateSynchronization(delay,delay));
		setPreferredSize( 175, 120 );
		// The constructor clamps bad values, giving advance at least 1 and lines at least 0. The
		// setters ignore such values instead.
		this.advance = Math.max( 1, advance );
		this.delay = delay;
		this.lines = Math.max( 0, lines );
		this.scaleColor = scaleColor != null ?
							scaleColor : Color.darkGray;
		this.fillColor = fillColor != null ?
							fillColor : Color.blue;
		this.setForeground( Color.green );
		// Without this mask, processComponentEvent would not receive the resize events that flush
		// the buffer.
		enableEvents( AWTEvent.COMPONENT_EVENT_MASK );
	}



	public void		setAdvance( int advance )
	{
		// A zero or negative advance is ignored. The buffer is kept, because paint reads advance
		// afresh on each shift.
		if(advance > 0 && this.advance != advance)
		{
			int old = this.advance;
			this.advance = advance;
			getSupport().firePropertyChange("advance",new Integer(old),
											new Integer(this.advance));
		}
	}



	public int			getAdvance()
	{ return advance; }



	public void			setDelay( long delay )
	{
		if(this.delay != delay)
		{
			long old = this.delay;
			this.delay = delay;
			getSupport().firePropertyChange("delay",new Long(old),
											new Long(this.delay));
			// The synchronization takes the delay at construction, so a new one replaces the old
			// one.
			this.setDefaultGaugeSynchronization(
					new ImmediateSynchronization(this.delay,this.delay) ); 
		}
	}  



	public long			getDelay()
	{ return delay; }



	public void			setLines( int lines )
	{
		if(lines >= 0 && this.lines != lines)
		{
			int old = this.lines;
			this.lines = lines;
			getSupport().firePropertyChange("lines",new Integer(old),
											new Integer(this.lines));
			// The scale lines are baked into the buffered image, so it must be rebuilt.
			flushBuffer();
			this.repaint();
		}
	}



	public int			getLines()
	{ return lines; }



	public void			setScaleColor( Color scaleColor )
	{

		if (scaleColor != null && !this.scaleColor.equals( scaleColor ) )
		{
			Color old = this.scaleColor;
			this.scaleColor = scaleColor;
			getSupport().firePropertyChange("scaleColor", old,
											this.scaleColor);
			flushBuffer();
			this.repaint();
		}

	}



	public Color		getScaleColor()
	{ return scaleColor; }



	public void			setFillColor( Color fillColor )
	{

		// The buffer is not flushed, so only strips drawn after this call use the new fill. Older
		// columns keep the old colour.
		if (fillColor != null && !this.fillColor.equals( fillColor ) )
		{
			Color old = this.fillColor;
			this.fillColor = fillColor;
			getSupport().firePropertyChange("fillColor", old,
											this.fillColor);
		}

	}



	public Color		getFillColor()
	{ return fillColor; }



	public synchronized	void	setBackground( Color color ) {
		Color old = this.getBackground();
		if(color != null && !color.equals(old))
		{
	    	super.setBackground(color);
			// The background of the whole history is stored in the buffer, so a flush is needed
			// for the new colour to show.
			flushBuffer();
	    	getSupport().firePropertyChange("background",old,color);
		}
	}



	public void			setTraceColor( Color color )
	{

		Color old = this.getForeground();
		if (color != null && !color.equals( old ) )
		{
			// As with the fill colour, only segments drawn after the change use the new trace
			// colour.
			super.setForeground( color );
			getSupport().firePropertyChange("traceColor", old,
											color );
		}

	}



	public Color		getTraceColor()
	{ return this.getForeground(); }



	/**
	 * Calculate the gauge's minimum size ...
	 * @return			the gauge's minimum size
	 */

	public synchronized Dimension getMinimumSize()
	{ return new Dimension( advance*2+1, 3+lines ); }



	protected void processComponentEvent( ComponentEvent event )
	{
		// handle resize
		if( event.getID() == ComponentEvent.COMPONENT_RESIZED ) {
			// The buffer is created at the component's size, so after a resize it is dropped and
			// recreated at the next paint.
			flushBuffer();
		}
		super.processComponentEvent( event );
	}



	private synchronized void	flushBuffer()
	{
		if( trace != null )
		{
			trace.flush();
			trace = null;
		}
	}



	/**
	 * Advances the chart one step per call. With the defaults, the size must be at least 5 by 10
	 * pixels, from advance*2+1 and 3+lines, or nothing is drawn.
	 */
	public synchronized void paint( Graphics graphics, Dimension size,
			long value, long minimum, long maximum, boolean focus,
			long oldValue, long oldMinimum, long oldMaximum)
	{

		// only do something if big enough ,,,
		if (size.width < getMinimumSize().width ||
			size.height < getMinimumSize().height)
			return;

		// clean up ...
		if( minimum != oldMinimum || maximum != oldMaximum )
			flushBuffer();

		// init buffer if necessary ...
		if( trace == null )
		{
			// A new buffer is cleared over its full width, so it starts with only the background
			// and the scale lines.
			trace = createImage( size.width, size.height );
			Graphics g = trace.getGraphics();
			clear( g, 0, size.width, size.height );
			g.dispose();
		}

		// slide bitmap and clear new stuff ...
		Graphics g = trace.getGraphics();
		// Scrolls the history left. With width 175 and advance 2, columns 2..174 move to 0..172,
		// and the clear call then repaints columns 173..174.
		g.copyArea( advance, 0, size.width-advance, size.height, -advance, 0);
		clear( g, size.width-advance, size.width, size.height );

		// map all 3 points ...
		int omy = Normalizer.normalizeBalanced2(oldMinimum,oldMaximum,
									oldValue,size.height-1,0);
		// Maps each value onto the buffer rows, with height-1 and 0 given as the ends of the
		// target range.
		int nmy = Normalizer.normalizeBalanced2(minimum,maximum,
									value,size.height-1,0);
		// After a range change the old point belongs to the old scale, so the new segment starts
		// flat at the new value on the freshly cleared buffer.
		if( minimum != oldMinimum || maximum != oldMaximum )
			omy = nmy;

		// draw line ...
		g.setColor(getForeground());
		// The segment runs from the last column of the old data, width-advance-1, to the right
		// edge.
		g.drawLine( size.width-advance-1, omy, size.width-1, nmy );

		// Fill polygon if applicable ...
		if( fillColor != null )
		{
			// The clip starts at width-advance, which keeps the fill off the previous column that
			// holds the old segment's end.
			g.clipRect( size.width-advance, 0, advance+1,size.height );

			g.setColor(fillColor);
			Polygon p = new Polygon();
			p.addPoint( size.width-advance-1, size.height );
			p.addPoint( size.width-advance-1, omy );
			p.addPoint( size.width-1, nmy );
			p.addPoint( size.width-1, size.height );

			// Filling and then outlining covers the polygon's edge pixels. The line is drawn again
			// afterwards because the fill paints over it.
			g.fillPolygon( p );
			g.drawPolygon( p );
	
			// redraw line ...
			g.setColor(getForeground());
			g.drawLine( size.width-advance-1, omy, size.width-1, nmy );

		}

		// release graphics ...
		g.dispose();

		// draw this to the real target graphics ...
		graphics.drawImage(trace, 0, 0, null);

	}



	/**
	 * Clears columns s..e and draws lines+2 horizontal lines, so the top and bottom edges are
	 * included. With 7 lines, i runs 0..8, mapped over the range 0..8.
	 */
	private synchronized void clear( Graphics g, int s, int e, int h )
	{
		g.setColor(getBackground());
		g.fillRect( s, 0, Math.abs(s-e), h );
		g.setColor( scaleColor );
		for( int i=0; i<lines+2; i++ )
		{
			int y = Normalizer.normalizeBalanced2(0,lines+1,
					i,h-1,0);
			g.drawLine( s, y, e, y );
		}
	} 



	/**
	 * The buffered image is transient, so it is set to null here and the next paint rebuilds it. A
	 * read failure is printed and rethrown as a RuntimeException.
	 */
	private void	readObject(ObjectInputStream in)
	{
		try {
		    in.defaultReadObject();
		} catch(Exception e) {
		    System.out.println(e.toString());
		    throw new RuntimeException(e.toString());
		}
		trace = null;
	}



	private transient Image		trace;
	private long				delay;
	private int					advance;
	private int					lines;
	private Color				scaleColor;
	private Color				fillColor;

   
}
