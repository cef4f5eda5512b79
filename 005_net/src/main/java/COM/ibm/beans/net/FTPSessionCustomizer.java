package COM.ibm.beans.net;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.io.IOException;

/**
 * Customizer for FTPSession bean.
 * <P>
 * 
 * 
 * @see FTPSession
 */
public class FTPSessionCustomizer extends NetBeansCustomizer {

    /**
     * Gates debug(); when true, messages go to System.err with a class prefix.
     */
    private static boolean debug = false;

    /**
     * Set only by setObject(); every handler assumes it is non-null, so setObject() must run
     * before any button is used.
     */
    private FTPSession client;

    /**
     * Creates the FTP specific preferences and commands panels.
     */
    protected void createCustomPanels() {
        // The rest of this class casts these fields to FTPNetPrefsPanel and FTPCommandsPanel, so
        // they must stay those types.
        netPanel = new FTPNetPrefsPanel("Preferences");
        cmdPanel = new FTPCommandsPanel("Commands");
    }

    /**
     * Sets the initial values of the customized fields in the netPanel, since there are only
     * protocol specific fields.
     */
    protected void initCustomizedFields() {

        ((FTPNetPrefsPanel) netPanel).setServer(client.getServer());
        ((FTPNetPrefsPanel) netPanel).setUser(client.getUser());
        ((FTPNetPrefsPanel) netPanel).setPassword(client.getPassword());
        ((FTPNetPrefsPanel) netPanel).setAccount(client.getAccount());
    }

    /**
     * Event Handler.
     * 
     * @param e
     *            the ActionEvent.
     */
    public void actionPerformed(ActionEvent e) {
        // Sources are compared by identity against the inherited button references.
        Object source = e.getSource();

        // Apply runs in a fixed order: push preferences, log on, refresh the directory, validate,
        // set file properties, then run the command. Logging on before validation means the
        // current directory is shown even when the file fields are incomplete.
        if (source == applyButton) {
            // get the properties from the netPanel & set them on the
            // FTPSession object.
            setClientProperties();

            // Logon to the FTP server.
            logon();
            // logon() has already shown its own failure message, so nothing more is reported here.
            if (!loggedOn) {
                return;
            }
            // A failure to read the directory is shown but does not stop the command.
            try {
                // get current directory from the server.
                ((FTPCommandsPanel) cmdPanel).setCurrDir(client.currentDirectory());
            } catch (IOException ioe) {
                debug(ioe.getMessage());
                showMessage(ioe.getMessage());
            }

            // verify that the from and to fields are specified if
            // required for the specified command.
            if (!((FTPCommandsPanel) cmdPanel).validateInput()) {
                // Preferences and logon have already been applied; only the command is skipped.
                showMessage("Please specify the remote/local file names completely!");

                // if the from and to fields are not specified, then return
                // from this invocation of the control method.
                return;
            }

            // Else, fill up the local and the remote filenames List properties.
            String remFile = ((FTPCommandsPanel) cmdPanel).getRemFile();
            String localFile = ((FTPCommandsPanel) cmdPanel).getLocalFile();

            // The commands below take no arguments and work from these client properties, so they
            // must be set before performCommand().
            client.setLocalFilename(localFile);
            // The old value is always passed as null.
            notifyOfPropertyChange("localFilename", null, localFile);
            client.setRemoteFilename(remFile);
            notifyOfPropertyChange("remoteFilename", null, remFile);
            client.setType(((FTPCommandsPanel) cmdPanel).getFileType());
            // The type is passed on as its String form.
            notifyOfPropertyChange("type", null, String.valueOf(client.getType()));

            // perform the Operation/command selected by the user.
            performCommand(((FTPCommandsPanel) cmdPanel).getCommand());
        } else if (source == clearButton) {
            ((FTPNetPrefsPanel) netPanel).clearAll();
            ((FTPCommandsPanel) cmdPanel).clearAll();

        } else
            super.actionPerformed(e);

    }

    /**
     * Logs onto the FTP server with the Network Preferences Set by the user.
     */
    protected void logon() {

        // Used only after a successful logon, because the failure path returns first.
        String currDir = "";
        // While logged on, no new logon is attempted, so changed preferences take effect only
        // after a logoff.
        if (loggedOn)
            return;

        try {
            client.logon();
            // Set before currentDirectory() is called; if that call throws, the catch resets it to
            // false.
            loggedOn = true;

            // Get the current directory from the server
            currDir = client.currentDirectory();

        } catch (Exception ioe) {

            // Any Exception, not only IOException, counts as a failed logon.
            debug("Unsuccessful logon! Exception is: " + ioe);
            loggedOn = false;

            // An empty message falls back to the generic text.
            if (ioe.getMessage() != null && ioe.getMessage().length() > 0)
                showMessage(ioe.getMessage());
            else
                showMessage("Logon failed! Please check the Network Preferences specified.");
            return;
        }

        ((FTPCommandsPanel) cmdPanel).setCurrDir(currDir);
    }

