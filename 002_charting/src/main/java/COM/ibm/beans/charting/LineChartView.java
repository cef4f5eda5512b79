package COM.ibm.beans.charting;

import COM.ibm.desktop.ModelChangeEvent;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * This class represents view for a line chart. Data values will be
 * interconnected will lines to form the chart.
 */
public class LineChartView extends ChartView
implements MouseListener, MouseMotionListener
{
  
  // The array of points from the most recent paint() operation
  private Point fPoints[];
  /**
   * fSpace is the horizontal distance in pixels between neighbouring points. It is set by
   * calculatePoints() and used by the drag code to size the area it clears.
   */
  private int fSpace;
  /**
   * -1 means no point is selected. Only mousePressed sets an index, and mouseReleased resets it to
   * -1.
   */
  private int fSelectedValue = -1, fPrevY;


  // Constructor
  public LineChartView()
  {
    super.fValuesShown = true;
    super.fLabelsShown = true;
    super.fAxesShown = true;
    super.fYAxisLabelShown = true;
    super.fXAxisLabelShown = true;
  }
  
  // Initializes the POINT array.  We'll need this array to drag data
  // values by dragging coordinate support.
  public void initialize()
  {
    super.initialize();
    fPoints = new Point[getDataModel().getDataSize()];
    // With an empty model no mouse listeners are registered, so the view cannot be dragged.
    if (fPoints.length == 0) return;
    // Add itself as a mouse listener so it can perform dragging
    this.addMouseListener(this);
    this.addMouseMotionListener(this);
  }

  // Determines which data value was the mouse was pressed on.
  public void mousePressed(MouseEvent evt)
  {
    if (fPoints.length == 0) return;
    int px = evt.getX();
    int py = evt.getY();
    for (int i=0; i < fPoints.length; i++)
    {
      // A press hits a point only within 2 pixels of it on both axes. The first matching index
      // wins.
      if (Math.abs(py-fPoints[i].y) < 3 && Math.abs(px-fPoints[i].x) < 3)
      {
        fSelectedValue = i;
        break;
      }
    }
    if (fSelectedValue != -1)
      fPrevY = fPoints[fSelectedValue].y;
  }
  // Kicking off the drag coordinates.
  public void mouseDragged(MouseEvent evt)
  {
    int px = evt.getX();
    int py = evt.getY();
    if (fSelectedValue == -1) return;
    Graphics ig = this.getGraphics();
    if (ig == null) return;
    FontMetrics fm = ig.getFontMetrics();
    int bottom = getSize().height-fBorderSize;
    String data = String.valueOf((int)((bottom-py)/fRatio));
    ChartModel model = getDataModel();
    // Clear the area (i.e. repainting the background)
    ig.setColor(this.getBackground());
    // Clear the label
    ig.fillRect(fPoints[fSelectedValue].x-fSpace/2, bottom+1, fSpace, fBorderSize);
    // Clear the value text
    int x, w;
    // Dragging point i changes the segments to both of its neighbours. The cleared band starts at
    // point i-1 and spans two gaps. Point 0 starts at fBorderSize, so clearing it covers only one
    // gap.
    if (fSelectedValue != 0) { // We may need to clear two bars
                               // (to the left and to the right)
	    x = fPoints[fSelectedValue-1].x;
      w = 2 * fSpace;
    }
    else { // Only one bar.
      x = fBorderSize;
      w = fSpace;
    }
    ig.fillRect(x, 0, w, bottom);
    
    ig.setColor(Color.black);
    // For point 0 the cleared band begins on the y axis column, so the axis line is drawn again.
    if (fSelectedValue == 0)
      ig.drawLine(fBorderSize, fBorderSize, fBorderSize, getSize().height-fBorderSize);
    if (fSelectedValue != 0)
    {
      ig.drawLine(fPoints[fSelectedValue-1].x, fPoints[fSelectedValue-1].y, 
                  fPoints[fSelectedValue].x, py);
      ig.setColor(Color.red);
      ig.fillOval(fPoints[fSelectedValue-1].x-3, fPoints[fSelectedValue-1].y-3, 7, 7);
      ig.setColor(Color.black);
    }   
    if (fSelectedValue != fPoints.length-1)
    {
      ig.drawLine(fPoints[fSelectedValue].x, py,
                  fPoints[fSelectedValue+1].x, fPoints[fSelectedValue+1].y);
      ig.setColor(Color.red);
      ig.fillOval(fPoints[fSelectedValue+1].x-3, fPoints[fSelectedValue+1].y-3, 7, 7);
      ig.setColor(Color.black);
    }
    ig.setColor(Color.red);
    // Point 0's dot is not drawn while dragging; mouseReleased puts it back at its old position.
    if (fSelectedValue != 0)
      ig.fillOval(fPoints[fSelectedValue].x-3, py-3, 7, 7);
    ig.dispose();
    fPrevY = py;
  }
  // Map the position of the drop point to the corresponding value
  // in terms of y-axis scale
  public void mouseReleased(MouseEvent evt)
  {
    int px = evt.getX();
    int py = evt.getY();
    Graphics ig = this.getGraphics();
    if (fSelectedValue == 0)  // We painted over the dot.  need to repaint it
    {
      ig.setColor(Color.red);
      ig.fillOval(fPoints[fSelectedValue].x-3, fPoints[fSelectedValue].y-3, 7, 7);
    }
    if (ig != null) ig.dispose();
    if (fSelectedValue != -1)
    {
      // The drop height above the baseline is converted back to data units. For example, with
      // height 300 and border 40 the baseline is 260; if fRatio is 2.0, a drop at y=160 stores
      // 50.0.
      getDataModel().setData(fSelectedValue, 
          new Float((getSize().height-fBorderSize-py)/fRatio));
    }
    fSelectedValue = -1;
  }
  public void mouseClicked(MouseEvent evt) {}
  public void mouseEntered(MouseEvent evt) {}
  public void mouseExited(MouseEvent evt) {}
  public void mouseMoved(MouseEvent evt) {}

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
    // paintDots() fills the whole shared graphics with the background, so it must follow
    // calculatePoints() and precede every other paint step, or it would erase them.
    super.paint(g);
    calculatePoints();
    paintDots();
    paintLabels();
    paintAxes();
    paintScale();
    paintValues();
    paintAxisLabels();
    paintTitle();
    g.drawImage(fChartImage, 0, 0, this);
  }
  
  /*
   * Calculate the points for this iteration.
   */
  private void calculatePoints()
  {
    fChartWidth = getSize().width - 2*fBorderSize;
    // The data has changed
    if (getDataModel().getDataSize() != fPoints.length)
      fPoints = new Point[getDataModel().getDataSize()];
    if (fPoints.length == 0) return;
    int right = getSize().height-fBorderSize;
    int ln = fPoints.length;
    // The points run from fBorderSize to 20 pixels short of the chart width. With width 500 and
    // border 40, fChartWidth is 420; 5 points give (420-20)/4 = 100 pixels apart.
    fSpace = (fChartWidth-20)/Math.max(ln-1, 1);
    // Get the minimum & maximum value
    fMaxValue = 1;
    int i;
    for (i=0; i<ln; i++)
    {
      if (getDataModel().getData(i).intValue() > fMaxValue)
        fMaxValue = getDataModel().getData(i).intValue();
    }
    // This rounds up to the next multiple of 10 that is strictly greater: 37 becomes 40, 40
    // becomes 50, 1 becomes 10.
    fMaxValue = ((fMaxValue+10)/10)*10;
    // fRatio is pixels per data unit between the top border and the baseline.
    fRatio = (double)(right-fBorderSize)/fMaxValue;
    int x = fBorderSize;
    for (i=0; i<ln; i++)
    {
      int val = (int)(getDataModel().getData(i).intValue()*fRatio);
      // Every point sits at least 2 pixels above the baseline, so zero or negative values stay
      // visible.
      if (val < 2) val = 2;
      fPoints[i] = new Point(x, right-val);
      x += fSpace;
    }
  }
  /*
   * Paint the dots & connecting line
   */
  private void paintDots()
  {
    FontMetrics fm = fIg.getFontMetrics();
    Dimension d = getSize();
    ChartModel data = getDataModel();
    d = getSize();
    if (fPoints.length == 0) return;
    String value = String.valueOf(getDataModel().getData(0));
    // Clear the area (i.e. repainting the background)
    fIg.setColor(this.getBackground());
    fIg.fillRect(0, 0, getSize().width, getSize().height);
    // Draw the first dot.
    fIg.setColor(Color.red);
    fIg.fillOval(fPoints[0].x-3, fPoints[0].y-3, 7, 7);
    // Draw the connecting lines (and the rest of the dots)
    for (int i=1; i<fPoints.length; i++)
    {
      fIg.setColor(Color.black);
      fIg.drawLine(fPoints[i-1].x, fPoints[i-1].y, fPoints[i].x, fPoints[i].y);
      fIg.setColor(Color.red);
      fIg.fillOval(fPoints[i].x-3, fPoints[i].y-3, 7, 7);
    }
  }
  /*
   * Paints the labels.
   */
  private void paintLabels()
  {
    ChartModel data = getDataModel();
    int y = getSize().height-fBorderSize; // top of labels
    FontMetrics fm = fIg.getFontMetrics();
    String label = null;
    Dimension d = getSize();
    
    // Clear label area with background color
    fIg.setColor(getBackground());
    fIg.fillRect(fBorderSize, d.height-fBorderSize+fm.getHeight(), 
                    d.width-2*fBorderSize+2, fm.getHeight()+1);
    if (!fLabelsShown) return;
    fIg.setColor(Color.black);
    // Print out labels
    for (int i=0; i<fPoints.length; i++)
    {
      label = data.getLabel(i);
      fIg.drawString(data.getLabel(i), 
                    fPoints[i].x-fm.stringWidth(data.getLabel(i))/2,
                    y+fm.getHeight());
    }
  }
  /*
   * Paints the values on the chart.
   */
  private void paintValues()
  {
    if (!fValuesShown || fPoints.length == 0) return;
    ChartModel data = getDataModel();
    Dimension d = getSize();
    FontMetrics fm = fIg.getFontMetrics();
    String value = null;
    fIg.setColor(Color.black);
    // Print the value of each point.
    for (int i=0; i<fPoints.length; i++)
    {
      value = String.valueOf(data.getData(i));
      fIg.drawString(value, fPoints[i].x-fm.stringWidth(value)/2, fPoints[i].y-2);
    }
  }
  /*
   * Paints the Y-axis scale.
   */
  protected void paintScale()
  {
    paintYAxisScale();
  }
  /*
   * Overrides ChartView, simply because we don't deal with legend
   * in this class.
   */
  protected boolean legendFits()
  {
    // This view has no legend, so ChartView always gets false here.
    return false;  // Since we never show a legend, it'll never fit
  }
}
