/*
 * Carries one percentage edit from the viewer to b401kDap: the changed row, a name and the new
 * percent.
 */
package com.ibm.beans.demos.a401k;

import java.util.EventObject;

public class PercentEvent extends EventObject{

/**
 * Row position that b401kDap uses directly as an index into its eight-entry arrays.
 */
protected int            index;
protected int            newPercent;
protected String         investName;

public PercentEvent(Object source, int index, String investName,
                    int newPercent)
{
   super(source);
   this.index = index;
   this.investName = investName;
   this.newPercent = newPercent;
}


public int getIndex()
{
  return index;
}


public int getNewPercent()
{
  return newPercent;
}


public String getInvestName()
{
  return investName;
}


private static final String kBeanExtenderIBMCopyright = 
"(c) Copyright IBM Corporation 1997";


}
