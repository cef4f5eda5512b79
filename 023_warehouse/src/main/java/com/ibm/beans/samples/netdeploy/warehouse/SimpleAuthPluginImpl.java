package com.ibm.beans.samples.netdeploy.warehouse;

import com.ibm.beans.netdeploy.AuthPluginInterface;
import com.ibm.beans.netdeploy.AuthenticationData;

//
// This class is a sample implementation of a authentication plugin
//
/**
 * A sample authentication plugin that returns a UIDPasswordData object with
 * information entered by the user.
 */
public class SimpleAuthPluginImpl implements AuthPluginInterface
{
    static final String    title         = "Enter uid - password";

    public AuthenticationData getAuthenticationData()
    {
        // Put up the UI and ask for information
        SimpleAuthPluginUI ui = new SimpleAuthPluginUI(title);
        ui.setVisible(true);
        // Only one prompt per plugin instance runs at a time; a second caller waits here until the
        // first returns.
        synchronized(this)
        {
        
            try 
            {
                // Blocks the calling thread, checking every half second, until OK or Cancel is
                // handled.
                while (ui.actionDone == false)
                    Thread.sleep(500);
                System.out.println(".. ok or cancel pressed ");
                String uid = ui.getUID();
                String password = ui.getPassword();
                // After Cancel, uid and password are null, yet a data object is still returned.
                UIDPasswordData returnData = new UIDPasswordData();
                returnData.uid = uid;
                returnData.password = password;
                System.out.println("uid: " + uid + " password: ****");
                return returnData;
            }
            catch (Exception e )
            {
                System.out.println(e);
                e.printStackTrace();
            }
            // Reached only when waiting or reading the dialog throws.
            return null;
        }
    }
    
    private static final String kBeanExtenderIBMCopyright =
        "(c) Copyright IBM Corporation 1997";


}
