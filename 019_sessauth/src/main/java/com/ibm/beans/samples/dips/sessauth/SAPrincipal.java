package com.ibm.beans.samples.dips.sessauth;

import java.io.Serializable;

/*
 * This interface is implemented by the caller, and provides guarantee
 * that the object is permitted to be called on the wire - if that is
 * required.  The caller may create one or more of these objects, which
 * contain data necessary to validate the caller.  For example, if
 * username and password are used to authenticate, these fields would
 * be placed into this object.
 */

public interface SAPrincipal extends Serializable {
   
}
