package COM.ibm.beans.charting;

import COM.ibm.desktop.Model;
import COM.ibm.desktop.ModelChangeEvent;
import COM.ibm.desktop.ModelView;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;

/**
 * Base view for a ChartModel. It draws into the off-screen image fChartImage through fIg, with a
 * margin of fBorderSize pixels on every side of the plot area.
 */
public class ChartView extends ModelView
{
	protected int fMaxValue; // the maximum value of data in the ChartModel
	protected transient String fAxisLabel1, fAxisLabel2; // the axis scale labels
	protected double fRatio; // the ratio of fChartWidth to fMaxValue
	/**
	 * Static, so every constructor resets it to 30 for all instances; subclasses read it as
	 * ChartView.fBorderSize.
	 */
	protected static int fBorderSize;
	protected transient Graphics fIg; // where we will double buffer chart graphics
	protected transient Image fChartImage; // the double buffer
	private transient Dimension fImageSize; // used to determine if the double buffer needs to be redrawn
	protected boolean fLabelsShown;
	protected boolean fValuesShown;
	protected boolean fXAxisLabelShown;
	protected boolean fYAxisLabelShown;
	protected transient boolean fAxesShown;
	protected int fChartWidth; // the horizontal width of the chart
	protected String[] fLegendLabels; // labels for the Legend
	protected Font fTitleFont;
	protected Font fChartFont;
	/**
	 * Pixel sizes of each legend swatch and of the gap after it.
	 */
	static final int legendRectWidth = 15, legendRectHeight = 10, legendGapSize = 5;
	private Color bColor;
	

	////////////////////////////////////////
	//         Default Constructor        //
	////////////////////////////////////////
	public ChartView()
	{
		super();
		this.setLayout(new BorderLayout());
		fBorderSize = 30;
		fRatio = 0;
		fImageSize = new Dimension(0,0);
		fChartFont = new Font("MS Sans Serif", Font.PLAIN, 9);
		fTitleFont = new Font("MS Sans Serif", Font.PLAIN, 9);
	}

	
	public void initialize()
	{
		super.initialize();
		repaint();
	}
	

	/**
	 * Get the DataModel value.
	 * @return the DataModel value.
	 */
	ChartModel getDataModel()
	{
		return (ChartModel)super.getModel();
	}
	
	/**
	 * handleModelChange: passes the event on to the ModelView
	 *
	 * @param model a ModelChangeEvent value
	 */
	public void handleModelChange( ModelChangeEvent model )
	{
		super.handleModelChange( model );
	}
	
	/**
	 * Calls paint directly, skipping AWT's default update, which clears the component before
	 * painting.
	 */
	public void update(Graphics g)
	{
		paint(g);
	}
	
	/**
	 * Rebuilds the buffer only when there is none yet or the size has changed; otherwise this
	 * method draws nothing.
	 */
	public void paint( Graphics g )
	{
		Dimension currentSize = getSize();
		g.setFont(fChartFont);

		if (fChartImage == null || !fImageSize.equals(currentSize))
		{
			// Stores a copy, so the next size comparison is made against this snapshot.
			fImageSize = new Dimension(currentSize.width, currentSize.height);
			if (fIg != null)
				fIg.dispose();
			fChartImage = createImage(currentSize.width, currentSize.height);
			fIg = fChartImage.getGraphics();
			fIg.setFont(fChartFont);
			fIg.setColor(getBackground());
			fIg.fillRect(0,0,getSize().width,getSize().height);
			fIg.setColor(Color.black);
			paintTitle();

			if (fAxesShown)
				paintAxes();
		}
	}

