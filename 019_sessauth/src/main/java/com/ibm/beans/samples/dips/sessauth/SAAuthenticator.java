package com.ibm.beans.samples.dips.sessauth;

import java.io.Serializable;

/*
 * This interface is the authentication mechanism used
 * by the Dip.  Your application might use a simple object, an
 * RMI object (for remote authentication), etc.
 */

public interface SAAuthenticator extends Serializable {

  /*
   * This method authenticates the principal.  It returns 'true'
   * if this has been successfully authenticated, false otherwise.
   * The principal contains state for the credentials necessary
   * to authenticate.
   */
   
  public boolean authenticatePrincipal(SAPrincipal principal);

  /*
   * This method is used to change the user's logon information.
   * (i.e. their password.)  It returns true if the information
   * has successfully changed, false otherwise.
   */
  public boolean changeAuthenticationInformation(SAPrincipal oldInfo, 
                                                 SAPrincipal newInfo);

}
