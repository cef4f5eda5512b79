package com.ibm.beans.demos.a401k.acctid;

import java.util.EventObject;

public class AccountIDChangedEvent extends EventObject {

    private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";


    /**
     * Stored exactly as passed, so it may be empty or null.
     */
    protected String accountID;
    
    /*
     * public constructor for AccountIDChangedEvent
     * @param source - the object on which the event occurred
     * @param accountID- a String representing an accountID
     */

    public AccountIDChangedEvent(Object source, String accountID) {
        super(source);
        this.accountID= accountID;
    }

    
    /* 
    *  return a String representing our account ID
    */
    public String getAccountID() {
     
        return accountID;
    }
}
