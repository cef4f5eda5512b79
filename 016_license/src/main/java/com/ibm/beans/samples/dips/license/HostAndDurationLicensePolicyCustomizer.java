/*
 * Builder-tool panel that edits a license policy through one of three screens, chosen by which key
 * the policy holds. With no key, the setup screen generates a DSA pair, serializes a copy holding
 * the private key to a file, and leaves the edited policy with the public key. A policy holding
 * the private key gets the issuer screen, which takes a host and a LONG-style date, signs them,
 * and writes a length-prefixed signature file. A policy holding the public key gets the customer
 * screen, which imports that file and sets the expiration date. Changes are announced as property
 * change events with an empty property name.
 */
package com.ibm.beans.samples.dips.license;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.text.DateFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.ResourceBundle;

public class HostAndDurationLicensePolicyCustomizer extends Panel implements Customizer
{

	/**
	 * The GUI is built here, so the panel stays empty until this runs. Because the private key is
	 * tested first, it decides the screen ahead of the public key.
	 */
	public void setObject(Object object) 
	{
		policy = (HostAndDurationLicensePolicy)object;

		if (policy.getPrivateKey() != null) {
			// The Issuer will produce a license.  Guide the
			// issuer through the steps of initializing the
			// licensing fields, signing, and exporting the
			// correct fields.
			guiMode = kIssuer;
			createIssuerGUI();
		} else if (policy.getPublicKey() != null) {
			// The Customer holds a license and public key
			// and will update the Date and import the 
			// signature.
			guiMode = kCustomer;
			createCustomerGUI();
		} else {
			// The Issuer to manage the setup process.
 			guiMode = kInitialize;
			createInitializeGUI();
		}
	}

	public void addPropertyChangeListener(PropertyChangeListener listener)
	{
		support.addPropertyChangeListener(listener);
	}
	
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{
		support.removePropertyChangeListener(listener);
	}


	private void createInitializeGUI()
	{
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.weightx = 1.0;
		// REMAINDER ends the row, so each label added with it fills a whole row.
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		getMessages();
		Label header = new Label((String)msgRes.handleGetObject("b_lic_init"));
		gbl.setConstraints(header, gbc);
		add(header);
	
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		Label spacer0 = new Label("");
		gbl.setConstraints(spacer0, gbc);
		add(spacer0);
		
		gbc.weightx = 0.0;
		Label text1 = new Label((String)msgRes.handleGetObject("txt_1"));
		gbl.setConstraints(text1, gbc);
		add(text1);
	
		Label text2 = new Label((String)msgRes.handleGetObject("txt_2"));
		gbl.setConstraints(text2, gbc);
		add(text2);
	
		Label text3 = new Label((String)msgRes.handleGetObject("txt_3"));
		gbl.setConstraints(text3, gbc);
		add(text3);

		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		Label spacer1 = new Label("");
		gbl.setConstraints(spacer1, gbc);
		add(spacer1);

		Button saveButton = new Button((String)msgRes.handleGetObject("save_issuer"));
		// The only action on this screen; it creates the keys and writes the issuer file in one
		// step.
		saveButton.addActionListener(new SaveIssuerListener());
		gbl.setConstraints(saveButton, gbc);
		add(saveButton);
	}


	/**
	 * The same fixed size is requested whichever screen was built.
	 */
	public Dimension getPreferredSize()
	{
		return new Dimension(400, 300);
	}


	class SaveIssuerListener implements ActionListener
	{

