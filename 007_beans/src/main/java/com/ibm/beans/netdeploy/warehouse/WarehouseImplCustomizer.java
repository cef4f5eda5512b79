package com.ibm.beans.netdeploy.warehouse;

import com.ibm.beans.netdeploy.NDCustomizerInterface;
import com.ibm.beans.netdeploy.NDNestedCustomizerInterface;
import com.ibm.beans.netdeploy.ServerConnectionPanel;
import com.ibm.beans.netdeploy.ServerFilePlacement;
import com.ibm.beans.util.StreamThread;
import com.ibm.beans.util.StreamViewer;
import com.ibm.beans.widgets.Tabs;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Customizer;
import java.beans.Introspector;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.util.Properties;

/**
 * The Customizer class for WarehouseImpl.
 * <p>
 * A customizer allows Java Beans to be configured in a builder tool.
 * This customizer gives a user a Frame window to configure the
 * settings of this warehouse server.
 * <p>
 * This customizer is a tabbed dialog with four panels.
 * <ul>
 * <li>
 * First is the panel to configure the server host and Warehouse 
 * service name, to read and save the settings from and to a file,
 * and to start, stop and exit the server. It also shows the server log.
 * <li>
 * Second is a selection panel for choosing the type of storage system 
 * implemented by this warehouse. After the storage system is selected,
 * the customizer for the storage system is displayed in its place
 * (nested customization), and a back button leads back to the
 * storage system selection.
 * <li>
 * Third is a panel for managing warehouse peers in a warehouse group.
 * <li>
 * Fourth is a panel for listing the warehouse contents.
 * </ul>
 */
