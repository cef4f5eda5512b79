package com.ibm.beans.samples.dips.splash;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.ResourceBundle;

/**
 * Public Name: SplashScreenDipCustomizer
 * Long Description: This is a sample Customizer Panel for the SplashScreenDip bean.
 * It uses text fields to edit the notice text and image name.
 */
public class SplashScreenDipCustomizer extends Panel
  implements Customizer, TextListener 
{
  // Friendlier text strings defined here.
  protected SplashScreenDipBeanInfoTextBundle bundle =
    (SplashScreenDipBeanInfoTextBundle)ResourceBundle.getBundle("com.ibm.beans.samples.dips.splash.SplashScreenDipBeanInfoTextBundle");

  /**
   * This is set by setObject, which must run before any text event arrives.
   */
  protected SplashScreenDip target;

  /**
   * attr0 edits noticeText and attr1 edits imageName.
   */
  protected TextArea attr0;
  protected TextField attr1;

  protected PropertyChangeSupport pcs = new PropertyChangeSupport(this);

  private static final String kBeanExtenderIBMCopyright = "(c) Copyright IBM Corporation 1997";

  public SplashScreenDipCustomizer() {
    setLayout(new GridBagLayout());

    attr0 = new TextArea();
    attr1 = new TextField();

    Insets labelInsets = new Insets(2, 4, 2, 2);	// indent labels a little

    // Add dummy Label(" ") objects at the ends of the Panel so that
    // all other components will be positioned away from the edges of
    // the Panel.
    addToGrid(this, new Label(" "), 0, 0, 1, 1, 0.0, 0.0, null); // Column 0, horiz pos
    // Labels go in column 1 and editors in column 2, with spacer labels at (0,0) and (3,3) keeping
    // the form off the panel edges.
    addToGrid(this, new Label(bundle.getString("BI:Notice Text")),
	      1, 1, 1, 1, 0.0, 0.0, labelInsets);
    addToGrid(this, new Label(bundle.getString("BI:Image Name")),
	      1, 2, 1, 1, 0.0, 0.0, labelInsets);

    // A weightx of 1.0 gives the editors all extra horizontal space.
    addToGrid(this, attr0,   2, 1, 1, 1, 1.0, 0.0, labelInsets);
    addToGrid(this, attr1,   2, 2, 1, 1, 1.0, 0.0, labelInsets);

    // A weighty of 1.0 on this spacer absorbs extra vertical space, keeping the rows at the top.
    addToGrid(this, new Label(" "), 3, 3, 1, 1, 0.0, 1.0, null);

  }

  /**
   * Set Object public name: setObject
   * @param bean the SplashScreenDip object that this Customizer Panel
   * is customizing.
   */

  public void setObject(Object bean) {
    target = (SplashScreenDip)bean;
    attr0.setText(target.getNoticeText());
    attr1.setText(target.getImageName());

    // Listeners are added only after the initial setText, so filling the fields does not write
    // back into the dip.
    attr0.addTextListener(this);
    attr1.addTextListener(this);
  }

  /**
   * Public name: getPreferredSize
   * The getPreferredSize method provided in this example calls the method
   * with the same name that is provided by the super class, and then adds
   * 20 to the vertical component of the super method's return value. If
   * the Customizer is being displayed in a Dialog, this makes sure the Dialog
   * will be large enough for all the visible entry panels.
   */
  public Dimension getPreferredSize() {
    Dimension dim = super.getPreferredSize();
    // This adds 20 pixels to the height the layout computes.
    dim.height += 20;
    return dim;
  }

  /**
   * The textValueChanged  is where we get notified of changes in the TextComponent
   * objects we are watching. We must make the appropriate change in the Dip,
   * and notify the caller that we have made a change.
   */

  public void textValueChanged(java.awt.event.TextEvent e) {
    Object targ = e.getSource();
    if (targ == attr0)
      target.setNoticeText(attr0.getText());
    // Both old and new values are null, so PropertyChangeSupport always delivers the event rather
    // than treating it as unchanged; the empty name names no single property.
    if (targ == attr1)
      target.setImageName(attr1.getText());

    // NOTIFY LISTENERS OF CHANGE:
    //
    // This statement will cause the change to actually get reflected in the target bean.
    // If this is not kept, or if the property name is not handled properly
    // here, then the properties will not get edited on the target bean when the user
    // clicks the OK button.
    pcs.firePropertyChange("", null, null);
  }

  // Change listener registration methods required by a customizer.
  public void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
    pcs.addPropertyChangeListener(l);
  }
  public void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
    pcs.removePropertyChangeListener(l);
  }


  /**
   * This utility function handles the complexity of a form layout using the
   * GridBagLayout manager. Try not to hardcode any absolute pixel dimensions.
   */

  public void addToGrid(Container cont, Component comp, int x, int y, int wx, int wy,
			double weightx, double weighty, Insets insets) {


    GridBagConstraints gbc = new GridBagConstraints();

    gbc.fill = GridBagConstraints.BOTH;
    gbc.gridx = x;
    gbc.gridy = y;
    gbc.gridwidth = wx;
    gbc.gridheight = wy;
    gbc.weightx = weightx;
    gbc.weighty = weighty;
    gbc.anchor =  GridBagConstraints.WEST;

    // A null here keeps the default zero insets.
    if (insets != null)
      gbc.insets = insets;

    // The container must use GridBagLayout, or the cast below throws ClassCastException.
    cont.add(comp);
    ((GridBagLayout)cont.getLayout()).setConstraints(comp, gbc);
  }

}
