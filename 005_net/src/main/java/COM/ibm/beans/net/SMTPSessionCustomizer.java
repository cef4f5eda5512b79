/*
 * Edits an SMTPSession bean through a preferences panel and a send panel, swapping the inherited
 * Apply and Logoff buttons for a Send Mail button. Clicking Send copies validated panel values
 * onto the session and sends the mail, then shows either a success note or the exception message.
 * Clear empties both panels, and any other button goes to the superclass. setObject must run
 * first, because the handlers and field initialisation read client.
 */
package COM.ibm.beans.net;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.event.ActionEvent;

public class SMTPSessionCustomizer extends NetBeansCustomizer {

    /**
     * While false, debug() prints nothing.
     */
    private static boolean debug = false;
    private SMTPSession client;
  
    Button sendButton;
  
      protected void createCustomPanels() {
        netPanel = new SMTPNetPrefsPanel("Preferences");
        cmdPanel = new SMTPCommandsPanel("Send Mail");

        // Remove the Apply and Logoff buttons.
        buttonPanel.remove(applyButton);
        buttonPanel.remove(logoffButton);
        
        // Add the button for sending mail.
        sendButton = new Button(" Send Mail ");
        buttonPanel.add(sendButton);
        // This customizer listens to the button, so clicks reach actionPerformed below.
        sendButton.addActionListener(this);
        sendButton.setBounds(0,0,120, 100);
    }

  /**
   * Fills the panels from client, so a session must already be stored by setObject.
   */
  protected void initCustomizedFields() {
      ((SMTPNetPrefsPanel) netPanel).setServer(client.getMailServer());
      ((SMTPNetPrefsPanel) netPanel).setAddress(client.getSender ());
  }

  public void actionPerformed (ActionEvent e)
  {
     Object cmd = e.getSource();
     SMTPSessionCustomizer.debug ("Inside actionPerf.; cmd is: " + cmd);
     // Buttons are told apart by object identity of the event source.
     if (cmd == sendButton)
     {
        // On a failed check the message has already been shown and no mail is sent.
        if (!setClientProperties())
            return;
        try {
            client.sendMail();
            // This is announced only when sendMail returns without throwing.
            notifyOfPropertyChange ("recipient", null, client.getRecipient());
            showMessage ("Your mail has been successfully sent!");
        } catch (Exception ex)
        {
            // Any exception from sendMail ends here; its message is shown as is.
            showMessage (ex.getMessage());
            SMTPSessionCustomizer.debug (ex.getMessage());
        }
     } else if (cmd == clearButton) {
        ((SMTPNetPrefsPanel)   netPanel).clearAll();
        ((SMTPCommandsPanel) cmdPanel).clearAll();
     } else { super.actionPerformed (e); }
  }
     
     /**
      * Each panel is validated before its values are copied. If the recipient check fails, server
      * and sender are already stored on client and notified, while recipients and mail keep their
      * earlier values. False when a check failed, and nothing is to be sent.
      */
     private boolean setClientProperties()
     {
         // Set provided server
         if (! ((SMTPNetPrefsPanel) netPanel).validateInput())
         {
             showMessage ("Please specify a complete sender address (e.g. user@someSubDomain.someDomain)");
             return false;
         }
         client.setMailServer(((SMTPNetPrefsPanel) netPanel).getServer());
         notifyOfPropertyChange ("mailServer", null, client.getMailServer());

         // Set provided sender address
         client.setSender(((SMTPNetPrefsPanel) netPanel).getAddress());
         notifyOfPropertyChange ("sender", null, client.getSender());

         if (! ((SMTPCommandsPanel) cmdPanel).validateInput()) {
             showMessage ("Please specify the mail recipients!");
             return false;
         }
         // Set provided recipients
         client.setRecipients(((SMTPCommandsPanel) cmdPanel).getRecipients());
         // The new value passed here is read from the panel, not from client.
         notifyOfPropertyChange ("recipients", null, ((SMTPCommandsPanel) cmdPanel).getRecipients());

         // Set mail
         client.setMail(((SMTPCommandsPanel) cmdPanel).getMail());        
	 notifyOfPropertyChange ("mail", null, client.getMail());        
	 return true;
     }


  public void setObject(Object target) {
    // A target that is not an SMTPSession throws ClassCastException before the GUI is built.
    this.client = (SMTPSession)target;
    super.initGUI ();
  }

    protected void logon()
    {
    }
    
  public Object getObject() {
    return this.client;
  }

    protected void performCommand(String command)
    {
    }

    public Dimension getMinimumSize ()
    {
        // Minimum and preferred size are the same, 525 by 450.
        return new Dimension (525, 450);
    }

    public Dimension getPreferredSize ()
    {
        return new Dimension (525, 450);
    }

    private static void debug(String msg)
    {
        // Output goes to standard error, prefixed with the class tag.
        if (debug)
            System.err.println("SMTPCustomizer:: " + msg);
    }
}
