package COM.ibm.beans.charting;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 *
 * HorizontalBarChartView
 *
 */
public class HorizontalBarChartView extends BarChartView
{

	/**
	 * Right end of the selected bar as last drawn, used to size the erase area on the next drag.
	 */
	private int fPrevX;

	public HorizontalBarChartView()
	{
		super();
	} 

	public void initialize()
	{
		super.initialize();
	}

	/**
	 * Selects the first bar whose right end lies within 2 pixels horizontally and whose band
	 * strictly contains y. Otherwise fSelectedBar is left as it was, which is -1 after a release.
	 */
	public void mousePressed(MouseEvent e)
	{
		int x = e.getX();
		int y = e.getY();

		if (super.fBarCorners.length == 0)
			return;

		/* figure out which point is the userPoint */
		for (int i = 0; i < super.fBarCorners.length; i++)
		{
			if ((Math.abs(x - super.fBarCorners[i].x) < 3) &&
				(y > super.fBarCorners[i].y) && (y < (super.fBarCorners[i].y + super.fBarWidth)))
			{
				super.fSelectedBar = i;
				break;
			}
		}

		if (super.fSelectedBar != -1)
			fPrevX = (super.fBarCorners[super.fSelectedBar]).x;
	}


	/**
	 * Draws straight to the screen, not the buffer. The shown value is (x - border) / fRatio
	 * truncated, e.g. x 90, border 30 and ratio 6 give 10.
	 */
	public void mouseDragged(MouseEvent e)
	{

		Graphics g;
		int x = e.getX();
		int y = e.getY();
		int barWidth = super.fBarWidth;

		if (super.fSelectedBar == -1)
			return;

		if (super.fBarCorners.length == 0)
			return;

		// getGraphics returns null while the component is not displayable.
		g = getGraphics();

		if (g != null) //if it's rendered
		{
			FontMetrics fmet = g.getFontMetrics();
			Dimension startDim = getSize();
			String valueStr = String.valueOf((int)((x - ChartView.fBorderSize) / fRatio));
			ChartModel model = getDataModel();
			int height = fmet.getHeight();

			g.setColor(getBackground());

			/* clear the the value and the bar before drawing to the left of the xAxis */
			g.fillRect(0, super.fBarCorners[super.fSelectedBar].y, ChartView.fBorderSize, barWidth);

			int prevValueWidth = Math.max(fmet.stringWidth(String.valueOf(model.getData(super.fSelectedBar))),
						fmet.stringWidth(String.valueOf((int)((fPrevX - ChartView.fBorderSize) / fRatio))));

			// One pixel taller than the bar because drawRect covers height + 1 rows.
			g.fillRect(ChartView.fBorderSize,
						super.fBarCorners[super.fSelectedBar].y,
						fPrevX - ChartView.fBorderSize + 2 + prevValueWidth,
						barWidth + 1);
			
			g.setColor(Color.black);

			/* draw the label of the bar and the value  */
			g.drawString(model.getLabel(super.fSelectedBar),
						ChartView.fBorderSize - fmet.stringWidth(model.getLabel(super.fSelectedBar)),
						super.fBarCorners[super.fSelectedBar].y + (barWidth - height) / 2 + height);

			g.drawString(valueStr,
						x + 2, 
						super.fBarCorners[super.fSelectedBar].y + (barWidth - height) / 2 + height);

			//draw the outline of the bar
			g.drawRect(ChartView.fBorderSize, 
						super.fBarCorners[super.fSelectedBar].y,
						x - ChartView.fBorderSize,
						super.fBarWidth);
			fPrevX = x;
			g.dispose();
		}
	}

	

	/**
	 * Stores the unrounded value as a Float, unlike the truncated drag label, then always clears
	 * the selection.
	 */
	public void mouseReleased(MouseEvent e)
	{
		int x = e.getX();
		int y = e.getY();

		/* update the data in the model */
		if (super.fSelectedBar != -1)
			getDataModel().setData(super.fSelectedBar,
									new Float((x - ChartView.fBorderSize) /
										  fRatio));

		super.fSelectedBar = -1;
	}


