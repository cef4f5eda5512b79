package COM.ibm.beans.charting;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;

/**
 * The class implements a vertical bar chart.  Bars are drawn vertically.
 * A simplified calculation for bar position & dimension is maintained with
 * respect to this class.
 */
public class VerticalBarChartView extends BarChartView
{
  private int fPrevY;
  /**
   * Contructor for VerticalBarchartView.  Most of the constructor work is 
   * taken care of by the superclass.
   */
  public VerticalBarChartView()
  {
    super();
  }
  /**
   * Simply calls the superclass's initialize().
   */
  public void initialize()
  {
    super.initialize();
  }
  
  // Determines which BAR was selected.
  public void mousePressed(MouseEvent evt)
  {
    int px = evt.getX();
    int py = evt.getY();
    if (fBarCorners.length == 0) return;
    for (int i=0; i < fBarCorners.length; i++)
    {
      // A press selects a bar only within 2 pixels of its top edge and strictly between its left
      // and right edges.
      if (Math.abs(py-fBarCorners[i].y) < 3 && px > fBarCorners[i].x && px < fBarCorners[i].x+fBarWidth)
      {
        fSelectedBar = i;
        break;
      }
    }
    // fPrevY records the bar top before dragging. Each drag step uses it to erase the previous
    // outline and value text.
    if (fSelectedBar != -1)
      fPrevY = fBarCorners[fSelectedBar].y;
  }
  // Kick off the the dragging.
  public void mouseDragged(MouseEvent evt)
  {
    int px = evt.getX();
    int py = evt.getY();
    if (fSelectedBar == -1) return;
    if (fBarCorners.length == 0) return;
    Graphics ig = this.getGraphics();

    if (ig == null) return;
    FontMetrics fm = ig.getFontMetrics();
    int bottom = getSize().height-fBorderSize;
    // The value shown while dragging is truncated to an int. The value stored on release keeps the
    // fraction.
    String data = String.valueOf((int)((bottom-py)/fRatio));
    ChartModel model = getDataModel();
    // This is one text line plus the 2-pixel gap above the bar top where the value is drawn.
    int consumedHeight = fm.getHeight()+2;
    // Clear the area (i.e. repainting the background)
    ig.setColor(this.getBackground());
    // Clear the label
    ig.fillRect(fBarCorners[fSelectedBar].x, bottom, fBarWidth, fBorderSize);
    // Clear the value text
    ig.fillRect(fBarCorners[fSelectedBar].x, fPrevY-consumedHeight, fBarWidth+1, bottom-fPrevY+consumedHeight);
    ig.setColor(Color.black);
    ig.drawString(model.getLabel(fSelectedBar), 
                  fBarCorners[fSelectedBar].x+fBarWidth/2-fm.stringWidth(model.getLabel(fSelectedBar))/2,
                  bottom+fm.getHeight());
    ig.drawString(data, fBarCorners[fSelectedBar].x+fBarWidth/2-fm.stringWidth(data)/2, py-2);
    // During a drag only an outline is drawn straight onto the component. The chart image is not
    // touched until the next paint.
    ig.drawRect(fBarCorners[fSelectedBar].x, py, fBarWidth, bottom-py);
    fPrevY = py;
    ig.dispose();
  }
  // Map the position of the drop point to the corresponding value
  // in terms of y-axis scale
  public void mouseReleased(MouseEvent evt)
  {
    int px = evt.getX();
    int py = evt.getY();
    if (fSelectedBar != -1)
    {
      // The drop height is converted back into data units the same way calculateBars() converted
      // values into pixels.
      getDataModel().setData(fSelectedBar, 
          new Float((getSize().height-fBorderSize-py)/fRatio));
    }
    fSelectedBar = -1;
  }
  /**
   * Delegate to superclass for painting.
   */
  public void paint(Graphics g)
  {
    super.paint(g);
    setLegendLabels();
    calculateBars();
    paintBars();
    paintValues();
    paintLabels();
    paintAxes();
    paintScale();
    paintAxisLabels();
    paintTitle();
    paintLegend();
    g.drawImage(fChartImage, 0, 0, this);
  }

