/*
 * Supplies the display text both beans look up through getMsg: the viewer's title strings and the
 * eight investment names shown as row labels.
 */
package com.ibm.beans.demos.a401k;

import java.util.ListResourceBundle;

public class b401kResourceBundle extends ListResourceBundle {

	static private final String pkgID = "b401k";

	private static final String kBeanExtenderIBMCopyright =
		"(c) Copyright IBM Corporation 1997";

	public Object[][] getContents() {
		return contents;
	}

	/**
	 * Eleven key/value pairs; the eight fund keys must match those b401kDap's constructor
	 * requests, since a missing key comes back as null from getMsg.
	 */
	static private final Object[][] contents = {

         {"401KViewer"          , "401K Viewer " },
		 {"401KChoices"         , "401K INVESTMENT CHOICE PERCENTAGES"},
         {"TotalPercentage"     , "Total Percentage"},
         {"MoneyMarketFund"     , "Money Market Fund"},
         {"LargeCompanyIndex"   , "Large Company Index"},
         {"SmallCompanyStock"   , "Small Company Stock"},
         {"IBMStockFund"        , "IBM Stock Fund"},
         {"FixedIncomeFund"     , "Fixed Income Fund"},
         {"TotalBondMarket"     , "Total Bond Market"},
         {"InternationalStock"  , "International Stock"},
         {"ModerateLifeStrategy", "Moderate Life Strategy"}
	 };

}
