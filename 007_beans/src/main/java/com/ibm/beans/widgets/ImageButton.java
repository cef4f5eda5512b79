package com.ibm.beans.widgets;

import java.awt.AWTEventMulticaster;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A button that shows an image in a raised border, sunk while pressed, and fires its action
 * command when it is released over it.
 */
public class ImageButton extends Canvas
{
	private int border;
	private Image image;
	private Image pressedImage;
	private String actionCommand;
	private boolean pressed;
	private ActionListener actionListener;

/**
 * @param bounds        where the button stands in its container
 * @param border        the space between the edge and the image
 * @param background    the button's colour
 * @param image         the image shown
 * @param actionCommand the command of the action events it fires
 * @param pressedImage  the image shown while pressed, or null for the same image
 * @param tip           the text the button stands for; AWT shows no tool tips
 */
public ImageButton (Rectangle bounds, int border, Color background, Image image,
	String actionCommand, Image pressedImage, String tip)
{
	this.border = border;
	this.image = image;
	this.pressedImage = pressedImage;
	this.actionCommand = actionCommand;
	setBounds (bounds);
	setBackground (background);
	addMouseListener (new MouseAdapter()
	{
		public void mousePressed (MouseEvent e)
		{
			pressed = true;
			repaint();
		}

		public void mouseReleased (MouseEvent e)
		{
			boolean fire = pressed && contains (e.getX(), e.getY());
			pressed = false;
			repaint();
			if (fire && actionListener != null)
				actionListener.actionPerformed (new ActionEvent (ImageButton.this,
					ActionEvent.ACTION_PERFORMED, ImageButton.this.actionCommand));
		}
	});
}

public synchronized void addActionListener (ActionListener l)
{
	actionListener = AWTEventMulticaster.add (actionListener, l);
}

public synchronized void removeActionListener (ActionListener l)
{
	actionListener = AWTEventMulticaster.remove (actionListener, l);
}

public Dimension getPreferredSize ()
{
	return getSize();
}

public void paint (Graphics g)
{
	Dimension d = getSize();
	g.setColor (getBackground());
	g.fill3DRect (0, 0, d.width, d.height, !pressed);
	Image shown = (pressed && pressedImage != null) ? pressedImage : image;
	if (shown != null)
		g.drawImage (shown, border, border, d.width - 2 * border, d.height - 2 * border, this);
}
}
