/*
 * Callback for objects told that travel details have changed.
 */
package com.ibm.beans.demos.travel;

import java.util.EventListener;

public interface TravelInfoChangedListener extends EventListener {

	void TravelInfoChanged (TravelInfoChangedEvent evt);
}
