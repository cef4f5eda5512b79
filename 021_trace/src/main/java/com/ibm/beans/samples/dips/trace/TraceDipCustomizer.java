/*
 * Presents an editing panel for a TraceDip: three checkboxes mirror its trace-events,
 * trace-methods and trace-properties flags, and a text field mirrors its message display host
 * name. setObject must be called first; it captures the target, builds both panels with labels
 * from the Messages resource bundle, and registers this panel as listener on every control. Each
 * user edit is written straight to the target, then announced through a PropertyChangeSupport to
 * listeners added via the Customizer methods.
 */
package com.ibm.beans.samples.dips.trace;

import java.awt.Checkbox;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

/*Customizer for TraceDip*/

public class TraceDipCustomizer extends java.awt.Panel implements Customizer, ItemListener, TextListener
{

/* access to Messages*/
    private transient  Messages          messages;

/*-------------- build the editor from the fields of target*/

    public void setObject(Object obj)
    {
		// The cast throws ClassCastException for any object that is not a TraceDip.
		target = (TraceDip) obj; 

/* initialize panel1 and add checkboxes*/

		panel1 = new Panel();

        panel1.setLayout(new FlowLayout(FlowLayout.LEFT));
        panel2 = new Panel(); 
        panel2.setLayout(new FlowLayout(FlowLayout.LEFT));

        // Must run before the checkboxes are built, since their labels are read from messages.
        getMessages();

        // Each checkbox starts in the state the target currently reports, so the editor opens
        // showing existing settings.
        if (target.getTraceEventsFlag())
            traceEventsFlag = new Checkbox((String)messages.handleGetObject("TraceEvents"), true);
        else
            traceEventsFlag = new Checkbox((String)messages.handleGetObject("TraceEvents"), false);
        panel1.add(traceEventsFlag);

        if (target.getTraceMethodsFlag())
            traceMethodsFlag = new Checkbox((String)messages.handleGetObject("TraceMethods"), true);
        else
            traceMethodsFlag = new Checkbox((String)messages.handleGetObject("TraceMethods"), false);
        panel1.add(traceMethodsFlag);
        
        if (target.getTracePropertiesFlag())
            tracePropertiesFlag = new Checkbox((String)messages.handleGetObject("TraceProperties"), true); 
        else
            tracePropertiesFlag = new Checkbox((String)messages.handleGetObject("TraceProperties"), false);
        panel1.add(tracePropertiesFlag);

        // Registering this panel on all three boxes routes their changes into itemStateChanged,
        // which tells them apart by event source.
        traceEventsFlag.addItemListener(this);
        traceMethodsFlag.addItemListener(this);
        tracePropertiesFlag.addItemListener(this);

/*---------------- initialize panel2 and add TextField*/

        Label text = new Label("MsgDispServerHostName", Label.LEFT);
        panel2.add(text);
        // A null host name gives an empty 20-column field rather than passing null as text.
        if (target.getMsgDispHostName() != null)
            msgDispHostName = new TextField(target.getMsgDispHostName(), 20);
        else
            msgDispHostName = new TextField(20);
        panel2.add(msgDispHostName);
        msgDispHostName.addTextListener(this);

        add("North", panel1);
        add("Center", panel2);
/*------------------ end init*/
    }
 
    private void getMessages()
    {
	// Loads the bundle once and reuses it; the cast requires the bundle found for the default
	// locale to be a Messages instance.
	if (messages == null)
	    messages = (Messages)ResourceBundle.getBundle("com.ibm.beans.samples.dips.trace.Messages");
    }


    public Dimension getPreferredSize()
    {
	// A fixed 400 by 100 size, whatever the labels' lengths.
	return new Dimension(400, 100);
    }


/*------------- implementation of ItemListener - fires event on state change*/

    public void itemStateChanged(ItemEvent e)
    {
	Object src = e.getSource();

	if (src == traceEventsFlag)
	{
	    target.setTraceEventsFlag(traceEventsFlag.getState());
        // With both values null, PropertyChangeSupport still fires, as it skips only equal
        // non-null values, so listeners get a generic change notice without naming the flag.
        support.firePropertyChange("", null, null); 
	    return;
	}

	if (src == traceMethodsFlag)
	{
	    target.setTraceMethodsFlag(traceMethodsFlag.getState());
        support.firePropertyChange("", null, null);
	    return;
	}

	if (src == tracePropertiesFlag)
	{
	    target.setTracePropertiesFlag(tracePropertiesFlag.getState());
        support.firePropertyChange("", null, null);
	    return;
	}
    }

/*-------------- implementation of TextListener - fires event on text change */

	public void textValueChanged(TextEvent e)
	{
	    if (e.getSource() == msgDispHostName)
 	    {
		// TextEvents arrive on each edit, so the host name is written to the target keystroke by
		// keystroke, each followed by a notification.
		target.setMsgDispHostName(msgDispHostName.getText());
            support.firePropertyChange("", null, null);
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

/**
 * Built with this panel as event source when the panel is constructed, so listeners can be added
 * even before setObject supplies a target.
 */
private PropertyChangeSupport support = new PropertyChangeSupport(this);

    private TraceDip target;

    private TextField msgDispHostName;

    private Checkbox traceEventsFlag;

    private Checkbox traceMethodsFlag;
    
    private Checkbox tracePropertiesFlag;

    private Panel panel1;

    private Panel panel2;

    private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
}
