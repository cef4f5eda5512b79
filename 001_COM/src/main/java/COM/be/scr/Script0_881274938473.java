/*
 * Binds the assembly's child beans, looked up by name, to fields when the runtime calls
 * systemInitialize. When the flight viewer reports a selection, it shows that flight's image in
 * the image viewer and its caption in the text area. systemInitialize must run before the handler,
 * or the fields are still null.
 */
package COM.be.scr;

import com.ibm.beans.demos.travel.flight.FlightInfoViewer;
import com.ibm.beans.demos.travel.flight.FlightInformation;
import com.ibm.beans.samples.media.ImageViewer;
import com.ibm.beans.script.SCRRTComponent;
import com.ibm.beans.script.comps.java.SCRJavaComponentScript;
import com.ibm.beans.script.comps.java.SCRJavaRTComponent;

import java.awt.Button;
import java.awt.TextArea;
import java.awt.event.ItemEvent;

// Component script: shows the image and caption of the selected flight.
public class Script0_881274938473 extends SCRJavaComponentScript 
{
	private transient ImageViewer ImageViewer; 
	private transient Button Button; 
	private transient FlightInfoViewer FlightInfoViewer; 
	private transient TextArea TextArea; 

	public void systemInitialize(SCRJavaRTComponent p_component)
	{
		ImageViewer = (ImageViewer) 
			((SCRRTComponent) p_component).getObjectFor("ImageViewer");
		Button = (Button) 
			((SCRRTComponent) p_component).getObjectFor("Button");
		FlightInfoViewer = (FlightInfoViewer) 
			((SCRRTComponent) p_component).getObjectFor("FlightInfoViewer");
		TextArea = (TextArea) 
			((SCRRTComponent) p_component).getObjectFor("TextArea");
	}

	public void initialize()
	{
	}

	public void terminate()
	{
	}

	public void FlightInfoViewer_itemStateChanged(
		ItemEvent p_event)
	{
		// The event's item is assumed to be a FlightInformation; any other item type raises
		// ClassCastException here.
		FlightInformation flightInfo=(FlightInformation)p_event.getItem();
		ImageViewer.setFileName(flightInfo.getImageLocation());
		TextArea.setText(flightInfo.getImageCaption());
	}

}
