/*
 * Holds eight investment names and two alternating percentage sets, and sends one set with its
 * total to registered b401kListeners. Each account-ID change flips bUseFirst and sends the other
 * set, and each percent event from the viewer writes into the set on display and sends it again.
 * The viewer's edits therefore come back to it as b401kEvents that redraw it.
 */
package com.ibm.beans.demos.a401k;

import com.ibm.beans.demos.a401k.acctid.AccountIDChangedEvent;
import com.ibm.beans.demos.a401k.acctid.AccountIDChangedListener;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.ResourceBundle;
import java.util.Vector;

public class b401kDap implements Serializable, 
				AccountIDChangedListener,
				PercentListener{

	private static final String kBeanExtenderIBMCopyright = 
		"(c) Copyright IBM Corporation 1997";

	private static final long serialVersionUID = 2000L;
	/**
	 * Length of every array here; fireB401k and PercentChanged assume it without checks.
	 */
	static private final int NUMROWS = 8;

	private Vector listeners;
	private String[] investChoices;
	private int[] investChoicesPercentages1;
	private int[] investChoicesPercentages2;
	private transient b401kResourceBundle msgs;

	/**
	 * Per instance, so each bean keeps its own toggle. True means the next account change
	 * shows set 1.
	 */
	private transient boolean bUseFirst = true;

		// constructor
	public b401kDap(){
		listeners = new Vector(  );
		investChoices = new String[ NUMROWS ];
		investChoicesPercentages1 = new int[ NUMROWS ];
		investChoicesPercentages2 = new int[ NUMROWS ];

		/* set default array values */
		investChoices[ 0 ] = getMsg( "MoneyMarketFund" );
		investChoices[ 1 ] = getMsg( "LargeCompanyIndex" );
		investChoices[ 2 ] = getMsg( "SmallCompanyStock" );
		investChoices[ 3 ] = getMsg( "IBMStockFund" );
		investChoices[ 4 ] = getMsg( "FixedIncomeFund" );
		investChoices[ 5 ] = getMsg( "TotalBondMarket" );
		investChoices[ 6 ] = getMsg( "InternationalStock" );
		investChoices[ 7 ] = getMsg( "ModerateLifeStrategy" );

		// Both sets sum to 100: 5+15+5+25+5+5+35+5 and 0+0+20+0+30+10+0+40.
		investChoicesPercentages1[ 0 ] = 5;
		investChoicesPercentages1[ 1 ] = 15;
		investChoicesPercentages1[ 2 ] = 5;
		investChoicesPercentages1[ 3 ] = 25;
		investChoicesPercentages1[ 4 ] = 5;
		investChoicesPercentages1[ 5 ] = 5;
		investChoicesPercentages1[ 6 ] = 35;
		investChoicesPercentages1[ 7 ] = 5;

		investChoicesPercentages2[ 0 ] = 0;
		investChoicesPercentages2[ 1 ] = 0;
		investChoicesPercentages2[ 2 ] = 20;
		investChoicesPercentages2[ 3 ] = 0;
		investChoicesPercentages2[ 4 ] = 30;
		investChoicesPercentages2[ 5 ] = 10;
		investChoicesPercentages2[ 6 ] = 0;
		investChoicesPercentages2[ 7 ] = 40;

	}
	private void readObject( ObjectInputStream stream ) 
		throws ClassNotFoundException, 
		       java.io.IOException
	{
		// msgs is transient; leaving it null lets getMsg reload the bundle on first use.
		msgs = null;
		// Deserialization skips field initializers, so without this the transient toggle would
		// come back false and the first account change would show set 2.
		bUseFirst = true;
		stream.defaultReadObject();
	}

	public void setInvestChoicesPercentage( int index, int percent ){
		// With bUseFirst true this writes set 1, the set the next account change sends; nothing is
		// sent to listeners here.
		if ( bUseFirst )
			investChoicesPercentages1[ index ] = percent;
		else
			investChoicesPercentages2[ index ] = percent;
	}

	/* AccountIDChanged signals selection of a new acct */
	public void AccountIDInformationChanged( AccountIDChangedEvent event ){
		// A new bean sends set 1, then set 2, then set 1 again on successive account changes.
		if ( bUseFirst ){
			fireB401k( investChoices, investChoicesPercentages1 );
			bUseFirst = false;
		}
		else{
			fireB401k( investChoices, investChoicesPercentages2 );
			bUseFirst = true;
		}
	}

	/* PercentChanged signals and event for percent change on investment    */
	/* choice page.                                                         */
	public void PercentChanged( PercentEvent event ){
		int index = event.getIndex();
		int newPercent = event.getNewPercent();

		// Once an account change has run, the negated toggle picks the set on display; after the
		// edit the whole set is resent with a fresh total.
		if ( !bUseFirst ){
			investChoicesPercentages1[ index ] = newPercent;
			fireB401k( investChoices, investChoicesPercentages1 );
		}
		else{
			investChoicesPercentages2[ index ] = newPercent;
			fireB401k( investChoices, investChoicesPercentages2 );
		}

	}

	/* Listener registration */
	public synchronized void addb401kListener(b401kListener l) {
		listeners.addElement(l);
	}
	public synchronized void removeb401kListener(b401kListener l) {
		listeners.removeElement(l);
	}

	/* notifies all interested listeners when sending a b401k event */
	public void fireB401k( String [] investmentChoices, int[] investmentChoicePercentages ){

		/* calculate percentage total */
		int totalPercentage = investmentChoicePercentages[ 0 ] +
					    investmentChoicePercentages[ 1 ] +
					    investmentChoicePercentages[ 2 ] +
					    investmentChoicePercentages[ 3 ] +
					    investmentChoicePercentages[ 4 ] +
					    investmentChoicePercentages[ 5 ] +
					    investmentChoicePercentages[ 6 ] +
					    investmentChoicePercentages[ 7 ];

		/* create event */
		b401kEvent e = new b401kEvent( this, 
					       investmentChoices, 
					       investmentChoicePercentages,
					       totalPercentage ); 
		// The event keeps the passed arrays themselves, so later edits to that set show through
		// earlier events too.
		Vector targets;
		
		synchronized (this) {
			// Dispatch works on a copy taken under the lock, so listeners may register or leave
			// during callbacks, which run without the lock.
			targets = (Vector) listeners.clone();
		}

		for (int i = 0; i < targets.size(); i++) {
			b401kListener target = (b401kListener)targets.elementAt(i);
			target.b401kInformationChanged(e);
		}
	}

	String getMsg(String s) {
		// Loaded once per instance; handleGetObject reads only this class's table and returns null
		// for an unknown key.
		if (msgs == null) {
			msgs = (b401kResourceBundle) ResourceBundle.getBundle("com.ibm.beans.demos.a401k.b401kResourceBundle");
		}
		return (String) msgs.handleGetObject(s);
	}
}