  /**
   * Helper method to calculate the bar positions.  This simplified version
   * of the method assumes the bars are vertical in orientation so certain
   * position info such as left, right, middle will always be x-coordinate
   * related.
   */
  protected void calculateBars()
  {
    // The bars use three quarters of the width inside the borders. For width 440 and border 20,
    // that is 300.
    fChartWidth = (getSize().width - 2*fBorderSize)*3/4;
    if (getDataModel().getDataSize() != fBarCorners.length)
      fBarCorners = new Point[getDataModel().getDataSize()];
    if (fBarCorners.length == 0) return;
    int right = getSize().height-fBorderSize;
    // n bars share the width with n+1 dividers, one at each end and one between each pair. For
    // example, 300 pixels, 4 bars and a divider of 10 give (300-50)/4 = 62.
    fBarWidth = (fChartWidth-(fBarCorners.length+1)*fBarDividerWidth)/fBarCorners.length;
    // Get the minimum & maximum value
    fMaxValue = 1;
    int i;
    for (i=0; i<fBarCorners.length; i++)
    {
      if (getDataModel().getData(i).intValue() > fMaxValue)
        fMaxValue = getDataModel().getData(i).intValue();
    }
    // This rounds up to the next multiple of 10 strictly above the largest value, so the tallest
    // bar never reaches the top border.
    fMaxValue = ((fMaxValue+10)/10)*10;
    fRatio = (double)(right-fBorderSize)/fMaxValue;
    int x = fBorderSize+fBarDividerWidth;
    for (i=0; i<fBarCorners.length; i++)
    {
      int val = (int)(getDataModel().getData(i).intValue()*fRatio);
      // Every bar is at least 2 pixels tall, so zero or negative values still show a bar and a
      // grab edge.
      if (val < 2) val = 2;
      fBarCorners[i] = new Point(x, right-val);
      x += fBarWidth+fBarDividerWidth;
    }
  }
  /**
   * Bars are painted from left to right.  
   */
  protected void paintBars()
  {
    Dimension d = getSize();
    fIg.setColor(this.getBackground());
    fIg.fillRect(0, 0, d.width, d.height);
    if (fBarCorners.length == 0) return;
    int i=0;
    ChartModel data = getDataModel();
    int bottom = d.height-fBorderSize;
    // Draw the bars
    for (i=0; i<fBarCorners.length; i++)
    {
      fIg.setColor(data.getColor(i));
      fIg.fillRect(fBarCorners[i].x, fBarCorners[i].y, fBarWidth, bottom-fBarCorners[i].y);
      fIg.setColor(data.getColor(i).darker());
      // Draw the 3D effect on the top and right side
      fIg.fillRect(fBarCorners[i].x+2, fBarCorners[i].y-3, fBarWidth+2, 3);
      fIg.fillRect(fBarCorners[i].x+fBarWidth, fBarCorners[i].y, 4, bottom-fBarCorners[i].y);
    }
  }
  
  /**
   * Paints labels for the data.
   */
  protected void paintLabels()
  {
    ChartModel data = getDataModel();
    int y = getSize().height-fBorderSize; // top of labels
    fIg.setFont(fChartFont);
    FontMetrics fm = fIg.getFontMetrics();
    String label = null;
    Dimension d = getSize();
    // Clear label area with background color
    fIg.setColor(getBackground());
    fIg.fillRect(fBorderSize, y+1, d.width-2*fBorderSize+2, fm.getHeight()+1);
    if (!fLabelsShown) return;
    fIg.setColor(Color.black);
    // Print out labels
    for (int i=0; i<fBarCorners.length; i++)
    {
      label = data.getLabel(i);
      fIg.drawString(label, 
                    fBarCorners[i].x+(fBarWidth-fm.stringWidth(label))/2,
                    y+fm.getHeight());
    }
  }
  /**
   * Paints the values for each bar.
   */
  protected void paintValues()
  {
    if (!fValuesShown || fBarCorners.length == 0) return;
    fIg.setFont(fChartFont);
    ChartModel data = getDataModel();
    Dimension d = getSize();
    FontMetrics fm = fIg.getFontMetrics();
    String value = null;
    fIg.setColor(Color.black);
    // Print the value of each bar.
    for (int i=0; i<fBarCorners.length; i++)
    {
      value = String.valueOf(data.getData(i));
      fIg.drawString(value, 
                    fBarCorners[i].x+(fBarWidth-fm.stringWidth(value))/2,
                    fBarCorners[i].y-2);
    }
  }
  /**
   * Paints the Y-axis scale.
   */
  protected void paintScale()
  {
    paintYAxisScale();
  }
}
