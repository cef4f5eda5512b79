package COM.ibm.beans.charting;

import COM.ibm.desktop.CommandProcessor;
import COM.ibm.desktop.ComponentController;
import COM.ibm.desktop.ExceptionDialog;

import java.awt.Color;
import java.awt.Font;
import java.beans.PropertyEditorManager;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A JavaBean (with application). The view types include vertical bar chart, 
 * horizontal bar chart, line chart, and pie chart.
 *
 */
public class Chart
   extends ComponentController {

  private transient ChartType oldChartType;

  private VerticalBarChartView vBarChartView;
  private HorizontalBarChartView hBarChartView;
  private LineChartView lChartView;
  private PieChartView pChartView;

  public Chart()
  {
     this( ChartType.VERTICALBARCHART );
  }

   public Chart( ChartType ctInit )
   {
       // The model is installed before the first view is chosen, so a view created by switchView
       // has data to read.
       setModel(new ChartModel());
       setGUIHandler(new ChartGUIHandler(this));
       setCommandProcessor(new CommandProcessor());
       // A missing bundle is reported through an ExceptionDialog and construction continues
       // without a bundle.
       try{
           setResourceBundle(
           ResourceBundle.getBundle("COM.ibm.beans.charting.ChartResources") );
       }catch(MissingResourceException e){
           ExceptionDialog ed = new ExceptionDialog (null,(String)
                                 "Can't find resource file",e);
       }
       // Any type other than the four known ones throws IllegalArgumentException, and a null type
       // fails on ct.equals.
       switchView( ctInit );

		// Register editor for ChartType bean property.

      PropertyEditorManager.registerEditor(
      		 (chartTypeClass != null) ? chartTypeClass :
	            	(chartTypeClass = classForName( "COM.ibm.beans.charting.ChartType" )),
      		 (chartTypeEditorClass != null) ? chartTypeEditorClass :
				(chartTypeEditorClass = classForName( "COM.ibm.beans.charting.ChartTypeEditor" )) );
   }

   // Supports getting chart type as a JavaBean property.
   public ChartType getChartType()
   {
   		// The cast holds because the constructor installs a ChartModel; any other model type would
   		// raise ClassCastException here and in every accessor below.
   		return ((ChartModel)getModel()).getChartType();
   }

   // Supports setting chart type as a JavaBean property.
   public void setChartType( ChartType ctNew )
   {
   		((ChartModel)getModel()).setChartType( ctNew );
   		// The model is updated first, and it notifies listeners even when the type is unchanged.
   		// The view is switched afterwards.
   		switchView( ctNew );
   }

/**
 * Shows the view that matches the given chart type, creating it on first use.
 */
   private void switchView( ChartType ct ) {

       // While oldChartType is null this check never returns early.
       if ((oldChartType!=null) && oldChartType.equals(ct)) return;
	   if (ct.equals(ChartType.VERTICALBARCHART)) {
            // Each view is created on first use and cached, so switching back reuses the same
            // instance together with its fonts and display flags.
            if (vBarChartView != null)  {
                 setView(vBarChartView);
                 return;
            }
       		setView(vBarChartView = new VerticalBarChartView());
	} else if (ct.equals(ChartType.HORIZONTALBARCHART)) {
            if (hBarChartView != null)  {
                 setView(hBarChartView);
                 return;
            }
  			setView(hBarChartView = new HorizontalBarChartView());
  	} else if (ct.equals(ChartType.LINECHART)) {
            if (lChartView != null)  {
                 setView(lChartView);
                 return;
            }
   		 	setView(lChartView = new LineChartView());
  	} else if (ct.equals(ChartType.PIECHART)) {
            if (pChartView != null)  {
                 setView(pChartView);
                 return;
            }
	    	setView(pChartView = new PieChartView());
	} else throw new IllegalArgumentException("Invalid Chart Type specified.");
	}

	public static void main(String args[])
	{
		// Marks the run as a standalone application before the chart is created.
		ComponentController.setApplicationMain( true );
		new Chart();
	}

	// Supports getting data as a JavaBean property.
	public Number getData( int iElemIndex )
	{
		// An out-of-range index throws ArrayIndexOutOfBoundsException here, whereas setData
		// silently ignores it.
		return ((ChartModel)getModel()).getData( iElemIndex );
	}

    // Supports setting data as a JavaBean property.
	public void setData( int iElemIndex, Number dData )
	{
		((ChartModel)getModel()).setData( iElemIndex, dData );
	}

	// For Bean introspection.
	public Vector getChartData()
	{
		// Returns the model's own vector, not a copy, so edits made through it bypass change
		// notification.
		return ((ChartModel)getModel()).getChartData();
	}

	// For Bean introspection.
	public void setChartData( Vector val )
	{
		((ChartModel)getModel()).setChartData( val );
	}

   	// Supports getting a color as a JavaBean property.
   	public Color getColor(  int iElemIndex  )
   	{
   		// An index past the end yields black instead of an exception.
   		return ((ChartModel)getModel()).getColor( iElemIndex );
   	}

	// Supports setting a color as a JavaBean property.
    public void setColor( int iElemIndex, Color clrColor )
    {
    	  ((ChartModel)getModel()).setColor( iElemIndex, clrColor );
    }

	// For Bean introspection.
	public Vector getChartColors()
	{
		return ((ChartModel)getModel()).getChartColors();
	}

	// For Bean introspection.
	public void setChartColors( Vector val )
	{
		((ChartModel)getModel()).setChartColors( val );
	}

	// Supports getting a label as a JavaBean property.
   	public String getLabel(  int iElemIndex  )
   	{
   		// An index past the end yields an empty string.
   		return ((ChartModel)getModel()).getLabel( iElemIndex );
   	}

	// Supports setting a label as a JavaBean property.
    public void setLabel( int iElemIndex, String sLabel )
    {
    	  ((ChartModel)getModel()).setLabel( iElemIndex, sLabel );
    }

	// For Bean introspection.
	public Vector getChartLabels()
	{
		return ((ChartModel)getModel()).getChartLabels();
	}

	// For Bean introspection.
	public void setChartLabels( Vector val )
	{
		((ChartModel)getModel()).setChartLabels( val );
	}

	// Supports getting the title of the chart as a JavaBean property.
	public String getChartTitle()
	{
		return ((ChartModel)getModel()).getChartTitle();
	}

	// Supports setting the title of the chart as a JavaBean property.
	public void setChartTitle( String sNewTitle )
	{
		((ChartModel)getModel()).setChartTitle( sNewTitle );
	}

	// Supports getting the bottom label of the chart as a JavaBean property.
	public String getXAxisLabel()
	{
		return ((ChartModel)getModel()).getXAxisLabel();
	}

	// Supports setting the bottom label of the chart as a JavaBean property.
	public void setXAxisLabel( String sNewAxisLabel )
	{
		((ChartModel)getModel()).setXAxisLabel( sNewAxisLabel );
	}

	// Supports getting the left label of the chart as a JavaBean property.
	public String getYAxisLabel()
	{
		return ((ChartModel)getModel()).getYAxisLabel();
	}

	// Supports setting the left label of the chart as a JavaBean property.
	public void setYAxisLabel( String sNewAxisLabel )
	{
		((ChartModel)getModel()).setYAxisLabel( sNewAxisLabel );
	}

	/**
	 * Answers the number of elements in the Data Model.  
	 *
	 * @return The number of elements in the Data Model.
	 */
	public int getDataSize()
	{
		return ((ChartModel)getModel()).getDataSize();
	}


	// Supports getting the title font of the chart as a JavaBean property.
	public Font getTitleFont()
	{
		// Fonts and visibility flags live on the current view, not the model, so each chart type
		// keeps its own values and they do not carry over on a switch.
		return ((ChartView)getView()).getTitleFont();
	}

	// Supports setting the title font of the chart as a JavaBean property.
	public void setTitleFont( Font sNewTitleFont )
	{
		 ((ChartView)getView()).setTitleFont( sNewTitleFont );
	}

   /**
	 * This is the font used by the labels, values, and axes labels.
	 *
	 * @return the font
	 */
	public Font getChartFont()
	{
		return ((ChartView)getView()).getChartFont();
	}

   /**
	 * This is the font used by the labels, values, and axes labels.
	 *
	 */
	public void setChartFont( Font sNewChartFont )
	{
		 ((ChartView)getView()).setChartFont( sNewChartFont );
	}

	// Supports getting whether the labels are shown on a view of a chart as a
	// JavaBean property.
	public boolean isLabelsShown()
	{
		return ((ChartView)getView()).isLabelsShown();
	}

	// Supports setting whether the labels are shown on a view of a chart as a
	// JavaBean property.
	public void setLabelsShown( boolean bShown )
	{
		 ((ChartView)getView()).setLabelsShown( bShown );
	}

	// Supports getting whether the values are shown on a view of a chart as a
	// JavaBean property.
	public boolean isValuesShown()
	{
		return ((ChartView)getView()).isValuesShown();
	}

	// Supports setting whether the values are shown on a view of a chart as a
	// JavaBean property.
	public void setValuesShown( boolean bShown )
	{
		 ((ChartView)getView()).setValuesShown( bShown );
	}

	// Supports getting whether the x axis label is shown on a view of a chart as a
	// JavaBean property.
	public boolean isXAxisLabelShown()
	{
		return ((ChartView)getView()).isXAxisLabelShown();
	}

	// Supports setting whether the x axis label is shown on a view of a chart as a
	// JavaBean property.
	public void setXAxisLabelShown( boolean bShown )
	{
		 ((ChartView)getView()).setXAxisLabelShown( bShown );
	}

	// Supports getting whether the y axis label is shown on a view of a chart as a
	// JavaBean property.
	public boolean isYAxisLabelShown()
	{
		return ((ChartView)getView()).isYAxisLabelShown();
	}

	// Supports setting whether the y axis label is shown on a view of a chart as a
	// JavaBean property.
	public void setYAxisLabelShown( boolean bShown )
	{
		 ((ChartView)getView()).setYAxisLabelShown( bShown );
	}


	// Wraps the checked ClassNotFoundException of Class.forName so it can be
	// used while registering editors above.
	static Class classForName( String sClass )
	{
		// Converts the checked ClassNotFoundException into NoClassDefFoundError, so the call can
		// sit inside an expression. The results are cached in static fields, so each class is
		// looked up only once per class load.
		try
		{
			return Class.forName( sClass );
		}
		catch (ClassNotFoundException cnfe )
		{
			throw new NoClassDefFoundError( cnfe.getMessage() );
		}
	}

	// Lazily loaded classes used to register the property editor.
	static Class chartTypeClass, chartTypeEditorClass;

}
