package COM.ibm.beans.net;

import COM.ibm.net.POP3Client;

import java.awt.Frame;
import java.beans.Beans;
import java.io.BufferedReader;
import java.io.IOException;

/**
Use POP3Session to retrieve mail from a POP3 server. 
You need to specify a mail server, the user name and 
the user password. Typically <code>server</code> is a host 
name such as <B>'pop.mail.example'</B>, user is the 
user name, for example, <B>'joe'</B> and the <code>password</code> 
is <B>'openyourmail'</B>.

<p> 
POP3Session commands are sustained by default. You must log on to the 
specified mail server before issuing mail commands.

*/
public class POP3Session implements java.io.Serializable { 
	
    private  String    mailServer = "";
    private  String    userName   = "";
    /**
     * Kept as text because every POP3Client call takes the message number as a String.
     */
    private  String    message    = "0";   //This is the message number
    						   		 //of the message to work with
    private  boolean   sustained  = true;  //can this connection stay open
    /**
     * Transient fields are not serialized, and their initializers do not run on deserialization.
     * After reading, password is null, lines is 0 and pop3 is null until readObject replaces it.
     */
    private transient String    password   = "";
    private transient int lines = 0;
    private transient POP3Client pop3 = new POP3Client();

	public void setServer(String server) {
	    mailServer = server ;
	}
	
	public String getServer() {
		return mailServer;
	}
	
	public void setUser(String user) {
	    userName = user ;
	}

	public String getUser() {
		return userName;
	}

    
	public void setPassword(String pwd) {
	    password = pwd ;
	}

	public String getPassword() {
		return password;
	}
 
	public void setSustainedSession(boolean b) {
	    sustained = b ;
	}
	
	public boolean isSustainedSession() {
		return sustained;
	}
    

	public void setMessageNumber(int n) {
	    message = Integer.toString(n) ;
	}
	
	/**
	 * Never throws. Null or empty becomes "0", surrounding spaces are trimmed (" 7 " gives 7), and
	 * any other bad text prints a stack trace and returns 0.
	 */
	public int getMessageNumber() {
		if ((message == null) || (message.length() == 0)) {
			//Don't want a method to throw an exception!!!!!!
			message = "0";
		}
		try {
			return Integer.parseInt(message.trim());
		}
		catch (NumberFormatException ex) {
			ex.printStackTrace();
			return 0;
		}
	}
    
	public void setLines(int m) {
	    lines = m;
	}

	public int getLines() {
		return lines;
	}
    
    public POP3Session() {
    	   super() ;
    }
    
	public void logon() throws IOException {
		// The server is copied at each logon, so a setServer call takes effect only at the next
		// logon.
		pop3.server = this.mailServer;
		this.pop3.logon(this.userName, this.password);
	}

	public void logoff() throws IOException {
		pop3.logoff();	
	}

// sustained commands	
	public String status() throws IOException {
		// When not sustained, each command logs on and off around its single call.
		if (! this.sustained) {this.logon();}
		try {
			return pop3.status();
		} finally {
			if (! this.sustained) {this.logoff();}
		}
	}
 
	public String[] listMessages() throws IOException {
		if (! this.sustained) {this.logon();}
		String[] temp = pop3.listMessages() ;
		if (! this.sustained) {this.logoff();}
		return temp;
	}
  
   public String uniqueIdentifier() throws IOException {
		if (! this.sustained) {this.logon();}
		String temp = pop3.uniqueIdentifier(this.message) ;
		if (! this.sustained) {this.logoff();}
		return temp;
	}
  
	public String[] listUniqueIdentifiers() throws IOException {
		if (! this.sustained) {this.logon();}
		String[] temp = pop3.listUniqueIdentifiers() ;
		if (! this.sustained) {this.logoff();}
		return temp;
	}
  
	public int messageSize() throws IOException {
		if (! this.sustained) {this.logon();}
		int temp = pop3.messageSize(this.message) ;
		if (! this.sustained) {this.logoff();}
		return temp;
	}
    
	public BufferedReader retrieveMessage() throws IOException {
		if (! this.sustained) {this.logon();}
		BufferedReader temp =  pop3.retrieveMessage(this.message);
		if (! this.sustained) {this.logoff();}
		return temp;
	}
  
	public BufferedReader retrieveMessageTop() throws IOException {
		if (! this.sustained) {this.logon();}
		BufferedReader temp =  pop3.retrieveMessageTop(this.message, this.lines);
		if (! this.sustained) {this.logoff();}
		return temp;
	}
    
	public void deleteMessage() throws IOException {
		if (! this.sustained) {this.logon();}
		pop3.deleteMessage(this.message);
		if (! this.sustained) {this.logoff();}
	}
  
	/**
	 * reset, logon and logoff ignore the sustained flag.
	 */
	public void reset() throws IOException {
		pop3.reset();
	}

	private void readObject(java.io.ObjectInputStream s) 
		throws IOException, ClassNotFoundException {
		s.defaultReadObject();
		// pop3 is transient, so a deserialized bean needs a new client before any command.
		this.pop3 = new POP3Client();
	}

	// Opens this bean's customizer in a dialog, if it has one
  	public void showBeanClient() {
    	java.beans.Customizer c = null;
    	try {
    		// Introspector finds POP3SessionBeanInfo by its name, and that supplies the customizer
    		// class. newInstance needs a public no-argument constructor.
    		Class cust = java.beans.Introspector.getBeanInfo(this.getClass())
											    .getBeanDescriptor()
											    .getCustomizerClass();
    		if (cust != null) {
    			c = (java.beans.Customizer)cust.newInstance();
    		}

    	} catch (Exception ex) {
    		// Any failure is only printed, and no dialog is shown.
    		System.out.println("Couldn't initialize customizer"+ex.getMessage());
    	}
    	if (c != null) {
    		c.setObject(this);
    		CustomizerDialog dialog = new CustomizerDialog(new Frame(), c, this);
    	}

	}

	static Class pop3SessionClass;

	public static void main(String args[]) {
		try {
			ClassLoader cl = null;
			// The class is looked up once and cached in a static field. A missing class surfaces
			// as NoClassDefFoundError.
			POP3Session bean = (POP3Session)Beans.instantiate(((pop3SessionClass != null) ? pop3SessionClass : (pop3SessionClass = classForName("COM.ibm.beans.net.POP3Session"))).getClassLoader(), "COM.ibm.beans.net.POP3Session");
			bean.showBeanClient();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	static Class classForName(String name) { 
        try { 
            return Class.forName(name); 
        } catch (ClassNotFoundException e) { 
            throw new NoClassDefFoundError(e.getMessage()); 
        }
    }
}