	/**
	 * Clears the title strip starting half the y-axis label's width right of the border, so the
	 * y-axis label centred on that line is not erased. A null title leaves the strip blank.
	 */
	protected void paintTitle()
	{
		String title;
		title = ((ChartModel)getModel()).getChartTitle();
		Dimension chartDim = getSize();
		fIg.setFont(fTitleFont);
		FontMetrics fmet = fIg.getFontMetrics();

		fIg.setColor(getBackground());
		String yLabel = getDataModel().getYAxisLabel();
		fIg.fillRect(fBorderSize + (yLabel == null ? 0 : fmet.stringWidth(yLabel)) / 2,
					0,
					chartDim.width,
					fmet.getHeight() + 3);

		if (title == null)
		{
			return;
		}
		int pos = fmet.stringWidth(title);
		fIg.setColor(Color.black);
		fIg.drawString(title,chartDim.width / 2 - pos / 2, fmet.getHeight() + 3);
	}

	
	protected void paintAxisLabels()
	{
		String xLabel = getDataModel().getXAxisLabel();
		String yLabel = getDataModel().getYAxisLabel();
		Dimension chartDim = getSize();
		int yCoord = chartDim.height - fBorderSize;
		fIg.setFont(fChartFont);
		FontMetrics fmet = fIg.getFontMetrics();
		fIg.setColor(getBackground());

		/* clear the xAxisLabel section */
		fIg.fillRect(fBorderSize,yCoord + 3 + fmet.getHeight(),chartDim.width ,fmet.getHeight());

		/* clear the yAxisLabel section */
		fIg.setColor(getBackground());
		// This band starts at the top edge and spans the full width, so it also clears the title
		// area.
		fIg.fillRect(0,0,chartDim.width,fBorderSize - fmet.getDescent());
		if (fXAxisLabelShown && xLabel != null)
		{
			int xLen = fmet.stringWidth(xLabel);
			fIg.setColor(Color.black);

			fIg.drawString(xLabel,
						fBorderSize + (chartDim.width - 2 * fBorderSize) / 2 - xLen / 2,
						chartDim.height - fBorderSize + 2 * fmet.getHeight());
		}
		
		if (fYAxisLabelShown && yLabel != null)
		{
			int yLen = fmet.stringWidth(yLabel);
			fIg.setColor(Color.black);
			fIg.drawString(yLabel, fBorderSize - yLen / 2, fBorderSize - (fmet.getLeading() + fmet.getDescent()));
		}
	}
	
	/**
	 * Stacks one swatch and label row per data item, right-aligned fBorderSize from the right
	 * edge. fLegendLabels must hold at least getDataSize() entries, so call setLegendLabels after
	 * the data size changes.
	 */
	public void paintLegend()
	{
		Dimension chartDim = getSize();
		int numBars = getDataModel().getDataSize();
		fIg.setFont(fChartFont);
		FontMetrics fmet = fIg.getFontMetrics();
		int labelX = chartDim.width - fBorderSize - getMaxLegendRowSize();
		int labelY = fBorderSize;

		if (!legendFits())
			return;

		int rectX = labelX;
		int rectY = labelY;

		for (int x = 0; x < numBars; x++)
		{
			fIg.setColor(getDataModel().getColor(x));
			fIg.fillRect(rectX, rectY, legendRectWidth, legendRectHeight);
			fIg.setColor(Color.black);
			fIg.drawRect(rectX, rectY, legendRectWidth, legendRectHeight);
			fIg.drawString(fLegendLabels[x],rectX + legendRectWidth + legendGapSize,rectY + legendRectHeight);
			// The row pitch follows the font height, not the swatch height.
			rectY += (fmet.getHeight() + legendGapSize);
		}
	}

	/**
	 * The free width right of the plot must exceed the widest row, and the plot height must exceed
	 * the stacked rows. For example, width 300, border 30 and fChartWidth 180 leave 60 pixels.
	 */
	protected boolean legendFits()
	{
		Dimension chartDim = getSize();
		int numBars = getDataModel().getDataSize();
		FontMetrics fmet = fIg.getFontMetrics();
		int maxLegendRowSize = getMaxLegendRowSize();
		int legendHeight = (fmet.getHeight() + legendGapSize) * numBars;

		if ((chartDim.width - 2 * fBorderSize - fChartWidth > maxLegendRowSize) &&
			(chartDim.height - 2 * fBorderSize > legendHeight))
		{
			return true;
		}
		return false;
	}

	protected void setLegendLabels()
	{
		int numBars = getDataModel().getDataSize();
		ChartModel model = getDataModel();
		fLegendLabels = new String[numBars];
		for (int x = 0; x < numBars; x++)
			fLegendLabels[x] = model.getLabel(x);
	}
	
