/*
 * Carries investment names, one percentage set and its sum from b401kDap to its b401kListeners,
 * which redraw from it.
 */
package com.ibm.beans.demos.a401k;

import java.util.EventObject;

public class b401kEvent extends java.util.EventObject{

protected String[] investmentChoices;
protected int[]  investmentChoicePercentages;
protected int totalPercentage;

public b401kEvent( Object source,
		   String[] investmentChoices,
		   int[] investmentChoicePercentages,
		   int totalPercentage) 
{
  super( source );
  // Stored as given, not copied, so a later edit by the sender shows here too.
  this.investmentChoices = investmentChoices;
  this.investmentChoicePercentages = investmentChoicePercentages;
  this.totalPercentage = totalPercentage;
}


public String[] getInvestmentChoices() {
  return investmentChoices;
}



public int[] getInvestmentChoicePercentages() {

  return investmentChoicePercentages;
}


public int getTotalPercentage() {
  return totalPercentage;
}
	private static final String kBeanExtenderIBMCopyright =
	"(c) Copyright IBM Corporation 1997";

}
