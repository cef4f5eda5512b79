/*
 * Provides the shared layout for bean customizer panels: a network-settings panel at the top, a
 * commands panel in the centre and a row of Apply, Clear and Quit Session buttons at the bottom.
 * Subclasses supply both panels and fill their fields through abstract hooks that initGUI calls in
 * a fixed order, and they carry out commands in performCommand. Errors and results appear in
 * non-modal dialogs, each owned by its own new Frame that is disposed along with the dialog when
 * Okay is pressed. Property changes go to listeners through a PropertyChangeSupport bound to this
 * panel.
 */
package COM.ibm.beans.net;

abstract class NetBeansCustomizer	extends java.awt.Panel
							implements java.beans.Customizer,
									   java.awt.event.ActionListener {

	private static boolean debug=false;
	
	/**
	 * Non-modal one-line notice with an Okay button; pack at the end of the constructor replaces
	 * the 300x100 size with the preferred size and keeps the 100,200 position.
	 */
	private static class MessageDialog extends java.awt.Dialog 
		implements java.awt.event.ActionListener {

		private NetBeansCustomizer owner;
	
		public MessageDialog(NetBeansCustomizer owner, java.awt.Frame parent, String title, String text) {
			super(parent, title, false);
			this.owner = owner;
			this.setLayout(new java.awt.BorderLayout());
			this.setBackground(java.awt.Color.white);
			java.awt.Label label = new java.awt.Label(text);
			label.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
			label.setBackground(java.awt.Color.white);
			this.add("Center", label);
			java.awt.Button okay = new java.awt.Button("Okay");
			okay.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
			java.awt.Panel bottom = new java.awt.Panel();
			bottom.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER));
			bottom.setBackground(java.awt.Color.white);
			bottom.add(okay);
			this.add("South", bottom);
			okay.addActionListener(this);
			this.setBounds(100, 200, 300, 100);
			this.pack();
		}

		public void actionPerformed(java.awt.event.ActionEvent event) {
			String arg = event.getActionCommand();
			// No action command is set on the button, so AWT reports its label, "Okay", as the
			// command.
			if (arg.equals("Okay")) {
				this.setVisible(false);
				this.dispose();
				// getOwner returns the Frame passed as parent, so the frame made by showMessage is
				// released together with the dialog.
				this.getOwner().dispose();
			}
		}
	}

	private static class ResultDialog extends java.awt.Dialog 
		implements java.awt.event.ActionListener {

		private NetBeansCustomizer owner;
	
		public ResultDialog(NetBeansCustomizer owner, java.awt.Frame parent, String title, String[] text) {
			super(parent, title, false);
			this.owner = owner;
			this.setLayout(new java.awt.BorderLayout());

			java.awt.Label titleArea = new java.awt.Label(title);
			titleArea.setBackground(java.awt.Color.white);
			this.add("North", titleArea);

			java.awt.Panel middle = new java.awt.Panel();
			middle.setBackground(java.awt.Color.white);
			// The row count equals the number of result lines, so three strings give a three-row
			// area; an empty array gives zero rows.
			java.awt.TextArea textArea = new java.awt.TextArea("", text.length, 80, java.awt.TextArea.SCROLLBARS_BOTH);
			middle.add(textArea);
			for (int i=0; i < text.length; i++) {
				textArea.append(text[i]+"\n");
			}
			this.add("Center", middle);


			java.awt.Button okay = new java.awt.Button("Okay");
			okay.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));
			java.awt.Panel bottom = new java.awt.Panel();
			bottom.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER));
			bottom.setBackground(java.awt.Color.white);
			bottom.add(okay);
			this.add("South", bottom);
			okay.addActionListener(this);
			// As in MessageDialog, pack overrides the 100x100 size with the preferred size of the
			// title, text area and button.
			this.setBounds(100, 200, 100, 100);
			this.pack();
		}

		public void actionPerformed(java.awt.event.ActionEvent event) {
			String arg = event.getActionCommand();
			if (arg.equals("Okay")) {
				this.setVisible(false);
				this.dispose();
				this.getOwner().dispose();
			}
		}
	}


	/**
	 * Transient, so it is not serialized and starts as false on every new or restored instance.
	 */
	protected transient boolean loggedOn = false;

	protected java.awt.Button applyButton;
	protected java.awt.Button clearButton;
	protected java.awt.Button logoffButton;

	protected COM.taligent.widget.BorderPanel netPanel;
	protected COM.taligent.widget.BorderPanel cmdPanel;
	protected java.awt.Panel buttonPanel;

	public NetBeansCustomizer() {
	}

	/**
	 * Must run before the panel is shown, and its order matters: createCustomPanels has to assign
	 * netPanel and cmdPanel before they get fonts and are added, or those calls throw
	 * NullPointerException. initCustomizedFields runs last, so it can fill fields that already
	 * exist.
	 */
	protected void initGUI() {
		this.setBackground(java.awt.Color.lightGray);
		this.setLayout(new java.awt.BorderLayout());
		this.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 14));

		applyButton = new java.awt.Button("   Apply   ");
		// FlowLayout resizes each button to its preferred size when it lays out the panel, so
		// these 120x100 bounds do not last.
		applyButton.setBounds(0,0,120,100);
		clearButton = new java.awt.Button("   Clear   ");
		clearButton.setBounds(0,0,120,100);
		logoffButton = new java.awt.Button("Quit Session");
		logoffButton.setBounds(0,0,120,100);
		buttonPanel = new java.awt.Panel();
		// Buttons are centred with 20-pixel gaps horizontally and vertically.
		buttonPanel.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.CENTER,20,20));
		buttonPanel.add(applyButton);
		buttonPanel.add(clearButton);
		buttonPanel.add(logoffButton);
		applyButton.addActionListener(this);
		clearButton.addActionListener(this);
		logoffButton.addActionListener(this);


       	createCustomPanels();

       	netPanel.setTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));
       	cmdPanel.setTextFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 12));

		this.add(netPanel, java.awt.BorderLayout.NORTH);
		this.add(cmdPanel, java.awt.BorderLayout.CENTER);
		this.add(buttonPanel, java.awt.BorderLayout.SOUTH);
		applyButton.requestFocus();

		initCustomizedFields();

	}

	protected abstract void initCustomizedFields();

	protected abstract void createCustomPanels();

	/**
	 * Only the Quit Session button is handled here, by passing "logoff" to the subclass; Apply and
	 * Clear clicks reach this listener as well but trigger nothing in this method.
	 */
	public void actionPerformed(java.awt.event.ActionEvent e) {
		Object source = e.getSource();
		if (source == logoffButton) {
			performCommand("logoff");
			debug("In actionPerformed of NetBeansCust.: Source " +
				  "Button is: "+source);
		}
	}


	protected abstract void logon();

    public abstract void setObject(Object object);

    public abstract Object getObject();

	/**
	 * Fixed at 530x420 whatever the panels contain.
	 */
	public java.awt.Dimension getPreferredSize() {
		return new java.awt.Dimension(530, 420);
	}

	protected abstract void performCommand(String command);		

	protected void showMessage(String message) {
		// Each call makes a new Frame titled ERROR that is packed but never shown and serves only
		// as the dialog's owner.
		java.awt.Frame parent = new java.awt.Frame("ERROR");
		MessageDialog dialog = new MessageDialog(this, parent, "", message);
		parent.pack();
		dialog.setVisible(true);
	}

	/**
	 * Follows the same pattern as showMessage, with message as the dialog title and each result
	 * string on its own line.
	 */
	protected void showResult(String message, String[] result) {
		java.awt.Frame parent = new java.awt.Frame();
		ResultDialog dialog = new ResultDialog(this, parent, message, result);
		parent.pack();
		dialog.setVisible(true);
	}

	/**
	 * PropertyChangeSupport fires nothing when the old and new values are equal and non-null.
	 */
	protected void notifyOfPropertyChange(String property, Object oldValue, Object newValue) {
		support.firePropertyChange(property, oldValue, newValue);
	}

	public java.beans.PropertyDescriptor[] getTargetPropertyInfo() {
		return null;
	}

	public java.beans.EventSetDescriptor[] getTargetEventInfo() {
		return null;
	}

	public java.beans.MethodDescriptor[] getTargetMethodInfo() {
		return null;
	}

	public void addPropertyChangeListener(java.beans.PropertyChangeListener l) {
		debug("Prop. Change Listener added: "+l);
		support.addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(java.beans.PropertyChangeListener l) {
		support.removePropertyChangeListener(l);
	}

	/**
	 * Field initializers run when the object is created, before any constructor body, so the
	 * listener methods above can use this field despite where it is declared.
	 */
	private java.beans.PropertyChangeSupport support = new java.beans.PropertyChangeSupport(this);

	/**
	 * Prints to standard error only when the static debug flag is true, and that flag starts
	 * false.
	 */
	static private void debug(String s) {
		if (debug) {
			System.err.println("NetBeansCustomizer:: "+s);
		}
	}

}
