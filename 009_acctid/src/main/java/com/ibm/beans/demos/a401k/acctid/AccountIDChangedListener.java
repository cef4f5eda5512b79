/*
 * Callback that AccountID calls with the entered account ID when Submit is pressed.
 */
package com.ibm.beans.demos.a401k.acctid;

import java.util.EventListener;

public interface AccountIDChangedListener extends EventListener {

        public void AccountIDInformationChanged(
            AccountIDChangedEvent event);
}
