/*
 * Property editor for a ChartType value: text tags in ChartType.types match, by array position,
 * the ChartType.CHARTTYPES constants, and setting a value by text or by object fires a property
 * change.
 */
package COM.ibm.beans.charting;

import java.beans.PropertyEditorSupport;

/**
 * ChartTypeEditor: allows a user to edit a BarChart's ChartType property
 *
 * @see BarChart
 */
public class ChartTypeEditor extends PropertyEditorSupport
{
	private ChartType selectedValue;

	public void setAsText(String value) throws IllegalArgumentException
	{
		for (int i = 0; i < ChartType.CHARTTYPES.length; i++)
		{
			// The match is exact and case-sensitive; text matching no tag ends in the exception
			// below.
			if (ChartType.types[i].equals(value))
			{
				selectedValue = ChartType.CHARTTYPES[i];
							firePropertyChange(); 
				return;
			}
		}
		throw new IllegalArgumentException(value);
	}

	public String[] getTags()
	{
		return ChartType.types;
	}

	public String getAsText()
	{
		// Uses the selected type's getValue() as its index into types.
		return ChartType.types[selectedValue.getValue()];
	}

	public Object getValue()
	{
		return selectedValue;
	}

	public void setValue(Object o)
	{
		selectedValue = (ChartType)o;
		firePropertyChange();
	}

	public String getJavaInitializationString()
	{
		return "COM.ibm.beans.charting.ChartType.VERTICALBARCHART";
	}

}
