/*
 * Drives a step-by-step AWT panel for a NetDeploy client operation: stocking or restocking a
 * warehouse, adding to or updating a catalog, or ordering new content or an update, shown one
 * panel at a time above Previous, Cancel and Next buttons. Pressing Next on the operations panel
 * builds an ordered Vector of panels for the chosen operation and asks the ClientAgent whether the
 * operation is allowed. After that, Next and Previous move an index through the Vector, and each
 * panel shown sets the three button states itself. Data given through the public setters is kept
 * in fields, pushed into panels when the sequence is built or authorization succeeds, and passed
 * to the agent by performCurrentOperation, which records success per content name for the
 * completed-operation report. reset, Cancel and operationCompleted clear that data so the next
 * operation starts empty.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.ID;
import com.ibm.beans.netdeploy.NetDeployException;
import com.ibm.beans.netdeploy.catalog.Attribute;
import com.ibm.beans.netdeploy.catalog.CatalogItem;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.catalog.CatalogItemReference;
import com.ibm.beans.netdeploy.catalog.Description;
import com.ibm.beans.netdeploy.catalog.Path;
import com.ibm.beans.netdeploy.warehouse.WarehouseItem;
import com.ibm.beans.netdeploy.warehouse.WarehouseItemID;
import com.ibm.beans.tools.assembly.Panel3D;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * 
 * This class provides the GUI for a ClientAgent
 *
 *
 */

