/*
 * Shows eight labelled percentage pickers and a total row, reports each pick to PercentListeners
 * as a PercentEvent, and redraws from b401kEvents. Before initialize it only paints a title;
 * initialize builds the widgets and readObject rebuilds them. Wired to b401kDap, a pick leaves
 * through firePercent and returns through b401kInformationChanged with a new total. bPaint and
 * bFirstTime are static, so every viewer shares them.
 */
package com.ibm.beans.demos.a401k;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.Vector;

public class b401kViewer extends java.awt.Panel 
	implements b401kListener, ItemListener, Serializable {

	private static final String kBeanExtenderIBMCopyright =
	"(c) Copyright IBM Corporation 1997";

	private static final long serialVersionUID = 2000L;

	static private final int GAP= 4;
	static private final int NUMROWS = 8;

    private Vector listeners;
	private Panel innerPanel;
	private Label mainTitle;
	private transient b401kResourceBundle msgs;

	private String my401KViewer;
	/**
	 * b401kInformationChanged dereferences these, so it needs initialize to have run first.
	 */
	private transient Label[] choiceLabels;
	private transient Choice[] choicePercentages;
	private transient Label totLabel;

	static boolean bPaint = true;
	static boolean bFirstTime = false;

	public b401kViewer(){
		listeners = new Vector(  );
		setBackground( new Color( 255, 255, 204 ) );
		setSize( new Dimension( 300, 210 ) );
		my401KViewer = getMsg( "401KViewer" );
	}

	public void paint( Graphics g ){
		if ( bPaint ){
			g.drawString( my401KViewer , 10, 30 );
		}

		/* force a layout pass on the first paint after initialize() */
		if ( bFirstTime ){
			// Cleared after one use, so the extra validate and invalidate happen only on the first
			// paint after each initialize.
			validate();
			invalidate();
			bFirstTime = false;
		}
	}

	/**
	 * Reported minimum is 200 by 200, smaller than the 300 by 210 size set in the constructor.
	 */
	public Dimension getMinimumSize(){
		return new java.awt.Dimension( 200, 200 );
	}

	public void initialize(){
		// bPaint is static, so this stops the title string on every viewer.
		bPaint = false;
		setLayout(new BorderLayout( ) );
		setBackground( new Color(255, 255, 204) );

		mainTitle = new Label( getMsg( "401KChoices" ), Label.CENTER );

        Font f = new Font("Helvetica", Font.BOLD, 10);
		mainTitle.setFont( f );
		mainTitle.setBackground( new Color( 204, 0, 0 ) );
		mainTitle.setForeground( Color.white );
		add("North", mainTitle);

		innerPanel = new Panel( );
		// Nine rows of two columns: one per investment plus the total row.
		innerPanel.setLayout( new GridLayout( 9, 2, GAP, GAP ) );

		choiceLabels = new Label[ NUMROWS ];
		choicePercentages = new Choice[ NUMROWS ];
		Color evenRows = new Color( 102, 102, 51 ); //darkish
		Color oddRows = new Color( 206, 206, 156 ); //lightish

		for ( int i = 0; i < NUMROWS; i++ ){

			/* create label and choice */
			choiceLabels[ i ] = new Label( "" );
			// Items are 0, 5, ..., 100 (21 entries), so only multiples of 5 in that range can be
			// selected or displayed.
			choicePercentages[ i ] = new Choice();

			/* add ItemListener to choice for percent changes */
			choicePercentages[ i ].addItemListener( this );

			/* add percentage labels to choice */
			for ( int w = 0; w <= 100; w += 5 )
				choicePercentages[ i ].addItem( String.valueOf( w ) );

			/* fill choice with 0% by default */
			choicePercentages[ i ].select( "0" );

			/* color coding for rows */
			if ( i % 2 == 0 ){
				choiceLabels[ i ].setBackground( evenRows );
				choiceLabels[ i ].setForeground( Color.white );
				choicePercentages[ i ].setBackground( evenRows );
				choicePercentages[ i ].setForeground( Color.white );
			}
			else{
				choiceLabels[ i ].setBackground( oddRows );
				choiceLabels[ i ].setForeground( Color.black );
				choicePercentages[ i ].setBackground( oddRows );
				choicePercentages[ i ].setForeground( Color.black );
			}

			/* add to inner panel */
			innerPanel.add(choiceLabels[ i ] );
			innerPanel.add(choicePercentages[ i ] );
		}

		/* add total percentage label to panel */
		innerPanel.add( new Label( getMsg ("TotalPercentage" ) ) );

		totLabel = new Label( " 0%" );
		innerPanel.add(totLabel );

		/* add inner panel to this pane */
		add("Center", innerPanel );

		invalidate();
		validate();
		bFirstTime = true;

	}


	public synchronized void addPercentListener( PercentListener l ){
		listeners.addElement( l );
	}

	public synchronized void removePercentListener( PercentListener l ){
		listeners.removeElement( l );
	}

	public void itemStateChanged( ItemEvent e ){
		// Every event carries this fixed name; b401kDap reads only the index and percent.
		String investName = "name";

		// Compare the source directly to find which row changed
		String item = (String) e.getItem();
		Object obj =  e.getSource();
		
		try{
			// Items are decimal texts, so decode gives the percent; picking 25 in the fourth row
			// sends index 3 and 25. Non-numeric items fall into the empty catch.
			int nPercent = Integer.decode( item ).intValue();
			// The row is found by identity of the source Choice; a source not among the eight
			// sends nothing.
			for ( int i = 0; i < NUMROWS; i++ )
				if ( choicePercentages[ i ] ==  obj ){
					// fire this as a percent change event to the Dap bean
					firePercent( new PercentEvent( this, i, investName, nPercent ) );
					return;
				}
		}
		catch (NumberFormatException numberformatexception){
		}
	}


	public void firePercent( PercentEvent e ){
		Vector targets;

		synchronized (this) {
			// Copy under the lock so listener changes during dispatch don't disturb the loop;
			// callbacks run unlocked.
			targets = (Vector) listeners.clone();
		}

		for (int i = 0; i < targets.size(); i++) {
			PercentListener target = (PercentListener)targets.elementAt(i);
			target.PercentChanged( e );
		}
	}

	/* b401kInformationChanged signals an interface update needed with the  */
	/* lastest b401kEvent                                                   */
	public void b401kInformationChanged( b401kEvent b){
		String[] investmentChoices = b.getInvestmentChoices();
		/* update investment choices */
		for ( int i = 0; i < NUMROWS; i++ )
			choiceLabels[ i ].setText( investmentChoices[ i ] );

		// select called from code fires no ItemEvent, so redrawing sends no PercentEvent back;
		// values outside 0, 5, ..., 100 match no item.
		int[] investmentChoicePercentages =
			b.getInvestmentChoicePercentages();

		/* update choice percentages */
		for ( int i = 0; i < NUMROWS; i++ )
			choicePercentages[ i ].select
				(String.valueOf ( investmentChoicePercentages[ i ] ) );

		/* update total percentage */
		int totalPercentages = b.getTotalPercentage();
		// Any total other than exactly 100 shows white on red; raising row 0 of set 1 from 5 to 10
		// gives 105 and a red " 105%".
		if ( totalPercentages != 100 ){
			totLabel.setBackground( Color.red );
			totLabel.setForeground( Color.white );
		}
		else{
			totLabel.setBackground( new Color (255, 255, 204) );
			totLabel.setForeground( Color.black );
		}
		totLabel.setText( (new StringBuffer (" " ) )
					.append (totalPercentages).append ("%").toString() );
	}

	private void readObject( ObjectInputStream stream ) 
		throws ClassNotFoundException, 
			java.io.IOException
	{
		msgs = null;
		stream.defaultReadObject();
		// The widget arrays and total label are transient, so they are rebuilt here rather than
		// read from the stream, in place of the restored children.
		removeAll();
		initialize();
	}


	/**
	 * Reserves a 4-pixel margin on each side for the layout.
	 */
	public java.awt.Insets getInsets(){
		return new java.awt.Insets( GAP, GAP, GAP, GAP );
	}

	String getMsg(String s) {
		// Same lazy, per-instance lookup as in b401kDap; an unknown key returns null.
		if (msgs == null) {
			msgs = (b401kResourceBundle) ResourceBundle.getBundle("com.ibm.beans.demos.a401k.b401kResourceBundle");
		}
		return (String) msgs.handleGetObject(s);
	}
}
