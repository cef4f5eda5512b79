package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;
import com.ibm.beans.netdeploy.NetDeployInternalError;

/** The <code>UpdateOrderRequest</code> class is used internally
 *	by the <code>Client</code> to declare requests
 *	to update order records.
 */
class UpdateOrderRequest extends OrderRequest
{
	private static final String kBeanExtenderIBMCopyright =
		"(c) Copyright Example Vendor 1997";

	/** Creates an <code>UpdateOrderRequest</code> relative
	 *	to <i>itemID</i>.
	 *	@param itemID the ID of the order item to update.
	 *	@exception com.ibm.beans.netdeploy.NetDeployInternalError
	 *		if the request cannot be created.
	 */
	public UpdateOrderRequest(ID itemID) throws NetDeployInternalError
	{
		// All construction is done by OrderRequest. This subclass adds no state and differs only
		// by its class.
		super(itemID);
	}
}