	/**
	 * Widest label plus the swatch and gap; with no data this is 20.
	 */
	protected int getMaxLegendRowSize()
	{
		int maxSize = 0;
		int size = 0;
		fIg.setFont(fChartFont);
		FontMetrics fmet = fIg.getFontMetrics();
		int numBars = getDataModel().getDataSize();
		for (int x = 0; x < numBars; x++)
		{
			size = fmet.stringWidth(fLegendLabels[x]);
			if (size > maxSize)
				maxSize = size;
		}
		maxSize += (legendGapSize + legendRectWidth);
		return maxSize;
	}

	
	/**
	 * The x-axis runs only fChartWidth pixels, leaving the rest of the width for the legend.
	 */
	protected void paintAxes()
	{
		String label;
		label = String.valueOf(fMaxValue);
		Dimension chartDim = getSize();

		fIg.setColor(Color.black);
		fIg.drawLine(fBorderSize,
					fBorderSize,
					fBorderSize,
					chartDim.height - fBorderSize); // y-axis

		fIg.drawLine(fBorderSize,
					chartDim.height - fBorderSize,
					fBorderSize + fChartWidth,
					chartDim.height - fBorderSize); //x-axis
	}

	/**
	 * Here this only refreshes the labels; subclasses override it to draw their scale.
	 */
	protected void paintScale()
	{
		setAxisLabels();
	}

	/**
	 * The labels are the maximum and half of it in integer division, e.g. 30 and 15. ".0" is added
	 * based only on the type of the first data element.
	 */
	protected void setAxisLabels()
	{
		fAxisLabel1 = String.valueOf(fMaxValue);
		fAxisLabel2 = String.valueOf(fMaxValue / 2);
		ChartModel model = getDataModel();

		/* if the data are floats, add decimals in order to make sure that the data
		 * will be accurately represented in the axis scales */
		if ((model.getChartData().size() > 0) && model.getChartData().elementAt(0) instanceof Float)
		{
			fAxisLabel1 += ".0";
			fAxisLabel2 += ".0";
		}
	}
	
	/**
	 * Clears a column as wide as the maximum label plus 5 pixels left of the axis. A zero maximum
	 * leaves the scale blank. The midpoint is height / 2, which is the middle of the plot because
	 * the borders are equal.
	 */
	protected void paintYAxisScale()
	{
		setAxisLabels();
		fIg.setFont(fChartFont);
		FontMetrics fmet = fIg.getFontMetrics();
		Dimension chartDim = getSize();
		fIg.setColor(getBackground());
		fIg.fillRect(fBorderSize - fmet.stringWidth(fAxisLabel1) - 5,fBorderSize - fmet.getDescent(),
					fmet.stringWidth(fAxisLabel1) + 5,chartDim.height - 2 * fBorderSize);

		//if MaxValue is zero
		if (fMaxValue == 0)
			return;
		fIg.setColor(Color.black);

		fIg.drawLine(fBorderSize - 3, fBorderSize, fBorderSize + 3, fBorderSize); //y-axis

		fIg.drawLine(fBorderSize - 3, getSize().height / 2, fBorderSize, getSize().height / 2); // the midpt

		fIg.drawString(fAxisLabel1,
					fBorderSize - fmet.stringWidth(fAxisLabel1) - 5,
					fBorderSize + fmet.getHeight() / 2);

		fIg.drawString(fAxisLabel2,
					fBorderSize - fmet.stringWidth(fAxisLabel2) - 5,
					(chartDim.height + fmet.getHeight()) / 2);
	}