		public void actionPerformed(ActionEvent e)
		{
		 	// Keys are generated before the dialog opens. Cancelling the save therefore still
		 	// leaves the edited policy holding the new public key, and the private key exists only
		 	// in memory.
		 	setPolicyKeys();
		        Frame frame = null;
		        Component tmp = (Component)e.getSource();

		        // FileDialog wants an owning Frame, so this climbs parents from the button; frame
		        // stays null if none is found.
		        while(tmp != null)
		        {
			       	if(tmp instanceof Frame)
			        {
					frame = (Frame)tmp;
					break;
		        	}
		                tmp = tmp.getParent();
		        }
			getMessages();
		        FileDialog fd = new FileDialog(frame, (String)msgRes.handleGetObject("save_issuer_obj"), FileDialog.SAVE);
		        fd.setDirectory(System.getProperty("user.dir"));
		        // A policy read back from this file carries the private key, so setObject gives it
		        // the issuer screen.
		        fd.setFile("HDLIssuer.ser");
		        fd.show();
		        String filename = fd.getFile();
		        if(filename == null) {
		                return;
		        }
		        String dirname = fd.getDirectory();

			try {
			        File f = new File(dirname, filename);
				File d = new File(f.getParent());
				// Creates the chosen directory chain when it does not exist yet.
				if(d != null)
					d.mkdirs();
			        FileOutputStream fos = new FileOutputStream(f);
			        ObjectOutputStream oos = new ObjectOutputStream(fos);
			        // Writes the copy that holds the private key, not the edited policy, which now
			        // holds the public key.
			        oos.writeObject(clonePolicy);
			        oos.close();
			} catch(Exception r) {
				getMessages();
				System.err.println((String)msgRes.handleGetObject("save_issuer_failed"));
			}
		}
	}
		


	/* Generate the license, sign, and export the signature.
	 */
	class GenerateLicenseListener implements ActionListener
	{
		/**
		 * Needs a policy with a private key; without one, sign throws SignatureException, which
		 * the outer catch prints.
		 */
		public void actionPerformed(ActionEvent e)
		{
			String host = hostname.getText();
			policy.setHost(host);
			// Delivered even with null old and new values, because PropertyChangeSupport
			// suppresses only equal non-null values.
			support.firePropertyChange("", null, null);

			try {
				String dateText = expirationDate.getText();
				// LONG style in the default locale, the same style that fills the field, so the
				// suggested text parses back. The parsed Date is midnight of that day, and the
				// customer must enter text that parses to that same instant for verify to match.
				DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
        
				Date date = df.parse(dateText);
				if (date == null)
					throw new ParseException("unknown parse problem", 0);
    
				policy.setExpirationDate(date);
				support.firePropertyChange("", null, null);

				// Signs the host and date just stored, using the private key of the deserialized
				// issuer policy.
				byte [] signature = policy.sign();
	
				// Here we write out the signature.  
				Frame frame = null;
				Component tmp = (Component)e.getSource();

				while(tmp != null)
				{
					if(tmp instanceof Frame)
					{
						frame = (Frame)tmp;
						break;
					}
					tmp = tmp.getParent();
				}

				getMessages();
				FileDialog fd = new FileDialog(frame, (String)msgRes.handleGetObject("save_sig"), FileDialog.SAVE);
				fd.setDirectory(System.getProperty("user.dir"));
				fd.setFile("signature.dat");
				fd.show();
				String filename = fd.getFile();
				if(filename == null) {
					return;
				}
				String dirname = fd.getDirectory();

				try {
					File f = new File(dirname, filename);
					File d = new File(f.getParent());
					if(d != null)
						d.mkdirs();
					FileOutputStream fos = new FileOutputStream(f);
					DataOutputStream dos = new DataOutputStream(fos);
					// A four-byte big-endian length followed by the raw bytes;
					// ImportSignatureListener reads exactly this layout.
					dos.writeInt(signature.length);
					dos.write(signature, 0, signature.length);
					dos.close();
				} catch(Exception r) {
					getMessages();
					System.err.println((String)msgRes.handleGetObject("save_sig_failed"));
				}

			} catch(java.text.ParseException p) {
				getMessages();
				System.err.println((String)msgRes.handleGetObject("no_parse"));
			} catch(java.security.SignatureException s) {
				System.err.println("PrintLicenseDip: " + s.getMessage());
			}			
		}
	}

	class SetLicenseListener implements ActionListener
	{
		/**
		 * Changes only the date; on this screen the host comes from the local machine and the
		 * signature from the import button.
		 */
		public void actionPerformed(ActionEvent e)
		{
			try {
				String dateText = expirationDate.getText();
				DateFormat df = DateFormat.getDateInstance(DateFormat.LONG);
        
				Date date = df.parse(dateText);
				policy.setExpirationDate(date);
      
			} catch(java.text.ParseException p) {
				// On a parse failure the policy keeps its previous expiration date.
				getMessages();
				System.err.println((String)msgRes.handleGetObject("no_parse"));
			}
		}
	}


