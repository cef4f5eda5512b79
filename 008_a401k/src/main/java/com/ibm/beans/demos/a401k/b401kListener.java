package com.ibm.beans.demos.a401k;

import java.util.EventListener;

/**
 * Receives the whole allocation each time b401kDap fires, not only the changed row.
 */
public interface b401kListener extends EventListener {

	/* b401kInfomationChanged signals the Viwer to update the   */
	/* GUI with the new information contained in the b401kEvent .*/

	public void b401kInformationChanged(b401kEvent e);

}
