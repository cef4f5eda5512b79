/*
 * Wraps an FTPClient as a serializable bean: server, user, account, file names and transfer type
 * are bean properties, and each command method hands them to the client. When sustained is false,
 * every command logs on, runs, and logs off in a finally block; when true, the commands leave
 * logon and logoff to the caller. The client and the password are transient, so readObject builds
 * a new client after deserialization and the password has to be set again. showBeanClient finds
 * the customizer class through the bean's BeanInfo and opens it in a modal CustomizerDialog.
 */
package COM.ibm.beans.net;

import COM.ibm.net.FTPClient;

import java.beans.Beans;

/*
 * A JavaBeans FTP LAN and Internet file transfer component.
 */

public class FTPSession implements java.io.Serializable {
    /**
     * Copied into the client on each logon, so a change takes effect at the next logon.
     */
    private String  fileServer     = "";
    /**
     * Defaults to true, so a new session leaves logon and logoff to the caller.
     */
    private boolean sustained      = true;
    private String  userName       = "";
    private String  account        = "";
    private String  localFile      = "";
    private String  remoteFile     = "";
    /**
     * Passed to retrieveFile and storeFile; 'A' matches the command panel's default.
     */
    private char    type           = 'A';

    // these do not need to be persisted
    private transient FTPClient ftp;
    /**
     * After deserialization this field is null, not empty, because field initializers do not run
     * then; setPassword must be called again.
     */
    private transient String password = "";

    // constructor
    public FTPSession() {
      // The client is created here and again in readObject, as it is never serialized.
      ftp = new FTPClient(); 
    }

    // bean property setter/getter methods
    public void setServer(String s) { fileServer = s; }
    public String getServer ()  { return this.fileServer;}

    public void setUser(String s) { userName = s; }
    public String getUser ()  { return userName; }
    
    public void setPassword(String s) { password = s; }
    public String getPassword ()  { return password; }

    public void setAccount(String s) { account = s; }
    public String getAccount ()  { return account; }

    public void setSustainedSession(boolean b) { sustained = b; }
    public boolean isSustainedSession() { return sustained; }

    public void setType(char c) { type = c; }
    public char getType ()  { return type; }

    public void setRemoteFilename(String s) { remoteFile = s; }
    public String getRemoteFilename() { return remoteFile; }

    public void setLocalFilename(String s) { localFile = s; }
    public String getLocalFilename() { return localFile; }

    // ftp commands
    public void logon() throws java.io.IOException {
        // Set just before logon so the latest server property is the one used.
        ftp.server = fileServer;
        ftp.logon(userName, password, account);
    }

    public void logoff() throws java.io.IOException {
        ftp.logoff();
    }

    /**
     * Downloads remoteFile into localFile using the current type.
     */
    public void retrieveFile() throws java.io.IOException
    {
        // If the command throws, the logoff in the finally block still closes the logon made here.
        if (!sustained) {
          logon();
        } 
        try {
          ftp.retrieveFile( remoteFile, localFile, type);
        } finally {
          if (!sustained) {
            logoff();
          }
        }
    }

    /**
     * Passes the local name first, the reverse of the order retrieveFile uses.
     */
    public void storeFile() throws java.io.IOException {
        if (!sustained) {
          logon();
        }
        try {
          ftp.storeFile( localFile, remoteFile, type);
        } finally {
          if (!sustained) {
            logoff();
          }
        }
    }

    public void deleteFile() throws java.io.IOException {
        if (!sustained) {
          logon();
        }
        try {
          ftp.deleteFile( remoteFile );
        } finally {
          if (!sustained) {
            logoff();
          }
        }
    }

    /**
     * The client receives localFile as its first name and remoteFile as its second, so both
     * properties must be set before this call.
     */
    public void renameFile() throws java.io.IOException {
        if (!sustained) {
          logon();
        }
        try {
          ftp.renameFile(localFile, remoteFile );
        } finally {
          if (!sustained) {
            logoff();
          }
        }
    }

    /**
     * Asks for the current directory and lists it within the same logon when sustained is false.
     */
    public String[] retrieveDirectory() throws java.io.IOException
    {
        String[] dirList;

        if (!sustained) {
          logon();
        }
        try {
          dirList = ftp.retrieveDirectory(ftp.currentDirectory());
        } finally {
          if (!sustained) {
            logoff();
          }
        }
        return dirList;
    }

