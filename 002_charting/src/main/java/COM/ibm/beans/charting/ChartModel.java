package COM.ibm.beans.charting;

import COM.ibm.desktop.Model;

import java.awt.Color;
import java.util.Vector;

/**
 * This class implements the data model for all of the Chart Views.
 * The view type is specified by the chartType field and the data to be
 * displayed is contained in the chartData vector.  Colors, Labels, the
 * chart's title, and the axes labels are also stored in this model.
 */
public class ChartModel extends Model {

	/**
	 * This default is a separate instance with value 0, so it matches VERTICALBARCHART only
	 * through equals.
	 */
	protected ChartType fChartType = ChartType.DEFAULT_CHARTTYPE; 

	protected Vector fChartData = new Vector();
	protected Vector fChartLabels ;
	protected String fChartTitle;
	protected Vector fChartColors = new Vector();
	protected String fXAxisLabel;
	protected String fYAxisLabel;

    // # of values loaded initially
    final static int nDataValues = 5;

    // used by setChartData to determine if the vector has changed
    transient Vector oldChartData;

  	// values for the bars, labels and colors that will
  	// be displayed initially
    static private int[] data = new int[]{ 43, 48, 32, 40, 65 };
	/**
	 * The tables hold five entries each, so nDataValues must not exceed their length.
	 */
	static private String[] labels = new String[]{ "S1","S2","S3","S4","S5" };
	static private Color[] colors = new Color[]{ Color.blue, Color.red, Color.cyan,
		                                     Color.green, Color.orange };

	/**
     * Initializes the ChartData, ChartLabels and ChartColors fields.
     * The data, labels and colors are set to built-in default values.
     */
	public ChartModel() {
		fChartLabels = new Vector();
		oldChartData = new Vector();
		fChartTitle = new String("Chart");
		fXAxisLabel = new String("X Axis");
		fYAxisLabel = new String("Y Axis");

		// Load a fixed number of initial data values.
		for (int i = 0; i < nDataValues; i++) {
			fChartData.addElement( new Integer( data[i] ) );
			fChartLabels.addElement( new String( labels[i] )) ;
			// A new Color is built from each table entry, so the model never holds the shared
			// static instances.
			fChartColors.addElement( new Color( colors[i].getRed() , 
				colors[i].getGreen(), colors[i].getBlue() ) );
		}
	}
   
    /**
     * Returns the default extension of the model.
     *
     *@return the default file extension of this model.
     */
    public String getFileExtension() {
       return new String("cbm"); // Chart viewer model.

	}

	/**
	 * Returns the chart type.
	 *
	 * @return the chart type
	 */
	public ChartType getChartType() {
		return fChartType;
	}

	/**
	 * Stores the specified chartType value.
     * @param  ctNewType the chart type
     */
	public void setChartType( ChartType ctNewType ) {
		// The comparison only guards the assignment; the changed flag and notification happen on
		// every call.
		if ( !fChartType.equals( ctNewType ) ) {
			fChartType = ctNewType ;
		}
		setModelChanged( true );
		notifyOfModelChange( null );

	}

	/**
	 * Retrieves chart data value at the specified index.
     * @param  iElemIndex the index of the chart data value
     * @return the chart data value at the specified index
	 */
	public Number getData( int iElemIndex ) throws ArrayIndexOutOfBoundsException {
		if (fChartData.size() > iElemIndex) {
			// Element 0 decides the numeric type of the whole vector. Integer values are returned
			// as stored, and Float values are rounded through ChartUtil.roundValue. Any other
			// Number type ends in the exception below.
			if ( ((Number)fChartData.elementAt( 0 )) instanceof Integer)
					return ((Number)fChartData.elementAt( iElemIndex ));
			else if ( ((Number)fChartData.elementAt( 0 )) instanceof Float) {
				    float x = ((Number)fChartData.elementAt( iElemIndex )).floatValue();
					x = ChartUtil.roundValue( x );
					return new Float( x );
			}
		}
		// Also reached with an empty vector, since its size exceeds no non-negative index.
		throw new ArrayIndexOutOfBoundsException( "Invalid index for Charting Data vector:  " + iElemIndex );
	}

	/**
	 * Sets the chart data value at the specified index.
     * @param  iElemIndex the index of the chart data value
     * @param  dData the chart data value to be stored
	 */
	public void setData( int iElemIndex, Number dData ) {
		// An out-of-range index is ignored without notification. The stored value is converted to
		// the type of element 0; for example, 4.7 becomes Integer 4.
		if (iElemIndex < fChartData.size()) {
			if ( ((Number)fChartData.elementAt( 0 )) instanceof Integer)
    			fChartData.setElementAt( new Integer( dData.intValue() ) , iElemIndex );
    		else if ( ((Number)fChartData.elementAt( 0 )) instanceof Float)
    			fChartData.setElementAt( new Float( dData.floatValue() ) , iElemIndex );
		    notifyOfModelChange( null );
		}
	}

	/**
	 * Returns the vector of chart data.
     * @return the vector containing chart data
	 */
	public Vector getChartData() {
		return fChartData;
	}

