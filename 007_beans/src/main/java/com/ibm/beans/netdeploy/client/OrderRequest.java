package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;
import com.ibm.beans.netdeploy.NetDeployInternalError;

/**
 * A request to order an item or to refresh an order. Two requests of the same kind for the same
 * item are equal, so a queue holds one of them.
 */
public abstract class OrderRequest {

    private ID orderID;

    public OrderRequest(ID orderID) throws NetDeployInternalError {
        if (orderID == null) {
            throw new NetDeployInternalError("OrderRequest: no ID");
        }
        this.orderID = orderID;
    }

    public ID getOrderID() {
        return orderID;
    }

    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((OrderRequest) o).orderID.equals(orderID);
    }

    public int hashCode() {
        return orderID.hashCode();
    }
}
