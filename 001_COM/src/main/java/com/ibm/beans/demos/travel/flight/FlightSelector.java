/*
 * Builds a fixed-layout panel from a button, a flight info viewer, an image viewer applet and a
 * text area, and wires them together when it is deserialized. readObject lays out the children,
 * gives the applet a local stub and context, connects the button to the viewer and to this panel's
 * own action listeners, runs the optional script environment, and subscribes to the viewer's
 * flight requests. Flight requests and button actions are re-fired to listeners registered here,
 * with this panel as the source. writeObject detaches the button adapters for the duration of
 * default serialization and then reattaches them.
 */
package com.ibm.beans.demos.travel.flight;

import com.ibm.beans.samples.media.ImageViewer;
import com.ibm.beans.script.SCRRTEnvironment;
import com.ibm.beans.tools.assembly.SCRRTAssembly;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Hashtable;
import java.util.Vector;

public final class FlightSelector extends Panel implements java.io.Serializable, SCRRTAssembly, FlightRequestedListener {

	public Button beanButton;
	public TextArea beanTextArea;
	public FlightInfoViewer beanFlightInfoViewer;
	public ImageViewer beanImageViewer;
	/**
	 * This is transient, so readObject creates a new one each time.
	 */
	private transient EventSubAssemblyAdapter eventAdapter;
	/**
	 * This records that eventAdapter is on the button, so writeObject detaches and reattaches it
	 * only in that case.
	 */
	private boolean __private2_addedAsListener;
	/**
	 * When this is null, readObject skips both the table initialization and runScript.
	 */
	private SCRRTEnvironment __private3_RTEnv;
	private Hashtable __private3_RTTable;
	private transient boolean rtDebug = false;
	/**
	 * The vector is created lazily by addActionListener; it is transient, so it is null after
	 * deserialization until a listener is added.
	 */
	private transient Vector actionListeners;
	private transient Vector flightRequestedListeners;
	private transient PublishSubAssemblyAdapter publishEventAdapter;
	private boolean __private4_addedAsListener;
	/**
	 * A minimal applet context for one applet: getApplet always answers null, showDocument and
	 * showStatus do nothing, and getApplets lists only the target.
	 */
	class MyAppletContext implements AppletContext {
		java.applet.Applet target;
		java.util.Hashtable imageCache = new java.util.Hashtable();
		
		MyAppletContext(java.applet.Applet x) {
			target = x;
		}
		
		/**
		 * The result is cached per URL and the method is synchronized, so concurrent callers share
		 * one cache.
		 */
		public synchronized java.awt.Image getImage(java.net.URL url) {
			Object o = imageCache.get(url);
			if (o != null) {
				return (java.awt.Image) o;
			}
			try {
				o = url.getContent();
				if (o == null) {
					return null;
				}
				if (o instanceof java.awt.Image) {
					imageCache.put(url, o);
					return (java.awt.Image) o;
				}
				// Content that is not an Image is treated as an ImageProducer; a failed cast is
				// caught below and returns null without caching, so a later call tries again.
				java.awt.Image img = target.createImage((java.awt.image.ImageProducer) o);
				imageCache.put(url, img);
				return img;
			}
			catch (Exception e) {
				return null;
			}
		}
		public AudioClip getAudioClip(java.net.URL url) {
			try {
				return (java.applet.AudioClip) url.getContent();
			}
			catch (Exception e) {
				return null;
			}
		}
		public java.applet.Applet getApplet(String name) {
			return null;
		}
		public java.util.Enumeration getApplets() {
			java.util.Vector x = new java.util.Vector();
			x.addElement(target);
			return x.elements();
		}
		public void showDocument(java.net.URL url) {
			// ignore
		}
		public void showDocument(java.net.URL url, String target) {
			// ignore
		}
		public void showStatus(String status) {
		}
		java.util.Hashtable streams = new java.util.Hashtable();
		/**
		 * A null stream removes the key instead of storing null.
		 */
		public void setStream(String key, java.io.InputStream stream) {
			if (stream == null)
				streams.remove(key);
			else
				streams.put(key, stream);
		}
		public java.io.InputStream getStream(String key) {
			return (java.io.InputStream) streams.get(key);
		}
		public java.util.Iterator getStreamKeys() {
			return streams.keySet().iterator();
		}
	}
	/**
	 * getParameter always answers null and resize requests are ignored; assignAppletStub sets
	 * active to true after installing the stub.
	 */
	class MyAppletStub implements AppletStub {
		transient boolean active;
		transient Applet target;
		transient AppletContext context;
		transient URL codeBase;
		transient URL docBase;
		
