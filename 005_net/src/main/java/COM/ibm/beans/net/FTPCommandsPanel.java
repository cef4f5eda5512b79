/*
 * Builds the FTP command form: a choice of ten commands, fields for the remote, new and local
 * names, a read-only current directory, an ASCII/Image choice and a hidden status line. Picking a
 * command runs itemStateChanged, which resets the argument fields and turns back on only those the
 * chosen command reads. A caller reads the command and its arguments through the getters, can
 * check them first with validateInput, and pushes the server's directory back in with setCurrDir.
 * Every row is placed through constrain, which depends on this panel's GridBagLayout being set
 * before it is called.
 */
package COM.ibm.beans.net;

class FTPCommandsPanel extends COM.taligent.widget.BorderPanel
    implements java.awt.event.ItemListener
{
    /**
     * Gates the debug method; while false, nothing is written.
     */
    private static boolean debug = false;
    /**
     * Its selected item decides which fields itemStateChanged enables and which checks
     * validateInput runs.
     */
    private java.awt.Choice command;
    private java.awt.Label  labelCommand;
    private java.awt.Label  labelRemFile;
    private java.awt.Label  labelLocalFile;
    private java.awt.Label  labelFiletype;
    private java.awt.Label  labelCurrDir;
    private java.awt.Label  labelNewFile;

    /**
     * Groups the two type boxes so only one is checked at a time; getFileType reads only imgType.
     */
    private java.awt.CheckboxGroup FileCBG;
    private java.awt.Checkbox asciType;
    private java.awt.Checkbox imgType;

    private java.awt.TextField remFile;
    private java.awt.TextField localFile;
    /**
     * Changes only through setCurrDir, since every command path keeps it read-only.
     */
    private java.awt.TextField currDir;
    /**
     * Shown in red and hidden at start; itemStateChanged empties and hides it again on every
     * command change.
     */
    private java.awt.TextField statusTxt;
    private java.awt.TextField newFile;

    public FTPCommandsPanel(String borderHeading) {
        super(borderHeading);
        setBackground(new java.awt.Color(192, 192, 192));
        setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

        labelCommand = new java.awt.Label("Command");
        labelCommand.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        labelLocalFile = new java.awt.Label("Local Filename");
        labelLocalFile.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        labelFiletype = new java.awt.Label("File Type");
        labelFiletype.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        labelRemFile = new java.awt.Label("Remote File/Dir");
        labelRemFile.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        labelNewFile = new java.awt.Label("New File/Dir Name");
        labelNewFile.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        labelCurrDir = new java.awt.Label("Current Directory");
        labelCurrDir.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));

        // The widths are column counts that size each field's preferred width; they do not limit
        // how much text can be typed.
        localFile = new java.awt.TextField(50);
        remFile = new java.awt.TextField(50);
        newFile = new java.awt.TextField(50);
        currDir = new java.awt.TextField(50);
        currDir.setEditable(false);    // disallow current dir modification
        statusTxt = new java.awt.TextField(60);
        statusTxt.setForeground(java.awt.Color.red);
        statusTxt.setVisible(false);

        command = new java.awt.Choice();
        command.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 12));
        command.setBackground(java.awt.Color.white);
        command.addItem("dir");
        command.addItem("cdup");
        command.addItem("mkdir");
        command.addItem("rmdir");
        command.addItem("get");
        command.addItem("put");
        command.addItem("delete");
        command.addItem("rename");
        command.addItem("cd");
        command.addItem("pwd");
        // Selecting from code fires no item event, so disableAll is run below, once the
        // file type buttons exist.
        command.select("pwd");  // default select option
        // Registered only on the command choice, because itemStateChanged casts every event source
        // to Choice.
        command.addItemListener(this);

        java.awt.GridBagLayout myLayout = new java.awt.GridBagLayout();
        java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
        // Must be set before the first constrain call, which casts this panel's layout to
        // GridBagLayout.
        setLayout( myLayout );
        constraints.insets = new java.awt.Insets(0, 0, 0, 0);

        // add the command choice components
        constrain(this, labelCommand, 0, 1, java.awt.GridBagConstraints.RELATIVE, 1,
            java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
            0.0, 0.0);
        add(labelCommand);
        // The left-aligned FlowLayout wrapper keeps the choice at its natural width while the grid
        // cell around it stretches.
        java.awt.Panel tmpPanel = new java.awt.Panel();
        tmpPanel.setLayout(new java.awt.FlowLayout( java.awt.FlowLayout.LEFT));
        tmpPanel.add(command);
        // RELATIVE on the label and REMAINDER here close each row with two cells; weight 10
        // against the labels' 0 sends spare width to column 1.
        constrain(this, tmpPanel, 1, 1, java.awt.GridBagConstraints.REMAINDER, 1,
            java.awt.GridBagConstraints.HORIZONTAL, java.awt.GridBagConstraints.WEST,
            10.0, 0.0);
        add(tmpPanel);

        // add the remote file components
        constrain(this, labelRemFile, 0, 2, java.awt.GridBagConstraints.RELATIVE, 1,
            java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
            0.0, 0.0);
        constrain(this, remFile, 1, 2, java.awt.GridBagConstraints.REMAINDER, 1,
            java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
            10.0, 0.0);
        add(labelRemFile);
        add(remFile);

        // add the current directory components
        constrain(this, labelCurrDir, 0, 3, java.awt.GridBagConstraints.RELATIVE, 1,
            java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
            0.0, 0.0);
        constrain(this, currDir, 1, 3, java.awt.GridBagConstraints.REMAINDER, 1,
            java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
            10.0, 0.0);
        add(labelCurrDir);
        add(currDir);

        // add the remote file components
        constrain(this, labelRemFile, 0, 4, java.awt.GridBagConstraints.RELATIVE, 1,
            java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
            0.0, 0.0);
        constrain(this, remFile, 1, 4, java.awt.GridBagConstraints.REMAINDER, 1,
            java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
            10.0, 0.0);
        add(labelRemFile);
        add(remFile);

        // add the new remote file components
        constrain(this, labelNewFile, 0, 5, java.awt.GridBagConstraints.RELATIVE, 1,
            java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
            0.0, 0.0);
        constrain(this, newFile, 1, 5, java.awt.GridBagConstraints.REMAINDER, 1,
            java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
            10.0, 0.0);
        add(labelNewFile);
        add(newFile);

        // add the local file components
        constrain(this, labelLocalFile, 0, 6, java.awt.GridBagConstraints.RELATIVE, 1,
            java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
            0.0, 0.0);
        constrain(this, localFile, 1, 6, java.awt.GridBagConstraints.REMAINDER, 1,
            java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
            10.0, 0.0);
        add(labelLocalFile);
        add(localFile);

        // add the filetype components
        FileCBG = new java.awt.CheckboxGroup();
        // ASCII starts checked, so getFileType returns 'A' until Image is picked.
        asciType = new java.awt.Checkbox("ASCII", FileCBG, true);
        imgType = new java.awt.Checkbox("Image", FileCBG, false);
        disableAll();   // the default command pwd takes no arguments

        // GridBagLayout takes the largest weight in each column, giving column 0 a weight of 1
        // against column 1's 10; 110 extra pixels split as 10 and 100.
        constrain(this, labelFiletype, 0, 7, java.awt.GridBagConstraints.RELATIVE, 1,
            java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
            1.0, 0.0);
        add(labelFiletype);
        java.awt.Panel chgPanel = new java.awt.Panel();
        chgPanel.setLayout(new java.awt.FlowLayout( java.awt.FlowLayout.LEFT ));
        chgPanel.add(asciType);
        chgPanel.add(imgType);
        constrain(this, chgPanel, 1, 7, java.awt.GridBagConstraints.REMAINDER, 1,
            java.awt.GridBagConstraints.HORIZONTAL, java.awt.GridBagConstraints.WEST,
            10.0, 0.0);
        add(chgPanel);

        // Reuses the variable for a second wrapper; the first wrapper is already added and stays
        // in place.
        tmpPanel = new java.awt.Panel();
        tmpPanel.setLayout(new java.awt.FlowLayout( java.awt.FlowLayout.LEFT ));
        tmpPanel.add(statusTxt);
        constrain(this, tmpPanel, 0, 8, java.awt.GridBagConstraints.RELATIVE, 1,
           java.awt.GridBagConstraints.NONE, java.awt.GridBagConstraints.WEST,
           0.0, 0.0);
        add( tmpPanel );

    }

    // Routine to easily add all of the
    // necessary constraints to position the component in the form
    public void constrain(java.awt.Container container, java.awt.Component component, 
        int gridx, int gridy, int gridwidth, int gridheight,
        int fill, int anchor, double weightx, double weighty) 
    {
      // A fresh constraints object per call keeps one component's settings from carrying over to
      // the next; insets stay at their default of zero.
      java.awt.GridBagConstraints constraints = new java.awt.GridBagConstraints();
      constraints.gridx = gridx;
      constraints.gridy = gridy;
      constraints.gridwidth = gridwidth;
      constraints.gridheight = gridheight;
      constraints.fill = fill;
      constraints.anchor = anchor;
      constraints.weightx = weightx;
      constraints.weighty = weighty;

      // Fails with ClassCastException on a container without GridBagLayout; the caller adds the
      // component separately.
      java.awt.GridBagLayout layout = (java.awt.GridBagLayout) container.getLayout();
      layout.setConstraints( component, constraints );
    }

    /**
     * Runs when the user picks a new command and updates which argument fields can be used before
     * the form is laid out again.
     */
    public void itemStateChanged( java.awt.event.ItemEvent e ) {
        Object obj = e.getSource();
        // The cast comes before the source check, so an item event from any other component would
        // throw here.
        String tmpStr = ((java.awt.Choice)obj).getSelectedItem();
        // Clearing first keeps an old message from showing beside the new command.
        statusTxt.setText("");  
        statusTxt.setVisible( false );

        if ( ((java.awt.Choice)obj).equals( command )) {
            // These three take no arguments, so every field is left off.
            if ( tmpStr.equals("dir") ||
                 tmpStr.equals("cdup") ||
                 tmpStr.equals("pwd") )
            {
                disableAll();
            }
            else if ( tmpStr.equals("mkdir") ||
                      tmpStr.equals("rmdir") ||
                      tmpStr.equals("cd") )
            {
                // Each of these needs one remote name, so only that field is turned back on.
                disableAll();
                labelRemFile.setEnabled( true );
                remFile.setEditable( true );
            }

            else if ( tmpStr.equals("rename") ||
                      tmpStr.equals("delete") ) 
            {
                disableAll();
                labelRemFile.setEnabled( true );
                remFile.setEditable( true );

                // Rename also needs the new name; delete needs only the remote name.
                if ( tmpStr.equals("rename")) {
                    labelNewFile.setEnabled( true );
                    newFile.setEditable( true );
                }

            }
            else if ( tmpStr.equals("get") ||
                      tmpStr.equals("put") ) 
            {
                // enable necessary fields
                labelRemFile.setEnabled( true );
                remFile.setEditable( true );

                // This branch sets every field itself instead of calling disableAll, so a field
                // added to the form must be set here too or it keeps the previous command's state.
                labelNewFile.setEnabled( false );
                newFile.setEditable( false );

                labelLocalFile.setEnabled( true );
                localFile.setEditable( true );

                currDir.setEditable( false );
                // get and put are the only commands that enable the type buttons, as only
                // transfers pass a type.
                asciType.setEnabled( true );
                imgType.setEnabled( true );
            }
        }
        // lay out the dialog again
        validate();
    }

    /**
     * Labels are disabled, but the text fields are only made read-only, so any typed text stays
     * until clearAll empties it.
     */
    public void disableAll() {
        // reset some defaults
        labelRemFile.setEnabled( false );
        remFile.setEditable( false );

        labelNewFile.setEnabled( false );
        newFile.setEditable( false );

        labelLocalFile.setEnabled( false );
        localFile.setEditable( false );

        currDir.setEditable( false );
        asciType.setEnabled( false );
        imgType.setEnabled( false );

    }

    /**
     * Checks stack: rename must pass both the remote and the new-name tests, so rename with remote
     * "a.txt" and an empty new name returns false. get needs only the remote name, put only the
     * local name, and dir, cdup, cd and pwd always pass.
     */
    public boolean validateInput() {
        String tmpStr = command.getSelectedItem();

        if ( tmpStr.equals("mkdir") || tmpStr.equals("rmdir") ||
             tmpStr.equals("delete") || tmpStr.equals("get") ||
             tmpStr.equals("rename") ) 
        {
            // Only a truly empty field fails; a field holding just spaces passes.
            if ( remFile.getText().equals(""))
                return false;
        }
        if ( tmpStr.equals("put")) {
            if ( localFile.getText().equals(""))
                return false;
        }
        if ( tmpStr.equals("rename")) {
            if ( newFile.getText().equals(""))
                return false;
        }

        return true;
    }

    /**
     * Leaves the current directory and the type choice as they are.
     */
    public void clearAll() {
        remFile.setText("");
        localFile.setText("");
        newFile.setText("");
    }

    /**
     * Returns one of the ten names added in the constructor.
     */
    public String getCommand() {
        return command.getSelectedItem();
    }
    public String getCurrDir() {
        return currDir.getText();
    }

    /**
     * Only a space triggers quoting: my file becomes "my file", while a.txt is returned unchanged.
     */
    public String getRemFile() {
        if (remFile.getText().indexOf(' ') == -1) // no spaces
            return remFile.getText();
        else // enclose name in quotes
            return( "\"" + remFile.getText() + "\"");
    }

    /**
     * Uses the same space-based quoting as getRemFile.
     */
    public String getLocalFile() {
        if (localFile.getText().indexOf(' ') == -1) // no spaces
            return localFile.getText();
        else // enclose name in quotes
            return( "\"" + localFile.getText() + "\"");
    }
    /**
     * Uses the same space-based quoting as getRemFile.
     */
    public String getNewFile() {
        if (newFile.getText().indexOf(' ') == -1) // no spaces
            return newFile.getText();
        else // enclose name in quotes
            return( "\"" + newFile.getText() + "\"");
    }

    /**
     * Any state other than Image checked gives 'A'.
     */
    public char getFileType() {
        if (imgType.getState()) 
            return('I');
        else
            return('A');
    }

    public void setCurrDir(String currDirStr) {
        currDir.setText( currDirStr );
    }


    /**
     * Prefixes the class name and writes to standard error only while debug is true.
     */
    private static void debug(String out) { 
        if (debug) { 
            System.err.println("FTPCommandsPanel:: " + out); 
        }
    }   

}