	/**
	 * calculateBars: positions the bars within a region to be used
	 * by the HorizontalBarChartView
	 *
	 * <P> 
	 * 
	 * @see Point
	 * @see Dimension
	 * @see BarChartView
	 */
	protected void calculateBars()
	{
		int startY;

		// fChartWidth is three quarters of the width between the borders, e.g. (300 - 60) * 3 / 4
		// = 180; the rest holds values and the legend.
		Dimension chartDim = getSize();
		fChartWidth = (chartDim.width - 2 * ChartView.fBorderSize) * 3 / 4;
		int chartHeight = chartDim.height - 2 * ChartView.fBorderSize;

		/* ensure that there is one entry in fBarCorners for each data value */
		if (getDataModel().getDataSize() != super.fBarCorners.length)
		{
			// Reallocated only when the count changes; every entry is overwritten below.
			super.fBarCorners = new Point[getDataModel().getDataSize()];
		}

		// Returning here avoids dividing by zero bars.
		if (super.fBarCorners.length == 0)
			return;

		// n bars share the height with n + 1 dividers, e.g. 240 pixels, 4 bars and a divider of 10
		// give (240 - 50) / 4 = 47.
		startY = getSize().height - ChartView.fBorderSize;

		/* distribute all of the bars  on the axis within view */
		super.fBarWidth = (chartHeight - (super.fBarCorners.length + 1) * super.fBarDividerWidth) / super.fBarCorners.length;

		/* set the default maximum for the scale of the axes to be 1 */
		fMaxValue = 1;

		/* determine the current maximum value for the scale */ 
		for (int i = 0; i < super.fBarCorners.length; i++)
		{
			// The maximum is taken from intValue, with a floor of 1. It is then raised to the next
			// multiple of 10 strictly above, so 25 becomes 30 and 30 becomes 40; fRatio = 180 / 30
			// = 6 pixels per unit.
			if (getDataModel().getData(i).intValue() > fMaxValue)
				fMaxValue = getDataModel().getData(i).intValue();
		}
		
		/* round the maximum up to the next multiple of 10 in order to make more accurate scale labels */
		fMaxValue = ((fMaxValue + 10) / 10) * 10;
		fRatio = (double)fChartWidth / fMaxValue;

		// Bar 0 is at the bottom and later bars stack upward; each corner's y is the bar's top
		// edge.
		startY = startY - (super.fBarDividerWidth + super.fBarWidth);
		for (int i = 0; i < super.fBarCorners.length; i++)
		{
			// Zero and negative values are also drawn 2 pixels wide.
			int width = (int)(getDataModel().getData(i).intValue() * fRatio);
			if (width < 2)
				width = 2; // this allows small values to be visible

			// The corner is (right end, top edge), which both hit testing and painting rely on.
			super.fBarCorners[i] = new Point(ChartView.fBorderSize + width, startY);

			startY = startY - (super.fBarWidth + super.fBarDividerWidth);
		}
	}

	/**
	 * paintBars; Draw a series of rectangles which represent the bar chart's
	 * data in the chartView's draw buffer
	 *
	 *
	 * @see BarChart
	 */
	protected void paintBars()
	{
		// Clears the whole buffer, so it must run before labels, values and axes are drawn. A
		// darker strip right of and below each bar gives a shadow.
		Color callerColor;
		Dimension chartDim;
		
		chartDim = getSize();
		((ChartView) this).fIg.setColor( getBackground() );
		((ChartView) this).fIg.fillRect( 0, 0, chartDim.width, chartDim.height );

		if (super.fBarCorners.length == 0)
			return;

		ChartModel model = getDataModel();
		/* draw the rectangles */
		for (int i = 0; i < super.fBarCorners.length; i++)
		{
			callerColor = model.getColor(i);
			fIg.setColor(callerColor);

			fIg.fillRect(ChartView.fBorderSize,
								  (super.fBarCorners[i]).y,
								  (super.fBarCorners[i]).x - ChartView.fBorderSize,
								  super.fBarWidth);

			/* draw a bottom right border */
			fIg.setColor(callerColor.darker());
			fIg.fillRect(super.fBarCorners[i].x,
								  super.fBarCorners[i].y + 2,
								  3,
								  super.fBarWidth + 2);

			fIg.fillRect(ChartView.fBorderSize,
								  super.fBarCorners[i].y + super.fBarWidth,
								  (super.fBarCorners[i]).x - ChartView.fBorderSize + 3,
								  4);
		}
	} // paintBars


	/**
	 * paintLabels: draw the labels on the bar chart
	 *
	 *
	 * @see BarChartView
	 */
	protected void paintLabels()
	{
		// The left border column is cleared even when labels are hidden. Labels end at the axis.
		ChartModel model = getDataModel();
		int height = getSize().height;
		fIg.setFont(fChartFont);
		FontMetrics fmet = fIg.getFontMetrics();
		String label = null;
		int len = 0;
		Dimension chartDim = getSize();
		fIg.setColor(getBackground());
		fIg.fillRect(0, 0, ChartView.fBorderSize, chartDim.height);

		if (!fLabelsShown)
			return;

		fIg.setColor(Color.black);
		for (int i = 0; i < super.fBarCorners.length; i++)
		{
			label = model.getLabel(i);

			/* get the String length of the label in order to cause
			 * the string to be drawn in right justified position */
			len = fmet.stringWidth(label);

			fIg.drawString(label,
								 ChartView.fBorderSize - len,
								 super.fBarCorners[i].y + (super.fBarWidth - fmet.getHeight()) /
								 2 + fmet.getHeight());
		}
	}

	
	/**
	 * paintValues: draw the values on the bar chart
	 *
	 *
	 * @see BarChartView
	 */
	protected void paintValues()
	{
		String value = null;

		if (!fValuesShown)
			return;

		if (super.fBarCorners.length == 0)
			return;

		fIg.setFont(fChartFont);
		ChartModel model = getDataModel();
		FontMetrics fmet = fIg.getFontMetrics();

		fIg.setColor(Color.black);

		for (int i = 0; i < super.fBarCorners.length; i++)
		{
			// String.valueOf of the stored Number, so Float data shows its decimals.
			value = String.valueOf(model.getData(i));

			fIg.drawString(value,
							   super.fBarCorners[i].x + 2,
							   super.fBarCorners[i].y + (super.fBarWidth - fmet.getHeight()) /
								   2 + fmet.getHeight());
		}
	} // paintValues


	/**
	 * Horizontal bars measure values along x, so only the x scale is drawn.
	 */
	protected void paintScale()
	{
		paintXAxisScale();
	}

} // HorizontalBarChartView
