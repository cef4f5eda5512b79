/*
 * Supplies the text for the chart's menus and tool buttons as key/value pairs that ChartGUIHandler
 * looks up by key.
 */
package COM.ibm.beans.charting;

import java.util.ListResourceBundle;

public class ChartResources extends ListResourceBundle{
    public Object[][] getContents(){
        return contents;
    }  

    /**
     * In each pair the left entry is the lookup key and the right entry is the displayed string.
     */
    static final Object[][] contents = {
	    {"Application", "Chart"},
	    {"Version", "Version 1.1"},
	    {"Copyright", "Copyright (C) 1997 Sample Works, Inc."},
	    {"File", "File"},
	    {"Exit", "Exit"},
	    {"View As", "View As"},
	    {"VBarChart", "Vertical Bar Chart"},
	    {"HBarChart", "Horizontal Bar Chart"},
	    {"LineChart", "Line Chart"},
	    {"PieChart", "Pie Chart"},
	    {"VBarChartText", "View As a Vertical Bar Chart"},
	    {"HBarChartText", "View As a Horizontal Bar Chart"},
	    {"LineChartText", "View As a Line Chart"},
        {"PieChartText", "View As a Pie Chart"}
      };  

}
