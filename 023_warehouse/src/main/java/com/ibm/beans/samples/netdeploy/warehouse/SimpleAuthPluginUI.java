package com.ibm.beans.samples.netdeploy.warehouse;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

//
// A simple UI for inputting the uid/password
//
public class SimpleAuthPluginUI extends Frame implements ActionListener
{

	public SimpleAuthPluginUI(String title)
	{
        // Create the frame
        super(title);
        
        // Define the size
        setSize(240, 175);

        // Center the window on the screen
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers the 240x175 frame; on a 1024x768 screen the corner lands at (392, 296).
        setLocation((screenSize.width - getSize().width) / 2,
                    (screenSize.height - getSize().height) / 2);

        // We're going to manage the layout of our own components,
        // so set the layout manager to null.
        setLayout(null);

        // This constructor creates a label.
        uidLabel = new Label(uidString);

        // Add the label to the frame and position it.
        add(uidLabel);
        // With no layout manager these are absolute frame coordinates: labels span x 20 to 100,
        // and the fields start at 100.
        uidLabel.setBounds(20, 50, 80, 25);

        // This constructor creates a label.
        passwordLabel = new Label(passwordString);

        // Add the label to the frame and position it.
        add(passwordLabel);
        passwordLabel.setBounds(20, 90, 80, 25);

        // uid
        uid = new TextField(8);
        add(uid);
        uid.setBounds(100, 50, 80, 25);

        // password
        passwd = new TextField(8);
        passwd.setEchoChar('*');
        add(passwd);
        passwd.setBounds(100, 90, 80, 25);

        // okButton
        okButton = new Button(okString);
        add(okButton);
        // Buttons occupy x 30 to 100 and 130 to 200, at y 130 below the fields.
        okButton.setBounds(30, 130, 70, 25);

        // cancelButton
        cancelButton = new Button(cancelString);
        add(cancelButton);
        cancelButton.setBounds(130, 130, 70, 25);
        
        // Layout is not this auto resizable
        setResizable(false);
        
        // Register event listeners for the "ok/cancel" button
        okButton.addActionListener(this);
        cancelButton.addActionListener(this);
    }

    /**
     * Any command other than OK, including Cancel, clears both values to null.
     */
    public void actionPerformed(ActionEvent e)
    {
        // User has made a selection. Dismiss this ui
        if (e.getActionCommand().equals(okString))
        {
            // Get the input and then return
            passwdValue = passwd.getText();
            uidValue = uid.getText();
        }
        else
        {
            passwdValue = null;
            uidValue = null;
        }
        this.setVisible(false);
        // Set last, so a caller polling this flag sees the stored values and an already hidden
        // window.
        actionDone = true;
    }

    public String getUID()
    {
        // Null until a button is pressed, and after Cancel.
        return uidValue;
    }

    public String getPassword()
    {
        return passwdValue;
    }

    private TextField passwd;
    private TextField uid;
    private Label     uidLabel;
    private Label     passwordLabel;
    private Button    okButton;
    private Button    cancelButton;

    private final static String okString      = "OK";
    private final static String cancelString  = "Cancel";
    private final static String uidString = "UID:";
    private final static String passwordString = "Password:";
    
    private String passwdValue;
    private String uidValue;
    /**
     * Never reset, so each instance answers a single prompt.
     */
    public boolean actionDone = false;
    
    private static final String kBeanExtenderIBMCopyright =
        "(c) Copyright IBM Corporation 1997";

}
