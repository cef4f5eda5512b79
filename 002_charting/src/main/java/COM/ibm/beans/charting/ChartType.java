/*
 * Represents one of four chart kinds as an int index into types, which also gives its printed
 * name. Equality compares only that index, so DEFAULT_CHARTTYPE equals VERTICALBARCHART.
 */
package COM.ibm.beans.charting;

import java.io.Serializable;

/**
 * Enumerated chart type with readable names rather than int values.
 *
 */
public class ChartType implements Serializable
{
	public static final String[] types = { "VERTICALBARCHART", "HORIZONTALBARCHART", "LINECHART", "PIECHART" };

	public static final ChartType 	VERTICALBARCHART  		= new ChartType( 0 ),
								HORIZONTALBARCHART		= new ChartType( 1 ),
								LINECHART		  		= new ChartType( 2 ),
                      			PIECHART                = new ChartType( 3 ),
								DEFAULT_CHARTTYPE = new ChartType( 0 );

	public static final ChartType[] CHARTTYPES = new ChartType[]
	{	VERTICALBARCHART, HORIZONTALBARCHART, LINECHART,  PIECHART };

	public ChartType( int nValue )
	{
		// Field initializers run before this body, so enumSize is already 4; a value outside 0 to
		// 3 leaves selectedValue at 0, so new ChartType(7) acts as VERTICALBARCHART.
		if ( nValue >= 0 && nValue < enumSize )
			selectedValue = nValue;
	}

	public boolean equals( Object other )
	{
		if ( selectedValue != (( ChartType )other).getValue() )
			return false;
		return true;
	}


	private int enumSize = types.length;

	private int selectedValue;

	public int getValue()
	{
		return selectedValue;
	}

	public String toString()
	{
		return types[ selectedValue ];
	}

}