		MyAppletStub(Applet target, AppletContext context, URL codeBase, URL docBase) {
			this.target = target;
			this.context = context;
			this.codeBase = codeBase;
			this.docBase = docBase;
		}
		
		public boolean isActive() {
			return active;
		}
		public URL getDocumentBase() {
			return docBase;
		}
		public URL getCodeBase() {
			return codeBase;
		}
		public String getParameter(String name) {
			return null;
		}
		public AppletContext getAppletContext() {
			return context;
		}
		public void appletResize(int width, int height) {}
	}
	  class EventSubAssemblyAdapter implements java.io.Serializable, java.awt.event.ActionListener {

		public void actionPerformed(java.awt.event.ActionEvent event) {
			// Only events from beanButton are passed on to the viewer.
			if (event.getSource().equals(beanButton)) {
				beanFlightInfoViewer.actionPerformed(event);
			}
		}
 }
	/**
	 * The panel is populated only here, from the deserialized child fields, so those fields must
	 * have been serialized non-null.
	 */
	private void readObject(java.io.ObjectInputStream stream) throws java.io.IOException {
		try {
			stream.defaultReadObject();
		}
		catch (Exception ex) {
			// Any failure while reading becomes a bare IOException, and the original cause is
			// dropped.
			throw new java.io.IOException();
		}
		// Generate constructor code
		java.lang.Class targetClass = null;
		// Setup layout for component
		setLayout(null);
		this.setBackground(new java.awt.Color(-1));
		// Add child Button to self
		add(beanButton);
		beanButton.setBounds(212, 234, 50, 24);
		// Add child FlightInfoViewer to self
		add(beanFlightInfoViewer);
		((Component) beanFlightInfoViewer).setBounds(15, 15, 450, 200);
		// Add child ImageViewer to self
		add(beanImageViewer);
		((Component) beanImageViewer).setBounds(15, 280, 200, 100);
		// Create an applet stub and context interface for singular java.applet.Applet
		targetClass = beanImageViewer.getClass();
		// The stub is installed before init so that the applet can query its code and document
		// base while initializing.
		assignAppletStub(beanImageViewer, targetClass);
		beanImageViewer.init();
		// Add child TextArea to self
		add(beanTextArea);
		beanTextArea.setBounds(260, 280, 200, 99);
		this.setBounds(0, 0, 475, 400);
		// Make all visible
		beanButton.setVisible(true);
		((Component) beanFlightInfoViewer).setVisible(true);
		beanImageViewer.start();
		((Component) beanImageViewer).setVisible(true);
		beanTextArea.setVisible(true);
		// setup connections
		eventAdapter = new EventSubAssemblyAdapter();
		beanButton.addActionListener(eventAdapter);
		__private2_addedAsListener = true;
		// Start Synthetic Script
		if (__private3_RTEnv != null) {__private3_RTEnv.initialize(__private3_RTTable);}
		runScript();
		// Flight requests from the viewer come back through FlightRequested below.
		beanFlightInfoViewer.addFlightRequestedListener(this);
		publishEventAdapter =  new PublishSubAssemblyAdapter();
		beanButton.addActionListener(publishEventAdapter);
		__private4_addedAsListener = true;
	}
	  class PublishSubAssemblyAdapter implements java.io.Serializable, java.awt.event.ActionListener {

