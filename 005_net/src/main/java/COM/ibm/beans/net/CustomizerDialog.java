package COM.ibm.beans.net;

//
//  This object used to pop open a bean's Customizer dialog.
//

class CustomizerDialog extends java.awt.Dialog implements java.awt.event.ActionListener {

  private java.awt.Component customizerComponent;
  private java.awt.Button     doneButton;

  public CustomizerDialog(java.awt.Frame frame, java.beans.Customizer customizer, Object target) {
    super(frame, customizer.getClass().getName(), true);
    new WindowCloser(this);
    // The customizer must also be an AWT Component, or this cast throws ClassCastException.
    customizerComponent = (java.awt.Component)customizer;

    // Layout our dialog.
    setLayout(null);
	add(customizerComponent);
    doneButton = new java.awt.Button("Done");
    doneButton.addActionListener(this);
	add(doneButton);

	// Figure a convenient size for the dialog.
	java.awt.Dimension p = customizerComponent.getPreferredSize();
	int w = p.width;
	// Height leaves room above and below the customizer. A preferred height of 200 gives 200 + 25
	// + 35 = 260.
	int h = p.height + vpad + 35;  // 35 = 5 gap, 25 button thing, 5 gap
    // A width of at least 150 keeps the 140-pixel Done button inside the dialog.
    if (w < 150) { w = 150; }
	setBounds(frame.getLocation().x + 30, frame.getLocation().y + 100, w, h);

	// Make the dialog visible.
    setVisible(true);
  }

  // this is so the customizer fills out the whole frame
  public void doLayout() {

    int cdW = this.getSize().width;
    int cdH = this.getSize().height;
    // The customizer takes the strip between vpad at the top and 35 pixels at the bottom. The
    // button is placed 30 pixels up from the bottom edge, inside that 35-pixel space.
    customizerComponent.setBounds(0, vpad, cdW, cdH-(vpad+35));
    doneButton.setBounds((cdW-140)/2, cdH-30, 140, 25);


  }

  public void actionPerformed(java.awt.event.ActionEvent evt) {
    dispose();
  }

  // used for padding before done button
  private static int vpad = 25;
}
