/*
 * A gray grid-bag panel with two labelled text fields, one for a news server and one for a
 * preferred news group, and a red status field in a third row that starts hidden. Callers read and
 * fill the two fields through the getters and setters, and clearAll empties both. Each component
 * gets its own constraints through constrain, which needs the panel's layout to be a GridBagLayout
 * already.
 */
package COM.ibm.beans.net;

import COM.taligent.widget.BorderPanel;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.TextField;

//------------------------------------------------
//	A Panel to display the Preferred NewsGroup
//	and the Server Name.
//------------------------------------------------

class NNTPNetPrefsPanel extends BorderPanel
{
    /**
     * Gates debug(); while it is false, messages are dropped rather than printed to standard
     * error.
     */
    private static boolean debug                   = false;

    private  TextField server;
    private  TextField group;
    private  TextField statusTxt;

    public  NNTPNetPrefsPanel(String title)
    {
	super(title);
	setBackground( new Color(192,192,192));
	setFont( new Font("Dialog",0,12));

	Label serverLbl = new Label("News Server");
	serverLbl.setFont( new Font("Dialog",0,12));
	Label groupLbl = new Label("Preferred News Group");
	groupLbl.setFont( new Font("Dialog",0,12));
	server = new TextField(50);
	group = new TextField(50);
	statusTxt = new TextField(120);
	statusTxt.setForeground(Color.red);
	statusTxt.setVisible(false);
	
	GridBagLayout gbl = new GridBagLayout();
	GridBagConstraints gbc = new GridBagConstraints();
	// This must come before any constrain call, because constrain casts the container's current
	// layout to GridBagLayout and would throw ClassCastException on any other layout.
	setLayout(gbl);

	// Insets
	gbc.insets  = new Insets(0,0,0,0);

	// First Row
	constrain( this, serverLbl,0,1,-1,1,gbc.NONE,gbc.WEST,0.0,0.0);
	// A gridwidth of 0 is GridBagConstraints.REMAINDER, so the field ends the row, while the
	// label's -1 (RELATIVE) makes it next-to-last; with fill NONE the weight widens only the cell,
	// and WEST keeps the field at its left edge.
	constrain( this, server,1,1,0,1,gbc.NONE,gbc.WEST,10.0,0.0);
	add(serverLbl);
	add(server);

	// Second Row
	constrain( this, groupLbl,0,2,-1,1,gbc.NONE,gbc.WEST,0.0,0.0);
	constrain( this, group,1,2,0,1,gbc.NONE,gbc.WEST,10.0,0.0);
	add(groupLbl);
	add(group);

	// Third Row - Status
	constrain( this, statusTxt,0,3,-1,1,gbc.NONE,gbc.WEST,0.0,0.0);
	add(statusTxt);
    }
    public void  constrain( Container container, Component component,
    		   		int gridx, int gridy, int gridwidth, int  gridheight, 
		   		int fill, int anchor, double weightx, double weighty )
    {
	   // A new constraints object is built on every call, so settings from one component never
	   // carry over to the next one.
	   GridBagConstraints c = new GridBagConstraints();

	   c.gridx = gridx;
	   c.gridy = gridy;
	   c.gridwidth = gridwidth;
	   c.gridheight = gridheight;
	   c.fill = fill;
	   c.anchor = anchor;
  	   c.weightx = weightx;
	   c.weighty = weighty;
	   ((GridBagLayout)container.getLayout() ).setConstraints( component, c );
    }
    public String getServer( )
    {
	    return(server.getText());
    }
    public void  setServer( String strServer )
    {
	    server.setText(strServer);
    }
    public void  setGroup( String strGroup )
    {
	    group.setText(strGroup);
    }
    public String getGroup()
    {
	    return(group.getText());
    }
     /**
      * Only the server and group fields are emptied; the status field keeps its text.
      */
     public void clearAll()
    {
	    setServer("");
	    setGroup("");
    }
    private static void debug( String message )
    {
        if( debug )
	    System.err.println( "NNTPNetPrefsPanel: " + message );
    }
}

//. EOF . NNTPNetPrefsPanel.java