		public void actionPerformed(java.awt.event.ActionEvent event){
			// The event is rebuilt with this panel as its source, so outside listeners see the
			// panel rather than the inner button.
			java.awt.event.ActionEvent clonedEvent = 
				new java.awt.event.ActionEvent(
					FlightSelector.this, 
					event.getID(),
					event.getActionCommand(),
					event.getModifiers());
			FlightSelector.this.fireActionPerformed(clonedEvent);
		}
	}
	/**
	 * The button listeners are removed so that the button is written without the adapters; the
	 * finally block restores them even when writing fails.
	 */
	private void writeObject(java.io.ObjectOutputStream stream) throws java.io.IOException {
		// Disconnect local connections
		if (__private2_addedAsListener)
		beanButton.removeActionListener(eventAdapter);
		if (__private4_addedAsListener)
			beanButton.removeActionListener(publishEventAdapter);

		try {
			stream.defaultWriteObject();
		}
		catch (Exception ex) {
			throw new java.io.IOException();
		}
		finally {
			if (__private2_addedAsListener)
				beanButton.addActionListener(eventAdapter);
			if (__private4_addedAsListener)
				beanButton.addActionListener(publishEventAdapter);
		}
	}
	/**
	* Get the preferred size
	*/
	public Dimension getPreferredSize() {
		// This matches the bounds set in readObject.
		return new Dimension(475, 400);
	} 
	/**
	 * Derives the code base and document base from where the class file resource was found.
	 * Example: for class a.b.C, sName is "a/b/C.class"; if the URL is "file:/x/a/b/C.class",
	 * codeBase becomes "file:/x/" and docBase becomes "file:/x/a/b/".
	 */
	private void assignAppletStub (Applet target, Class targetClass) {
		String sName;
		sName = targetClass.getName().replace('.', '/').concat(".class");
		MyAppletStub stub;
		AppletContext context = null;
		java.net.URL codeBase = null;
		java.net.URL docBase = null;
		java.net.URL url = null;
		ClassLoader loader = targetClass.getClassLoader();
		// A null loader means the bootstrap loader, so the system resource lookup is used instead.
		if (loader == null) {
			url = ClassLoader.getSystemResource(sName);
		}
		else {
			url = loader.getResource(sName);
		}
		if (url != null) {
			String str = url.toExternalForm();
			// If the URL is missing or does not end with the resource path, both bases stay null.
			if (str.endsWith(sName)) {
				try {
					codeBase = new URL(str.substring(0, str.length() - sName.length()));
					docBase = codeBase;
					int separatorIndex = str.lastIndexOf('/');
					if (separatorIndex >= 0) {
						docBase = new URL(str.substring(0, separatorIndex + 1));
					}
				}
				catch (Exception ex) {
					codeBase = null;
					docBase = null;
				}
			}
		}
		context = new MyAppletContext(target);
		stub = new MyAppletStub(target, context, codeBase, docBase);
		target.setStub(stub);
		// The stub reports active only once the applet holds it.
		stub.active = true;
	}
public SCRRTEnvironment getRTEnvironment() {
	return __private3_RTEnv;
}
public void setRTEnvironment(SCRRTEnvironment rtEnvironment1) {
	__private3_RTEnv = rtEnvironment1;
}
public void setRTTable(Hashtable rtTable1) {
	__private3_RTTable = rtTable1;
}
public void setRTDebug() {
	rtDebug = true;
}
/**
 * With an environment present, this ends the script and exits the whole JVM; it returns false only
 * when there is no environment.
 */
public boolean terminateRequest(SCRRTEnvironment rtEnvironment) {
	if (__private3_RTEnv != null) {
		__private3_RTEnv.terminateScript();
		System.exit(0);
	}
	return false;
}
private void runScript() {
	if (__private3_RTEnv != null) {__private3_RTEnv.runScript(false, this);}
}
public void FlightInformationChanged(FlightInfoEvent flightInfoEvent) {
		beanFlightInfoViewer.FlightInformationChanged(flightInfoEvent);
}
	public void FlightRequested(FlightRequestedEvent e) {
		// The same flight info is re-sent with this panel as the source.
		fireFlightRequested(new FlightRequestedEvent(this, e.getFlightInfo()));
	}
	  public void removeFlightRequestedListener(FlightRequestedListener listener) {
		if (flightRequestedListeners == null) {
			return;
		}
		flightRequestedListeners.removeElement(listener);
	}
	public void fireFlightRequested(FlightRequestedEvent e) {
		java.util.Vector targets;
		synchronized (this) {
			if (flightRequestedListeners == null) {
				return;
			}
			// The snapshot is taken under the lock, so listeners added or removed during dispatch
			// do not change this loop.
			targets = (java.util.Vector) flightRequestedListeners.clone();
		}
		for (int i = 0; i < targets.size(); i++) {
			FlightRequestedListener target = (FlightRequestedListener) targets.elementAt(i);
			target.FlightRequested(e);
		}
	}
		  public void addFlightRequestedListener(FlightRequestedListener listener) {
		if (flightRequestedListeners == null) {
			flightRequestedListeners = new Vector();
		}
		flightRequestedListeners.addElement(listener);
	}
		  public void removeActionListener(ActionListener listener) {
		if (actionListeners == null) {
			return;
		}
		actionListeners.removeElement(listener);
	}
	  public void fireActionPerformed(ActionEvent e) {
		java.util.Vector targets;
		synchronized (this) {
			if (actionListeners == null) {
				return;
			}
			// This copies under the lock, for the same reason as fireFlightRequested.
			targets = (java.util.Vector) actionListeners.clone();
		}
		for (int i = 0; i < targets.size(); i++) {
			ActionListener target = (ActionListener) targets.elementAt(i);
			target.actionPerformed(e);
		}
	}
		  public void addActionListener(ActionListener listener) {
		if (actionListeners == null) {
			actionListeners = new Vector();
		}
		actionListeners.addElement(listener);
	}
}
