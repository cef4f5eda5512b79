/*
 * Builds the FTP connection form: text fields for server, user, password and an optional account,
 * one labelled row each, with a hidden red status line in the row below. Callers fill and read the
 * fields through the setters and getters, and clearAll empties all four by way of the setters.
 * Rows are placed through constrain, which depends on the panel's GridBagLayout being set first.
 */
package COM.ibm.beans.net;

class FTPNetPrefsPanel extends COM.taligent.widget.BorderPanel
{
    /**
     * Gates the debug method; while false, nothing is written.
     */
    private static boolean debug = false;
    private java.awt.TextField server;
    private java.awt.TextField user;
    private java.awt.TextField password;
    private java.awt.TextField account;
    private java.awt.TextField statusTxt;

    private String svr;
    private String usr;
    private String pwd;
    private String acct;

    public FTPNetPrefsPanel(String borderHeading) {
        super(borderHeading);
        setBackground(new java.awt.Color(192, 192, 192));
        setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

        java.awt.Label  labelServer = new java.awt.Label("FTP Server");
        labelServer.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        java.awt.Label  labelUser = new java.awt.Label("User Name");
        labelUser.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        java.awt.Label  labelPassword = new java.awt.Label("Password");
        labelPassword.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        java.awt.Label  labelAccount = new java.awt.Label("Account (optional)");
        labelAccount.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

        server = new java.awt.TextField(60);
        user = new java.awt.TextField(60);
        password = new java.awt.TextField(60);
        // Hides typed characters on screen only; getPassword still returns the plain text.
        password.setEchoChar('*');
        account = new java.awt.TextField(60);

        // The 120 columns set only the field's preferred width; it starts hidden and is laid out
        // anyway.
        statusTxt = new java.awt.TextField(120);
        statusTxt.setBackground(java.awt.Color.lightGray);
        statusTxt.setForeground(java.awt.Color.red);
        statusTxt.setVisible(false);

        java.awt.GridBagLayout myLayout = new java.awt.GridBagLayout();
        java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
        // Must come before any constrain call, since constrain casts this layout to GridBagLayout.
        this.setLayout( myLayout );
        constraints.insets = new java.awt.Insets(0, 0, 0, 0);

        // add the server components
        constrain(this, labelServer, 0, 1, java.awt.GridBagConstraints.RELATIVE, 1,
           java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
           0.0, 0.0);
        // REMAINDER ends the row after its label, and weight 10 against the label's 0 gives the
        // field column all spare width.
        constrain(this, server, 1, 1, java.awt.GridBagConstraints.REMAINDER, 1,
           java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
           10.0, 0.0);
        this.add(labelServer);
        this.add(server);

        // add the user components
        constrain(this, labelUser, 0, 2, java.awt.GridBagConstraints.RELATIVE, 1,
           java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
           0.0, 0.0);
        constrain(this, user, 1, 2, java.awt.GridBagConstraints.REMAINDER, 1,
           java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
           10.0, 0.0);
        this.add(labelUser);
        this.add(user);

        // add the password components
        constrain(this, labelPassword, 0, 3, java.awt.GridBagConstraints.RELATIVE, 1,
           java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
           0.0, 0.0);
        constrain(this, password, 1, 3, java.awt.GridBagConstraints.REMAINDER, 1,
           java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
           10.0, 0.0);
        this.add(labelPassword);
        this.add(password);

        // add the account components
        constrain(this, labelAccount, 0, 4, java.awt.GridBagConstraints.RELATIVE, 1,
           java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
           0.0, 0.0);
        constrain(this, account, 1, 4, java.awt.GridBagConstraints.REMAINDER, 1,
           java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
           10.0, 0.0);
        this.add(labelAccount);
        this.add(account);

        // add the status text field
        java.awt.Panel tmpPanel = new java.awt.Panel();
        tmpPanel.setLayout(new java.awt.FlowLayout( java.awt.FlowLayout.LEFT ));
        tmpPanel.add(statusTxt);
        constrain(this, tmpPanel, 0, 5, java.awt.GridBagConstraints.RELATIVE, 1,
           java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
           0.0, 0.0);
        this.add(tmpPanel);

    }

    // routine to easily add all of the 
    // necessary constraints to position the 
    // component in the form
    public void constrain(java.awt.Container container, java.awt.Component component, 
        int gridx, int gridy, int gridwidth, int gridheight,
        int fill, int anchor, double weightx, double weighty)
    {
      // A fresh constraints object per call keeps settings from one component out of the next.
      java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
      constraints.gridx = gridx;
      constraints.gridy = gridy;
      constraints.gridwidth = gridwidth;
      constraints.gridheight = gridheight;
      constraints.fill = fill;
      constraints.anchor = anchor;
      constraints.weightx = weightx;
      constraints.weighty = weighty;

      // Throws ClassCastException when the container's layout is not a GridBagLayout; the caller
      // adds the component afterwards.
      java.awt.GridBagLayout layout = (java.awt.GridBagLayout) container.getLayout();
      layout.setConstraints( component, constraints );
    }

    /**
     * Returns the text as typed, with no trimming; an empty field gives an empty string.
     */
    public String getServer() {
        return server.getText();
    }

    public String getUser() {
        return user.getText();
    }

    /**
     * Returns the unmasked text, whatever the echo character.
     */
    public String getPassword() {
        return password.getText();
    }
    /**
     * May be empty, as the label marks the account optional.
     */
    public String getAccount() {
        return account.getText();
    }
    public void setServer(String SvrStr) {
        server.setText(SvrStr);
    }

    public void setUser(String UsrStr) {
        user.setText(UsrStr);
    }

    public void setPassword(String pwdStr) {
        password.setText(pwdStr);
    }
    public void setAccount(String ActStr) {
        account.setText(ActStr);
    }
    /**
     * Uses the setters, so all four fields, password included, end up empty.
     */
    public void clearAll() {
        setServer("");
        setUser("");
        setPassword(""); 
        setAccount(""); 
    }

    /**
     * Prefixes the class name and writes to standard error only while debug is true.
     */
    private static void debug(String out) { 
        if (debug) { 
            System.err.println("FTPNetPrefsPanel:: " + out); 
        }
    }

}
