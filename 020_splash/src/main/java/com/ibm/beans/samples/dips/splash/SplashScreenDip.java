package com.ibm.beans.samples.dips.splash;

import com.ibm.beans.dip.DipMethodCallListener;
import com.ibm.beans.dip.DipRejectAdditionException;
import com.ibm.beans.dip.MethodCallEvent;
import com.ibm.beans.dip.SimpleDip;
import com.ibm.beans.samples.media.ImageViewer;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.TextArea;
import java.awt.TextComponent;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

/**
 * This is a simple Dip which may be added to any Component. It pops up a
 * Dialog which displays any desired text or image, disabling the parent
 * Frame until the dialog is dismissed. This is useful for putting up license
 * agreements, information notices, or just "Splash Screen" images.
 */

public class SplashScreenDip extends SimpleDip
implements
  Serializable,
  DipMethodCallListener,
  ActionListener
{
  /**
   * The text is a compiled-in constant and is never read by the code in this class.
   */
  private static final String kCopyright = "(c) Copyright IBM Corp 1997";

  private static final long serialVersionUID = 2000L;

  // Variables
  private Component myDippableBean;
  /**
   * A blank notice text together with a blank image name makes handleMethodCall skip the dialog
   * entirely.
   */
  private String noticeText = "";
  private String imageName = "";
  private SplashScreenDipTextBundle bundle;
  // The following are just for convenience. They are used by handleMethodCall() and
  // actionPerformed() to share values.
  private Window splashWindow;
  /**
   * This is set by handleMethodCall and read by actionPerformed, so the OK button must only fire
   * after a dialog was built.
   */
  private Frame parentFrame;


  private void readObject(java.io.ObjectInputStream ois) throws IOException, ClassNotFoundException {
    ois.defaultReadObject();
  }

/**
 * Public Name: set public typeName()
 * Use this public name for field prompts in a bean builder tool.
 */
  public String typeName() {
    return "Splash Screen Dip";
  }

/**
 * Public Name: set public priority()
 * Priority is used for sorting order if multiple Dips for a bean are present.
 */
  public int priority() { return 100; }

/**
 * Public Name: set public isRemovable()
 * If isRemovable() is true, then you may remove this Dip, otherwise it is permanent.
 */
  public boolean isRemovable() { return false; }


/**
 * Public Name: set public includeInMorphedClass()
 * Indicates whether this Dip class is to be included in the runtime morphed
 * class for the given method; only addNotify() is included here.
 */
  public boolean includeInMorphedClass(String point) {
    boolean answer = false;
    // This is a substring test, so any method id containing "addNotify()" matches, whatever its
    // declaring class.
    if (point.indexOf("addNotify()") != -1) answer = true;
    return answer;
  }

/**
 * Save a reference to the Bean that is being dipped.
 */
  public Object createImplementation(Object bean) throws DipRejectAdditionException {
    // Non-Component beans are rejected here, so myDippableBean is always a Component once the dip
    // is added.
    if (bean instanceof java.awt.Component) {
      myDippableBean = (Component)bean;
      return null;  // optional method return value
    }
    else {
      throw new DipRejectAdditionException(
	"Dippable bean must extend java.awt.Component");
    }
  }


/**
 * Register for interception events.
 */
  public DipMethodCallListener[] createMethodCallListener(Object bean, String[] methodIds)
    throws DipRejectAdditionException
  {
    // The superclass fills methodCallListeners, and entries not matched below keep whatever it put
    // there.
    super.createMethodCallListener(bean, methodIds);	// let the parent create the array

    int wrapCount = 0;
    for (int i = 0; i < super.methodCallListeners.length; i++) {
      if (methodIds[i].indexOf("addNotify()") != -1) {
        super.methodCallListeners[i] = (DipMethodCallListener)this;
	wrapCount++;
      }
    }

    // Exactly one addNotify id is accepted; none or several reject the dip.
    if (wrapCount != 1) {
      throw new DipRejectAdditionException(
	"Some methods required by this dip were not wrapped.");
    }
    return super.methodCallListeners;
  }


  public boolean needsArguments()
    {  return false;
  }

/**
 * Handle method calls on the Root Bean.
 * @param mce is an object provided to the handleMethodCall.
 * From it you can get a reference to the target of the method call, and
 * the method id which allows you to do special processing depending
 * on which method is being intercepted. It also includes an object
 * array of the arguments.
 */
   public void handleMethodCall(MethodCallEvent mce) {
    String methodId = mce.getMethodId();

    if (methodId.indexOf("addNotify()") != -1) {
      // Add screen(s) as requested
      // If user has left notice text and image name blank, then omit dialog.
      if (noticeText.equals("") && imageName.equals("")) return;
      if (splashWindow != null && splashWindow.isVisible()) return;
      else {
	// Construct a dialog.
        parentFrame = null;
	Component comp = myDippableBean;
	// This walks up the parent chain to the nearest Frame, starting with the bean itself.
	while (parentFrame == null && comp != null) {
	  if (comp instanceof java.awt.Frame)
            parentFrame = (Frame)comp;
	  else comp = comp.getParent();
	}

	// If the bean is not yet inside a Frame, a new Frame that is never shown becomes the dialog
	// owner.
	if (parentFrame == null)
	  parentFrame = new Frame("Splash Screen");

        String dialogTitle   = "Splash Screen";
	// This Dialog constructor makes a non-modal dialog; disabling the parent below is what blocks
	// input to the parent.
	splashWindow = new Dialog(parentFrame, dialogTitle);

	// Add an image if present
	if (!imageName.equals("")) {
	  ImageViewer iv = new ImageViewer(imageName);
	  splashWindow.add("North", iv);
        }

	// Add text portion
	if (!noticeText.equals("")) {
	  TextComponent tc = new TextArea(noticeText);
	  tc.setEditable(false);
	  splashWindow.add("Center", tc);
	}

	// Add default button
	Button bt = new Button("OK");
	// This dip listens to the button, so OK runs actionPerformed.
	bt.addActionListener(this);
	splashWindow.add("South", bt);

	// pack packs the dialog based on sizes of components within.
        // NOTE: this can be slow on complex containers.
	splashWindow.pack();

	// Limit the dialog to the screen width and to the screen height less 30 pixels.
	Dimension dialogSize = splashWindow.getSize();
	Dimension screenSize = splashWindow.getToolkit().getScreenSize();
	if (dialogSize.width > screenSize.width) {
	  splashWindow.setSize(screenSize.width, dialogSize.height);
	  dialogSize = splashWindow.getSize();
        }
	// The dialog is clamped, then centred in the screen minus 30 pixels. For a 1024x768 screen and
	// a 500x900 dialog, the height becomes 738 and the location (262, 0).
	if (dialogSize.height > (screenSize.height - 30))	{
	  splashWindow.setSize(dialogSize.width, screenSize.height - 30);
	  dialogSize = splashWindow.getSize();
        }
	// Move to center of (remaining) screen.
	splashWindow.setLocation(
	  (screenSize.width  - dialogSize.width) / 2,
	  ((screenSize.height - 30) - dialogSize.height)  / 2);

	// The frame stays disabled until actionPerformed re-enables it.
	parentFrame.setEnabled(false);
	splashWindow.setVisible(true);
      }
    }
 }

  public String getNoticeText() { return noticeText; }

  public synchronized void setNoticeText(String s) {
    noticeText = s;
  }

  public String getImageName() { return imageName; }

  public synchronized void setImageName(String s){
    imageName = s;
  }

/**
 * Our dialog vanishes when the OK button is pushed.
 */
  public void actionPerformed(ActionEvent e) {
    // Hiding and disposing come before re-enabling the frame, so the frame takes input only once
    // the dialog is gone.
    splashWindow.setVisible(false);
    splashWindow.dispose();
    parentFrame.setEnabled(true);
    if (parentFrame != myDippableBean && !parentFrame.isAncestorOf(myDippableBean))
      parentFrame.dispose();
    parentFrame = null;
  }


}