public class ClientAgentGUI extends Panel3D implements ActionListener {
	
private static final String
kBeanExtenderIBMCopyright  = "(c) Copyright Example Corporation 1997";

//operation types
public static final int	STOCK_OPERATION = 1,
						RESTOCK_OPERATION = 2,
						ORDER_OPERATION = 4,
						ALL_OPERATIONS = 7,

//GUI panel types
						STOCK_WAREHOUSE = 1,
						STOCK_CATALOG = 2,
						RESTOCK_WAREHOUSE = 3,
						RESTOCK_CATALOG = 4,
						NEW_ORDER = 5,
						UPDATE_ORDER = 6;						

/**
 * Receives every error message through showError and is told the operation type when a new panel
 * sequence starts.
 */
private ClientAgentGUIParent parentGUI;
/**
 * Stays null until setClientAgent is called, and every authorization check and perform call goes
 * through it, so it must be set before Next is pressed on an operation.
 */
private ClientAgent clientAgent;

/**
 * Shows the title of whichever panel is in the work area; it is updated each time the displayed
 * panel changes.
 */
private Label agentGUILabel;
/**
 * Uses a BorderLayout and holds at most one child, the displayed panel, which replaceWorkPanel
 * swaps.
 */
private Panel workPanel;
/**
 * Stays null after construction until reset or the first Next press assigns it; actionPerformed
 * checks for null before saving its state.
 */
private ClientBasePanel currentPanel;
/**
 * Created once and always stored as element 0 of the panel sequence; its isStockingWarehouse-style
 * flags pick which branch each method below takes.
 */
private ClientOperationsPanel operationsPanel;
/**
 * Created once in the constructor and appended as the last element of every sequence;
 * performCurrentOperation fills it with the report lines.
 */
private ClientCompletedOperationPanel completedOperationPanel;

/**
 * All three are shared by every panel, and each panel decides their enabled state through its
 * set...ButtonState methods.
 */
private Button nextButton,
			   previousButton,
			   cancelButton;

// used to flag whether authorization for the current operation has been performed
private boolean authorizationPerformed;

// stores the sequence of panels which define an operation
private Vector currentOperationPanelVector;
/**
 * Holds 0 while the operations panel is shown and -1 after operationCompleted, until reset, Cancel
 * or a Next press moves it again.
 */
private int currentOperationIndex;	// stores the index of the panel in currentOperationPanelVector which is currently on display

//stores the result of an operation
private Hashtable currentOperationNamesTable;

/**
 * Holds the warehouse data for stocking or restocking; the setters fill it,
 * setupCurrentOperationPanelVector and performCurrentOperation read it, and operationCompleted
 * nulls it.
 */
private String warehouseContentPathnameToStock;
private String[] warehouseContentExternalClassnames;
private WarehouseItemID[] warehouseContentDependencies;
/**
 * Destination directory and subscription choice for a new order; both are pushed into their panels
 * only after the order is authorized.
 */
private String directoryForOrder;
private boolean subscribeToOrder;
/**
 * Holds the warehouse item chosen for restocking; while null, the restock authorization check is
 * put off.
 */
private WarehouseItemID warehouseContentToRestock;

/**
 * Holds the catalog entry data that the add and update operations pass to the agent in a single
 * call.
 */
private Path[] catalogContentPaths;
private Description catalogContentDescription;
private Locale catalogContentLocale;
private URL catalogContentContactURL;
private WarehouseItemID[] catalogContentWarehouseContent;
private Attribute[] catalogContentAttributes;
private String[] catalogContentKeywords;
private CatalogItemReference[] catalogContentReferences;
/**
 * Holds the catalog item chosen for updating; while null, the catalog update authorization check
 * is put off.
 */
private CatalogItemID catalogContentToRestock;

/**
 * Serves both new orders and update orders; it is also looked up for the display name used as the
 * report key.
 */
private ID contentToOrderOrUpdate;

/**
 * Each panel below is created lazily the first time a sequence needs it and is then reused, so
 * stocking and restocking share the same pathname, class name and dependency panels.
 */
private ClientWarehouseContentPathnameToStockPanel warehouseContentPathnameToStockPanel;
private ClientWarehouseContentExternalClassnamesPanel warehouseContentExternalClassnamesPanel;
private ClientWarehouseContentDependenciesPanel warehouseContentDependenciesPanel;
private ClientDirectoryForOrderPanel directoryForOrderPanel;
private ClientSubscribeToOrderPanel subscribeToOrderPanel;
private ClientWarehouseContentToRestockPanel warehouseContentToRestockPanel;

/**
 * Adding to and updating the catalog share these panel instances; the update sequence puts its
 * selection panel in front of them.
 */
private ClientCatalogContentPathsPanel catalogContentPathsPanel;
private ClientCatalogContentDescriptionLocalePanel catalogContentDescriptionLocalePanel;
private ClientCatalogContentWarehouseContentPanel catalogContentWarehouseContentPanel;
private ClientCatalogContentAttributesPanel catalogContentAttributesPanel;
private ClientCatalogContentKeywordsPanel catalogContentKeywordsPanel;
private ClientCatalogContentReferencesPanel catalogContentReferencesPanel;
private ClientCatalogContentToRestockPanel catalogContentToRestockPanel;

private ClientOrderNewContentPanel orderNewContentPanel;
private ClientOrderUpdatePanel orderUpdatePanel;

/**
 * Serves as the step before the completed panel in every operation sequence.
 */
private ClientPerformOperationPanel performOperationPanel;

/**
 * 
 * Creates a new ClientAgentGUI
 *
 */
 
public ClientAgentGUI(ClientAgentGUIParent parentGUI, int initialOperationType) {
	// The three-row grid bag set up below places the title label on top, the work area in the
	// middle and the buttons at the bottom.
	super();
	
	this.parentGUI = parentGUI;
	this.setBackground(Color.lightGray);
	GridBagLayout gridbag = new GridBagLayout();
	
	this.setLayout(gridbag);
	
	GridBagConstraints c[];
	Container buttonPanel;
	GridLayout bpLayout;
	
	// A gridwidth of 0 equals GridBagConstraints.REMAINDER, so each component ends its row, and
	// gridy 0, 1 and 2 stack the label, work area and button row.
	int	gridx[] = {0, 0, 0},
		gridy[] = {0, 1, 2},
		gridwidth[] = {0, 0, 0},
		gridheight[] = {1, 1, 1};
		
	// Only the work area has weighty 1.0, so all extra height goes to it and the label and buttons
	// keep their preferred height; all three stretch across the width.
	double	weightx[] = {1.0, 1.0, 1.0}, 
			weighty[] = {0.0, 1.0, 0.0};
	
	int	fill[] = {GridBagConstraints.HORIZONTAL, 
				  GridBagConstraints.BOTH,
				  GridBagConstraints.HORIZONTAL};
		
	// One constraints object per component, filled from the parallel arrays above; index 0 is the
	// label, 1 the work area and 2 the button row.
	c = new GridBagConstraints[gridx.length];
	
	agentGUILabel = new Label(ClientResourceBundle.getMsg("operationsPanelTitle"));
	agentGUILabel.setAlignment(Label.CENTER);
	
	workPanel = new Panel(new BorderLayout(0,0));
	
	// buttons for moving forward and back between panels, cancelling
		
	buttonPanel = new Panel();
	// Because the row count is nonzero, GridLayout works out the columns from the number of
	// components, so the three buttons end up side by side with a 50-pixel gap.
	bpLayout = new GridLayout(1, 2);

	buttonPanel.setLayout(bpLayout);
	bpLayout.setHgap(50);
	
	// This class listens to all three buttons, and actionPerformed tells them apart by comparing
	// the event source.
	previousButton = new Button(ClientResourceBundle.getMsg("previousButtonLabel"));
	previousButton.addActionListener(this);
	cancelButton = new Button(ClientResourceBundle.getMsg("cancelButtonText"));
	cancelButton.addActionListener(this);
	nextButton = new Button(ClientResourceBundle.getMsg("nextButtonLabel"));
	nextButton.addActionListener(this);
	
	buttonPanel.add(previousButton);
	buttonPanel.add(cancelButton);
	buttonPanel.add(nextButton);
	
	// The initial operation type goes straight to the operations panel and is not read anywhere
	// else in this class.
	operationsPanel = new ClientOperationsPanel(this, initialOperationType);
	
	// The operations panel sets its own starting button states, just as every later panel does
	// when it is shown.
	operationsPanel.setPreviousButtonState(previousButton);	
	operationsPanel.setCancelButtonState(cancelButton);
	operationsPanel.setNextButtonState(nextButton);
	
	agentGUILabel.setText(operationsPanel.getPanelTitle());	
	// The operations panel is displayed now, but currentPanel is not assigned until reset or the
	// first Next press.
	replaceWorkPanel(operationsPanel);	
	
	// Built up front because every sequence ends with this panel.
	completedOperationPanel = new ClientCompletedOperationPanel(this);
	
	for (int i = 0; i < c.length; i++) {
		c[i] = new GridBagConstraints();
	    c[i].fill = fill[i];
	    c[i].gridx = gridx[i];
	    c[i].gridy = gridy[i];
		c[i].gridwidth = gridwidth[i];
		c[i].gridheight = gridheight[i];
		c[i].weightx = weightx[i];
		c[i].weighty = weighty[i];
		c[i].anchor = GridBagConstraints.NORTHWEST; 
	}
	
	// Gives all three rows 5-pixel insets; cindex is then set back to 0 so the constraints are
	// applied in the same label, work area, button order.
	int cindex = 0;
	c[cindex++].insets = new Insets(5,5,5,5);
	c[cindex++].insets = new Insets(5,5,5,5);
	c[cindex++].insets = new Insets(5,5,5,5);
	
	cindex = 0;
	
	gridbag.setConstraints(agentGUILabel, c[cindex++]);

	gridbag.setConstraints(workPanel, c[cindex++]);
	gridbag.setConstraints(buttonPanel, c[cindex++]);
		
	this.add(agentGUILabel);
	this.add(workPanel);
	this.add(buttonPanel);
	
	// Starts empty; an empty Vector is how actionPerformed tells that Next was pressed on the
	// operations panel and a sequence must be built.
	currentOperationPanelVector = new Vector();	
}

public ClientAgentGUIParent
getParentGUI() {
	return(this.parentGUI);
}

public ClientAgent
getClientAgent() {
	return(this.clientAgent);
}

public void
setClientAgent(ClientAgent clientAgent) {
	this.clientAgent = clientAgent;
}

/**
 * 
 * Report an error in a GUI
 *
 * @param	message	a String message which needs to be displayed
 *
 */
 
public void
showError(String message) {
	// Sends the message to the parent GUI, which decides how to display it.
	parentGUI.showError(message);
}

public Dimension
getPreferredSize() {
	// Returns a fixed 600 by 470 size whatever the current panel holds.
	return(new java.awt.Dimension(600, 470));
}

// Methods for initializing state of GUI 

public void
setWarehouseContentPathnameToStock(String warehouseContentPathnameToStock) {
	this.warehouseContentPathnameToStock = warehouseContentPathnameToStock;
}

public void
setWarehouseContentExternalClassnames(String[] warehouseContentExternalClassnames) {
	// Copies the caller's array into a new array, so later changes to the caller's array do not
	// affect the stored data; a null array throws NullPointerException when its length is read.
	this.warehouseContentExternalClassnames = new String[warehouseContentExternalClassnames.length];
	for (int i = 0; i < warehouseContentExternalClassnames.length; i++)
		this.warehouseContentExternalClassnames[i] = warehouseContentExternalClassnames[i];
}

public void
setWarehouseContentDependencies(WarehouseItemID[] warehouseContentDependencies) {
	this.warehouseContentDependencies = new WarehouseItemID[warehouseContentDependencies.length];
	for (int i = 0; i < warehouseContentDependencies.length; i++)
		this.warehouseContentDependencies[i] = warehouseContentDependencies[i];
}

public void
setDirectoryForOrder(String directoryForOrder) {
	this.directoryForOrder = directoryForOrder;
}

public void
setSubscribeToOrder(boolean subscribeToOrder) {
	this.subscribeToOrder = subscribeToOrder;
}

public void
setWarehouseContentToRestock(WarehouseItemID warehouseContentToRestock) {
	this.warehouseContentToRestock = warehouseContentToRestock;
}

public void
setCatalogContentPaths(Path[] catalogContentPaths) {
	// Uses the same element-by-element copy as the other array setters, so the stored array stays
	// independent of the caller's array.
	this.catalogContentPaths = new Path[catalogContentPaths.length];
	for (int i = 0; i < catalogContentPaths.length; i++)
		this.catalogContentPaths[i] = catalogContentPaths[i];		
}

public void
setCatalogContentDescriptionLocale(Description catalogContentDescription,
								   Locale catalogContentLocale, URL catalogContentContactURL) {
	// Keeps the three values separately because one panel edits all of them, and they are passed
	// to the agent as separate arguments.
	this.catalogContentDescription = catalogContentDescription;
	this.catalogContentLocale = catalogContentLocale;
	this.catalogContentContactURL = catalogContentContactURL;
}

public void
setCatalogContentWarehouseContent(WarehouseItemID[] catalogContentWarehouseContent) {
	this.catalogContentWarehouseContent = new WarehouseItemID[catalogContentWarehouseContent.length];
	for (int i = 0; i < catalogContentWarehouseContent.length; i++)
		this.catalogContentWarehouseContent[i] = catalogContentWarehouseContent[i];
}

public void
setCatalogContentAttributes(Attribute[] catalogContentAttributes) {
	this.catalogContentAttributes = new Attribute[catalogContentAttributes.length];
	for (int i = 0; i < catalogContentAttributes.length; i++)
		this.catalogContentAttributes[i] = catalogContentAttributes[i];	
}

public void
setCatalogContentKeywords(String[] catalogContentKeywords) {
	this.catalogContentKeywords = new String[catalogContentKeywords.length];
	for (int i = 0; i < catalogContentKeywords.length; i++)
		this.catalogContentKeywords[i] = catalogContentKeywords[i];		
}
 
public void
setCatalogContentReferences(CatalogItemReference[] catalogContentReferences) {
	this.catalogContentReferences = new CatalogItemReference[catalogContentReferences.length];
	for (int i = 0; i < catalogContentReferences.length; i++)
		this.catalogContentReferences[i] = catalogContentReferences[i];		
}

public void
setCatalogContentToRestock(CatalogItemID catalogContentToRestock) {
	this.catalogContentToRestock = catalogContentToRestock;
}

public void
setContentToOrder(ID contentToOrderOrUpdate) {
	// Serves for both new orders and update orders; the order panels receive this ID when their
	// sequence is built.
	this.contentToOrderOrUpdate = contentToOrderOrUpdate;
}

/**
 *
 * The panels are replaced dynamically, with a single
 * visible panel in the work area 
 *
 * @param	 panel	The panel to be placed in the work area
 *
 */

private void
replaceWorkPanel(ClientBasePanel panel) {
  // Holds the work panel's lock while the single child is swapped.
  synchronized(workPanel) {
    // Removing every child first keeps exactly one panel in the work area.
    workPanel.removeAll();
    workPanel.add("Center", panel);
    // validate lays the container out again so the new child is shown at its proper size.
    workPanel.validate();
  }
}
 
/**
 *
 * Each panel of the current operation resets its state to default
 *
 */ 
  
public void
clearAllPanels() {
	// Runs over the whole sequence, the operations panel at index 0 included.
	// setupCurrentOperationPanelVector calls it after adding panels and before pushing preset
	// values, so those values are not wiped.
	for (int i = 0; i < currentOperationPanelVector.size(); i++)
		 ((ClientBasePanel) currentOperationPanelVector.elementAt(i)).clearPanelState();
}

/**
 *
 * Set cursor while performing a long-running operation
 *
 */
 
private void
setBusyCursor() {
	// Paired with setDefaultCursor on every path out of the authorization and perform steps, so
	// the wait cursor does not stay after a refusal or failure.
	this.setCursor(new Cursor(Cursor.WAIT_CURSOR));
}

/**
 * 
 * Set cursor to default settings for this platform
 *
 */

private void
setDefaultCursor() {
	this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
}

/**
 * 
 * Reset the GUI to indicate no operation initiated.  Operations Panel is active
 *
 */

public void
reset() {
	// operationCompleted leaves the index at -1, so the lines below set it to 0 to match the
	// operations panel. Unlike Cancel, reset leaves currentOperationPanelVector unchanged.
	operationCompleted();

	currentOperationIndex = 0;
	currentPanel = operationsPanel;
	agentGUILabel.setText(currentPanel.getPanelTitle());
	currentPanel.setPreviousButtonState(previousButton);
	currentPanel.setCancelButtonState(cancelButton);
	currentPanel.setNextButtonState(nextButton);		
	// Shows the operations panel again, with button states and title from that panel.
	replaceWorkPanel(currentPanel);
}

/**
 * 
 * Reset the GUI, then disable the Operations Panel and all buttons
 *
 */
 
public void
resetAndDisable() {
	reset();
	// Disabling follows reset, so the panel and buttons set active by reset end up disabled.
	operationsPanel.disablePanel();
	previousButton.setEnabled(false);
	cancelButton.setEnabled(false);
	nextButton.setEnabled(false);
}

/**
 * 
 * Listen for user button presses. 
 * Button presses include: Proceed to next panel, return to previous panel, cancel the current operation
 *
 * @param	evt	the ActionEvent which causes the action
 *
 */
 
public void
actionPerformed(ActionEvent evt) {
	// Tells the three buttons apart by reference; events from any other source are ignored.
	Object source = evt.getSource();
	
    // Next saves the displayed panel's state before anything else, so the setup and authorization
    // steps below see it; authorization reads fields such as warehouseContentToRestock and
    // contentToOrderOrUpdate.
    if (source.equals(nextButton)) {
 				// save current panel state (e.g., pathname)		
		if (currentPanel != null)
			currentPanel.getPanelState();
		
 		/*
 		 *	If currentOperationPanelVector is of size 0, Operation Panel was active when
 		 * 	the next button was pressed  Fill currentOperationPanelVector with the requested operation
		 */
 		 
 		if (currentOperationPanelVector.size() == 0)	 {
 				
			// The parent is notified before the sequence is built, and the new sequence clears the
			// authorization flag so the check below runs.
			parentGUI.operationInitiated(operationsPanel.getOperationType());
 				// create the panels needed for the operation
			setupCurrentOperationPanelVector();
			authorizationPerformed = false;
 		}
		
 		/* Ask NetDeploy Manager if the operation is allowed. */ 				

		if (! authorizationPerformed) {
			
			// Authorization calls the agent and can take time, so the wait cursor is shown for its
			// duration.
			setBusyCursor();
		
			// On refusal the method returns before the index moves, so the user stays on the same
			// panel; the flag stays false and the next Next press asks again.
			if (! isAuthorizedToPerformOperation()) {
				setDefaultCursor();
 	 			return;
			}
			setDefaultCursor();
 		}
		
			// go to the next panel in the global Vector
		
		currentOperationIndex++;
			
			// For stocking, the sequence is operations, pathname, class names, dependencies,
			// perform, completed; the first Next moves the index from 0 to 1 and shows the
			// pathname panel.
			currentPanel = (ClientBasePanel) currentOperationPanelVector.elementAt(currentOperationIndex);
			agentGUILabel.setText(currentPanel.getPanelTitle());	
			currentPanel.setPreviousButtonState(previousButton);
    		currentPanel.setCancelButtonState(cancelButton);
	 		currentPanel.setNextButtonState(nextButton);		
 	 		replaceWorkPanel(currentPanel);
 	} else if (source.equals(previousButton)) {
 			
		// Go to the previous panel in the global Vector
			
		currentOperationIndex--;
			
		// Going back from index 1 to 0 shows the operations panel and empties the Vector, so the
		// next Next rebuilds the sequence and authorization runs again.
		currentPanel = (ClientBasePanel) currentOperationPanelVector.elementAt(currentOperationIndex);
		
		// if we reach the Operations Panel, empty the global Vector 
		
		if (currentOperationIndex == 0)
			currentOperationPanelVector.removeAllElements();
			
		// As with Next, the panel now shown sets the title and all three button states.
		agentGUILabel.setText(currentPanel.getPanelTitle());	
		currentPanel.setPreviousButtonState(previousButton);
    	currentPanel.setCancelButtonState(cancelButton);
    	currentPanel.setNextButtonState(nextButton);		
 	 	replaceWorkPanel(currentPanel);
 	} else if (source.equals(cancelButton)) {
		
		/* Cleanup by throwing away fields, etc. */
			
		operationCompleted();
			
		// operationCompleted clears the gathered data and leaves -1, so the index is set to 0 for
		// the operations panel.
		currentOperationIndex = 0;
	
 		// Element 0 is read before the Vector is emptied; it is always the operations panel,
 		// because setupCurrentOperationPanelVector adds that panel first.
 		currentPanel = (ClientBasePanel) currentOperationPanelVector.elementAt(currentOperationIndex);
 		// Emptying the Vector means the next Next starts a new operation with a fresh sequence.
 		currentOperationPanelVector.removeAllElements();
 		agentGUILabel.setText(currentPanel.getPanelTitle());	
		currentPanel.setPreviousButtonState(previousButton);
    	currentPanel.setCancelButtonState(cancelButton);
  	 	currentPanel.setNextButtonState(nextButton);		
 	 	replaceWorkPanel(currentPanel);
	} 
}

/**
 * 
 * Utility method for setting state of authorizationPerformed.  When true, no authorization request 
 * is made to the NetDeployManager
 * 
 * @param	authorizationPerformed	whether authorization has already been performed
 *
 */
 
void 
setAuthorizationPerformed(boolean authorizationPerformed) {
	// Setting this to true makes the next Next press skip isAuthorizedToPerformOperation; building
	// a new sequence sets it back to false.
	this.authorizationPerformed = authorizationPerformed;
}
 
/**
 *
 * Ask NetDeploy Manager if operation is allowed. 
 * When the operation is allowed, fill information panels with current data that are visible
 * but not yet set to editable
 *
 */
 
private boolean
isAuthorizedToPerformOperation() {
	/* 
	 * Are we allowed to stock a Warehouse?
	 */
	
	if (operationsPanel.isStockingWarehouse()) {
			// An exception from the agent is handled like a refusal: the same message is shown,
			// the trace is printed and false is returned.
			try {				
				if (!clientAgent.isAuthorizedToStockWarehouse()) {
					showError(ClientResourceBundle.getMsg("notAuthorizedToStockWarehouse"));
					return(false);
				}				
			} catch (NetDeployException e) {
				showError(ClientResourceBundle.getMsg("notAuthorizedToStockWarehouse"));
				e.printStackTrace();
				return(false);
			}
	}
	
	/* 
	 * Are we allowed to order new content?
	 */
	
	if (operationsPanel.isOrderingNewContent()) {
			
			// With no content chosen yet, this returns true without setting
			// authorizationPerformed, so the next Next press checks again; the return also skips
			// every check below it.
			if (contentToOrderOrUpdate == null)
				return(true);
													
			try {
				if (! clientAgent.isAuthorizedForNewOrder(contentToOrderOrUpdate)) {
					showError(ClientResourceBundle.getMsg("notAuthorizedToOrder", clientAgent.getDisplayNameFor(contentToOrderOrUpdate)));
					return(false);
				}			
			} catch (NetDeployException e) {
				showError(ClientResourceBundle.getMsg("notAuthorizedToOrder", clientAgent.getDisplayNameFor(contentToOrderOrUpdate)));
				e.printStackTrace();
				return(false);
			}
			
			// set directory for new order, where client wants the content placed
			
			directoryForOrderPanel.setDirectory(directoryForOrder);
			// Directory and subscription values reach their panels only after the order is
			// allowed.
			subscribeToOrderPanel.setSubscribe(subscribeToOrder);
	}
	
	/*
	 * Are we allowed to order new updates?
	 */
	
	if (operationsPanel.isOrderingUpdateOfContent()) {

			// Works like the new-order check but calls isAuthorizedToUpdateOrder; the error
			// message key is the same.
			if (contentToOrderOrUpdate == null)
				return(true);
													
			try {				
				if (! clientAgent.isAuthorizedToUpdateOrder(contentToOrderOrUpdate)) {
					showError(ClientResourceBundle.getMsg("notAuthorizedToOrder", clientAgent.getDisplayNameFor(contentToOrderOrUpdate)));
					return(false);
				}			
			} catch (NetDeployException e) {
				showError(ClientResourceBundle.getMsg("notAuthorizedToOrder", clientAgent.getDisplayNameFor(contentToOrderOrUpdate)));
				e.printStackTrace();
				return(false);
			}
	}

	/* 
	 * Are we allowed to restock?
	 */

	if (operationsPanel.isRestockingWarehouse()) {	
			// if user has not yet selected a WarehouseItemID from this list, return
			if (warehouseContentToRestock == null)
				return(true);
			
			// Restocking is checked only once an item is chosen; until then the early return above
			// puts it off to a later Next press.
			try {
				if (! clientAgent.isAuthorizedToRestockWarehouse(warehouseContentToRestock)) {
					showError(ClientResourceBundle.getMsg("notAuthorizedToRestockWarehouse", clientAgent.getDisplayNameFor(warehouseContentToRestock)));
					return(false);
				}		
			} catch (NetDeployException e) {
				showError(ClientResourceBundle.getMsg("notAuthorizedToRestockWarehouse", clientAgent.getDisplayNameFor(warehouseContentToRestock)));
				e.printStackTrace();
				return(false);
			}
						
			// initialize the warehouse item data settings panels
			
			warehouseContentPathnameToStockPanel.setPathname(clientAgent.getDisplayNameFor(warehouseContentToRestock));
			// After a successful restock check, the next three panels are filled from the agent's
			// current data for the chosen item; the pathname panel gets the item's display name.
			warehouseContentExternalClassnamesPanel.setClassnames(clientAgent.getClassnamesFor(warehouseContentToRestock));
			warehouseContentDependenciesPanel.setDependencies(clientAgent.getDependenciesFor(warehouseContentToRestock));		   		
	}
	
	/* 
	 * Are we allowed to add to the catalog?
	 */
	
	if (operationsPanel.isAddingToCatalog()) {
			// Adding to the catalog needs no chosen item, so the check runs on the first Next
			// press.
			try {
				if (! clientAgent.isAuthorizedToAddToCatalog()) {
					showError(ClientResourceBundle.getMsg("notAuthorizedToAddToCatalog"));
					return(false);
				}			
			} catch (NetDeployException e) {
				showError(ClientResourceBundle.getMsg("notAuthorizedToAddToCatalog"));
				e.printStackTrace();
				return(false);
			}
	}
	
	/* 
	 * Are we allowed to update to the catalog?
	 */	
	
	if (operationsPanel.isUpdatingCatalog()) {
			// if user has not yet selected a CatalogItemID from this list, return
			if (catalogContentToRestock == null)
				return(true);
			
			// Updating a catalog item is checked against the chosen item; a refusal or an
			// exception keeps the user on the selection panel.
			try {			
				if (! clientAgent.isAuthorizedToRestockCatalog(catalogContentToRestock)) {
					showError(ClientResourceBundle.getMsg("notAuthorizedToUpdateCatalog", clientAgent.getDisplayNameFor(catalogContentToRestock)));
					return(false);
				}			
			} catch (NetDeployException e) {
				showError(ClientResourceBundle.getMsg("notAuthorizedToUpdateCatalog", clientAgent.getDisplayNameFor(catalogContentToRestock)));
				e.printStackTrace();
				return(false);
			}
			
			// initialize the catalog item data settings panels
			
			catalogContentPathsPanel.setPaths(clientAgent.getPathsFor(catalogContentToRestock));
			// Loads the chosen item's current description, locale, contact URL, warehouse content,
			// attributes, keywords and references into the following panels.
			catalogContentDescriptionLocalePanel.setDescription(clientAgent.getDescriptionFor(catalogContentToRestock));
			catalogContentDescriptionLocalePanel.setCatalogItemLocale(clientAgent.getLocaleFor(catalogContentToRestock));
			catalogContentDescriptionLocalePanel.setContactURL(clientAgent.getContactURLFor(catalogContentToRestock));
			catalogContentWarehouseContentPanel.setWarehouseContent(clientAgent.getWarehouseContentFor(catalogContentToRestock));
			catalogContentAttributesPanel.setAttributes(clientAgent.getAttributesFor(catalogContentToRestock));
			catalogContentKeywordsPanel.setKeywords(clientAgent.getKeywordsFor(catalogContentToRestock));
			catalogContentReferencesPanel.setReferences(clientAgent.getReferencesFor(catalogContentToRestock));
	}

	// Reached only when no check refused and no early null return happened; later Next presses in
	// this sequence then skip the agent.
	authorizationPerformed = true;
	return(true);
}

/** 
 * 
 * Builds the sequence of panels for the operation selected in the operations panel,
 * creating panels as needed.  The sequence starts with the operations panel and ends
 * with the completed operation panel
 *
 */
 
private void
setupCurrentOperationPanelVector() {
	// first panel must be operations panel
	
	currentOperationPanelVector.addElement(operationsPanel);
	
	// The stocking sequence has six elements: operations, pathname, class names, dependencies,
	// perform and completed.
	if (operationsPanel.isStockingWarehouse()) {
		if (warehouseContentPathnameToStockPanel == null)
			warehouseContentPathnameToStockPanel = new ClientWarehouseContentPathnameToStockPanel(this);
		
		if (warehouseContentExternalClassnamesPanel == null)
			warehouseContentExternalClassnamesPanel = new ClientWarehouseContentExternalClassnamesPanel(this);
		
		if (warehouseContentDependenciesPanel == null)
			warehouseContentDependenciesPanel = new ClientWarehouseContentDependenciesPanel(this);
		
		if (performOperationPanel == null)
			performOperationPanel = new ClientPerformOperationPanel(this);
				
		// Elements are added in display order, and this order is the order Next walks through.
		currentOperationPanelVector.addElement(warehouseContentPathnameToStockPanel);
		currentOperationPanelVector.addElement(warehouseContentExternalClassnamesPanel);
		currentOperationPanelVector.addElement(warehouseContentDependenciesPanel);
		currentOperationPanelVector.addElement(performOperationPanel);
				
		// reset the state of the operation's panels
		clearAllPanels();
		
		// The saved fields go in after clearAllPanels, so they survive the clearing; after
		// operationCompleted they are null.
		warehouseContentPathnameToStockPanel.setPathname(warehouseContentPathnameToStock);
		warehouseContentExternalClassnamesPanel.setClassnames(warehouseContentExternalClassnames);
		warehouseContentDependenciesPanel.setDependencies(warehouseContentDependencies);		
	}
	
	// The restocking sequence has seven elements because a selection panel comes before the three
	// warehouse data panels.
	if (operationsPanel.isRestockingWarehouse()) {		
		if (warehouseContentToRestockPanel == null)
			warehouseContentToRestockPanel = new ClientWarehouseContentToRestockPanel(this);
		if (warehouseContentPathnameToStockPanel == null)
			warehouseContentPathnameToStockPanel = new ClientWarehouseContentPathnameToStockPanel(this);
		
		if (warehouseContentExternalClassnamesPanel == null)
			warehouseContentExternalClassnamesPanel = new ClientWarehouseContentExternalClassnamesPanel(this);
		
		if (warehouseContentDependenciesPanel == null)
			warehouseContentDependenciesPanel = new ClientWarehouseContentDependenciesPanel(this);
		
		if (performOperationPanel == null)
			performOperationPanel = new ClientPerformOperationPanel(this);
		
		// add the warehouse item panels in the correct order
		currentOperationPanelVector.addElement(warehouseContentToRestockPanel);		
		currentOperationPanelVector.addElement(warehouseContentPathnameToStockPanel);
		currentOperationPanelVector.addElement(warehouseContentExternalClassnamesPanel);
		currentOperationPanelVector.addElement(warehouseContentDependenciesPanel);
		currentOperationPanelVector.addElement(performOperationPanel);
		
		// reset the state of the operation's panels
		clearAllPanels();
		
		// Only the selection is set here; the pathname, class name and dependency panels are
		// filled during authorization once an item is chosen.
		warehouseContentToRestockPanel.setContent(warehouseContentToRestock);
	}
		
	// The add-to-catalog sequence has nine elements: operations, six catalog data panels, perform
	// and completed.
	if (operationsPanel.isAddingToCatalog()) {
		if (catalogContentPathsPanel == null)
			catalogContentPathsPanel = new ClientCatalogContentPathsPanel(this, 4);
		
		if (catalogContentDescriptionLocalePanel == null)
			catalogContentDescriptionLocalePanel = new ClientCatalogContentDescriptionLocalePanel(this);
		
		if (catalogContentWarehouseContentPanel == null)
			catalogContentWarehouseContentPanel = new ClientCatalogContentWarehouseContentPanel(this);
		
		if (catalogContentAttributesPanel == null)
			catalogContentAttributesPanel = new ClientCatalogContentAttributesPanel(this);
		
		if (catalogContentKeywordsPanel == null)
			catalogContentKeywordsPanel = new ClientCatalogContentKeywordsPanel(this);
		
		if (catalogContentReferencesPanel == null)
			catalogContentReferencesPanel = new ClientCatalogContentReferencesPanel(this, 3);
		
		if (performOperationPanel == null)
			performOperationPanel = new ClientPerformOperationPanel(this);

		// add the catalog item panels in the correct order
		currentOperationPanelVector.addElement(catalogContentPathsPanel);		
		currentOperationPanelVector.addElement(catalogContentDescriptionLocalePanel);
		currentOperationPanelVector.addElement(catalogContentWarehouseContentPanel);
		currentOperationPanelVector.addElement(catalogContentAttributesPanel);
		currentOperationPanelVector.addElement(catalogContentKeywordsPanel);
		currentOperationPanelVector.addElement(catalogContentReferencesPanel);
		currentOperationPanelVector.addElement(performOperationPanel);

		// reset the state of the operation's panels
		clearAllPanels();
		
		// Pushes each saved catalog value into the panel that edits it, after clearing.
		catalogContentPathsPanel.setPaths(catalogContentPaths);
		catalogContentDescriptionLocalePanel.setDescription(catalogContentDescription);
		catalogContentDescriptionLocalePanel.setCatalogItemLocale(catalogContentLocale);
		catalogContentDescriptionLocalePanel.setContactURL(catalogContentContactURL);
		catalogContentWarehouseContentPanel.setWarehouseContent(catalogContentWarehouseContent);
		catalogContentAttributesPanel.setAttributes(catalogContentAttributes);
		catalogContentKeywordsPanel.setKeywords(catalogContentKeywords);
		catalogContentReferencesPanel.setReferences(catalogContentReferences);
	}
	
	// The new-order sequence has six elements: operations, content, directory, subscribe, perform
	// and completed.
	if (operationsPanel.isOrderingNewContent()) {
			if (orderNewContentPanel == null)
				orderNewContentPanel = new ClientOrderNewContentPanel(this, 2);
			else
				orderNewContentPanel.setBrowseType(2);
			if (directoryForOrderPanel == null)
				directoryForOrderPanel = new ClientDirectoryForOrderPanel(this);
			if (subscribeToOrderPanel == null)
				subscribeToOrderPanel = new ClientSubscribeToOrderPanel(this);
			if (performOperationPanel == null)
				performOperationPanel = new ClientPerformOperationPanel(this);
			
			// The directory and subscribe panels are filled only after authorization, in
			// isAuthorizedToPerformOperation.
			currentOperationPanelVector.addElement(orderNewContentPanel);
			currentOperationPanelVector.addElement(directoryForOrderPanel);
			currentOperationPanelVector.addElement(subscribeToOrderPanel);
			currentOperationPanelVector.addElement(performOperationPanel);
			
			// force redisplay of ordering panels
	    	clearAllPanels();
	    	
	    	// The order panel receives the saved content ID, which may be null before any content
	    	// is chosen.
	    	orderNewContentPanel.setContent(contentToOrderOrUpdate);		
	}
	
	// The update-order sequence is the shortest, with four elements: operations, update, perform
	// and completed.
	if (operationsPanel.isOrderingUpdateOfContent()) {
			if (orderUpdatePanel == null)
				orderUpdatePanel = new ClientOrderUpdatePanel(this);
			if (performOperationPanel == null)
				performOperationPanel = new ClientPerformOperationPanel(this);
			
			currentOperationPanelVector.addElement(orderUpdatePanel);
			currentOperationPanelVector.addElement(performOperationPanel);
			
			// force redisplay of ordering panels
	    	clearAllPanels();
	    	
	    	orderUpdatePanel.setContent(contentToOrderOrUpdate);		
	}
	
	// The catalog-update sequence has ten elements: the add-to-catalog panels with a selection
	// panel in front.
	if (operationsPanel.isUpdatingCatalog()) {
		if (catalogContentToRestockPanel == null)
			catalogContentToRestockPanel = new ClientCatalogContentToRestockPanel(this, 3);
		
		if (catalogContentPathsPanel == null)
			catalogContentPathsPanel = new ClientCatalogContentPathsPanel(this, 4);
		
		if (catalogContentDescriptionLocalePanel == null)
			catalogContentDescriptionLocalePanel = new ClientCatalogContentDescriptionLocalePanel(this);
		
		if (catalogContentWarehouseContentPanel == null)
			catalogContentWarehouseContentPanel = new ClientCatalogContentWarehouseContentPanel(this);
		
		if (catalogContentAttributesPanel == null)
			catalogContentAttributesPanel = new ClientCatalogContentAttributesPanel(this);
		
		if (catalogContentKeywordsPanel == null)
			catalogContentKeywordsPanel = new ClientCatalogContentKeywordsPanel(this);
		
		if (catalogContentReferencesPanel == null)
			catalogContentReferencesPanel = new ClientCatalogContentReferencesPanel(this, 3);
		
		if (performOperationPanel == null)
			performOperationPanel = new ClientPerformOperationPanel(this);

		// add the catalog item panels in the correct order
		currentOperationPanelVector.addElement(catalogContentToRestockPanel);		
		currentOperationPanelVector.addElement(catalogContentPathsPanel);		
		currentOperationPanelVector.addElement(catalogContentDescriptionLocalePanel);
		currentOperationPanelVector.addElement(catalogContentWarehouseContentPanel);
		currentOperationPanelVector.addElement(catalogContentAttributesPanel);
		currentOperationPanelVector.addElement(catalogContentKeywordsPanel);
		currentOperationPanelVector.addElement(catalogContentReferencesPanel);
		currentOperationPanelVector.addElement(performOperationPanel);

		// reset the state of the operation's panels
		clearAllPanels();
		
		// Only the selection is preset; the data panels are loaded from the agent once
		// authorization for the chosen item succeeds.
		catalogContentToRestockPanel.setContent(catalogContentToRestock);		
	}
	
	// The completed panel is always last, and it is cleared separately because clearAllPanels ran
	// before it was in the Vector.
	currentOperationPanelVector.addElement(completedOperationPanel);
	completedOperationPanel.clearPanelState();
}

/**
 * 
 * Initialize visible settings for new operation .  Called from parent GUI
 *
 */
 
public void
operationInitiated() {
	 // discard the panel sequence of any previous operation
	 
	 currentOperationPanelVector.removeAllElements();
}

/**
 * 
 * Perform an operation.  Ask the client agent to do this for the current operation 
 * and report the results of the perform request so that the CompletedOperationPanel
 * can be correctly initialized as the current panel
 *
 */

public void
performCurrentOperation() {
	
	// Every path below reaches setDefaultCursor, because each agent exception is caught.
	setBusyCursor();
	
	// The table is reused across runs but cleared first, so the report lists only this run's
	// results.
	if (currentOperationNamesTable == null)
		currentOperationNamesTable = new Hashtable();
	else
		currentOperationNamesTable.clear();
		
	// Stocking and restocking exclude each other through else-if; the catalog and order branches
	// form a separate chain below.
	if (operationsPanel.isStockingWarehouse()) {
		boolean contentStored = false;
		WarehouseItem warehouseItem = null;
		
		/* Stock warehouse */						
					
 		try {
 			// The warehouse item is built from the saved fields; if it comes back null, stock is
 			// not called and the run is recorded as a failure.
 			warehouseItem = clientAgent.createWarehouseItemFromData(warehouseContentPathnameToStock,
 															   		warehouseContentExternalClassnames,
 															   		warehouseContentDependencies);

 		 	// perform actual operation to manager
 		 	if (warehouseItem != null) {
				contentStored = clientAgent.stock(warehouseItem);								
			}
  		} catch (Exception e) {
  		 	// The message depends on how far the run got: with a null item, building the item
  		 	// failed; otherwise the stock call itself threw.
  		 	if (warehouseItem == null)
  				showError(ClientResourceBundle.getMsg("warehouseItemCreationFailed"));
			else
				showError(ClientResourceBundle.getMsg("warehouseStockOperationFailed", warehouseContentPathnameToStock));
			e.printStackTrace();
			contentStored = false;
		}
				
 		// The result is keyed by the pathname, which is the name shown in the report.
 		if (contentStored)
			currentOperationNamesTable.put(warehouseContentPathnameToStock, new Boolean(true));		
		else
			currentOperationNamesTable.put(warehouseContentPathnameToStock, new Boolean(false));
	} else if (operationsPanel.isRestockingWarehouse()) {
				boolean contentRestored = false;
				WarehouseItem warehouseItem = null;
									
				/* Restock warehouse */
						
 				try {
					// The chosen item's ID is passed together with the edited fields; the result
					// is again keyed by the pathname.
					warehouseItem = clientAgent.updateWarehouseItemWithData(warehouseContentToRestock,
											  						 	warehouseContentPathnameToStock,
												  					 	warehouseContentExternalClassnames,
												  					 	warehouseContentDependencies);
						
					// perform actual operation to Manager
 		 			if (warehouseItem != null) {
						contentRestored = clientAgent.restock(warehouseItem);
					}					
 				} catch (Exception e) {
  					if (warehouseItem == null)
  						showError(ClientResourceBundle.getMsg("warehouseItemCreationFailed"));
					else
						showError(ClientResourceBundle.getMsg("warehouseRestockOperationFailed", warehouseContentPathnameToStock));
					e.printStackTrace();
					contentRestored = false;
 				}
					
 				if (contentRestored)
					currentOperationNamesTable.put(warehouseContentPathnameToStock, new Boolean(true));
				else
					currentOperationNamesTable.put(warehouseContentPathnameToStock, new Boolean(false));
		}
		
		// Adding and updating the catalog are both keyed by the description's title.
		if (operationsPanel.isAddingToCatalog()) {
			boolean contentAdded = false;	
	
			/* Add to catalog */
				
  			try {
				// All eight saved catalog values go into one item; if the item comes back null,
				// addToCatalog is skipped and the run counts as a failure.
				CatalogItem catalogItem = clientAgent.createCatalogItemFromData(catalogContentPaths,
													   				   		    catalogContentDescription,
													   						catalogContentLocale,
													   						catalogContentContactURL,
													   						catalogContentWarehouseContent,
													   						catalogContentAttributes,
													   						catalogContentKeywords,
													   						catalogContentReferences);
				if (catalogItem != null) {		
					contentAdded = clientAgent.addToCatalog(catalogItem);								
				}
  			} catch (Exception e) {
					showError(ClientResourceBundle.getMsg("catalogAddOperationFailed", catalogContentDescription.getTitle()));
					e.printStackTrace();
					contentAdded = false;
 			}
				
			if (contentAdded)
				currentOperationNamesTable.put(catalogContentDescription.getTitle(), new Boolean(true));
			else
				currentOperationNamesTable.put(catalogContentDescription.getTitle(), new Boolean(false));
		} else if (operationsPanel.isUpdatingCatalog()) {
					// Works like the add branch, but the item also carries the chosen item's ID
					// and is sent with updateCatalog.
					boolean catalogUpdated = false;
		
		  			try {	
						CatalogItem catalogItem = clientAgent.updateCatalogItemWithData(catalogContentToRestock,
													   				   		    		catalogContentPaths,
													   				   		    		catalogContentDescription,
													   						    		catalogContentLocale,
													   						    		catalogContentContactURL,
													   						    		catalogContentWarehouseContent,
													   						    		catalogContentAttributes,
													   						    		catalogContentKeywords,
													   						    		catalogContentReferences);
													   				
						if (catalogItem != null) {
							catalogUpdated = clientAgent.updateCatalog(catalogItem);
						}												   							
  					} catch (Exception e) {
							showError(ClientResourceBundle.getMsg("catalogUpdateOperationFailed", catalogContentDescription.getTitle()));
							e.printStackTrace();
							catalogUpdated = false;
  					}
						
					if (catalogUpdated)
						currentOperationNamesTable.put(catalogContentDescription.getTitle(), new Boolean(true));
					else
						currentOperationNamesTable.put(catalogContentDescription.getTitle(), new Boolean(false));
		} else if (operationsPanel.isOrderingNewContent()) {
			// The display name is computed before the call so it can serve as the error message
			// argument and as the table key.
			String contentDisplayName = clientAgent.getDisplayNameFor(contentToOrderOrUpdate);			
 			int contentID = 0;
  			boolean contentOrdered;
				//setup UpdateSchedule at Date new Date()
 				try {
					// The schedule starts at the current time; the content ID is not passed here,
					// only the directory, the subscription flag and the schedule.
					contentOrdered = clientAgent.orderPreauthorizedNewContent(directoryForOrder, subscribeToOrder, new UpdateSchedule(new Date()));
  				} catch (Exception e) {
  					showError(ClientResourceBundle.getMsg("catalogOrderOperationFailed", contentDisplayName));
					e.printStackTrace();
					contentOrdered = false;
 				}
					
 				if (contentOrdered)
					currentOperationNamesTable.put(contentDisplayName, new Boolean(true));
				else
					currentOperationNamesTable.put(contentDisplayName, new Boolean(false));
		} else if (operationsPanel.isOrderingUpdateOfContent()) {
					String contentDisplayName = clientAgent.getDisplayNameFor(contentToOrderOrUpdate);			
 					int contentID = 0;
  					boolean contentOrdered;
					/* Order update of newer version of content */
							
				 	try {
							// The call takes no arguments; the display name is used only for the
							// message and the report key.
							contentOrdered = clientAgent.orderPreauthorizedContentUpdate();
  					} catch (Exception e) {
							showError(ClientResourceBundle.getMsg("catalogOrderOperationFailed", contentDisplayName));
							e.printStackTrace();
							contentOrdered = false;
 					}
					
 					if (contentOrdered)
						currentOperationNamesTable.put(contentDisplayName, new Boolean(true));
					else
						currentOperationNamesTable.put(contentDisplayName, new Boolean(false));
			}
	
		// The cursor is restored before the report is built, and the report is then handed to the
		// completed panel.
		setDefaultCursor();

		// report success or failure in the completed operation panel
			
		completedOperationPanel.reportStatus(getCompletedOperationStatus());
}

/** 
 * 
 * Utility method for determining status of current operation
 *
 * @return	Vector of Strings in which each string represents a line in the output report 
 *
 */
 
private Vector
getCompletedOperationStatus() {
	// Each entry in the Vector is one report line: a heading from the resource bundle followed by
	// indented content names.
	Vector statusVector = new Vector();
	
	String contentName;
	boolean foundSuccessfulOperation = false,
			foundFailedOperation = false;
		
	// A first pass over the table only sets the two flags; each entry sets exactly one of them,
	// since the second test is the negation of the first.
	Enumeration contentNames = currentOperationNamesTable.keys();
	while (contentNames.hasMoreElements()) {
		contentName = (String) contentNames.nextElement();
    	if ((Boolean) currentOperationNamesTable.get(contentName))
			foundSuccessfulOperation = true;
    	else if (! ((Boolean) currentOperationNamesTable.get(contentName)).booleanValue())
    		 foundFailedOperation = true;
    }
	
	// For a table holding {A=true} from stocking, the lines are the success heading, eight spaces
	// plus A, and three empty lines; with a single entry only one section appears.
	if (foundSuccessfulOperation) {
		if (operationsPanel.isStockingWarehouse())
			statusVector.addElement(ClientResourceBundle.getMsg("successfulWarehouseStockOperationText"));
		else if (operationsPanel.isOrderingNewContent())
			statusVector.addElement(ClientResourceBundle.getMsg("successfulOrderOperationText"));
		else if (operationsPanel.isOrderingUpdateOfContent())
			statusVector.addElement(ClientResourceBundle.getMsg("successfulOrderUpdateOperationText"));
		else if (operationsPanel.isRestockingWarehouse())
			statusVector.addElement(ClientResourceBundle.getMsg("successfulWarehouseRestockOperationText"));
		else if (operationsPanel.isAddingToCatalog())
			statusVector.addElement(ClientResourceBundle.getMsg("successfulCatalogAddOperationText"));
		else if (operationsPanel.isUpdatingCatalog())
			statusVector.addElement(ClientResourceBundle.getMsg("successfulCatalogUpdateOperationText"));
						
		// A second pass lists only the successful names, in the table's key order.
		contentNames = currentOperationNamesTable.keys();
		while (contentNames.hasMoreElements()) {
			contentName = (String) contentNames.nextElement();
    		if ((Boolean) currentOperationNamesTable.get(contentName))
				statusVector.addElement("        " + contentName);						
    	}
		// Order operations add an empty line and an invoice message built from the
		// invoiceBaseFileName resource.
		if (operationsPanel.isOrderingNewContent() || operationsPanel.isOrderingUpdateOfContent()) {
			statusVector.addElement("");
		    statusVector.addElement(ClientResourceBundle.getMsg("checkInvoice", ClientResourceBundle.getMsg("invoiceBaseFileName")));
	    }
		// Three empty lines set the success section apart from any failure section that follows.
		statusVector.addElement("");
		statusVector.addElement("");
		statusVector.addElement("");
		
	}
	// The failure section is built the same way, with the heading key chosen by the same order of
	// operation flags.
	if (foundFailedOperation) {
		if (operationsPanel.isStockingWarehouse())
			statusVector.addElement(ClientResourceBundle.getMsg("unsuccessfulWarehouseStockOperationText"));
		else if (operationsPanel.isOrderingNewContent())
			statusVector.addElement(ClientResourceBundle.getMsg("unsuccessfulOrderOperationText"));
		else if (operationsPanel.isOrderingUpdateOfContent())
			statusVector.addElement(ClientResourceBundle.getMsg("unsuccessfulOrderUpdateOperationText"));
		else if (operationsPanel.isRestockingWarehouse())
			statusVector.addElement(ClientResourceBundle.getMsg("unsuccessfulWarehouseRestockOperationText"));
		else if (operationsPanel.isAddingToCatalog())
			statusVector.addElement(ClientResourceBundle.getMsg("unsuccessfulCatalogAddOperationText"));
		else if (operationsPanel.isUpdatingCatalog())
			statusVector.addElement(ClientResourceBundle.getMsg("unsuccessfulCatalogUpdateOperationText"));
						
		contentNames = currentOperationNamesTable.keys();
		while (contentNames.hasMoreElements()) {
			contentName = (String) contentNames.nextElement();
    		if (! ((Boolean) currentOperationNamesTable.get(contentName)).booleanValue())
				statusVector.addElement("        " + contentName);						
    	}
	}
		
	return(statusVector);
}

/**
 *
 * Operation has terminated, so elements which were 
 * filled during the operation must be reset to 'uninitialized' 
 * state for next operation
 *
 */
 
public void
operationCompleted() {
	// -1 marks that no panel of an operation is current; reset and Cancel set the index back to 0
	// after calling this.
	currentOperationIndex = -1;
	
	// Clears every gathered value so the next sequence starts from defaults; the panels and the
	// Vector themselves are left unchanged.
	warehouseContentPathnameToStock = null;
	warehouseContentExternalClassnames = null;
	warehouseContentDependencies = null;
	directoryForOrder = null;
	subscribeToOrder = false;
	warehouseContentToRestock = null;
	
	catalogContentPaths = null;
	catalogContentDescription = null;
	catalogContentLocale = null;
	catalogContentContactURL = null;
	catalogContentWarehouseContent = null;
	catalogContentAttributes = null;
	catalogContentKeywords = null;
	catalogContentReferences = null;
	catalogContentToRestock = null;
	
	contentToOrderOrUpdate = null;	
}
}
