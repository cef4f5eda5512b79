package com.ibm.beans.netdeploy.client;

import java.util.EventListener;

/**
 * Hears a table of the client registry change: "order", "catalog" or "warehouse".
 */
public interface ClientRegistryEventListener extends EventListener {

    public void tableChanged(String table);
}