    /**
     * Follows the same logon and listing pattern as retrieveDirectory, through the client's
     * retrieveList.
     */
    public String[] retrieveList() throws java.io.IOException
    {
        String[] dirList;

        if (!sustained) {
          logon();
        }
        try {
          dirList = ftp.retrieveList(ftp.currentDirectory());
        } finally {
          if (!sustained) {
            logoff();
          }
        }
        return dirList;
    }

    public String currentDirectory() throws java.io.IOException
    {
        String currentDir;

        if (!sustained) {
    	  logon();
        }
        try {
          // Assigned inside try so the finally logoff runs before the value is returned.
          currentDir = ftp.currentDirectory();
        } finally {
          if (!sustained) {
            logoff();
          }
        }
        return currentDir;
    }

    /**
     * The target directory comes from the remoteFile property.
     */
    public void changeDirectory() throws java.io.IOException
    {
        if (!sustained) {
          logon();
        }
        try {
          ftp.changeDirectory(remoteFile);
        } finally {
          if (!sustained) {
            logoff();
          }
        }
    }

    public void parentDirectory() throws java.io.IOException
    {
        if (!sustained) {
          logon();
        }
        try {
          ftp.parentDirectory();
        } finally {
          if (!sustained) {
            logoff();
          }
        }
    }

    /**
     * Like createDirectory, takes the directory name from remoteFile.
     */
    public void deleteDirectory() throws java.io.IOException
    {
        if (!sustained) {
          logon();
        }
        try {
          ftp.deleteDirectory(remoteFile);
        } finally {
          if (!sustained) {
            logoff();
          }
        }
    }

    public void createDirectory() throws java.io.IOException
    {
        if (!sustained) {
          logon();
        }
        try {
          ftp.createDirectory(remoteFile);
        } finally {
          if (!sustained) {
            logoff();
          }
        }
    }

    /**
     * Calls the client directly, with no logon or logoff in either mode.
     */
    public void reset() throws java.io.IOException 
    {
        ftp.reset();
    }

   /**
    * Recreates the transient FTP client after deserialization.
    * @param in The stream to read objects from
    */
    private void readObject(java.io.ObjectInputStream in) 
	throws java.io.IOException, ClassNotFoundException {
        // Reads the non-transient fields first; the constructor does not run during
        // deserialization, so without the next line ftp would stay null.
        in.defaultReadObject();
	ftp = new FTPClient();
    }


    /**
     * Pops up a dialog containing this bean's customizer, if any.
     */
    public void showBeanClient() {

        java.beans.Customizer customizer = null;
	
	// Get our customizer if we have one
        try {
            // Introspector finds FTPSessionBeanInfo by name; a null customizer class means no
            // dialog is shown.
            java.beans.BeanDescriptor bd = java.beans.Introspector.getBeanInfo(getClass()).getBeanDescriptor();
      	    Class customizerClass = bd.getCustomizerClass();
            if (customizerClass != null) {
	        // newInstance needs a public no-argument constructor, and any failure falls to the
	        // catch below.
	        customizer = (java.beans.Customizer)customizerClass.newInstance();
            }
	}
	catch (Exception e) {
	        System.out.println("Couldn't initialize customizer" + e.getMessage());
        }
	
	// Now we should pop up a customizer dialog
	if (customizer != null) {
	    // Must come before the dialog, which is modal and shows itself in its constructor, so
	    // construction blocks until Done is pressed.
	    customizer.setObject(this);
	    // A new hidden Frame serves as owner, and the dialog is placed at an offset from its
	    // location.
	    CustomizerDialog cd = new CustomizerDialog(new java.awt.Frame(), customizer, this);
	}
    }

	// The following main() method is used for testing this bean
    public static void main(String[] args) {
  	// Loads the bean by name through this class's loader, then opens its customizer.
  	try {
  		Object c;
  		c = Beans.instantiate(FTPSession.class.getClassLoader(),"COM.ibm.beans.net.FTPSession");
  		((FTPSession)c).showBeanClient();
  	} catch (Exception e) {
  		e.printStackTrace();
  	}
    }
}
