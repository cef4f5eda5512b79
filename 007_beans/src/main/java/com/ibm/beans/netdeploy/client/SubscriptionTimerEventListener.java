package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.NetDeployInternalError;

import java.util.EventListener;

/**
 * Hears that a subscribed order is due for update.
 */
public interface SubscriptionTimerEventListener extends EventListener {

    public void updateOrder(SubscriptionTimerEvent e) throws NetDeployInternalError;
}
