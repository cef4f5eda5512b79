package com.ibm.beans.samples.media;

import com.ibm.beans.widgets.CloseWindowAdapter;
import com.ibm.beans.widgets.FileExtension;
import com.ibm.beans.widgets.PrintingSupport;

import java.applet.Applet;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.net.URL;

/**
 *  Applet bean that displays an image file.
 */
public class ImageViewer extends Applet
    implements Serializable, MouseListener, ActionListener {

                /** Image icon. */
        transient Image                 img;
                /** Image tracker. */
        transient MediaTracker  tracker;
                /** Popup menu used for mouse interaction. */
        transient PopupMenu             popup;
                /** Is the popup menu part of the applet? */
        transient boolean               popupAdded = false;
                /** Has the applet been started? */
        transient boolean               appletStarted = false;
        /** Width of icon image. */
        transient int imgWidth = 32;
        /** Height of icon image. */
        transient int imgHeight = 32;
                /** Allow mouse interaction. */
        private boolean         allowMouseInteraction = false;
                /** Stretch image to the size of the applet. */
        private boolean         stretchImage = true;
                /** Name of the image file. */
        private String          fileName;
        /**
         *  Constructs an ImageViewer applet showing its icon.
         */
        public ImageViewer() {
          fileName = "";
          // Only this constructor creates the tracker; setFileName creates one when it is missing.
          tracker = new MediaTracker(this);
          img = loadIcon(true);
        }
/**
 *  Constructs an ImageViewer applet.
 *  @param fileName the image file to be used.
 */
  public ImageViewer(String fileName) {
    // Loads the image immediately and creates no icon; a null name loads nothing.
    setFileName(fileName);
  }
/**
 *  Initializes the ImageViewer from the applet parameters
 *  "ImageFile" and "MouseInteraction".
 */
  public void init() {
	// A NullPointerException raised here is silently ignored.
	try {
	  // Sets the ImageViewer's Image.
	  setFileName(getParameter("ImageFile"));

	  // Mouse interaction is enabled only if the parameter is "true".
	  setAllowMouseInteraction("true".equalsIgnoreCase(getParameter("MouseInteraction")));
	} catch (NullPointerException e) {
	}
  }
/**
 *    Destroys the applet and flushes the image.
 */
  public void destroy() {
	// Releases the image's cached pixel data.
	if (img != null) img.flush();
  }
/**
 *    Starts the applet.
 */
  public void start() {
	// Set before enabling, so later setAllowMouseInteraction calls attach or detach the listeners
	// directly.
	appletStarted = true;
	if (allowMouseInteraction) enableMouseInteraction(true);
  }
/**
 *    Stops the applet. This method is called whenever the containing page is stopped
 */
  public void stop() {
	appletStarted = false;
	if (allowMouseInteraction) enableMouseInteraction(false);
  }
/**
 *	Returns the bean icon image.
 *	@param large true = load an image with high resolution.
 *                      false = load an image with low resolution.
 *	@return the bean's icon, null if anything goes wrong when
 *		loading the bean's icon.
 */
  public Image loadIcon (boolean large) {
	// This local shadows the img field, which stays untouched.
	Image img = null;
	try {
	  String iconName;
	  if (large)
		iconName = "ImageViewerIconColor32.gif";
	  else
		iconName = "ImageViewerIconColor16.gif";

	  // Any exception while resolving the icon gives null.
	  URL u = getClass().getResource(iconName);
	  img = getToolkit().getImage(u);
	} catch (Exception e) {
	}
	return (img);
  }
/**
 *  Displays a file dialog to select a gif image file.
 *        1: In order to have the FileDialog work, we have to give it a parent. This will not be
 *           be displayed, only used as a passoff vehicle.
 *  @return the file selected.
 */
  public String chooseImageFile() {
	Frame f = new Frame("");
	FileDialog dlg = new FileDialog(f, "Select a gif or jpg file", FileDialog.LOAD);
	dlg.setFilenameFilter(new FileExtension("*.gif"));
	dlg.show();
	// FileDialog.show() blocks until the user closes the dialog, so the parent frame can be
	// disposed while the result stays readable.
	f.dispose();
	if (dlg.getFile() != null) 
	  return(dlg.getDirectory() + dlg.getFile());
	else return (null);
  }
/**
 *  Pops up a dialog to load a gif file.
 */
   public void loadImage() {
	 setFileName(chooseImageFile());
   }
/**
 *    Prints the image contained by the ImageViewer.
 *	1: the printing is handled by the PrintingSupport class.
 */
  public void printImage() {
	PrintingSupport.printComponent(this, null, fileName, null);
  }
/**
 *	Restores the serialized state.
 *
 *	1: Calls the default serialization read method to restore the
 *	   object's state.
 *      2: Loads the icon if there is no image file name, the image otherwise.
 */
  private void  readObject(ObjectInputStream in)
  	throws IOException, ClassNotFoundException {
	in.defaultReadObject();
	// An empty name gets the icon; otherwise the image is reloaded, which also resizes the bean.
	if (fileName.equals("")) img = loadIcon(true);
	else setFileName(fileName);
  }
/**
 *    Handles popup menu selections in the applet.
 *	@param e the action event generated by the action.
 */
  public void actionPerformed(ActionEvent e) {
	// Commands must match the popup labels set in enableMouseInteraction.
	if (e.getActionCommand().equals("Load..."))
	  loadImage();
	if (e.getActionCommand().equals("Print..."))
	  printImage();
	// The popup is added on the first trigger and removed after each selection.
	if ( popupAdded ) {
	  remove (popup);
	  popupAdded = false;
	}
  }
/**
 *    Handles mouse clicks in the applet.
 *    @param e the mouse event.
 */
  public void mouseClicked(MouseEvent e) {
	if (allowMouseInteraction) {
	  // A double-click opens the chooser; a cancelled dialog gives null, which setFileName
	  // ignores.
	  if (e.getClickCount() == 2)	setFileName(chooseImageFile());
	}
  }
/**
 *    Handles mouse release in the applet. Pops up the menu.
 *	@param e the mouse event.
 */
  public void mouseReleased(MouseEvent e) {
	if (allowMouseInteraction) {
	  if ( e.isPopupTrigger() ) {
		if (!popupAdded) {
		  add(popup);	    	
		  popupAdded = true;
		}
		// The popup must already be added to this component before it can be shown.
		popup.show(this, (int)e.getX(), (int)e.getY());
	  }
	}
  }
/**
 *    Handles mouse presses in the applet.
 *	@param e the mouse event.
 */
  public void mousePressed(final MouseEvent e) {
	// where the press is the popup trigger, as on X11
	mouseReleased(e);
  }
/**
 *    Handles mouse enters in the applet.
 *	@param e the mouse event.
 */
  public void mouseEntered(final MouseEvent e) {}
/**
 *    Handles mouse exits in the applet.
 *	@param e the mouse event.
 */
  public void mouseExited(final MouseEvent e) {}
/**
 *	Paints the applet. 
 *      1: Draws the applet's image in the upper left corner, stretched if requested. 
 *      param g the graphics context to use for painting. 
 */
  public void paint( Graphics g ) {
	if (img != null) {
	  if (stretchImage) {
		Dimension s = getSize();
		// Stretched to the current applet size; otherwise drawn at its natural size.
		g.drawImage(img, 0, 0, s.width, s.height,this);
	  } else 
		g.drawImage(img, 0, 0, this);
	}
  }
/**
 *      1: Retrieves the dimension of the applet. 
 *      return the preferred size dimension.
 */
  public Dimension getPreferredSize() {
	// Retrieves the dimension of the applet.
	Dimension d = new Dimension(imgWidth, imgHeight);

	// Resizes in case the applet's icon will be used.
	if (d.width <= 0)
	  d.width = 32;
	// Sizes come from the last loaded image. An unknown size of -1 falls back to 32, so -1 x 48
	// becomes 32 x 48.
	if (d.height <= 0)
	  d.height = 32;
	return d;
  }
/**
 *      1: Retrieves the minimum dimension of the applet. 
 *      return the minimum size dimension.
 */
  public Dimension getMinimumSize() {
	// The minimum equals the preferred size, so layouts never shrink the bean below it.
	return getPreferredSize();
  }
/**
 *      Retrieves the name of the current image file. 
 *      return the full name of the current image file.
 */
  public String getFileName() {
	return(fileName);
  }
/**
 *      Loads and sets an image.
 *        1: Returns immediately without doing anything if the file name is null.
 *	  2: Reloads the image and recalculates the icon's size.
 *        3: Packs the Frame in which the applet is directly contained.
 *      param f the full new file name.
 */
  public synchronized void setFileName( String f ) {
	// A null name, such as from a cancelled dialog, leaves the name and the image unchanged.
	if (f == null) return;

	fileName = f;
	Image oldImage = img;
	File file = new File(fileName);
	boolean gotViaFile = false;
	try {
		// exists() can throw SecurityException under a security manager; the name is then tried as
		// a class resource.
		gotViaFile = file.exists();
	} catch (SecurityException _e) {
		// File access not permitted; fall back to the class resource.
	}
	// Try the local file system.
	if (gotViaFile) {
		// getImage only starts loading; the tracker wait below forces the pixels in.
		img = getToolkit().getImage(fileName);
	} else {
		// Try a resource relative to the class.
		try {
			URL u = getClass().getResource(fileName); 
			img = getToolkit().getImage(u);
		} catch (Exception e) {
			// Only an exception reaches this message; fileName has already been replaced and img
			// is unchanged.
			System.err.println("File "+fileName+" not found!");
			return;
		}
	}

	if (img != null) {
	  // Optionally creates and assigns a new tracker without the old images.
	  if (tracker == null) tracker = new MediaTracker(this);
	  // The old image is removed from tracker id 0 and flushed, so waitForID waits only for the
	  // new one.
	  if (oldImage != null) {
		tracker.removeImage(oldImage, 0);
		oldImage.flush();
	  }
	  tracker.addImage(img, 0);
	  // Waits at most 5000 ms. After a timeout or an interrupt it goes on, and the size may still
	  // be unknown.
	  try {
		// Wait for the image to be loaded.
		tracker.waitForID(0, 5000);	// 5 seconds
	  } catch (InterruptedException e) {
	  }

	  // Sets width and height according to image dimension.
	  imgWidth = img.getWidth(this);
	  // getWidth and getHeight return -1 while unknown; the bean is then not resized, and
	  // getPreferredSize falls back to 32.
	  imgHeight = img.getHeight(this);

	  // Resize to the image once its size is known.
	  if ((imgWidth > 0) && (imgHeight > 0))
		resize( imgWidth, imgHeight );

	  // Resize the frame containing the bean.
	  Container c = getParent();
	  // Only a Frame that directly contains the bean is packed, as in main().
	  if (c instanceof Frame) {
		Frame f2 = (Frame) c;
		f2.pack();
	  }
	  repaint();
	} else System.err.println( "Error loading "+fileName );
  }
/**
 *    Retrieves whether the image is stretched to the applet size when painted.
 *      return true if image must be stretched to fit applet size.
 */
  public boolean getStretchImage() {
	return stretchImage;
  }
/**
 *    Enables/disables stretching the image to the applet size.
 *      param newValue true if we want to stretch the image. 
 */
  public void setStretchImage(boolean newValue) {
	stretchImage = newValue;
	// While stopped, only the flag changes; the next paint uses it.
	if (appletStarted) repaint();
  }
/**
 *    Retrieves whether the AWT creates a popup menu when we click on the applet.
 *      return true if the mouse interaction allowed. 
 */
  public boolean getAllowMouseInteraction() {
	return allowMouseInteraction;
  }
/**
 *    Enables/disables the popup menu when clicking on the applet. 
 *      param newValue true if the mouse interaction allowed. 
 */
  public void setAllowMouseInteraction(boolean newValue) {
	final boolean changed = allowMouseInteraction != newValue;
	allowMouseInteraction = newValue;
	// While stopped, only the flag changes; start() applies it.
	if (appletStarted && changed) enableMouseInteraction(allowMouseInteraction);
  }
/**
 *    (Dis)ables mouse interaction.
 */
  private void enableMouseInteraction( boolean enable ) {
	// The popup is created once and reused; each enable registers the listeners again.
	if (enable) {
	  if ( popup == null ) {
		popup = new PopupMenu();
		popup.add("Load...");	    	
		popup.add("Print...");	    	
	  } 
	  popup.addActionListener( this );
	  addMouseListener( this );
	} else {
	  if (popup != null) popup.removeActionListener( this );
	  removeMouseListener( this );
	} 
  }
/**
 *	Creates and displays a frame holding the applet.
 *      param args the gif or jpg file to be used.
 */
  public static void main(String[] args) {
	Frame f = new Frame("Image Viewer");
	f.addWindowListener(new CloseWindowAdapter(f));
	final ImageViewer j;
	if (args.length == 0)
	  j = new ImageViewer();
	else 
	  j = new ImageViewer(args[0]);
	f.add(j);
	// Set before start() so that start() attaches the listeners once.
	j.setAllowMouseInteraction(true);
	j.start();
	f.pack();
	f.setIconImage(j.loadIcon(false));
	f.show();
  }
  /*
   *   serialVersionUID 
   *
   * Fixed version identifier for serialized ImageViewer objects.
   */
  private static final long serialVersionUID = 2000L;
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright " +
                                                          "IBM Corporation 1997";
}
