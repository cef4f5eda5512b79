/*
 * Supplies the localized strings for both DIPs and both customizers as a list resource bundle,
 * looked up by key.
 */
package com.ibm.beans.demos.travel.flight.rules;

import java.util.ListResourceBundle;

//external messages should be translatable

public class Messages extends ListResourceBundle {

    private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";
    /**
     * Prefixed to the two error messages, giving codes such as fltdip0001X.
     */
    private static final String pkgID = "fltdip";

    public Object[][] getContents() {
        // Returns the shared static array itself, not a copy.
        return contents;
    }

    static final Object[][] contents = {
      { "not_DAP", pkgID + "0001X: dippable object is not a FlightInfoDap" },
      { "not_wrapped", pkgID + "0002X: some needed properties of dippable bean were not wrapped" },

      { "car_txt1", "  Please enter the airline to restrict use of." },
      { "car_prompt", "Carrier:" },
      { "car_apply", "Apply" },
        
      { "con_txt1", "  Please enter the airfare price difference allowed for" },
      { "con_txt2", "  using direct flights instead of connecting flights." },
      { "con_prompt", "Price Differential:" },
      { "con_apply", "Apply" }
    };

};