	/**
	 * fMaxValue maps to the tick at fChartWidth and half of it to the middle tick; each label is
	 * centred under its tick.
	 */
	protected void paintXAxisScale()
	{
		setAxisLabels();
		fIg.setFont(fChartFont);
		FontMetrics fmet = fIg.getFontMetrics();
		Dimension chartDim = getSize();
		int yCoord = chartDim.height - fBorderSize;
		fIg.setColor(getBackground());
		fIg.fillRect(fBorderSize - 5,yCoord + 1,chartDim.width - 2 * fBorderSize + 2,fmet.getHeight() + 1);
		if (fMaxValue == 0)
			return;
		fIg.setColor(Color.black);
		fIg.drawLine(fBorderSize + fChartWidth,
					yCoord - 3,
					fBorderSize + fChartWidth,
					yCoord + 3); // x-axis

		fIg.drawLine(fBorderSize + fChartWidth / 2,
					yCoord - 3,
					fBorderSize + fChartWidth / 2,
					yCoord + 3); // the midpt

		fIg.drawString(fAxisLabel1,
					fBorderSize + fChartWidth - fmet.stringWidth(fAxisLabel1) / 2,
					yCoord + 3 + fmet.getHeight());

		fIg.drawString(fAxisLabel2,
					fBorderSize + fChartWidth / 2 - fmet.stringWidth(fAxisLabel2) / 2,
					yCoord + 3 + fmet.getHeight());
	}

	public Dimension getPreferredSize()
	{
		return new Dimension(300,300);
	}

	public Dimension getMinimumSize()
	{
		return new Dimension(300,300);
	}

	
	/**
	 * Get the TitleFont value.
	 * @return the TitleFont value.
	 */
	public Font getTitleFont()
	{
		return fTitleFont;
	}
	
	/**
	 * Set the TitleFont value.
	 * @param newTitleFont The new TitleFont value.
	 */
	public void setTitleFont(Font newTitleFont)
	{
		// The setters only store the value and call notifyOfModelChange(null) on the model;
		// setLabelsShown also repaints.
		this.fTitleFont = newTitleFont;
		((Model)getDataModel()).notifyOfModelChange(null);
	}


	/**
	 * Get the ChartFont value.
	 * @return the ChartFont value.
	 */
	public Font getChartFont()
	{
		return fChartFont;
	}
	
	/**
	 * Set the ChartFont value.
	 * @param newChartFont The new ChartFont value.
	 */
	public void setChartFont(Font newChartFont)
	{
		this.fChartFont = newChartFont;
		((Model)getDataModel()).notifyOfModelChange(null);
	}


	/**
	 * Get the LabelsShown value.
	 * @return the LabelsShown value.
	 */
	public boolean isLabelsShown()
	{
		return fLabelsShown;
	}
	
	/**
	 * Set the LabelsShown value.
	 * @param newLabelsShown The new LabelsShown value.
	 */
	public void setLabelsShown(boolean newLabelsShown)
	{
		this.fLabelsShown = newLabelsShown;
		((Model)getDataModel()).notifyOfModelChange(null);
		repaint();
	}


	/**
	 * Get the ValuesShown value.
	 * @return the ValuesShown value.
	 */
	public boolean isValuesShown()
	{
		return fValuesShown;
	}
	
	/**
	 * Set the ValuesShown value.
	 * @param newValuesShown The new ValuesShown value.
	 */
	public void setValuesShown(boolean newValuesShown)
	{
		this.fValuesShown = newValuesShown;
		((Model)getDataModel()).notifyOfModelChange(null);
	}


	/**
	 * Get the XAxisLabelShown value.
	 * @return the XAxisLabelShown value.
	 */
	public boolean isXAxisLabelShown()
	{
		return fXAxisLabelShown;
	}
	
	/**
	 * Set the XAxisLabelShown value.
	 * @param newXAxisLabelShown The new XAxisLabelShown value.
	 */
	public void setXAxisLabelShown(boolean newXAxisLabelShown)
	{
		this.fXAxisLabelShown = newXAxisLabelShown;
		((Model)getDataModel()).notifyOfModelChange(null);
	}


	/**
	 * Get the YAxisLabelShown value.
	 * @return the YAxisLabelShown value.
	 */
	public boolean isYAxisLabelShown()
	{
		return fYAxisLabelShown;
	}
	
	/**
	 * Set the YAxisLabelShown value.
	 * @param newYAxisLabelShown The new YAxisLabelShown value.
	 */
	public void setYAxisLabelShown(boolean newYAxisLabelShown)
	{
		this.fYAxisLabelShown = newYAxisLabelShown;
		((Model)getDataModel()).notifyOfModelChange(null);
	}


	private static boolean debug = true;
}
