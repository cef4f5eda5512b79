package com.ibm.beans.samples.dips.print;

import com.ibm.beans.dip.DipMethodCallListener;
import com.ibm.beans.dip.DipRejectAdditionException;
import com.ibm.beans.dip.MethodCallEvent;
import com.ibm.beans.dip.SimpleDip;
import com.ibm.beans.widgets.PrintingSupport;

import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.Properties;
import java.util.ResourceBundle;

/**
 * Beans Extender DIP that allows printing of any AWT component bean.
 */
public class PrintDip
	extends SimpleDip
	implements DipMethodCallListener, Serializable {

 	// Uniquely Identifying Symbol
 	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Sample Vendor 1997";

	/**
	 * Constructor that creates a new instance of this DIP.
	 */
	public PrintDip() {

		//call super constructor
		super();

		//create resource bundle, prop change support
		resourceBundle =
				(PrintDipResourceBundle)ResourceBundle.getBundle(
						 "com.ibm.beans.samples.dips.print.PrintDipResourceBundle");
		// The defaults come from the bundle. A missing key throws MissingResourceException, and
		// the cast throws ClassCastException if the bundle found is not a PrintDipResourceBundle.
		printButtonText = resourceBundle.getString("DefaultPrintButtonText");
		printButtonFrameTitleText = resourceBundle.getString("DefaultPrintButtonFrameTitleText");
		printJobTitleText = resourceBundle.getString("DefaultPrintJobTitleText");
		printJobProperties = new Properties();
		// This DIP is the source of every property change event fired below.
		propertyChangeSupport = new PropertyChangeSupport(this);
	}

	/**
	 * Serialization version UID.
	 */
	final private static long serialVersionUID = 2000L;

	/**
	 * Resource bundle that supplies all translated strings.
	 * <P>
	 * Transient so that serialized file sees only NLS-neutral strings.
	 */
	transient private PrintDipResourceBundle resourceBundle;

	/**
	 * Property change support.
	 * <P>
	 * Transient so that serialized file doesn't include old property
	 * listeners.
	 */
	transient private PropertyChangeSupport propertyChangeSupport;

	/**
	 * Dippable bean that we're monitoring.
	 */
	private Component dippableBean;

	/**
	 * Frame created to contain the Print button.
	 * <P>
	 * Transient so that serialized file doesn't include old
	 * frame.
	 */
	transient private PrintButtonFrame printButtonFrame = null;

	/**
	 * Print job properties, passed when printing.
	 */
	private Properties printJobProperties;

	/**
	 * Title for print button frame.
	 */
	private String printButtonFrameTitleText;

	/**
	 * Text for Print button in print button frame.
	 */
	private String printButtonText;

	/**
	 * Title for print job.
	 */
	private String printJobTitleText;

	/**
	 * Indicates whether print button frame should be shown.
	 */
	private boolean showPrintButtonFrame = true;

	/**
	 * Print button frame X position. (X-coordinate of top-left
	 * corner of frame.)
	 */
	private short printButtonFrameXPos = 0;

	/**
	 * Print button frame Y position. (Y-coordinate of top-left
	 * corner of frame.)
	 */
	private short printButtonFrameYPos = 0;

	/**
	 * Print button frame width.
	 */
	private short printButtonFrameWidth = 175;

	/**
	 * Print button frame height.
	 */
	private short printButtonFrameHeight = 100;

	/**
	 * Indicates that we're in the process of changing PrintButtonFrame properties,
	 * and so no hand-backs of property changes from frame should be
	 * accepted.
	 * <P>
	 * Transient so that serialized file doesn't include any
	 * leftover locked state.
	 */
	private transient boolean printButtonFrameLocked;

	/**
	 * Intercept serialization process so that PrintDip wakes up with its
	 * resource bundle and a fresh property-change support.
	 * <P>
	 * Throws valid serialization exceptions, namely IOException and
	 * ClassNotFoundException.
	 * 
	 * @param in  input stream we're plugging into
	 */
	private void readObject(ObjectInputStream in)
			throws IOException, ClassNotFoundException {

		//create transient resource bundle and property change support
		propertyChangeSupport = new PropertyChangeSupport(this);
		// Deserialization does not run this class's constructor, so the transient fields are
		// rebuilt here, before defaultReadObject. The saved texts, bounds and job properties then
		// come from the stream, not from the bundle defaults. printButtonFrame stays null and
		// printButtonFrameLocked stays false until a frame is made.
		resourceBundle =
				(PrintDipResourceBundle)ResourceBundle.getBundle(
						"com.ibm.beans.samples.dips.print.PrintDipResourceBundle");

		//complete serialization process
		in.defaultReadObject();
	}

	/**
	 * Returns friendly name of type of DIP, preferably translated.
	 */
	public String typeName() {

		//return friendly name of this DIP
		return resourceBundle.getString("TypeName");
	}

	/**
	 * Tells DIP implementation whether to deal with methods that are about to be
	 * morphed into the new class that is created at design time.
	 * <P>
	 * We choose to monitor the standard AWT Component methods addNotify and
	 * removeNotify, as these indicate when our dippable bean can show itself.
	 * <P>
	 * Since we want this DIP to morph these two methods, we return true
	 * for them.
	 * 
	 * @param methodId ID (descriptive name) of method being considered
	 * @return true if DIP wishes to be included for the method
	 */
	public boolean includeInMorphedClass(String methodId) {

		//initialize return value
		boolean returnVal = false;

		//we actually want to single out method addNotify,
		//so look for "addNotify" anywhere in declaration
		if(methodId.indexOf("addNotify") != -1) {

			//yes, we're interested in addNotify
			returnVal = true;
		}

		//similarly, we're interested in removeNotify
		if(methodId.indexOf("removeNotify") != -1) {

			//yes, we're also interested in removeNotify
			returnVal = true;
		}

		//return
		return returnVal;
	}

	/**
	 * Determines whether the bean that we're being added to is dippable, and if
	 * so, creates implementation object to use.
	 * <P>
	 * We reject the addition of any bean that does not extend java.awt.Component.
	 * <P>
	 * If an acceptable bean is provided and is already showing, the
	 * Print button frame that will control printing is made and shown.
	 * See createPrintButtonFrame.
	 * 
	 * @param bean proposed dippable bean
	 * @return null to indicate that bean wishes to use morphed code only,
	 *		   but only if the bean is deemed acceptable.
	 */
	public Object createImplementation(Object bean)
			throws DipRejectAdditionException {

		//is the bean a Component?
		if (bean instanceof Component) {

			//keep bean reference
			dippableBean = (Component)bean;

			//if bean is already visible (meaning that its addNotify method already
			//called), we need to create Print button frame
			if(dippableBean.isShowing()) {
				// createPrintButtonFrame does nothing when a frame exists, so a later addNotify
				// call will not make a second one.
				createPrintButtonFrame();
			}

			//do not use instance methods in lieu of real methods;
			//instead, we will use morphed code
			return null;
		}

		//we don't support anything else;
		//generate appropriate exception
		else {
			// Also reached for a null bean, since instanceof is false for null.
			throw new DipRejectAdditionException(resourceBundle.getString(
					"RejectAdditionException"));
		}
	}

	/**
	 * Releases any resources that were created for this DIP.
	 */
	public void releaseImplementation() {

		//destroy Print button frame
		destroyPrintButtonFrame();
	}

	/**
	 * Creates listeners tailored to specific events.
	 * 
	 * @param bean  dippable bean
	 * @param methodIds  IDs (descriptive names) of methods being dipped
	 * @return list of listeners (some may be omitted)
	 */
	public DipMethodCallListener[] createMethodCallListener(
			Object bean,
			String[] methodIds)
			throws DipRejectAdditionException {

		//let superclass set up its listener array
		super.createMethodCallListener(bean,methodIds);

		//count how many of the method call listeners we place
		int listenersPlaced = 0;

		//for each method that we've been given...
		for(int i=0;i<super.methodCallListeners.length;i++) {

			//if the method that we've been given is addNotify(),
			//install this object as the listener to receive calls to
			//this method
			if(methodIds[i].indexOf("addNotify") != -1) {
				// The listener array is indexed like methodIds, so slot i answers calls to
				// methodIds[i]. Unmatched slots keep whatever the superclass put there.
				super.methodCallListeners[i] = this;

				//indicate that we placed a listener
				listenersPlaced++;
			}

			//if the method that we've been given is removeNotify(),
			//install this object as the listener to receive calls to
			//this method
			else if(methodIds[i].indexOf("removeNotify") != -1) {
				// Because this is else-if, one ID counts only once, even if it names both methods.
				super.methodCallListeners[i] = this;

				//indicate that we placed a listener
				listenersPlaced++;
			}
		}

		//if we didn't place exactly one listener for each of the two methods...
		if(listenersPlaced != 2) {

			//reject addition
			throw new DipRejectAdditionException(resourceBundle.getString(
					"RejectAdditionException2"));
		}

		//we didn't bail, so return what we've got
		return super.methodCallListeners;
	}

	/**
	 * Indicates whether this DIP needs to know the arguments passed
	 * to dipped methods.
	 * 
	 * @return true if DIP wants to use method arguments
	 */
	public boolean needsArguments() {
		// handleMethodCall looks only at the method ID, so arguments are not needed.
		return false;
	}

	/**
	 * Called when event triggers that this DIP may respond to.
	 * <P>
	 * DIP will respond to the events of dippable bean becoming visible and
	 * invisible.
	 * 
	 * @param event  method call event that occurred
	 */
	public void handleMethodCall(MethodCallEvent event) {

		//if this was addNotify method...
		if(event.getMethodId().indexOf("addNotify") != -1) {

			//create Print button frame
			createPrintButtonFrame();
		}

		//if this was removeNotify method...
		if(event.getMethodId().indexOf("removeNotify") != -1) {

			//destroy Print button frame
			destroyPrintButtonFrame();
		}
	}

	/**
	 * Makes the frame from the stored properties if none exists; while a frame exists, calling it
	 * changes nothing. Bounds are set before showing so the frame first appears at the stored
	 * place and size.
	 */
	public void createPrintButtonFrame() {

		//only do something if we don't have a frame
		if(printButtonFrame == null) {

			//create frame and set properties
			printButtonFrame = new PrintButtonFrame(
					this,
					printButtonFrameTitleText,
					printButtonText);
			printButtonFrame.setBounds(
					printButtonFrameXPos,
					printButtonFrameYPos,
					printButtonFrameWidth,
					printButtonFrameHeight);
			// Clears any leftover lock so later setter calls move the new frame.
			printButtonFrameLocked = false;
			// If showPrintButtonFrame is false, the frame exists but stays hidden until
			// setShowPrintButtonFrame(true).
			printButtonFrame.setVisible(showPrintButtonFrame);
		}
	}

	/**
	 * Can be called any number of times; removeNotify and releaseImplementation both lead here.
	 * The stored bounds are kept for the next frame.
	 */
	public void destroyPrintButtonFrame() {

		//dispose frame, if it exists
		if(printButtonFrame != null) {
			printButtonFrame.dispose();
		}

		//clear frame reference
		printButtonFrame = null;
	}

	/**
	 * The frame passes true before it reports its own move or resize and false after. While the
	 * flag is true, the position setters leave the frame alone.
	 */
	public void lockPrintButtonFrame(boolean b) {

		//set locked flag appropriately
		printButtonFrameLocked = b;
	}

	/**
	 * dippableBean is set only by createImplementation. printButtonFrame is null whenever no frame
	 * exists.
	 */
	public void printDippableBean() {

		//call widget class PrintingSupport to print bean
		PrintingSupport.printComponent(dippableBean,
									printButtonFrame,
									printJobTitleText,
									printJobProperties);
	}

	/**
	 * Adds the given PropertyChangeListener.
	 * 
	 * @param listener bean property change listener to add
	 */
	public void addPropertyChangeListener(PropertyChangeListener listener) {

		//always forward to delegate
		propertyChangeSupport.addPropertyChangeListener(listener);
	}

	/**
	 * Removes the given PropertyChangeListener.
	 * 
	 * @param listener bean property change listener to remove
	 */
	public void removePropertyChangeListener(PropertyChangeListener listener) {

		//always forward to delegate
		propertyChangeSupport.removePropertyChangeListener(listener);
	}

	public Object getDippableBean() {
		return dippableBean;
	}

	/**
	 * Returns print button frame.
	 */
	public Frame getPrintButtonFrame() {
		// Null before the first addNotify, after removeNotify, and after deserialization until a
		// frame is made.
		return printButtonFrame;
	}

	public Properties getPrintJobProperties() {
		return printJobProperties;
	}

	/**
	 * As with every setter here, PropertyChangeSupport fires nothing when the old and new values
	 * are equal and non-null.
	 */
	public void setPrintJobProperties(Properties properties) {

		//keep track of old value, and set new one
		Properties oldProperties = printJobProperties;
		// The given object itself is kept, so later changes to it reach later print jobs.
		printJobProperties = properties;

		//notify listeners that value has changed
		propertyChangeSupport.firePropertyChange(
				"printJobProperties", //$NON-NLS-1$
				oldProperties,
				printJobProperties);
	}

	public String getPrintButtonFrameTitleText() {
		return printButtonFrameTitleText;
	}

	public void setPrintButtonFrameTitleText(String titleText) {

		//keep track of old value, and set new one
		String oldTitleText = printButtonFrameTitleText;
		printButtonFrameTitleText = titleText;

		//notify listeners that value has changed
		propertyChangeSupport.firePropertyChange(
				"printButtonFrameTitleText", //$NON-NLS-1$
				oldTitleText,
				printButtonFrameTitleText);

		//if we have a real frame,
		//tell the frame to reflect the new value
		if(printButtonFrame != null) {

			printButtonFrame.setTitle(printButtonFrameTitleText);
		}
	}

	public String getPrintButtonText() {
		return printButtonText;
	}

	public void setPrintButtonText(String buttonText) {

		//keep track of old value, and set new one
		String oldButtonText = printButtonText;
		printButtonText = buttonText;

		//notify listeners that value has changed
		propertyChangeSupport.firePropertyChange(
				"printButtonText", //$NON-NLS-1$
				oldButtonText,
				printButtonText);

		//if we have a real frame,
		//tell the frame to reflect the new value
		if(printButtonFrame != null) {
			Button printButton = printButtonFrame.getPrintButton();
			if(printButton != null) {
				printButton.setLabel(printButtonText);
			}
		}
	}

	public String getPrintJobTitleText() {
		return printJobTitleText;
	}

	public void setPrintJobTitleText(String jobTitleText) {

		//keep track of old value, and set new one
		String oldJobTitleText = printJobTitleText;
		printJobTitleText = jobTitleText;

		//notify listeners that value has changed
		propertyChangeSupport.firePropertyChange(
				"printJobTitleText", //$NON-NLS-1$
				oldJobTitleText,
				printJobTitleText);
	}

	public boolean getShowPrintButtonFrame() {
		return showPrintButtonFrame;
	}

	/**
	 * The frame's windowClosing calls this with false. Closing the window therefore only hides the
	 * frame without disposing it, and setting true shows it again.
	 */
	public void setShowPrintButtonFrame(boolean t) {

		//keep track of old value, and set new one
		Boolean oldValue = new Boolean(showPrintButtonFrame);
		showPrintButtonFrame = t;

		//notify listeners that value has changed
		propertyChangeSupport.firePropertyChange(
				"showPrintButtonFrame", //$NON-NLS-1$
				oldValue,
				new Boolean(showPrintButtonFrame));

		//if we have a real frame,
		//tell the frame to reflect the new value
		if(printButtonFrame != null) {
			printButtonFrame.setVisible(showPrintButtonFrame);
		}
	}

	public short getPrintButtonFrameXPos() {
		return printButtonFrameXPos;
	}

	public void setPrintButtonFrameXPos(short xPos) {

		//keep track of old value, and set new one
		Short oldValue = new Short(printButtonFrameXPos);
		printButtonFrameXPos = xPos;

		//notify listeners that value has changed
		propertyChangeSupport.firePropertyChange(
				"printButtonFrameXPos", //$NON-NLS-1$
				oldValue,
				new Short(printButtonFrameXPos));

		//if we have a real frame, and if it didn't
		//cause this property change,
		//tell the frame to reflect the new value
		if((printButtonFrame != null) && !printButtonFrameLocked) {
			// Skipped while locked, because then the frame itself reported this value. The frame
			// is moved using the current Y position.
			printButtonFrame.setLocation(printButtonFrameXPos, printButtonFrameYPos);
			printButtonFrame.validate();
			// The stored X becomes where the frame actually is, which the window system may have
			// adjusted. No change event is fired for that adjustment.
			printButtonFrameXPos = (short)printButtonFrame.getLocation().x;
		}
	}

	public short getPrintButtonFrameYPos() {
		return printButtonFrameYPos;
	}

	public void setPrintButtonFrameYPos(short yPos) {

		//keep track of old value, and set new one
		Short oldValue = new Short(printButtonFrameYPos);
		printButtonFrameYPos = yPos;

		//notify listeners that value has changed
		propertyChangeSupport.firePropertyChange(
				"printButtonFrameYPos", //$NON-NLS-1$
				oldValue,
				new Short(printButtonFrameYPos));

		//if we have a real frame, and if it didn't
		//cause this property change,
		//tell the frame to reflect the new value
		if((printButtonFrame != null) && !printButtonFrameLocked) {
			// Mirrors setPrintButtonFrameXPos, moving the frame with the current X position.
			printButtonFrame.setLocation(printButtonFrameXPos, printButtonFrameYPos);
			printButtonFrame.validate();
			printButtonFrameYPos = (short)printButtonFrame.getLocation().y;
		}
	}

	public short getPrintButtonFrameWidth() {
		return printButtonFrameWidth;
	}

	public void setPrintButtonFrameWidth(short width) {

		//keep track of old value, and set new one
		Short oldValue = new Short(printButtonFrameWidth);
		printButtonFrameWidth = width;

		//notify listeners that value has changed
		propertyChangeSupport.firePropertyChange(
				"printButtonFrameWidth", //$NON-NLS-1$
				oldValue,
				new Short(printButtonFrameWidth));

		//if we have a real frame,
		//tell the frame to reflect the new value
		if(printButtonFrame != null) {
			// Resizes using the current height. Unlike the position setters, this runs even while
			// locked.
			printButtonFrame.setSize(printButtonFrameWidth, printButtonFrameHeight);
			printButtonFrame.validate();
			// Read back so the stored width matches the frame; no event is fired for any
			// difference.
			printButtonFrameWidth = (short)printButtonFrame.getSize().width;
		}
	}

	public short getPrintButtonFrameHeight() {
		return printButtonFrameHeight;
	}

	public void setPrintButtonFrameHeight(short height) {

		//keep track of old value, and set new one
		Short oldValue = new Short(printButtonFrameHeight);
		printButtonFrameHeight = height;

		//notify listeners that value has changed
		propertyChangeSupport.firePropertyChange(
				"printButtonFrameHeight", //$NON-NLS-1$
				oldValue,
				new Short(printButtonFrameHeight));

		//if we have a real frame,
		//tell the frame to reflect the new value
		if(printButtonFrame != null) {
			// Resizes using the current width, then reads the height back, as in
			// setPrintButtonFrameWidth.
			printButtonFrame.setSize(printButtonFrameWidth, printButtonFrameHeight);
			printButtonFrame.validate();
			printButtonFrameHeight = (short)printButtonFrame.getSize().height;
		}
	}
}
