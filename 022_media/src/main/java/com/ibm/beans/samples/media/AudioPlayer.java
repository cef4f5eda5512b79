package com.ibm.beans.samples.media;

import com.ibm.beans.tools.BeanLauncher;
import com.ibm.beans.widgets.CloseWindowAdapter;
import com.ibm.beans.widgets.FileExtension;

import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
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
 * Applet bean that plays an au clip. Only fileName and allowMouseInteraction are serialized; the
 * icon, clip, popup and state flags are transient and are rebuilt by readObject and start().
 */
public class AudioPlayer extends Applet
    implements Serializable, MouseListener, ActionListener {

				/** Image icon. */
	transient Image        img;
				/** Audio clip to play. */
	transient AudioClip    clip;
				/** Popup menu used for mouse interaction. */
	transient PopupMenu    popup;
		     /** Is the popup menu part of the applet? */
	transient boolean      popupAdded = false;
		     /** Has the applet been started? */
	transient boolean      appletStarted = false;
                /** Width of icon image. */
        transient int imgWidth = 32;
                /** Height of icon image. */
        transient int imgHeight = 32;
		     /** Allow mouse interaction. */
	private boolean      allowMouseInteraction = false;
		     /** Name of the au file. */
	private String       fileName;
/**
 *  Constructs an AudioPlayer applet.
 */
public AudioPlayer() {
  fileName = "";
  // The icon is loaded at construction so paint() has something to draw before any clip is chosen.
  img = loadIcon(true);
}
/**
 *  Constructs an AudioPlayer applet.
 *  @param f the au file to load.
 */
public AudioPlayer(final String f) {
  // The clip is not loaded here; start() loads it through setFileName.
  fileName = f;
  img = loadIcon(true);
}
/**
 *  	Initializes the AudioPlayer from the applet parameters
 *	  "AudioFile" and "MouseInteraction".
 */
public void init() {
  final String f = getParameter("AudioFile");
  if (f != null) {
    File file = new File(f);
    // Only an existing file is passed on. Otherwise fileName keeps the constructor's value, and
    // start() plays default.au when that value is empty.
    if (file.exists()) setFileName(file.getAbsolutePath());
  }
  
  // Mouse interaction is enabled only if the parameter is "true".
  setAllowMouseInteraction("true".equalsIgnoreCase(getParameter("MouseInteraction")));
}
/**
 *  Destroys the AudioPlayer.
 */
public void destroy() {
  if (img != null) img.flush();
}
/**
 *  Starts the AudioPlayer and loads the sound clip.
 */
public void start() {
  // An empty name means no file was chosen, so the default.au resource next to this class is used.
  // Any other name is reloaded on every start.
  if ("".equals(fileName)) 
    clip = getAudioClip(getClass().getResource("default.au"));
  else setFileName(fileName);
  // Set before enabling, so later setAllowMouseInteraction calls attach or detach the listeners
  // directly.
  appletStarted = true;
  if (allowMouseInteraction) enableMouseInteraction(true);
}
/**
 *  Stops the AudioPlayer.
 */
public void stop() {
  // Listeners are detached while stopped and attached again by the next start(), so each
  // start/stop pair adds and removes one registration.
  appletStarted = false;
  if (allowMouseInteraction) enableMouseInteraction(false);
}
/**
 *  Gets a player icon.
 *	@param large true = load an image with high resolution.
 *                      false = load an image with low resolution.
 *	@return the player icon.
 */
public Image loadIcon(final boolean large) {
  String iconName;
  if (large)
    iconName = "AudioPlayerIconColor32.gif";
  else
    iconName = "AudioPlayerIconColor16.gif";

  // Icons are resolved relative to this class's package: the 32-pixel image for the applet, the
  // 16-pixel one for frame icons.
  URL u = getClass().getResource(iconName);
  return (getToolkit().getImage(u));
}
/**
 *  Displays a file dialog for choosing au files.
 *  @return the path and file name, null if none selected.
 */
public String chooseAudioFile() {
  // FileDialog needs a parent Frame; this frame is never shown.
  final Frame f = new Frame("");
  final FileDialog dlg = new FileDialog(f, "Select an au file", 
                                  FileDialog.LOAD);
  dlg.setFilenameFilter(new FileExtension("*.au"));
  dlg.show();
  final String file = dlg.getFile();
  final String dir = dlg.getDirectory();
  dlg.dispose();
  f.dispose();
  // getFile() is null when the user cancels.
  if (file != null) 
    return(dir + file);
  else return(null);
}
/**
 *  Shows a file dialog for choosing and then loads an au file.
 */
public void loadAudioClip() {
  // A cancelled dialog gives null, which setFileName ignores, so the current clip stays.
  setFileName(chooseAudioFile());
}
/**
 *    Plays the loaded audio clip.
 */
public void playAudioClip() {
  if (clip != null) clip.play();
}
/**
 *    Stops the loaded audio clip.
 */
public void stopAudioClip() {
  if (clip != null) clip.stop();
}
/*
 *	Restores the serialized state, reloads the icon and the audio clip.
 */
private void readObject(ObjectInputStream in)
	throws IOException, ClassNotFoundException {
  /*
   *	1: Calls the default serialization read method to restore the
   *	   object's state.
   */
  in.defaultReadObject();

  // Load the icon image.
  img = loadIcon(true);
  // fileName is restored by defaultReadObject, but the clip is transient and is reloaded only when
  // a name was saved. The default clip is left to start().
  if (!fileName.equals("")) setFileName(fileName);
}
/**
 *    Handles popup menu selections in the applet.
 */
public void actionPerformed(ActionEvent e) {
  // The popup item labels are the action commands and must match the labels in
  // enableMouseInteraction.
  if (e.getActionCommand().equals("Load..."))
    loadAudioClip();
  if (e.getActionCommand().equals("Play"))
    playAudioClip();
  if (e.getActionCommand().equals("Stop"))
    stopAudioClip();
  // The popup is added on the first trigger and removed after each selection, so the next trigger
  // adds it again.
  if (popupAdded) {
    remove(popup);
    popupAdded = false;
  }
}
/**
 *    Handles mouse clicks in the applet.
 *    @param e the mouse event.
 */
public void mouseClicked(MouseEvent e) {
  if (allowMouseInteraction) {
    // A double-click opens the chooser; cancelling leaves the current clip.
    if (e.getClickCount() == 2) setFileName(chooseAudioFile());
  }
}
/**
 *    Handles mouse release in the applet. 
 *    @param e the mouse event.
 */
public void mouseReleased(MouseEvent e) {
  if (allowMouseInteraction) {
    if (e.isPopupTrigger()) {
      if (!popupAdded) {
        add(popup);
        popupAdded = true;
      }
      // The popup must already be added to this component before it can be shown.
      popup.show(this, e.getX(), e.getY());
    }
  }
}
/**
 *    Handles mouse presses in the applet.
 *    @param e the mouse event.
 */
public void mousePressed(final MouseEvent e) {
  // where the press is the popup trigger, as on X11
  mouseReleased(e);
}
/**
 *    Handles mouse enters in the applet.
 *    @param e the mouse event.
 */
public void mouseEntered(final MouseEvent e) {}
/**
 *    Handles mouse exits in the applet.
 *    @param e the mouse event.
 */
public void mouseExited(final MouseEvent e) {}
/**
 *	Paints the applet. 
 *      1: Draws the applet's image in the upper left corner. 
 *      param g the graphics context to use for painting. 
 */
public void paint(final Graphics g) {
  if (img != null) {
    g.drawImage(img, 0, 0, this);
  }
}
/**
 *      1: Retrieves the dimension of the applet. 
 *      return the preferred size dimension.
 */
public Dimension getPreferredSize() {
  // Retrieves the dimension of the applet.
  final Dimension d = new Dimension(imgWidth, imgHeight);

  // Resizes in case the applet's icon will be used.
  if (d.width <= 0)
    d.width = 32;
  // Non-positive sizes fall back to 32 per axis; for example 0 x 20 becomes 32 x 20.
  if (d.height <= 0)
    d.height = 32;
  return d;
}
/**
 *      1: Retrieves the minimum dimension of the applet. 
 *      return the minimum size dimension.
 */
public Dimension getMinimumSize() {
  // The minimum equals the preferred size, so layouts never shrink the bean below its icon size.
  return getPreferredSize();
}
/**
 *  Retrieves the name of the current file.
 *  @return the full name of the current file.
 */
public String getFileName() {
  return fileName;
}
/**
 *  Loads and sets an audio clip. 
 *        1: Returns immediately without doing anything if the file name is null.
 *	  2: Loads the audio clip if the file exists.
 *  @param f the full file path.
 */
public synchronized void setFileName(String f) {
  // A null name, such as from a cancelled dialog, leaves both the name and the clip unchanged.
  if (f == null) return;

  // The name is stored before the existence check, so a missing file still replaces fileName and
  // keeps the previous clip.
  fileName = f;
  File file = new File(fileName);
  if (file.exists()) {
    try {
      URL urlImg = file.toURI().toURL();
      // If the file URL gives no clip, fileName is tried again as a resource name relative to this
      // class.
      clip = getAudioClip(urlImg);
      if (clip == null) {
	// Get audio clip from fileName in local directory of class file.
        clip = getAudioClip(getClass().getResource(fileName));
      }
      if (clip == null) 
        System.err.println("getAudioClip("+urlImg.toString()+")==null");
    } catch (Exception e) {
      // Failures are only printed to System.err; callers get no signal.
      System.err.println("Exception '"+e.getMessage()+"' loading "+fileName);
    }
  } else System.err.println("File "+fileName+" not found!");
}
/**
 *    Retrieves whether the AWT creates a popup menu when we click on the applet.
 *    @return true if the mouse interaction allowed.
 */
public boolean getAllowMouseInteraction() {
  return allowMouseInteraction;
}
/**
 *    Enables/disables the popup menu when clicking on the applet.
 *    @param newValue true if the mouse interaction allowed.
 */
public void setAllowMouseInteraction(boolean newValue) {
  final boolean changed = allowMouseInteraction != newValue;
  allowMouseInteraction = newValue;
  // While stopped only the flag changes; start() applies it.
  if (appletStarted && changed) enableMouseInteraction(allowMouseInteraction);
}
/**
 *    (Dis)ables mouse interaction.
 */
private void enableMouseInteraction(final boolean enable) {
  // The popup is created once and reused; each enable registers the listeners again.
  if (enable) {
    if (popup == null) {
      popup = new PopupMenu();
      popup.add("Load...");
      popup.add("Play");
      popup.add("Stop");
    }
    popup.addActionListener(this);
    addMouseListener(this);
  } else {
    if (popup != null) popup.removeActionListener(this);
    removeMouseListener(this);
  }
}
/**
 *  Creates and displays a frame holding the applet.
 *     param args the au sound clip to load.
 */
public static void main(String[] args) {
  final Frame f = new Frame("Audio Player");
  f.addWindowListener(new CloseWindowAdapter(f));
  AudioPlayer j;
  if (args.length == 0)
    j = new AudioPlayer();
  else
    j = new AudioPlayer(args[0]);
  f.add(j);
  // The stub is assigned before start(), because start() calls getAudioClip, which Applet routes
  // through its stub.
  BeanLauncher.assignAppletStub(j, j.getClass());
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
   * Fixed version identifier for serialized AudioPlayer objects.
   */
  private static final long serialVersionUID = 2000L;
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright " +
                                                          "IBM Corporation 1997";
}