	protected void createCustomerGUI()
	{
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		getMessages();
		Label heading = new Label((String)msgRes.handleGetObject("HDL"));
		gbl.setConstraints(heading, gbc);
		add(heading);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		Label spacer = new Label("");
		gbl.setConstraints(spacer, gbc);
		add(spacer);

		//--- 1st row

		gbc.gridwidth = 1;
		Label exp = new Label((String)msgRes.handleGetObject("exp_prompt"));
		gbl.setConstraints(exp, gbc);
		add(exp);

		// exp date
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		expirationDate = new TextField(30);
		gbl.setConstraints(expirationDate, gbc);
		add(expirationDate);
		// Shows the stored date, or today when none is set, in the LONG style that
		// SetLicenseListener parses.
		Date expires = policy.getExpirationDate();
		if(expires == null)
			expires = new Date();
		expirationDate.setText(DateFormat.getDateInstance(DateFormat.LONG).format(expires));

		gbc.gridwidth = 1;
		gbc.fill = GridBagConstraints.NONE;
		Label sigprompt = new Label((String)msgRes.handleGetObject("enc_sig_prompt"));
		gbl.setConstraints(sigprompt, gbc);
		add(sigprompt);

		// enc sig
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		encodedSignature = new TextField(40);
		gbl.setConstraints(encodedSignature, gbc);
		add(encodedSignature);

		byte[] signature = policy.getEncodedSignature();
		if(signature != null) {
			// Display only; the text of this field is never read back into the policy.
			encodedSignature.setText(ASN1DERToString(signature));
		}

		//--- 3rd row
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		Label spacer2 = new Label("");
		gbl.setConstraints(spacer2, gbc);
		add(spacer2);

		// import button
		gbc.gridwidth = 1;
		Button importButton = new Button((String)msgRes.handleGetObject("b_import"));
		gbl.setConstraints(importButton, gbc);
		add(importButton);
		importButton.addActionListener(new ImportSignatureListener());

		// setlic button 
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		Button setlic= new Button((String)msgRes.handleGetObject("b_setlic"));
		gbl.setConstraints(setlic, gbc);
		add(setlic);
		setlic.addActionListener(new SetLicenseListener());
	}


	class ImportSignatureListener implements ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			Frame frame = null;
			Component tmp = (Component)e.getSource();

			while(tmp != null)
			{
				if(tmp instanceof Frame)
				{
					frame = (Frame)tmp;
					break;
				}
				tmp = tmp.getParent();
			}

			getMessages();
			FileDialog fd = new FileDialog(frame, (String)msgRes.handleGetObject("load_sig"), FileDialog.LOAD);
			fd.setDirectory(System.getProperty("user.dir"));
			fd.setFile("signature.dat");
			fd.show();
			String filename = fd.getFile();
			if(filename == null) {
				return;
			}
			String dirname = fd.getDirectory();

