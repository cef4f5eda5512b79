package com.ibm.beans.samples.dips.print;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

/**
 * Frame that contains the Print button in PrintDip.
 */
public class PrintButtonFrame
	extends Frame
	implements ActionListener, ComponentListener, WindowListener {

	/**
	 * Constructor that creates a new instance of this frame, given its PrintDip.
	 * 
	 * @param printDip  PrintDip that controls this frame
	 * @param title  title for the frame
	 * @param buttonLabel  label for the Print button
	 */
	public PrintButtonFrame(
			PrintDip printDip,
			String title,
			String buttonLabel) {

		//set frame title
		super(title);

		//store reference to control PrintDip
		this.printDip = printDip;

		//add listeners
		addWindowListener(this);
		// The frame listens to its own moves and resizes so that they flow back into the matching
		// PrintDip properties through componentMoved and componentResized.
		addComponentListener(this);

		//set layout
		setLayout(null);

		//make components
		printButton = new Button(buttonLabel);

		//put components together
		add(printButton);

		//add listeners
		printButton.addActionListener(this);
	}

	/**
	 * Lays out the components within this frame.
	 */
	public void doLayout() {

		//get frame size and insets
		Dimension size = this.getSize();
		// With a null layout, the button's bounds come only from here. For example, a 175 x 100
		// frame with insets left 4, right 4, top 23 and bottom 4 puts the button at (9, 28), sized
		// 157 x 63. A frame smaller than its insets plus 10 gives a negative size.
		Insets insets = this.getInsets();

		//place Print button, taking into account insets and a
		//little border room to prevent crowding frame edges
		printButton.setBounds(
				insets.left + PrintButtonFrame.BUTTON_INSET,
				insets.top + PrintButtonFrame.BUTTON_INSET,
				size.width
						- (insets.left + insets.right + 2*PrintButtonFrame.BUTTON_INSET),
				size.height
						- (insets.top + insets.bottom + 2*PrintButtonFrame.BUTTON_INSET));
	}

	/**
	 * Returns the Print button.
	 */
	public Button getPrintButton() {
		// Set once in the constructor; PrintDip uses it to relabel the button.
		return printButton;
	}

	/**
	 * Handles events generated when the Print button is pressed.
	 * 
	 * @param e  action event
	 */
	public void actionPerformed(ActionEvent e) {

		//event source must be Print button

		//call control PrintDip to print dippable bean
		printDip.printDippableBean();
	}

	/**
	 * Handles events generated when this frame's position on the screen changes.
	 * Simply sets corresponding PrintDip property to new position.
	 * 
	 * @param e  component event
	 */
	public void componentMoved(ComponentEvent e) {

		//get frame's location
		Point location = getLocation();

		//get short versions of new coordinates
		short xPos = (short)location.x;
		// The casts keep only the low 16 bits, so a coordinate of 40000 becomes -25536. The old
		// values start at 0, so a first report of (0, 0) sets no property.
		short yPos = (short)location.y;

		//if either coordinate changed...
		if ((xPos != oldXPos)
		|| (yPos != oldYPos)) {

			//tell control PrintDip that we're about to change properties
			printDip.lockPrintButtonFrame(true);

			//if x position changed...
			if (xPos != oldXPos) {

				//set frame X position property
				oldXPos = xPos;
				// The cache is updated before the setter runs. The lock taken above makes
				// setPrintButtonFrameXPos skip moving this frame back to where it already is.
				printDip.setPrintButtonFrameXPos(xPos);
			}

			//if y position changed...
			if (yPos != oldYPos) {

				//set frame Y position property
				oldYPos = yPos;
				// As for X, the lock keeps setPrintButtonFrameYPos from calling setLocation on
				// this frame again.
				printDip.setPrintButtonFrameYPos(yPos);
			}

			//tell control PrintDip that we're done changing properties
			printDip.lockPrintButtonFrame(false);
		}
	}

	/**
	 * Handles events generated when this frame's size on the screen changes.
	 * Simply sets corresponding PrintDip property to new size.
	 * 
	 * @param e  component event
	 */
	public void componentResized(ComponentEvent e) {

		//get frame's size
		Dimension size = this.getSize();

		//get short versions of new width and
		//height dimensions
		short width = (short)size.width;
		// Same 16-bit truncation as for position; only a dimension that changed is reported.
		short height = (short)size.height;

		//if either dimension changed...
		if ((width != oldWidth)
		|| (height != oldHeight)) {

			//tell control PrintDip that we're about to change properties
			printDip.lockPrintButtonFrame(true);

			//if width dimension changed...
			if (width != oldWidth) {

				//set frame Width property
				oldWidth = width;
				// The size setters do not check the lock, so this call also resizes the frame to
				// the stored width and height.
				printDip.setPrintButtonFrameWidth(width);
			}

			//if height dimension changed...
			if (height != oldHeight) {

				//set frame Height property
				oldHeight = height;
				// Height is set after width, so setPrintButtonFrameHeight resizes with the width
				// already updated above.
				printDip.setPrintButtonFrameHeight(height);
			}

			//tell control PrintDip that we're done changing properties
			printDip.lockPrintButtonFrame(false);
		}
	}

	/**
	 * Handles events generated when this frame is shown.
	 * 
	 * @param e  component event
	 */
	public void componentShown(ComponentEvent e) {
	}

	/**
	 * Handles events generated when this frame is hidden.
	 * 
	 * @param e  component event
	 */
	public void componentHidden(ComponentEvent e) {
	}

	/**
	 * Handles events generated when the user clicks on the close button
	 * in the window system for this frame.
	 * <P>
	 * Simply sets corresponding PrintDip property to false.
	 * 
	 * @param e  window event
	 */
	public void windowClosing(WindowEvent e) {

		//set corresponding PrintDip property
		printDip.setShowPrintButtonFrame(false);
	}

	/**
	 * Handles events generated when this frame is opened.
	 * 
	 * @param e  window event
	 */
	public void windowOpened(WindowEvent e) {
	}

	/**
	 * Handles events generated when this frame is closed.
	 * 
	 * @param e  window event
	 */
	public void windowClosed(WindowEvent e) {
	}

	/**
	 * Handles events generated when this frame is activated.
	 * 
	 * @param e  window event
	 */
	public void windowActivated(WindowEvent e) {
	}

	/**
	 * Handles events generated when this frame is deactivated.
	 * 
	 * @param e  window event
	 */
	public void windowDeactivated(WindowEvent e) {
	}

	/**
	 * Handles events generated when this frame is iconified.
	 * 
	 * @param e  window event
	 */
	public void windowIconified(WindowEvent e) {
	}

	/**
	 * Handles events generated when this frame is de-iconified.
	 * 
	 * @param e  window event
	 */
	public void windowDeiconified(WindowEvent e) {
	}

	/**
	 * Print button placement.
	 */
	private static short BUTTON_INSET = 5;

	/**
	 * PrintDip that controls this frame.
	 */
	private PrintDip printDip = null;

	/**
	 * Last X position of this frame.
	 */
	private short oldXPos = 0;

	/**
	 * Last Y position of this frame.
	 */
	private short oldYPos = 0;

	/**
	 * Last width of this frame.
	 */
	private short oldWidth = 0;

	/**
	 * Last height of this frame.
	 */
	private short oldHeight = 0;

	/**
	 * Print button for this frame.
	 */
	private Button printButton = null;

	// Uniquely Identifying Symbol
	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";
}
