package COM.ibm.beans.charting;

import COM.ibm.desktop.ModelChangeEvent;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

/**
 * BarChartView is an abstract base class that is responsible for drawing and
 * maintaining the representation of the Model as a bar chart.  Also defines
 * the steps used to paint the bars, labels and values.
 */
public abstract class BarChartView extends ChartView 
	implements MouseListener, MouseMotionListener
{

	/**
	 * Initializes the axes, value, and label fields to true.
	 */	
	public BarChartView() {
  		super();
 		fAxesShown = true;
		fValuesShown = true;
		fLabelsShown = true;
		fYAxisLabelShown = true;
		fXAxisLabelShown = true;
	}

	/**
	 * This defines the smallest width for a line or bar.
	 */
	protected int fBarDividerWidth = 8;

	/**
	 * The index of the selected bar.
	 */
	protected int fSelectedBar = -1;

	/**
	 * The width of the bars.
	 */
	protected int fBarWidth;

	/**
	 * The list of corner points for each bar or line.
	 */
	protected Point[] fBarCorners;

	/**
	 * Initializes the list of corner points for each bar or line and adds 
	 * listeners.
	 */
	public void initialize() {
		super.initialize();
		// One corner slot per data element, so the array length always matches the model size at
		// the time of initialization.
		fBarCorners = new Point[getDataModel().getDataSize()];
		// With no data the view returns before registering itself for mouse events, so it receives
		// none.
		if (fBarCorners.length == 0)
			return;

		addMouseListener(this);
		addMouseMotionListener(this);
	}

	/**
	 * Does nothing.
	 */
	public void mousePressed(MouseEvent e) {
	}

	/**
	 * Does nothing.
	 */
	public void mouseDragged(MouseEvent e) {
	}

	/**
	 * Does nothing.
	 */
	public void mouseReleased(MouseEvent e) {
	}

	/**
	 * Does nothing.
	 */
	public void mouseClicked(MouseEvent e) {
	}

	/**
	 * Does nothing.
	 */
	public void mouseEntered(MouseEvent e) {}

	/**
	 * Does nothing.
	 */
	public void mouseExited(MouseEvent e) {}

	/**
	 * Does nothing.
	 */
	public void mouseMoved(MouseEvent e) {
	}


	/**
	 * Repaints the view when the model changes.
	 * @param event the model change event
	 */
	public void handleModelChange(ModelChangeEvent event) {
		// The superclass handles the event first, so the repaint sees the updated model state.
		super.handleModelChange(event);
		repaint();
	}

	/**
	 * Paint the bar chart
	 *
	 * @param g The graphics environment.
	 */
	public void paint(Graphics g) {
		// Order matters: the bar geometry is calculated before the bars, values and labels are
		// painted, and each later step draws over the earlier ones. The finished fChartImage is
		// copied to the screen only at the end.
		super.paint(g);
		setLegendLabels();
		calculateBars();
		paintBars();
		paintValues();
		paintAxes();
		paintScale();
		paintLabels();
		paintAxisLabels();
		paintTitle();
		paintLegend();
		g.drawImage(fChartImage, 0,0, this);
	}

	/**
	 * Simply calls the paint method.
	 *
	 * @param g The graphics environment.
	 */
	public void update(Graphics g) {
		// Calling paint directly skips the default AWT background clear, so the chart image
		// replaces the old one without a blank frame in between.
		paint(g);
	}

	/**
	 * Calculates the bars from the data points and other defaults.
	 */
	protected abstract void calculateBars();

	/**
	 * Paints the bars.
	 */
	protected abstract void paintBars();

	/**
	 * Draws the labels of the bars.
	 */
	protected abstract void paintLabels();

	/**
	 * Presents the values of the data elements.
	 */
	protected abstract void paintValues();


}
