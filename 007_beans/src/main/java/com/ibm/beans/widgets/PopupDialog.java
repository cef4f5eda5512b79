package com.ibm.beans.widgets;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * A dialog that shows itself at once with an error, a message or a help text, and closes on OK.
 * The content is a text or a component.
 */
public class PopupDialog extends Dialog implements ActionListener
{
	public static final int ERROR = 0;
	public static final int MESSAGE = 1;
	public static final int HELP = 2;

	private static final String[] titles = { "Error", "Message", "Help" };

public PopupDialog (int kind, Object content)
{
	super (new Frame(), titles[kind], false);
	Component c;
	if (content instanceof Component)
		c = (Component) content;
	else
	{
		TextArea text = new TextArea (String.valueOf (content), 5, 60, TextArea.SCROLLBARS_VERTICAL_ONLY);
		text.setEditable (false);
		c = text;
	}
	add (c, BorderLayout.CENTER);
	Panel buttons = new Panel();
	Button ok = new Button ("OK");
	ok.addActionListener (this);
	buttons.add (ok);
	add (buttons, BorderLayout.SOUTH);
	addWindowListener (new WindowAdapter()
	{
		public void windowClosing (WindowEvent e)
		{
			close();
		}
	});
	pack();
	setVisible (true);
}

public void actionPerformed (ActionEvent e)
{
	close();
}

private void close ()
{
	setVisible (false);
	dispose();
	getOwner().dispose();
}
}
