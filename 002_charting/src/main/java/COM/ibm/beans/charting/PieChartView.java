package COM.ibm.beans.charting;

import COM.ibm.desktop.ModelChangeEvent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * The Pie chart view.  The pie chart view lays out the data in the form
 * of a pie pieces.  Each piece corresponds to a data value in the data model.
 * Pie pieces are all drawn proportional to the respective data value
 * relative to the sum of the data.
 */
public class PieChartView extends ChartView
{
  private int fDiameter;  // Diameter of the pie chart.  Same as fChartWidth
  // Angles of each data value
  private int fAngles[];

  private static boolean debug = false;
  
  /**
   * Constructor for Pie chart view.
   */
  public PieChartView()
  {
    super();
    // This border is narrower than the one the line chart inherits.
    fBorderSize = 20;          // We'll keep this view a little tighter
    fValuesShown = true;      // We wish to show the values
    fLabelsShown = true;      // The legend will show the labels as well
    fAxesShown = false;       // We have no coordinate axes to speak of
    fYAxisLabelShown = false;  // Nor axes labels
    fXAxisLabelShown = false;
  }
  /**
   * Performs initialization for this class.  
   */
  public void initialize()
  {
    super.initialize();
    fAngles = new int[getDataModel().getDataSize()];
    if (fAngles.length == 0) return;
  }

  /**
   * Handles model change events.  In simple terms, repaints the image.
   * @param mcEvent ModelChangeEvent.
   */
  public void handleModelChange(ModelChangeEvent mcEvent)
  {
    super.handleModelChange(mcEvent);
    repaint();
  }
  
  /**
   * Overrides Component.update().  We don't want the default
   * implementation here.  It erases and repaints the component.
   * With compound image, we would get flickering.
   * @param g Graphics.
   */
  public void update(Graphics g)
  {
    paint(g);
  }

  /**
   * Overrides Component.paint().  The compound image is generated one step
   * at a time then pasted on to the Graphics context.
   * @param g Graphics context of the view.
   */
  public void paint(Graphics g)
  {
    super.paint(g);
    ChartModel model = (ChartModel)getModel();
    Dimension d = getSize();
    // This runs before the diameter is computed. The diameter reserves getMaxLegendRowSize() plus
    // 2 pixels of width for the legend.
    setLegendLabels();                  // Sets up the legend label to show
    // Reset the diameter...
    fDiameter = Math.min(d.width-2*fBorderSize-getMaxLegendRowSize()-2,
                         d.height-2*fBorderSize);
    fChartWidth = fDiameter;
    paintWedges();  // Paints the pie pieces in a single iteration of painting
    paintOutline(); // Outlines the perimeter of the pie chart
    paintTitle();   // If there is a chart title, we'll draw it anyway.
    paintLegend();  // Draws the legend.
    g.drawImage(fChartImage, 0, 0, this);
  }

  // Draws the perimeter of the pie chart
  private void paintOutline()
  {
    fIg.setColor(Color.black);
    fIg.drawArc(fBorderSize, fBorderSize, fDiameter, fDiameter, 0, 360);
  }
  /*                           
   * Paints the pie pieces, each in the color of its data value.
   */
  private void paintWedges()
  {
    int i, total, startAngle, dataSize;
    double dRatio;
    startAngle = 0;
    total = 0;
    double sum = 0.0;
    dataSize = getDataModel().getDataSize();
    Dimension d = getSize();
    // Clear the area (i.e. repainting the background)
    fIg.setColor(getBackground());
    // The background is cleared before the empty check, so an empty model paints a blank pie.
    fIg.fillRect(0, 0, d.width, d.height);
    if (dataSize == 0) return;
    // Calculate the sum of the data.
    for (i=0; i<dataSize; i++) {
      sum += (double)getDataModel().getData(i).floatValue();
    }
    // Degrees per unit of data; the last piece absorbs rounding errors.
    dRatio = 360.0/sum;
    // Draw the wedges
    for (i=0; i<dataSize; i++)
    {
      double pct = (double)(getDataModel().getData(i).floatValue()*dRatio);
      // total is the running sum of wedge angles, truncated after each addition. The last wedge
      // uses it to close the circle. For values 1, 2 and 4, the angles start at 0, 51 and 153,
      // total reaches 358, and the last arc is (int)(205.71+2) = 207, which ends at 360.
      total = (int)(total+pct);
      fIg.setColor(getDataModel().getColor(i));
      if (i==dataSize-1) { // Have to compensate for all errorneous overflow
        // Negative start and arc angles draw clockwise from three o'clock.
        fIg.fillArc(fBorderSize, fBorderSize, fDiameter, fDiameter, -startAngle, -(int)(pct + (360.0-total)));
      }
      else
        fIg.fillArc(fBorderSize, fBorderSize, fDiameter, fDiameter, -startAngle, -(int)pct);
      startAngle += (int)pct;
    }
  }
  /* 
   * Helper method to set the legend labels. The method sets up the
   * legend labels to consist of data labels and/or data values.
   */
  protected void setLegendLabels()
  {
    int i, dataSize;
    dataSize = getDataModel().getDataSize();
    double total = 0.0;
    String percentage[] = new String[getDataModel().getDataSize()];
    ChartModel model = getDataModel();
    for (i=0; i<dataSize; i++)
      total += (double)model.getData(i).floatValue();
    for (i=0; i<dataSize; i++)
    {
      percentage[i] = new String(String.valueOf(
        ChartUtil.roundValue((float)(model.getData(i).floatValue()/total)*100.0f)+"%"));
    }
    fLegendLabels = new String[dataSize];
    for (i=0; i<dataSize; i++)
    {
      // With labels hidden and values shown, a legend entry begins with a space.
      fLegendLabels[i] = new String("");
      if (fLabelsShown)
        fLegendLabels[i] = fLegendLabels[i] + model.getLabel(i);
      if (fValuesShown)
        fLegendLabels[i] = fLegendLabels[i] + " " + percentage[i];
    }
  }
}
