/*
 * A serializable bean that stores an SMTP server, a sender, a recipient list and a message text,
 * and sends that text through a transient SMTPClient. sendMail copies the server and sender onto
 * the client, opens the message with the recipients, writes the text line by line, then calls
 * mailSent. The client is not serialized, so the constructor and readObject each create a new one.
 * showBeanClient and main open the customizer named by the bean's BeanInfo in a dialog.
 */
package COM.ibm.beans.net;

import COM.ibm.net.InetProtocolClient;
import COM.ibm.net.SMTPClient;

import java.awt.Frame;
import java.beans.BeanDescriptor;
import java.beans.BeanInfo;
import java.beans.Beans;
import java.beans.Customizer;
import java.beans.Introspector;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringReader;

public class SMTPSession implements Serializable {

	public void setMailServer(String mailServer) {
		this.mailServer = mailServer;
	}
	public String getMailServer() {
		return mailServer;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}
	public String getSender() {
		return sender;
	}
	/**
	 * A null or empty value leaves the current list as it is; otherwise the list becomes a
	 * one-element array.
	 */
	public void setRecipient(String recip) {
		if (recip != null && recip.length() > 0) {
			recipients = new String[1];
			recipients[0] = recip;
		}
	}
	public String getRecipient() {
		if (recipients != null && recipients.length > 0)
			return recipients[0];
		else
			return "";
	}
	public void setRecipients(String recipList[]) {
		// An empty array keeps the current list, and a null array throws NullPointerException; the
		// elements go into a new array.
		if (recipList.length > 0) {
			recipients = new String[recipList.length];
			for (int i=0; i<recipList.length; i++) {
				recipients[i] = recipList[i];
			}
		}
	}
	/**
	 * Returns the stored array itself, or null if no recipient was ever set.
	 */
	public String[] getRecipients() {
		return recipients;
	}
	public void setMail(String mail) {
		this.mail = mail;
	}
	public String getMail() {
		return mail;
	}

	public void sendMail() throws IOException {

		// With no mail text nothing is sent and the server is never contacted; an empty string
		// still goes through.
		if (mail == null)
			return;
		
		((InetProtocolClient) smtp).debug = false;
		((InetProtocolClient) smtp).server = mailServer;
		smtp.sender = sender;

		PrintWriter writer = smtp.sendMail(recipients);
		BufferedReader bufReader = new BufferedReader(new StringReader(mail));
		String message;

		// Lines starting with '.' get an extra '.' so the server doesn't take them as the end of mail
		while ((message = bufReader.readLine()) != null) {
			// Example: the line ".sig" is written as "..sig", and a line holding only "." becomes
			// "..".
			if (message.length() > 0 && message.charAt(0) == '.') {
				writer.print('.');
			} 
			writer.println(message);
		}
		smtp.mailSent();
	}

	/**
	 * The transient client comes back null from deserialization, so it is rebuilt before sendMail
	 * can use it.
	 */
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		in.defaultReadObject();
		smtp = new SMTPClient();
	}

	private String mailServer = "";
	private String sender = "";
	private String recipients[];
	private String mail = "";

	private transient SMTPClient smtp;

		// This makes this fella a bean.

	public SMTPSession() {
		smtp = new SMTPClient();
	}

	public void showBeanClient() {
		Customizer custom = null;
		try {
			BeanInfo bi = Introspector.getBeanInfo(this.getClass());
			BeanDescriptor bd = bi.getBeanDescriptor();
			// When the BeanInfo names no customizer, custom stays null and no dialog opens.
			Class customizerCls = bd.getCustomizerClass();
			if (customizerCls != null)
				custom = (Customizer) customizerCls.newInstance();
		} catch (Exception e) {
			System.out.println("Couldn't initialize customizer" + e.getMessage());
		}
		if (custom != null) {
			custom.setObject(this);
			new CustomizerDialog(new Frame(), custom, this);
		}
		
	}

	static public void main(String args[]) {
		SMTPSession smtp = null;
		try {
			// The Class is looked up once and cached in sessionClass; classForName turns a
			// ClassNotFoundException into NoClassDefFoundError.
			smtp = (SMTPSession)Beans.instantiate((sessionClass != null ? sessionClass : (sessionClass = classForName("COM.ibm.beans.net.SMTPSession"))).getClassLoader(), "COM.ibm.beans.net.SMTPSession");
			smtp.showBeanClient();
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	private static Class sessionClass;

static Class classForName(String s)
	{
		try
		{
			return Class.forName(s);
		}
		catch(ClassNotFoundException classnotfoundexception)
		{
			throw new NoClassDefFoundError(classnotfoundexception.getMessage());
		}
	}
}