	/**
	 * Stores a copy of the specified vector as the chart data.
     * @param  chartVal the vector to be stored.
	 */
	public void setChartData( Vector chartVal ) {
		// Falls back to the current data when the transient snapshot was not restored.
		if (oldChartData == null)  oldChartData = fChartData;
		// A shallow copy: later changes to the caller's vector do not affect the model, but the
		// element objects are shared.
		fChartData = (Vector)chartVal.clone();
		// compare to check if it actually changed, and if so
		// notify of change.
		if ( vectorChanged( oldChartData, fChartData  )) {
		    	// When the data grows past the labels, all labels are replaced by empty strings of
		    	// the new size; for example, 5 labels and 7 values give 7 empty labels. Shrinking
		    	// the data keeps the existing labels.
		    	if (fChartData.size() > fChartLabels.size())  {
					Vector v1 = new Vector();
					for (int i = 0; i < fChartData.size();  i++) {
						v1.addElement( new String( "" )) ;
					}
					fChartLabels = (Vector)v1.clone();
				}
                // The snapshot is stored as its own copy, so the next call compares against these
                // values and not the live vector.
                oldChartData = (Vector)fChartData.clone();
			    notifyOfModelChange( null );
		}
	}

	/**
	 * Retrieves color at the specified index.
     * @param  iElemIndex the index of the color
     * @return the color at the specified index
	 */
	public Color getColor( int iElemIndex )  {
		if (fChartColors.size() > iElemIndex)  {
			return (Color)fChartColors.elementAt( iElemIndex );
		} else {
			return new Color( 0,0,0 );
		}
	}

	/**
	 * Stores the specified color at the specified index.
     * @param  iElemIndex the index of the color
     * @param  cColor the color to be stored
	 */
	public void setColor( int iElemIndex, Color cColor ) {
		if (iElemIndex < fChartColors.size()) {
			fChartColors.setElementAt( cColor ,iElemIndex );
			notifyOfModelChange( null );
		}
	}

	/**
	 * Gets the vector of chart colors.
     * @return the vector containing the chart colors
	 */
	public Vector getChartColors() {
		return fChartColors;
	}

	/**
	 * Stores the vector of chart colors.
     * @param  chartColors the vector containing the chart colors
	 */
	public void setChartColors( Vector chartColors ) {
		fChartColors = (Vector)chartColors.clone();
			notifyOfModelChange( null );
	}

	/**
	 * Retrieves the label at the specified index.
     * @param  iElemIndex the index of the label
     * @return the label at the specified index
	 */
	public String getLabel( int iElemIndex ) {
		if (fChartLabels.size() > iElemIndex)
			return (String)fChartLabels.elementAt( iElemIndex );
		else return new String( "" );
	}

	/**
	 * Stores the specified String label at the specified index.
     * @param  iElemIndex the index of the label
     * @param  label the label to be stored
	 */
	public void setLabel( int iElemIndex, String label ) {
		if (iElemIndex < fChartLabels.size())  {
			fChartLabels.setElementAt( label ,iElemIndex );
			notifyOfModelChange( null );
		}
	}

	/**
	 * Retrieves the vector of chart labels.
     * @return the vector of chart labels
	 */
	public Vector getChartLabels() {
		return fChartLabels;
	}

	/**
	 * Stores the vector of chart labels.
     * @param  chartLabels the vector containing the chart labels
	 */
	public void setChartLabels( Vector chartLabels ) {
		fChartLabels = (Vector)chartLabels.clone();
		notifyOfModelChange( null );
	}

	/**
	 * Retrieves the chart title.
	 *
	 * @return the chart title
	 */
	public String getChartTitle() {
		return fChartTitle;
	}

	/**
	 * Stores the chart title.
	 * @param sNewChartTitle the chart title
	 */
	public void setChartTitle( String sNewChartTitle ) {
		fChartTitle = sNewChartTitle;
		notifyOfModelChange( null );
	}

	/**
	 * Retrieves the bottom label of the chart.
	 *
	 * @return the bottom label of the chart
	 */
	public String getXAxisLabel() {
		return fXAxisLabel;
	}

	/**
	 * Stores the bottom label of the chart.
	 * @param sNewAxisLabel the label of the bottom of the chart
	 */
	public void setXAxisLabel( String sNewAxisLabel ) {
		fXAxisLabel = sNewAxisLabel;
		notifyOfModelChange( null );
	}

	/**
	 * Retrieves the vertical label of the chart.
	 *
	 * @return the vertical label of the chart
	 */
	public String getYAxisLabel() {
		return fYAxisLabel;
	}

	/**
	 * Stores the vertical label of the chart.
	 * @param sNewAxisLabel the label of the vertical of the chart
	 */
	public void setYAxisLabel( String sNewAxisLabel )	{
		fYAxisLabel = sNewAxisLabel;
		notifyOfModelChange( null );
	}

	/**
	 * Answers the number of elements in the Data Model.  
	 *
	 * @return The number of elements in the Data Model.
	 */
	public int getDataSize() {
		return fChartData.size();
	}

	/**
	 * Performs an element-wise comparison of the two vectors.
	 * @param v1 the first vector
	 * @param v2 the second vector
	 * @return true if the vectors differ
	 */
	private boolean vectorChanged( Vector v1, Vector v2 ) {
		// The size test comes first so the loop can index both vectors. Elements compare with
		// equals, so Integer 5 and Float 5.0 count as different.
		if (v1.size() != v2.size()) return true;
		for (int i = 0; i < v1.size(); i++) {
			if  (!(v1.elementAt( i )).equals( (v2.elementAt( i ) ) ))
				return true;
		}
		return false;
	}


}