    /**
     * Copies each preference from the panel to the client and announces it, reading the value back
     * from the client.
     */
    private void setClientProperties() {
        // set the properties of the client.
        client.setServer(((FTPNetPrefsPanel) netPanel).getServer());
        notifyOfPropertyChange("server", null, client.getServer());
        client.setUser(((FTPNetPrefsPanel) netPanel).getUser());
        notifyOfPropertyChange("user", null, client.getUser());
        client.setPassword(((FTPNetPrefsPanel) netPanel).getPassword());
        // The password is masked in the notification so its value is never passed to listeners.
        notifyOfPropertyChange("password", null, "******");
        client.setAccount(((FTPNetPrefsPanel) netPanel).getAccount());
        notifyOfPropertyChange("account", null, client.getAccount());
    }

    /**
     * Gets called when the JavaBeans Component editor needs to set the Bean object to be customized.
     * <P>
     * 
     * @param bean
     *            the object to be customized
     */
    public void setObject(Object bean) {
        // Throws ClassCastException for anything other than an FTPSession. The client is assigned
        // before initGUI() so it is set while the GUI is built.
        client = (FTPSession) bean;
        super.initGUI();
    }

    /**
     * Returns the object being customized.
     * <P>
     * 
     * @return the FTPSession bean object to be customized.
     */
    public Object getObject() {
        return ((FTPSession) client);
    }

    /**
     * Performs the operation selected by user from the commands panel
     */
    protected void performCommand(String command) {

        String listing[] = null;

        // Each command is its own exact, case-sensitive match; an unknown command does nothing.
        // One catch covers all, so a failed call skips the success message.
        try {

            // Print Working Directory
            if (command.equals("pwd")) {
                showMessage("Current Directory is :" + client.currentDirectory());
            }

            // Directory Listing
            if (command.equals("dir")) {
                listing = client.retrieveDirectory();

                // A null and an empty listing are both reported as an empty directory.
                if (listing != null && listing.length > 0) {
                    showResult("Directory Listing of " + client.currentDirectory(), listing);
                } else {
                    showMessage("Directory does not contain any files.");
                }
            }

            // Change Directory
            if (command.equals("cd")) {
                client.changeDirectory();
                notifyOfPropertyChange("remoteFile", null, client.getRemoteFilename());
                ((FTPCommandsPanel) cmdPanel).setCurrDir(client.currentDirectory());
                showMessage("Current Directory successfully changed to " + ((FTPCommandsPanel) cmdPanel).getCurrDir());
            }

            // Change to parent Directory
            if (command.equals("cdup")) {
                client.parentDirectory();
                notifyOfPropertyChange("remoteFile", null, client.getRemoteFilename());
                ((FTPCommandsPanel) cmdPanel).setCurrDir(client.currentDirectory());
                showMessage("Current Directory successfully changed to " + ((FTPCommandsPanel) cmdPanel).getCurrDir());
            }

            // Make Directory
            if (command.equals("mkdir")) {
                client.createDirectory();
                showMessage("New Directory created : " + ((FTPCommandsPanel) cmdPanel).getRemFile());
            }

            // Remove Directory
            if (command.equals("rmdir")) {
                client.deleteDirectory();
                showMessage("Directory  " + ((FTPCommandsPanel) cmdPanel).getRemFile() + " successfully deleted.");
            }

            // Delete File
            if (command.equals("delete")) {
                client.deleteFile();
                showMessage("File  " + ((FTPCommandsPanel) cmdPanel).getRemFile() + " successfully deleted.");
            }

            // Rename file
            if (command.equals("rename")) {
                // Rename passes the new name through remoteFilename and the old one through
                // localFilename. This overwrites the values set in actionPerformed() and sends no
                // notifications.
                client.setRemoteFilename(((FTPCommandsPanel) cmdPanel).getNewFile());
                client.setLocalFilename(((FTPCommandsPanel) cmdPanel).getRemFile());
                client.renameFile();
                showMessage("File/Dir  " + ((FTPCommandsPanel) cmdPanel).getRemFile()
                        + " successfully renamed to : " + ((FTPCommandsPanel) cmdPanel).getNewFile());
            }

            // Get a file
            if (command.equals("get")) {
                client.retrieveFile();
                showMessage("Retrieved  " + ((FTPCommandsPanel) cmdPanel).getRemFile() + " successfully.");
            }

            // Put a file
            if (command.equals("put")) {
                client.storeFile();
                showMessage("Stored  " + ((FTPCommandsPanel) cmdPanel).getLocalFile() + " successfully.");
            }

            // Quit from the server
            if (command.equals("logoff")) {
                // Only logoff checks loggedOn; the other commands rely on the logon done in
                // actionPerformed().
                if (!loggedOn) {
                    showMessage("Not connected to server!");
                    return;
                }

                client.logoff();
                // Cleared so the next Apply logs on again.
                loggedOn = false;
                showMessage("Logged off from server successfully!");
            }

        } catch (Exception e) {
            // The stack trace is printed whether or not debug is set.
            e.printStackTrace();
            debug(e.getMessage());
            showMessage(e.getMessage());
        }

    }

    /**
     * Returns the minimum size for this panel.
     * <P>
     * 
     * @return the minimum size for this panel.
     */
    public Dimension getMinimumSize() {
        // Fixed at the same size as the preferred size.
        return new Dimension(530, 420);
    }

    /**
     * Returns the preferred size for this panel.
     * <P>
     * 
     * @return the preferred size for this panel.
     */
    public Dimension getPreferredSize() {
        return new Dimension(530, 420);
    }

    private static void debug(String msg) {
        if (debug)
            System.err.println("FTPCustomizer:: " + msg);
    }
}
