package com.ibm.beans.samples.media;

import java.awt.Button;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

/**
 *  Customizer for the ImageViewer bean.
 */
public class ImageViewerCustomizer extends Panel implements
			Customizer, TextListener, ActionListener {

  private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";
  /**
   * This field has the same name as its class, so calls like ImageViewer.getFileName() here are
   * instance calls on the customized bean.
   */
  private ImageViewer ImageViewer;
  private TextField   fileNameTextField;
  private Button      browseButton;

  public ImageViewerCustomizer() {
    setLayout( new FlowLayout() );

    // set the name of the file:
    Label fileLabel = new Label("Specify a gif or jpg file:", Label.RIGHT);
    add(fileLabel);
    fileNameTextField = new TextField(16);
    // Every text change is applied to the bean, and each one can wait up to 5 seconds for the
    // image to load.
    fileNameTextField.addTextListener(this);
    add(fileNameTextField);

    // get the user to find the file:
    browseButton = new Button("Browse");
    // The action listener is registered in setObject, so Browse does nothing until a viewer is
    // set.
    add(browseButton);
  }
/**
 * Retrieves the minimum size of the Panel.
 */
public Dimension getMinimumSize() {
	return( new Dimension( 209, 237 ) );
}
/**
 * Sets the ImageViewer to be customized.
 */
public void setObject(Object bean) {
  if ( ( bean == null ) || 
	 !( bean instanceof ImageViewer )) {
	// Anything other than an ImageViewer is ignored and leaves the current target unchanged.
	return;
  } 
  ImageViewer = (ImageViewer) bean;

  // set values that may have been set previously
  fileNameTextField.setText(ImageViewer.getFileName());

  browseButton.addActionListener(this);
}
/**
 * Notifies registered listeners when the file name changes.
 */
private PropertyChangeSupport propertyChangeSupport = new PropertyChangeSupport( (Object)this );
/**
 * Adds a property change listener.
 */
public void addPropertyChangeListener( PropertyChangeListener l ) {
  propertyChangeSupport.addPropertyChangeListener(l);
}
/**
 * Removes a property change listener.
 */
public void removePropertyChangeListener( PropertyChangeListener l ) {
  propertyChangeSupport.removePropertyChangeListener(l);
}
/**
 * Handles presses of the browse button.
 */
public void actionPerformed(ActionEvent e) {
  if (e.getSource() == browseButton) {
	String fileName=ImageViewer.chooseImageFile();
	// The chosen path goes into the text field, and the text listener passes it to the viewer.
	if (fileName!=null) fileNameTextField.setText(fileName);
  }
}
/**
 * Handles text changes in the file name field.
 */
public void textValueChanged(TextEvent e) {
  if (e.getSource()==fileNameTextField) {

	// set values for the notification of the change:
	String oldV = ImageViewer.getFileName();
	// The old value was read before setFileName replaces it. Equal non-null values fire no event.
	String newV = fileNameTextField.getText();

	// perform operation
	ImageViewer.setFileName(newV);

	// send notification of the change:
	propertyChangeSupport.firePropertyChange("fileName",oldV,newV);
  }
}
}