			try {
				File f = new File(dirname, filename);
				FileInputStream fis = new FileInputStream(f);
				DataInputStream dis = new DataInputStream(fis);
				// A negative length or a file shorter than the length throws, and the catch below
				// reports it.
				int length = dis.readInt();
				byte[] signature = new byte[length];
				dis.readFully(signature);
				dis.close();
			  
				encodedSignature.setText(ASN1DERToString(signature));
				// Stores the raw bytes that verify later checks against the date and the local
				// host.
				policy.setEncodedSignature(signature);
                support.firePropertyChange("", null, null);

			} catch(Exception r) {
				getMessages();
				System.err.println((String)msgRes.handleGetObject("import_failed"));
			}
		}
	}

	/**
	 * Renders bytes as lowercase hex, two digits each, with a space between groups of four bytes.
	 * For example, {0x30, -1, 0x0a, 0x00, 0x7f} gives 30ff0a00 7f: -1 becomes 255, which is ff,
	 * and 0x0a is padded to 0a.
	 */
	String ASN1DERToString(byte[] bytes)
	{
		String result = "";

		for(int i = 0; i < bytes.length; i++) {

			// Output a space every 4 bytes for readability.
			if(i % 4 == 0 && i != 0)
				result += " ";
			int n = bytes[i];
			// make sure we print negative numbers right
			if(n < 0)
				n = 256 + n;
			String temp = Integer.toHexString(n);
			// Pad to two hex digits.
			if(temp.length() == 1)
				result += "0" + temp;
			else
				result += temp;
		}
		return result;
	}

	protected void createIssuerGUI()
	{
		GridBagLayout gbl = new GridBagLayout();
		setLayout(gbl);
		GridBagConstraints gbc = new GridBagConstraints();

		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		getMessages();
		Label spacer0 = new Label((String)msgRes.handleGetObject("HDL_issuer"));
		gbl.setConstraints(spacer0, gbc);
		add(spacer0);

		gbc.gridwidth = GridBagConstraints.REMAINDER;
		Label spacer1 = new Label("");
		gbl.setConstraints(spacer1, gbc);
		add(spacer1);

		//--- 1st row
		gbc.gridwidth = 1;
		gbc.weightx = 0.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		Label host = new Label((String)msgRes.handleGetObject("hn_prompt"));
		gbl.setConstraints(host, gbc);
		add(host);

		// host
		gbc.weightx = 1.0;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		// The issuer policy has no public key, so getHost returns the stored host rather than
		// looking up this machine.
		hostname = new TextField(policy.getHost(), 30);
		gbl.setConstraints(hostname, gbc);
		add(hostname);

		//--- 2nd row
		gbc.gridwidth = 1;
		Label exp = new Label((String)msgRes.handleGetObject("exp_prompt"));
		gbl.setConstraints(exp, gbc);
		add(exp);

		// exp date
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		expirationDate = new TextField(30);
		gbl.setConstraints(expirationDate, gbc);
		add(expirationDate);
		// Defaults to today, in the LONG style that GenerateLicenseListener parses.
		expirationDate.setText(DateFormat.getDateInstance(DateFormat.LONG).format(new Date()));

		//--- 3rd row
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		gbc.fill = GridBagConstraints.NONE;
		Label spacer2 = new Label("");
		gbl.setConstraints(spacer2, gbc);
		add(spacer2);

		// buttons
		gbc.gridwidth = GridBagConstraints.REMAINDER;
		Button b = new Button((String)msgRes.handleGetObject("b_genlic"));
		gbl.setConstraints(b, gbc);
		add(b);
		b.addActionListener(new GenerateLicenseListener());
	}


	/**
	 * Generates a fresh 1024-bit DSA pair on each call; missing DSA support is raised as an Error.
	 */
	void setPolicyKeys()
	{
		KeyPairGenerator kpg = null;
		try {
			kpg = KeyPairGenerator.getInstance("DSA");
		} catch (java.security.NoSuchAlgorithmException e) {
			getMessages();
			throw new Error((String)msgRes.handleGetObject("no_DSA"));
		}
		kpg.initialize(1024);

		KeyPair pair = kpg.generateKeyPair();

		// The issuer copy keeps the private key, the edited policy gets the public key.
		clonePolicy = new HostAndDurationLicensePolicy(policy);
		try {
			clonePolicy.setPrivateKey(pair.getPrivate());
			policy.setPublicKey(pair.getPublic());
		} catch(java.security.InvalidKeyException e) {
			getMessages();
			System.err.println((String)msgRes.handleGetObject("inv_keypair"));
		}
	}

	/**
	 * Loads the bundle on first need; each use of msgRes in this class follows a call to this
	 * method.
	 */
	void getMessages() {
		if (msgRes == null)
			msgRes = (com.ibm.beans.samples.dips.license.Messages)
				ResourceBundle.getBundle("com.ibm.beans.samples.dips.license.Messages");

	}

	/**
	 * Screen modes that setObject stores in guiMode.
	 */
	static final private short kInitialize = 1;
	static final private short kIssuer = 2;
	static final private short kCustomer = 3;
	/**
	 * Transient like msgRes; it notifies the listeners registered through
	 * addPropertyChangeListener and removed through removePropertyChangeListener.
	 */
	transient PropertyChangeSupport support = new PropertyChangeSupport(this);
	transient Messages msgRes;

	HostAndDurationLicensePolicy policy;
	/**
	 * The issuer copy built by setPolicyKeys and written by SaveIssuerListener; null until the
	 * save button is used.
	 */
	HostAndDurationLicensePolicy clonePolicy;
	short guiMode;
  
	// Input fields
	TextField hostname;
	TextField expirationDate;
	TextField encodedSignature;

	private static final String kBeanExtenderIBMCopyright = 
"(c) Copyright IBM Corporation 1997"; 

}