public final class WarehouseImplCustomizer 
extends Frame 
implements	PropertyChangeListener,
			ActionListener,
			ItemListener,
			NDCustomizerInterface
{ 
	/**************************************************
	 * Class and object attributes
	 **************************************************/
    
	private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

	// there are three warehouse states related to warehouse server
	private static final int	STATE_NEED_SETUP		= 0;		// settings of warehouse server not applied
	private static final int	STATE_STOPPED			= 1;		// server stopped or not yet running
	private static final int	STATE_RUNNING			= 2;		// server is running
	
	// customizer action commands
	private static final String START_CMD				= "START";
	private static final String STOP_CMD				= "STOP";
	private static final String EXIT_CMD				= "EXIT";
	private static final String OPEN_CMD				= "OPEN";
	private static final String SAVE_CMD				= "SAVE";
	/**
	 * These two values are also the visible labels of the storage action button, and its label is
	 * what actionPerformed compares against. Renaming one changes both the text and the dispatch.
	 */
	private static final String NEXT_CMD				= "Next";
	private static final String BACK_CMD				= "Back";
	private static final String APPLY_CMD				= "APPLY";
	private static final String ADD_PEER_CMD			= "ADD_PEER";
	private static final String REMOVE_PEER_CMD			= "REMOVE_PEER";
	private static final String REFRESH_CONTENTS_CMD	= "REFRESH_CONTENTS";

	/**************************************************
	 * Instance attributes
	 **************************************************/

	// a warehouse bean to customize
	private WarehouseImpl					fWarehouse;
	private int								fWarehouseState = STATE_NEED_SETUP;

	// warehouse file name
	private String							fWarehouseFileName;

	//tab folder
	private Tabs							fTabFolder;

	//server panel controls
	private Panel							fServerPanel;
	private ServerConnectionPanel			fServerConnectionInfo;
	private Button							fApplyConnectInfoButton;
	private Button							fOpenConnectInfoButton;
	private Button							fSaveConnectInfoButton;
	private TextField						fServerStatusMessage;
	private Component						fServerStatusLog;
	private Button							fStartServerButton;
	private Button							fStopServerButton;
	private Button							fExitServerButton;

	//peers panel controls
	private Panel							fPeersPanel;
	private List							fPeersList;
	private ServerConnectionPanel			fPeerConnectionInfo;
	private Button							fAddPeerButton;
	private Button							fRemovePeerButton;

	//storage panel controls
	private Panel							fStoragePanel;
	private Label							fStorageClassNameLabel;
	private Panel							fStorageClassNamePanel;
	private TextField						fStorageClassNameField;
	private Customizer						fStorageCustomizer;
    private Button                          fStorageActionButton;

	//contents panel controls
	private Panel                           fContentsPanel;
	private List                            fContentsList;
	private Label                           fContentsCount;
	private Button                          fRefreshContentsButton;

	//file dialog
	private FileDialog						fFileDialog;
	private String							fFileOpenDialogTitle;
	private String							fFileSaveDialogTitle;

	/**************************************************
	 * Customizer methods
	 **************************************************/
	
	public WarehouseImplCustomizer(WarehouseImpl aWarehouse, String defaultFileName)
	{
		fWarehouse = aWarehouse;
		fWarehouseFileName = defaultFileName;
		setTitle("Customizer for " + fWarehouse.getServerName());
		setLayout(new BorderLayout());
		setBackground(Color.lightGray);

		fTabFolder = new Tabs();
		add(fTabFolder, BorderLayout.CENTER);
		fTabFolder.addTab("Server Settings", getServerPanel(), true);
		fTabFolder.addTab("Storage System", getStoragePanel(), false);
		fTabFolder.addTab("Peers", getPeersPanel(), false);
		fTabFolder.addTab("Contents", getContentsPanel(), false);

		// Every panel getter must run before the state is set below, because setWarehouseState
		// touches controls on the server, storage and peers panels.
		pack();
		
		// restore initialization
		if (fWarehouse.isServerBound())
			setWarehouseState(STATE_RUNNING);
		else
			setWarehouseState(STATE_NEED_SETUP);
			
		// Bound-state, name, port and peers changes on the bean come back through propertyChange.
		// Start and Stop rely on this to update the buttons.
		fWarehouse.addPropertyChangeListener(this);
	}

	/**
	 * Utility method to convert a string port number to an int.
	 */
	private int portNumber(String str)
	{
		// Fallback when the text is null or not a number. For example "abc" gives 1099 and "2001"
		// gives 2001.
		int aPort = 1099; //default port
		try
		{
			aPort = Integer.parseInt(str);
		}
		catch (Exception e) {}
		return aPort;
	}

	/**
	 * Restore the connectivity settings from the persisted warehouse server.
	 */
	public void restoreSettings()
	{
		// Copies the bean's persisted connection values into the panel, for example after a file
		// has been read into a new bean.
		String hostName = fWarehouse.getServerHostName();
		String hostDomain = fWarehouse.getServerHostDomain();
		String serverName = fWarehouse.getServerName();
		String port = fWarehouse.getServerPort();

		fServerConnectionInfo.setHostName(hostName);
		fServerConnectionInfo.setDomainName(hostDomain);
		fServerConnectionInfo.setServerName(serverName);
		fServerConnectionInfo.setPortNumber(portNumber(port));

		if (fWarehouse.isServerBound())
			setWarehouseState(STATE_RUNNING);
		else
			setWarehouseState(STATE_STOPPED);

		setTitle(serverName);
		refreshPeersList();
	}

	/**
	 * Causes the warehouse server to apply its updated settings
	 * (such as its storage system).
	 */
	public void applySettings()
	{
		// The connection values are written to the bean first and unconditionally. A failed
		// storage validation below still leaves the new host, name and port applied.
		String hostName = fServerConnectionInfo.getHostName();
		String hostDomain = fServerConnectionInfo.getDomainName();
		String serverName = fServerConnectionInfo.getServerName();
		String port = Integer.toString(fServerConnectionInfo.getPortNumber());

		fWarehouse.setServerHostName(hostName);
		fWarehouse.setServerHostDomain(hostDomain); 
		fWarehouse.setServerName(serverName);
		fWarehouse.setServerPort(port);

		try
		{
			// warehouse must ask its customizers to set their properties
			// the customizer will cause any modifications made in the storage
			// customizer GUI to actually configure the storage object, 
			// even if the Next/Back button was not pushed
			boolean valid = validateStorageSystemProperties();
			// Validation also creates the storage customizer if it does not exist yet, so the null
			// check that follows only stops when no customizer could be built.
			if (valid == false)
				return;
			if (fStorageCustomizer == null)
				return;
			// Throws ClassCastException if the customizer does not implement the nested interface.
			// The catch below only logs it.
			NDNestedCustomizerInterface nestedCustomizer = (NDNestedCustomizerInterface)fStorageCustomizer;
			nestedCustomizer.setAllProperties();
		}
		catch (Exception e)
		{
			System.out.println("Warehouse Customizer: exception while applying settings to storage system " + e);
			e.printStackTrace();
		}
	}


	/**************************************************
	 * Server Panel Creator
	 **************************************************/
	private Panel getServerPanel()
	{
		if (fServerPanel != null)
			return fServerPanel;

		// server panel
		fServerPanel = new Panel();
		fServerPanel.setLayout(new GridBagLayout());

		// server panel grid bag constraints
		GridBagConstraints serverc = new GridBagConstraints();
		// gridx 0 with a RELATIVE gridy stacks each added component in one column. The order of
		// the add calls is the top-to-bottom order on screen.
		serverc.gridx = 0;
		serverc.gridy = GridBagConstraints.RELATIVE;
		serverc.fill = GridBagConstraints.HORIZONTAL;
		serverc.weightx = 0.0;
		serverc.weighty = 0.0;

		// server configuration title
		Font sansb18 = new Font("SansSerif", Font.BOLD, 18);
		Font sansb12 = new Font("SansSerif", Font.BOLD, 12);
		Label serverConfigLabel = new Label("Server Connection Information", Label.CENTER);
		serverConfigLabel.setFont(sansb18);
		serverConfigLabel.setBackground(Color.gray);
		serverc.fill = GridBagConstraints.HORIZONTAL;
		serverc.weightx = 0.0;
		serverc.weighty = 0.0;
		fServerPanel.add(serverConfigLabel, serverc);

		// server connection information
		fServerConnectionInfo =
			new ServerConnectionPanel(
				fWarehouse.getServerHostName(),
				fWarehouse.getServerHostDomain(),
				fWarehouse.getServerName(),
				portNumber(fWarehouse.getServerPort()));

		serverc.fill = GridBagConstraints.HORIZONTAL;
		serverc.weightx = 0.0;
		serverc.weighty = 0.0;
		fServerPanel.add(fServerConnectionInfo, serverc);

		// server config file ops button panel 
		Panel cip = new Panel();
		cip.setLayout(new FlowLayout());
		serverc.fill = GridBagConstraints.HORIZONTAL;
		serverc.weightx = 0.0;
		serverc.weighty = 0.0;
		fServerPanel.add(cip, serverc);

		fApplyConnectInfoButton = new Button("Apply Settings");
		fApplyConnectInfoButton.setFont(sansb12);
		fApplyConnectInfoButton.setActionCommand(APPLY_CMD);
		fApplyConnectInfoButton.addActionListener(this);
		cip.add(fApplyConnectInfoButton);

		fOpenConnectInfoButton = new Button("Read From File...");
		fOpenConnectInfoButton.setFont(sansb12);
		fOpenConnectInfoButton.setActionCommand(OPEN_CMD);
		fOpenConnectInfoButton.addActionListener(this);
		cip.add(fOpenConnectInfoButton);

		fSaveConnectInfoButton = new Button("Save To File...");
		fSaveConnectInfoButton.setFont(sansb12);
		fSaveConnectInfoButton.setActionCommand(SAVE_CMD);
		fSaveConnectInfoButton.addActionListener(this);
		cip.add(fSaveConnectInfoButton);

		// status title
		Label statusLabel = new Label("Server Status", Label.CENTER);
		statusLabel.setFont(sansb18);
		statusLabel.setBackground(Color.gray);
		serverc.fill = GridBagConstraints.HORIZONTAL;
		serverc.weightx = 0.0;
		serverc.weighty = 0.0;
		fServerPanel.add(statusLabel, serverc);

		// status TextField
		fServerStatusMessage = new TextField();
		fServerStatusMessage.setEditable(false);
		fServerStatusMessage.setBackground(Color.white);
		serverc.fill = GridBagConstraints.HORIZONTAL;
		serverc.weightx = 0.0;
		serverc.weighty = 0.0;
		fServerPanel.add(fServerStatusMessage, serverc);
		
		// start and stop button panel 
		Panel ssp = new Panel();
		ssp.setLayout(new FlowLayout());
		serverc.fill = GridBagConstraints.HORIZONTAL;
		serverc.weightx = 0.0;
		serverc.weighty = 0.0;
		fServerPanel.add(ssp, serverc);
		
		fStartServerButton = new Button("Start Server");
		fStartServerButton.setFont(sansb12);
		fStartServerButton.setActionCommand(START_CMD);
		fStartServerButton.addActionListener(this);
		ssp.add(fStartServerButton);
		
		fStopServerButton = new Button("Stop Server");
		fStopServerButton.setFont(sansb12);
		fStopServerButton.setActionCommand(STOP_CMD);
		fStopServerButton.addActionListener(this);
		ssp.add(fStopServerButton);

		fExitServerButton = new Button("Exit Server");
		fExitServerButton.setFont(sansb12);
		fExitServerButton.setActionCommand(EXIT_CMD);
		fExitServerButton.addActionListener(this);
		ssp.add(fExitServerButton);

		// log title bar
		Label logLabel = new Label("Server Log", Label.CENTER);
		logLabel.setFont(sansb18);
		logLabel.setBackground(Color.gray);
		serverc.fill = GridBagConstraints.HORIZONTAL;
		serverc.weightx = 0.0;
		serverc.weighty = 0.0;
		fServerPanel.add(logLabel, serverc);

		// replace System.out with a PrintStream that feeds a PipedInputStream
		// then connect this PipeInputStream into a StreamViewer
		PrintStream defaultSystemOut = System.out;
		try
		{
			// create an InputStream to feed the output to the StreamViewer
			PipedInputStream pipedIN = new PipedInputStream();
			PipedOutputStream pipedOUT = new PipedOutputStream(pipedIN);

			// make a substitute System.out
			PrintStream newOut = new PrintStream(pipedOUT, true);
			// Every later System.out.println in this JVM, including the diagnostics in this class,
			// goes through this pipe and appears in the log view. Autoflush is on, so each println
			// shows up at once.
			System.setOut(newOut);
			
			StreamViewer statusView = new StreamViewer("Warehouse", false);	
			// The reader thread drains pipedIN into the viewer. Without it, nothing written to the
			// pipe would ever reach the log component.
			StreamThread thread = new StreamThread(pipedIN, statusView);	
			thread.start();
			
			fServerStatusLog = statusView.getComponent();
			serverc.fill = GridBagConstraints.BOTH;
			serverc.weightx = 1.0;
			// Only the log view gets weight, so it takes all extra space when the frame is
			// resized.
			serverc.weighty = 1.0;
			fServerPanel.add(fServerStatusLog, serverc);
		}
		catch (Exception e)
		{
			// Put back the original stream so this exception is printed somewhere visible instead
			// of into a broken pipe.
			System.setOut(defaultSystemOut);
			System.out.println(e);
			e.printStackTrace();
		}
		return fServerPanel;
	}

	/**************************************************
	 * Storage Panel Creator
	 **************************************************/
	private Panel getStoragePanel()
	{
		// Each panel getter builds its controls once and returns the cached panel afterwards.
		if (fStoragePanel != null)
			return fStoragePanel;

		Font sansb18 = new Font("SansSerif", Font.BOLD, 18);
		Font sansb12 = new Font("SansSerif", Font.BOLD, 12);

		// storage panel
		fStoragePanel = new Panel();
		fStoragePanel.setLayout(new BorderLayout());

		// storage class name label on northern side of the storage panel
		fStorageClassNameLabel = new Label("Storage System Class Name", Label.CENTER);
		fStorageClassNameLabel.setFont(sansb18);
		fStorageClassNameLabel.setBackground(Color.gray);
		fStoragePanel.add(fStorageClassNameLabel, BorderLayout.NORTH);

		// storage class name panel in center of the storage panel
		fStorageClassNamePanel = new Panel();
		fStorageClassNamePanel.setLayout(new BorderLayout());
		fStoragePanel.add(fStorageClassNamePanel, BorderLayout.CENTER);

		// storage class name field on northern side of the class name panel
		fStorageClassNameField = new TextField(fWarehouse.getDefaultStorageSystemClassName());
		fStorageClassNamePanel.add(fStorageClassNameField, BorderLayout.NORTH);

		fStorageActionButton = new Button(NEXT_CMD);
		fStorageActionButton.setFont(sansb12);
		fStoragePanel.add(fStorageActionButton, BorderLayout.SOUTH);
		// No action command is set, so AWT uses the button label as the command. Switching the
		// label between NEXT_CMD and BACK_CMD is what routes clicks in actionPerformed.
		fStorageActionButton.addActionListener(this);

		return fStoragePanel;
	}

	/**************************************************
	 * Peers Panel Creator
	 **************************************************/
	private Panel getPeersPanel()
	{
		if (fPeersPanel != null)
			return fPeersPanel;
			
		// peers panel
		fPeersPanel = new Panel();
		fPeersPanel.setLayout(new GridBagLayout());

		// peers panel grid bag constraints
		GridBagConstraints peersc = new GridBagConstraints();
		peersc.gridx = 0;
		peersc.gridy = GridBagConstraints.RELATIVE;
		peersc.fill = GridBagConstraints.HORIZONTAL;
		peersc.weightx = 0.0;
		peersc.weighty = 0.0;

		// peer list title
		Font sansb18 = new Font("SansSerif", Font.BOLD, 18);
		Label peersLabel = new Label("Server Peers List", Label.CENTER);
		peersLabel.setFont(sansb18);
		peersLabel.setBackground(Color.gray);
		peersc.fill = GridBagConstraints.HORIZONTAL;
		peersc.weightx = 0.0;
		peersc.weighty = 0.0;
		fPeersPanel.add(peersLabel, peersc);

		fPeersList = new List(8);
		fPeersList.addItemListener(this);
		peersc.fill = GridBagConstraints.BOTH;
		peersc.weightx = 1.0;
		peersc.weighty = 1.0;
		fPeersPanel.add(fPeersList, peersc);
		// Must come after fPeersList is created, since refreshPeersList fills that list.
		refreshPeersList();

		// peer connection information title
		Label peerConfigLabel = new Label("Peer Connection Information", Label.CENTER);
		peerConfigLabel.setFont(sansb18);
		peerConfigLabel.setBackground(Color.gray);
		peersc.fill = GridBagConstraints.HORIZONTAL;
		peersc.weightx = 0.0;
		peersc.weighty = 0.0;
		fPeersPanel.add(peerConfigLabel, peersc);

		// peer connection information
		fPeerConnectionInfo = new ServerConnectionPanel("");
		peersc.fill = GridBagConstraints.HORIZONTAL;
		peersc.weightx = 0.5;
		peersc.weighty = 0.5;
		fPeersPanel.add(fPeerConnectionInfo, peersc);

		// add and remove button panel for peers
		Font sansb12 = new Font("SansSerif", Font.BOLD, 12);
		Panel bp = new Panel();
		bp.setLayout(new FlowLayout());
		peersc.fill = GridBagConstraints.HORIZONTAL;
		peersc.weightx = 0.0;
		peersc.weighty = 0.0;
		fPeersPanel.add(bp, peersc);
		
		fAddPeerButton = new Button("Add");
		fAddPeerButton.setFont(sansb12);
		fAddPeerButton.setActionCommand(ADD_PEER_CMD);
		fAddPeerButton.addActionListener(this);
		bp.add(fAddPeerButton);
		
		fRemovePeerButton = new Button("Remove");
		fRemovePeerButton.setFont(sansb12);
		fRemovePeerButton.setActionCommand(REMOVE_PEER_CMD);
		fRemovePeerButton.addActionListener(this);
		bp.add(fRemovePeerButton);

		return fPeersPanel;
	}


	/**************************************************
	 * Contents Panel Creator
	 **************************************************/
	private Panel getContentsPanel()
	{
		if (fContentsPanel!= null)
			return fContentsPanel;
			
		// contents panel
		fContentsPanel = new Panel();
		fContentsPanel.setLayout(new GridBagLayout());

		// contents panel grid bag constraints
		GridBagConstraints gridC = new GridBagConstraints();
		gridC.gridx = 0;
		gridC.gridy = GridBagConstraints.RELATIVE;
		gridC.fill = GridBagConstraints.HORIZONTAL;
		gridC.weightx = 0.0;
		gridC.weighty = 0.0;

		// contents list title
		Font sansb18 = new Font("SansSerif", Font.BOLD, 18);
		Label contentsLabel = new Label("Warehouse Contents", Label.CENTER);
		contentsLabel.setFont(sansb18);
		contentsLabel.setBackground(Color.gray);
		gridC.fill = GridBagConstraints.HORIZONTAL;
		gridC.weightx = 0.0;
		gridC.weighty = 0.0;
		fContentsPanel.add(contentsLabel, gridC);

		fContentsList = new List(8);
		fContentsList.setSize(400,600);
		gridC.fill = GridBagConstraints.BOTH;
		gridC.weightx = 1.0;
		gridC.weighty = 1.0;
		fContentsPanel.add(fContentsList, gridC);

		// Placeholder shown until the first Refresh, and again whenever a refresh fails.
		fContentsCount = new Label("-???- items", Label.CENTER);
		gridC.fill = GridBagConstraints.HORIZONTAL;
		gridC.weightx = 0.0;
		gridC.weighty = 0.0;
		fContentsPanel.add(fContentsCount, gridC);

		Font sansb12 = new Font("SansSerif", Font.BOLD, 12);
		fRefreshContentsButton = new Button("Refresh");
		fRefreshContentsButton.setFont(sansb12);
		fRefreshContentsButton.setActionCommand(REFRESH_CONTENTS_CMD);
		fRefreshContentsButton.addActionListener(this);
		gridC.fill = GridBagConstraints.HORIZONTAL;
		gridC.weightx = 0.0;
		gridC.weighty = 0.0;
		fContentsPanel.add(fRefreshContentsButton, gridC);

		return fContentsPanel;
	}


	/**************************************************
	 * Initialize enabled state of buttons.
	 **************************************************/
	private void setWarehouseState(int newState)
	{
		// An unknown state value leaves both the controls and fWarehouseState unchanged.
		boolean changed = true;
	
		switch (newState)
		{
			// This state differs from STATE_STOPPED only in that Start stays disabled. Start
			// becomes available after Apply moves the state to STOPPED.
			case STATE_NEED_SETUP:
			{
				// server panel controls
				fStartServerButton.setEnabled(false);
				fStopServerButton.setEnabled(false);
				fExitServerButton.setEnabled(true);
				fServerConnectionInfo.setEditable(true); // allow editing
				fApplyConnectInfoButton.setEnabled(true);
				fOpenConnectInfoButton.setEnabled(true);
				fSaveConnectInfoButton.setEnabled(true);
				
				//storage panel controls
				fStorageClassNameField.setEditable(true);
				
				//peers panel controls
				fPeerConnectionInfo.setEditable(true);
				fAddPeerButton.setEnabled(true);
				fRemovePeerButton.setEnabled(true);

				fServerStatusMessage.setText("Awaiting Setup of Connection Information...");
				
			} break;
		
			case STATE_STOPPED:
			{
				// server panel controls
				fStartServerButton.setEnabled(true);
				fStopServerButton.setEnabled(false);
				fExitServerButton.setEnabled(true);
				fServerConnectionInfo.setEditable(true); // allow editing
				fApplyConnectInfoButton.setEnabled(true);
				fOpenConnectInfoButton.setEnabled(true);
				fSaveConnectInfoButton.setEnabled(true);
				
				//storage panel controls
				fStorageClassNameField.setEditable(true);
				
				//peers panel controls
				fPeerConnectionInfo.setEditable(true);
				fAddPeerButton.setEnabled(true);
				fRemovePeerButton.setEnabled(true);
				
				fServerStatusMessage.setText("Stopped");
			}	break;
			
			// While running, all editing and file controls are locked and only Stop is enabled.
			// Exit is also disabled.
			case STATE_RUNNING:
			{
				// server panel controls
				fStartServerButton.setEnabled(false);
				fStopServerButton.setEnabled(true);
				fExitServerButton.setEnabled(false);
				fServerConnectionInfo.setEditable(false); // disallow editing
				fApplyConnectInfoButton.setEnabled(false);
				fOpenConnectInfoButton.setEnabled(false);
				fSaveConnectInfoButton.setEnabled(false);

				//storage panel controls
				fStorageClassNameField.setEditable(false);				

				//peers panel controls
				fPeerConnectionInfo.setEditable(false);
				fAddPeerButton.setEnabled(false);
				fRemovePeerButton.setEnabled(false);
				
				fServerStatusMessage.setText("Running...");
			}	break;
		
			default:
				changed = false;
		}
		
		if (changed == true)
			fWarehouseState = newState;
	}


	/**************************************************
	 * Create nested customizer and storage objects.
	 **************************************************/
	private void createStorageObjects()
	{
        // only create the customizer objects once...
		if (fStorageCustomizer != null)
			return;

		// Once fStorageCustomizer is set, later edits to the class name field have no effect on
		// which storage object is customized.
		String className = fStorageClassNameField.getText();
		if (className == null)
			return;

		// The storage object comes from the bean by class name. This method only attaches a
		// customizer to it.
		StorageSystemInterface sysObj = fWarehouse.getStorageSystem(className);
		if (sysObj == null)
		{
			System.out.println("Warehouse Customizer: warehouse has no storage system");
			return;
		}

		// The customizer class comes from the storage object's BeanInfo. A storage class with no
		// declared customizer ends here with a message.
		Class sysCustClass = null;
		try
		{
			// get the customizer class (must be a java.beans.Customizer)
			sysCustClass = Introspector.getBeanInfo(sysObj.getClass()).getBeanDescriptor().getCustomizerClass();
		}
		catch (Exception e)
		{
			System.out.println("Warehouse Customizer: Exception while getting storage system customizer" + e);
			e.printStackTrace();
		}

		if (sysCustClass == null)
		{
			System.out.println("Warehouse Customizer: storage system has no customizer");
			return;
		}

		// create the storage system customizer instance
		try
		{
			// Needs a public no-argument constructor and a class implementing Customizer. If
			// either is missing, the exception is logged and the field stays null.
			fStorageCustomizer = (Customizer)sysCustClass.newInstance();
		}
		catch (Exception e)
		{
			System.out.println("Warehouse Customizer: " + e);
			e.printStackTrace();
		}
		
		if (fStorageCustomizer == null)
			return;

		// connect the customizer to the storage system object
		fStorageCustomizer.setObject((Object)sysObj);
		
		//set up the nested customizer relationship
		try
		{ 
			// A customizer that is not nested is still kept and attached, but it gets no parent.
			// Later validate and apply calls on it will throw and be logged.
			NDNestedCustomizerInterface custBean = (NDNestedCustomizerInterface)fStorageCustomizer;
			custBean.setParent(this);
		}
		catch (Exception e)
		{
			System.out.println("Warehouse Customizer: Exception setting parent of storage system customizer: " + e);
			System.out.println("storage System Customizer is of class " + fStorageCustomizer.getClass().toString());
			e.printStackTrace();
		}
	}

	/**************************************************
	 * Replace the class name panel with the storage customizer.
	 **************************************************/
	private void changeToNextStoragePanel()
	{
		createStorageObjects();
		
		Component comp = null;
		
		try
		{
			// The customizer must be an AWT Component to be shown in place of the class name
			// panel. A null customizer casts to null and ends the switch here.
			comp = (Component)fStorageCustomizer;
		}
		catch (Exception e)
		{
			comp = null;
			System.out.println("Warehouse Customizer: " + e);
			e.printStackTrace();
		}
		
		if (comp == null)
			return;

		// replace the storage class name Panel with the storage system customizer Panel
		fStoragePanel.remove(fStorageClassNamePanel);
		fStorageClassNameLabel.setText("Storage System Settings");
		fStoragePanel.add(comp, BorderLayout.CENTER);
		// Changing the label also changes the button's action command to BACK_CMD.
		fStorageActionButton.setLabel(BACK_CMD);
		fStoragePanel.doLayout();
		fStoragePanel.repaint();
	}
	
	/**************************************************
	 * Return true if storage system settings are valid.
	 **************************************************/
	private boolean validateStorageSystemProperties()
	{
		// Validation counts as passed when no customizer exists or when validation throws, so
		// neither case blocks Save or Exit.
		boolean result = true;
		try
		{
			if (fStorageCustomizer == null)
				createStorageObjects();
			
			if (fStorageCustomizer != null)
			{
				NDNestedCustomizerInterface nestedCustomizer = 
					(NDNestedCustomizerInterface)fStorageCustomizer;
			
				result = nestedCustomizer.validateProperties();
			}
		}
		catch (Exception e)
		{
			System.out.println("Warehouse Customizer: Exception in validating storage system properties:" + e);
			e.printStackTrace();
			result = true;
		}
		return result;
	}
	
	/**************************************************
	 * Opens the warehouse server customization file. 
	 **************************************************/	
	public void handleOpenCommand()
	{
		if (fFileDialog == null)
			fFileDialog = new FileDialog(this);
		fFileDialog.setMode(FileDialog.LOAD);
		fFileDialog.setTitle(fFileOpenDialogTitle);
		String fName = null;
		String fDir = null;

		String path;
		// Starts the dialog at the last used file. Otherwise it starts at the located default
		// file.
		if (fWarehouseFileName != null)
			path = fWarehouseFileName;
		else
			path = ServerFilePlacement.locateFile("warehouseServer.ser");
		File file = new File(path);

		fFileDialog.setFile(file.getName());
		fFileDialog.setDirectory(file.getParent());

		// FileDialog is modal, so this call returns only after the user closes the dialog.
		fFileDialog.setVisible(true);
		fName = fFileDialog.getFile();
		fDir = fFileDialog.getDirectory();
		// A null file name means the dialog was cancelled, and nothing changes.
		if (fName == null)
			return; //user did not select a file

		if (fDir != null)
		{
			fName = fDir + File.separatorChar + fName;
		}
		// The remembered file name changes even if reading the file fails below.
		fWarehouseFileName = fName;

		WarehouseImpl tempWarehouse = WarehouseImpl.readFromFile(fWarehouseFileName);
		if (tempWarehouse != null)
		{
			// On a successful read the customizer switches to the new bean, listens to it, and
			// reloads the GUI from it.
			fWarehouse = tempWarehouse;
			if (BACK_CMD.equals(fStorageActionButton.getLabel()))
				changeToBackStoragePanel();
			fStorageCustomizer = null;
			fWarehouse.addPropertyChangeListener(this);
			restoreSettings();
		}
	}

	/**************************************************
	 * Saves the warehouse server customization file. 
	 **************************************************/	
	public void handleSaveCommand()
	{
		if (fFileDialog == null)
			fFileDialog = new FileDialog(this);

		fFileDialog.setMode(FileDialog.SAVE);
		fFileDialog.setTitle(fFileSaveDialogTitle);
		String fName = null;
		String fDir = null;

		String path;
		if (fWarehouseFileName != null)
			path = fWarehouseFileName;
		else
			path = ServerFilePlacement.locateFile("warehouseServer.ser");
		File file = new File(path);

		fFileDialog.setFile(file.getName());
		fFileDialog.setDirectory(file.getParent());

		fFileDialog.setVisible(true);
		fName = fFileDialog.getFile();
		fDir = fFileDialog.getDirectory();
		if (fName == null)
			return; //user did not select a file

		if (fDir != null)
		{
			fName = fDir + File.separatorChar + fName;
		}
		fWarehouseFileName = fName;
		
		// save the warehouse server to file
		if (WarehouseImpl.writeToFile(fWarehouse, fWarehouseFileName) == true)
			setTitle(fWarehouse.getServerName());
	}


	/**************************************************
	 * Applies settings and then starts the warehouse server. 
	 **************************************************/	
	public void handleStartCommand()
	{
		if (validateStorageSystemProperties() == false)
		{
			System.out.println("Warehouse Customizer: Storage System customizer settings not valid");
			return;
		}

		// applySettings allows the nested customizers to set properties
		applySettings();					
	
		fServerStatusMessage.setText("Starting warehouse server...");
		// The buttons switch to STATE_RUNNING only when the bean reports its bound state through
		// propertyChange, not here.
		fWarehouse.rebindServer();			
	}
	
	/**************************************************
	 * Replace the storage customizer with the class name panel.
	 **************************************************/
	private void changeToBackStoragePanel()
	{
		// Only reached when the button reads Back, which happens only after Next installed a
		// non-null component customizer.
		Component comp = (Component)((Object)fStorageCustomizer);

		// replace the storage system customizer Panel with the storage class name Panel 
		fStoragePanel.remove(comp);
		fStorageClassNameLabel.setText("Storage System Class Name");
		fStoragePanel.add(fStorageClassNamePanel, BorderLayout.CENTER);
		fStorageActionButton.setLabel(NEXT_CMD);
		fStoragePanel.doLayout();
		fStoragePanel.repaint();
	}

	/**************************************************
	 * Updates peers list from warehouse bean.
	 **************************************************/
	private void refreshPeersList()
	{
		String peers[] = fWarehouse.getWarehousePeers();
		// The list is rebuilt from scratch, so entries removed from the bean disappear too.
		fPeersList.removeAll();
		for (int i=0; i < peers.length; i++)
		{
			fPeersList.add(peers[i]);
		}
	}

	/**************************************************
	 * PropertyChangeListener method handler.
	 **************************************************/
	public void propertyChange(PropertyChangeEvent evt)
	{
		if (fWarehouse == null)
			return;

		String propName = evt.getPropertyName();

		// These names must match the property names the bean fires. An unmatched name is ignored.
		if ("WAREHOUSE_BOUND_STATE_CHANGED".equals(propName))
		{
			if (fWarehouse.isServerBound())
			{
				setWarehouseState(STATE_RUNNING);
			}
			else
			{
				setWarehouseState(STATE_STOPPED);
			}
		}
		else
		if ("WAREHOUSE_SERVER_HOSTNAME_CHANGED".equals(propName))
		{
			String hostAddr = fWarehouse.getServerHostName();
			fServerConnectionInfo.setHostName(hostAddr);
		}
		else
		if ("WAREHOUSE_SERVER_HOST_DOMAIN_CHANGED".equals(propName))
		{
			String hostName = fWarehouse.getServerHostDomain();
			fServerConnectionInfo.setDomainName(hostName);
		}
		else
		if ("WAREHOUSE_SERVER_NAME_CHANGED".equals(propName))
		{
			String serverName = fWarehouse.getServerName();
			setTitle(serverName);
			fServerConnectionInfo.setServerName(serverName);
		}
		else
		if ("WAREHOUSE_SERVER_PORT_CHANGED".equals(propName))
		{
			String port = fWarehouse.getServerPort();
			fServerConnectionInfo.setPortNumber(portNumber(port));
		}
		else 
		if ("WAREHOUSE_PEERS_CHANGED".equals(propName))
		{
			refreshPeersList();
		}
	}

	/**************************************************
	 * ActionListener listener method handler.
	 **************************************************/
	public void actionPerformed(ActionEvent evt)
	{
		String cmd = evt.getActionCommand();

		if (NEXT_CMD.equals(cmd))
		{
			changeToNextStoragePanel();
		}
		else if (BACK_CMD.equals(cmd))
		{
			changeToBackStoragePanel();
		}
		else if (APPLY_CMD.equals(cmd))
		{
			applySettings();
			// Apply is what enables Start: it moves STATE_NEED_SETUP, or a stopped state, to
			// STATE_STOPPED.
			setWarehouseState(STATE_STOPPED);
		}
		else if (START_CMD.equals(cmd))
		{			
			handleStartCommand();
		}
		else if (STOP_CMD.equals(cmd))
		{
			// now unbind server
			fServerStatusMessage.setText("Stopping warehouse server...");
			// The status text is replaced by "Stopped" once the bean reports it is unbound.
			fWarehouse.unbindServer();
		}
		else if (EXIT_CMD.equals(cmd))
		{
			fServerStatusMessage.setText("Exiting warehouse server...");
			// A save is offered only when the bean needs one and the storage settings validate.
			// The process exits whether or not the user saves or cancels.
			if (fWarehouse.isSaveNeeded() == true)
			{
				// also validate the storage system properties
				boolean valid = validateStorageSystemProperties();
				if (valid)
					handleSaveCommand();
			}
			System.exit(0);
		}
		else if (OPEN_CMD.equals(cmd))
		{
			// load warehouse server data from file
			handleOpenCommand();
		}
		else if (SAVE_CMD.equals(cmd))
		{
			boolean valid = validateStorageSystemProperties();
			if (valid)
				handleSaveCommand();
			else
				System.out.println("Warehouse Customizer: Storage System customizer settings not valid");
		}
		else if (ADD_PEER_CMD.equals(cmd))
		{
			// get peer name
			String peerName = fPeerConnectionInfo.getConnectionName();
			if (peerName == null || peerName.length() == 0)
				return;

			try
			{
				// The peers list is not updated here. It refreshes when the bean fires
				// WAREHOUSE_PEERS_CHANGED.
				fWarehouse.addWarehousePeer(peerName);
			}
			catch (Exception e)
			{
				System.out.println("Warehouse Customizer: " + e);
				e.printStackTrace();
			}
		}
		else if (REMOVE_PEER_CMD.equals(cmd))
		{
			// Null when nothing is selected, in which case nothing is removed.
			String selectedName = fPeersList.getSelectedItem();
			if (selectedName != null)
			{
				fWarehouse.removeWarehousePeer(selectedName);
			}
		}
		else if (REFRESH_CONTENTS_CMD.equals(cmd))
		{
			fContentsList.removeAll();
			
			try
			{
				WarehouseItemID itemIDs[] = fWarehouse.getAllItemIDs();
				// The count is set before the items are listed. If a lookup throws partway, the
				// entries already added stay in the list and the count shows the placeholder.
				fContentsCount.setText(""+itemIDs.length+" items");
				for (int j=0; j < itemIDs.length; j++)
				{
					String itemIDstr = itemIDs[j].toString();
					Properties itemProps = fWarehouse.lookup(itemIDs[j]);
					String itemName = itemProps.getProperty("ITEM_NAME");
					String itemType = itemProps.getProperty("ITEM_TYPE");

					// add the fresh list to the GUI
					fContentsList.add("["+itemIDstr+"] '" +  itemName + "' "+itemType);
				}
			}
			catch (Exception e)
			{
				System.out.println(e);
				fContentsCount.setText("-???- items");
			}
		}
	}

	
	/**************************************************
	 * ItemListener listener method handler.
	 **************************************************/
	public void itemStateChanged(ItemEvent evt)
	{
		// Only the peers list is handled, even though this listener method could receive events
		// from other item sources.
		if (evt.getItemSelectable() != fPeersList)
			return;
		
		// Selecting a peer copies its name into the connection field so it can be edited and added
		// again. Deselecting clears the field.
		boolean isItemSelected = evt.getStateChange() == ItemEvent.SELECTED;
		if (isItemSelected)
		{
			String peerSelected = fPeersList.getSelectedItem();
			if (peerSelected == null)
				peerSelected = "";
			fPeerConnectionInfo.setConnectionName(peerSelected);
		}
		else
		{
			fPeerConnectionInfo.setConnectionName("");
		}
	}
	
	
	/**************************************************
	 * Not Implemented
	 **************************************************/
	
	public boolean setValidState(boolean valid, NDNestedCustomizerInterface child)
	{
		return false;
	}
		
}
