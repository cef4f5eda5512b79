/*
 * Modal dialog for browsing a catalog through a CatalogNavigator, switching between path and list
 * views, filtering by a search query and picking items. The caller reads the picked items'
 * CatalogItemIDs from getSelectedIDs after the dialog closes. Choosing an item in the navigator
 * enables OK and starts a background thread that builds a text summary of that item for the detail
 * area. OK turns the navigator's selected PathInfo or AttributeInfo objects into IDs, while Cancel
 * and closing the window set selectedIDs to null. setCheckOrderable and the search button both
 * change the navigator's attribute query and then set the navigator's view style to its current
 * value.
 */
package com.ibm.beans.netdeploy.client;

import com.ibm.beans.netdeploy.catalog.Attribute;
import com.ibm.beans.netdeploy.catalog.AttributeInfo;
import com.ibm.beans.netdeploy.catalog.AttributeQuery;
import com.ibm.beans.netdeploy.catalog.CatalogAgent;
import com.ibm.beans.netdeploy.catalog.CatalogItem;
import com.ibm.beans.netdeploy.catalog.CatalogItemID;
import com.ibm.beans.netdeploy.catalog.CatalogItemReference;
import com.ibm.beans.netdeploy.catalog.CatalogNavigator;
import com.ibm.beans.netdeploy.catalog.Description;
import com.ibm.beans.netdeploy.catalog.PathInfo;
import com.ibm.beans.tools.assembly.Panel3D;
import com.ibm.beans.widgets.GroupBox;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.util.Vector;

public class ClientNavigatorDialog 
    extends Dialog 
    implements ActionListener, ItemListener, WindowListener, Runnable
{
    
    private final static String                 kBeanExtenderIBMCopyright = 
	"(c) Copyright Example Vendor 1997";

    private CatalogAgent                        catalogAgent;
    private Button                              okButton;
    private Button                              cancelButton;
    private CatalogNavigator                    navigatorPanel;
    private Checkbox                            pathView;
    private Checkbox                            listView;
    private TextField                           searchTextField;
    private Button                              searchButton;
    private TextArea                            catalogItemDetail;
    /**
     * The dialog's result. OK fills it from the navigator selection, Cancel and window close set
     * it to null, and OK with no selection leaves it unchanged.
     */
    private CatalogItemID[]                     selectedIDs;
    /**
     * The most recent detail-building thread, kept so that a newer selection can interrupt it.
     */
    private Thread                              thread;
    /**
     * The selection handed to run on the background thread, written by displayCatalogItemDetail
     * just before that thread starts.
     */
    private Object                              threadItemSelected;

    public ClientNavigatorDialog (
	Frame		        parentFrame,
	CatalogAgent		catalogAgent )  {
	
	// true makes the dialog modal, and the title text comes from ClientResourceBundle.
	super( parentFrame, 
	       ClientResourceBundle.getMsg("clientNavigatorDialogTitle"), 
	       true );
	constructor (parentFrame, catalogAgent, 
		     new CatalogNavigator (catalogAgent) );
    }
	
    /**
     * Takes an existing navigator instead of building one from catalogAgent, and both constructors
     * finish the setup in constructor().
     */
    ClientNavigatorDialog (
	Frame		        parentFrame,
	CatalogAgent		catalogAgent,
	CatalogNavigator        catalogNavigator )  {

	super( parentFrame, 
	       ClientResourceBundle.getMsg("clientNavigatorDialogTitle"), 
	       true );
	constructor (parentFrame, catalogAgent, catalogNavigator);
    }

    private void constructor (Frame		        parentFrame,
			      CatalogAgent		catalogAgent,
			      CatalogNavigator          catalogNavigator)
    {

	setBackground( Color.lightGray );
	setLayout( new FlowLayout() );

	// Fixed size of 600 by 800 pixels, placed at 350,100 relative to the screen.
	setSize( 600, 800 );
	setLocation( 350, 100 );

	this.catalogAgent = catalogAgent;

        GridBagLayout gridBagLayout = 
	    new GridBagLayout();
        this.setLayout( gridBagLayout );
        // Main grid: navigator in row 0, option panel in row 1 and buttons in row 2, all in column
        // 0. A gridwidth of 0 is GridBagConstraints.REMAINDER and a fill of 1 is BOTH. Only row 0
        // has weighty 1.0, so extra height goes to the navigator.
        int size = 3;
        int[] gridx = { 0, 0, 0 };
        int[] gridy = { 0, 1, 2 };
        int[] gridheight = { 1, 1, 1 };
        int[] gridwidth = { 2, 0, 0 };
        double[] weightx = { 1.0, 1.0, 1.0 };
        double[] weighty = { 1.0, 0.0, 0.0 };
        int[] fill = {1, 1, 1};
	GridBagConstraints[] gridBagConstraints =
            new GridBagConstraints[size];

        navigatorPanel = catalogNavigator;
        // Shows item text without a title, opens the root on its own, and sends selection events
        // to itemStateChanged.
        navigatorPanel.setTitleVisible( false );
        navigatorPanel.setTextVisible( true );
	navigatorPanel.setAutoOpenRoot( true );
        navigatorPanel.addItemListener( this );

        Container optionPanel = new Panel3D();
	
        GridBagLayout gridBagLayout2 = new GridBagLayout();
        optionPanel.setLayout( gridBagLayout2 );
        int size2 = 5;
	
        // Option panel grid: viewPanel spans row 0 with fill 2 (HORIZONTAL). Row 1 holds the
        // search label (fill 0, NONE), the text field (HORIZONTAL) and the button (BOTH), with the
        // last two sharing spare width through weightx 1.0. The detail panel spans row 2 with
        // weighty 1.0, so it absorbs extra height.
        int[] gridx2 = { 0, 0, 1, 2, 0 };
        int[] gridy2 = { 0, 1, 1, 1, 2 };
        int[] gridheight2 = { 1, 1, 1, 1, 1 };
        int[] gridwidth2 = { 0, 1, 1, 1, 0 };
        double[] weightx2 = { 0.0, 0.0, 1.0, 1.0, 1.0 };
        double[] weighty2 = { 0.0, 0.0, 0.0, 0.0, 1.0 };
        int[] fill2 = { 2, 0, 2, 1, 1};	
        GridBagConstraints[] gridBagConstraints2 = 
            new GridBagConstraints[size2];
	
        Container viewPanel = 
            new GroupBox( ClientResourceBundle.getMsg("catalogViewStyleLabel") );
	
        viewPanel.setLayout( new GridLayout( 2, 1 ) );
        // Both checkboxes share one CheckboxGroup, so checking one clears the other.
        CheckboxGroup pathListViewGroup = new CheckboxGroup();
	
        pathView = new Checkbox( ClientResourceBundle.getMsg("pathViewStyleLabel"),
				    false, pathListViewGroup );
        pathView.addItemListener( this );
	
        listView = new Checkbox( ClientResourceBundle.getMsg("listViewStyleLabel"),
				    false, pathListViewGroup );
        listView.addItemListener( this );
	
        viewPanel.add( pathView );
        viewPanel.add( listView );
	
        // The first checked box follows the navigator's current view style rather than a fixed
        // default.
        if ( navigatorPanel.isPathView() )
            pathView.setState( true );
        else
            listView.setState( true );
	
        Label searchLabel = new Label( ClientResourceBundle.getMsg("searchLabel") ); 
        searchLabel.setAlignment( Label.LEFT );
        searchTextField = new TextField( 40 );
        searchButton = new Button( ClientResourceBundle.getMsg("searchButtonText") );
        searchButton.addActionListener( this );
	
        Container catalogItemDetailPanel =
            new GroupBox( ClientResourceBundle.getMsg("catalogItemDetailLabel") );
        catalogItemDetailPanel.setLayout( new GridLayout( 1, 1 ) );
        catalogItemDetail = new TextArea();
        catalogItemDetail.setBackground( Color.lightGray );
        catalogItemDetail.setEditable( false );
        catalogItemDetailPanel.add( catalogItemDetail );
	
        // Each constraint i is built from element i of the arrays above and anchored NORTHWEST,
        // and a 5-pixel inset is then set on every one.
        for ( int i = 0; i < size2; i++ ) {
            gridBagConstraints2[i] = new GridBagConstraints();
            gridBagConstraints2[i].fill = fill2[i];
            gridBagConstraints2[i].gridx = gridx2[i];
            gridBagConstraints2[i].gridy = gridy2[i];
            gridBagConstraints2[i].gridwidth = gridwidth2[i];
            gridBagConstraints2[i].gridheight = gridheight2[i];
            gridBagConstraints2[i].weightx = weightx2[i];
            gridBagConstraints2[i].weighty = weighty2[i];
            gridBagConstraints2[i].anchor = GridBagConstraints.NORTHWEST;
        }
        int gridBagIndex2 = 0;
        gridBagConstraints2[gridBagIndex2++].insets = new Insets( 5, 5, 5, 5 );
        gridBagConstraints2[gridBagIndex2++].insets = new Insets( 5, 5, 5, 5 );
        gridBagConstraints2[gridBagIndex2++].insets = new Insets( 5, 5, 5, 5 );
        gridBagConstraints2[gridBagIndex2++].insets = new Insets( 5, 5, 5, 5 );
        gridBagConstraints2[gridBagIndex2++].insets = new Insets( 5, 5, 5, 5 );
	
        gridBagIndex2 = 0;
        // Constraints are assigned in array order, so component i here must match index i of
        // gridx2, gridy2 and the other arrays.
        gridBagLayout2.setConstraints( viewPanel,
				      gridBagConstraints2[gridBagIndex2++] );
        gridBagLayout2.setConstraints( searchLabel,
				      gridBagConstraints2[gridBagIndex2++] );
        gridBagLayout2.setConstraints( searchTextField,
				      gridBagConstraints2[gridBagIndex2++] );
        gridBagLayout2.setConstraints( searchButton,
				      gridBagConstraints2[gridBagIndex2++] );
        gridBagLayout2.setConstraints( catalogItemDetailPanel,
				      gridBagConstraints2[gridBagIndex2++] );
	
        optionPanel.add( viewPanel );
        optionPanel.add( searchLabel );
        optionPanel.add( searchTextField );
        optionPanel.add( searchButton );
        optionPanel.add( catalogItemDetailPanel );
	
        Container buttonPanel = new Panel();
        GridLayout gridLayout3 = new GridLayout( 1, 3 );
        buttonPanel.setLayout( gridLayout3 );
        gridLayout3.setHgap( 10 );
        okButton = new Button( ClientResourceBundle.getMsg("okButtonText") );
        okButton.addActionListener( this );
        // OK stays disabled until itemStateChanged sees a navigator selection, so the first OK
        // always follows a choice.
        okButton.setEnabled( false );
        buttonPanel.add( okButton );
	
        cancelButton = new Button( ClientResourceBundle.getMsg("cancelButtonText") );
        cancelButton.addActionListener( this );
        buttonPanel.add( cancelButton );

        // Same construction as the option panel loop, using the three-entry main-grid arrays.
        for ( int i = 0; i < size; i++ ) {
            gridBagConstraints[i] = 
		new GridBagConstraints();
            gridBagConstraints[i].fill = fill[i];
            gridBagConstraints[i].gridx = gridx[i];
            gridBagConstraints[i].gridy = gridy[i];
            gridBagConstraints[i].gridwidth = gridwidth[i];
            gridBagConstraints[i].gridheight = gridheight[i];
            gridBagConstraints[i].weightx = weightx[i];
            gridBagConstraints[i].weighty = weighty[i];
            gridBagConstraints[i].anchor = GridBagConstraints.NORTHWEST;
        }
        int gridBagIndex = 0;
        gridBagConstraints[gridBagIndex++].insets = new Insets( 5, 5, 5, 5 );
        gridBagConstraints[gridBagIndex++].insets = new Insets( 5, 5, 5, 5 );
        gridBagConstraints[gridBagIndex++].insets = new Insets( 5, 5, 5, 5 );

        gridBagIndex = 0;
        gridBagLayout.setConstraints( navigatorPanel,
				     gridBagConstraints[gridBagIndex++] );
        gridBagLayout.setConstraints( optionPanel,
				     gridBagConstraints[gridBagIndex++] );
        gridBagLayout.setConstraints( buttonPanel,
				     gridBagConstraints[gridBagIndex++] );

	add( navigatorPanel );
	add( optionPanel );
	add( buttonPanel );

	// The dialog handles its own close box through windowClosing.
	addWindowListener (this);
    }

    public CatalogItemID[] getSelectedIDs() {
        return selectedIDs;
    }

    /**
     * Resets the dialog for reuse: it clears the search text and detail area and disables both the
     * search button and OK. OK is enabled again by the next navigator selection.
     */
    public void setDialogState()  {

	searchTextField.setText ("");
	searchButton.setEnabled (false);
	catalogItemDetail.setText ("");
	okButton.setEnabled (false);
    }

    public void setCheckOrderable (boolean setOrderable)
    {
	// When true, the navigator gets the query ".WAREHOUSEITEMID=*" and catalog-items-only mode.
	// When false, the query is cleared and that mode turned off.
	if (setOrderable) {
	    navigatorPanel.setAttributeQuery
		(new AttributeQuery (".WAREHOUSEITEMID=*"));
	    navigatorPanel.setCatalogItemOnly (true);
	}
	else {
	    navigatorPanel.setAttributeQuery (null);
	    navigatorPanel.setCatalogItemOnly (false);
	}
	// The view style is set to its own current value after the query change, the same step the
	// search button takes.
	navigatorPanel.setPathView (navigatorPanel.isPathView());
    }

    private void displayCatalogItemDetail (Object itemSelected)
    {
        // Any lookup still running is interrupted before threadItemSelected is replaced, so only
        // the latest selection fills the detail area.
        if (thread != null)
	    thread.interrupt ();
	// The field is written before start, and Thread.start guarantees the new thread sees this
	// value.
	threadItemSelected = itemSelected;
	thread = new Thread (this);
	thread.start ();
    }

    /**
     * Runs on the background thread and builds the detail text in this order: title, description,
     * URL, contact, locale, paths, plain attributes, keywords and references. Missing parts leave
     * only their labels.
     */
    public void run ()
    {
        // Cleared first so the previous item's detail does not stay visible while this one is
        // built or when conversion fails.
        catalogItemDetail.setText ("");
	CatalogItem catalogItem = navigatorPanel.convertToCatalogItem
	    (threadItemSelected);
        // When convertToCatalogItem yields null, the detail area stays empty.
        if ( catalogItem == null )
            return;
	
        Object object = null;
        StringBuffer sb = new StringBuffer( "" );
	
        Description description = catalogItem.getDescription ();
	sb.append (ClientResourceBundle.getMsg("catalogItemTitle") );
	if (description != null)
	    sb.append (description.getTitle());
	sb.append ("\n");
        sb.append (ClientResourceBundle.getMsg("catalogItemDescription")+"\n");
	if (description != null)
	    sb.append ("     " + description.getText() + "\n");
        sb.append (ClientResourceBundle.getMsg("catalogItemURL") );
	if (description != null && description.getURL() != null)
	    sb.append (description.getURL().toString());
        sb.append ("\n");
	
        object = null;
        sb.append (ClientResourceBundle.getMsg("catalogItemContactURL"));
	// Only the value of the first .CONTACT attribute is shown. For example, a vector of two
	// contacts shows just element 0.
	Vector contactURL = catalogItem.findAttribute( ".CONTACT" );
	if ( contactURL != null && contactURL.size() != 0 ) 
            sb.append(((Attribute)contactURL.elementAt(0)).getValue() );
        sb.append ("\n");
	
        sb.append (ClientResourceBundle.getMsg("catalogItemLocale") );
	if (catalogItem.getLocale() != null)
	    sb.append (catalogItem.getLocale().getDisplayName());
        sb.append ("\n");
	
        object = null;
        sb.append (ClientResourceBundle.getMsg("catalogItemPaths")+"\n");
	Vector paths = catalogItem.getPaths();
	if (paths != null)
	    for ( int i=0; i<paths.size(); i++ ) {
		sb.append ("     "+
			   ((com.ibm.beans.netdeploy.catalog.Path)
			    paths.elementAt(i)).toString() );
		sb.append ("\n");
	    }
	
        object = null;
        sb.append (ClientResourceBundle.getMsg("catalogItemAttributes")+"\n");
	Vector attributes = catalogItem.getAttributes();
	if (attributes != null)
	    for ( int i=0; i<attributes.size(); i++ ) {
		Attribute attribute = (Attribute) attributes.elementAt(i);
		// Keywords are listed in their own section below, .CONTACT already has its own line, and
		// .WAREHOUSEITEMID is left out of the listing.
		if (!attribute.isKeyword() && 
		    !attribute.getName().equals (".CONTACT") &&
		    !attribute.getName().equals (".WAREHOUSEITEMID"))  {
		    sb.append ("     "+   ((Attribute)
					   (attributes.elementAt (i))).toString());
		    sb.append ("\n");
		}
	    }
	
        object = null;
        sb.append (ClientResourceBundle.getMsg("catalogItemKeywords")+"\n");
	attributes = catalogItem.getAttributes();
	if (attributes != null)
	    for ( int i=0; i<attributes.size(); i++ )
		if (((Attribute)(attributes.elementAt (i))).isKeyword())  {
		    sb.append ("     "+
			   ((Attribute)(attributes.elementAt (i))).toString());
		    sb.append ("\n");
		}
	
        object = null;
        sb.append (ClientResourceBundle.getMsg("catalogItemReferences")+"\n");
	Vector references = catalogItem.getCatalogItemReferences();
	if (references != null)
	    for ( int i = 0; i < references.size(); i++ ) {
		sb.append ("     "+((CatalogItemReference)
				       references.elementAt(i)).toString() );
		sb.append ("\n");
	    }
        
        // A newer selection interrupts this thread, and the check drops its text so an older,
        // slower lookup cannot overwrite the newer detail.
        if (!Thread.currentThread().isInterrupted())
            catalogItemDetail.setText( sb.toString() );
    }

    public  void  actionPerformed (ActionEvent event)  {

        Object source = event.getSource();

        // OK stores one ID per selected object and then closes the dialog. For example, two
        // selected paths give a two-element selectedIDs array.
        if ( source.equals(okButton) ) {
            Object[] paths = navigatorPanel.getSelectedObjects();
	    // With no selection, selectedIDs keeps its previous value, but the dialog still closes.
	    if (paths == null || paths[0] == null) 
		;// could generate error here
	    else {
	        selectedIDs = new CatalogItemID[paths.length];
	        for (int i=0; i<paths.length; i++)
		    selectedIDs[i] = paths[i] instanceof PathInfo ?
			((PathInfo)paths[i]).getCatalogItemID() :
			((AttributeInfo)paths[i]).getCatalogItemID();
	    }
	    dispose ();
            return;
        }
	
	if (source.equals (cancelButton) ) {
	    selectedIDs = null;
	    dispose ();
	    return;
	}
	
	if (source.equals (searchButton) ) {
	    // Empty search text removes the query, and any other text becomes a new AttributeQuery as
	    // typed.
	    if (searchTextField.getText().equals(""))
		navigatorPanel.setAttributeQuery (null);
	    else
		navigatorPanel.setAttributeQuery (
		       new AttributeQuery (searchTextField.getText()));
	    // The view style is set to its current value after the query change, so the style the user
	    // chose is kept.
	    navigatorPanel.setPathView (navigatorPanel.isPathView());
	}
    }

    public void itemStateChanged (ItemEvent event)  {

	Object source = event.getSource();

	// A navigator selection starts the detail lookup and enables OK.
	if ( source.equals(navigatorPanel) ) {
	    displayCatalogItemDetail (event.getItem());
	    okButton.setEnabled( true );
            return ;
	}
	// The two radio buttons map directly onto the navigator's path view (true) or list view
	// (false).
	if ( source.equals(pathView) ) {
	    navigatorPanel.setPathView( true );
	    return;
	}
	if ( source.equals(listView) ) {
	    navigatorPanel.setPathView( false );
	}
    } 

    // window events
    public void windowOpened (WindowEvent event) {}
    /**
     * Closing the window acts like Cancel: selectedIDs is cleared.
     */
    public void windowClosing (WindowEvent event)  
    {
	selectedIDs = null;
	dispose ();
    }
    public void windowClosed (WindowEvent event) {}
    public void windowIconified (WindowEvent event) {}
    public void windowDeiconified (WindowEvent event) {}
    public void windowActivated (WindowEvent event) {}
    public void windowDeactivated (WindowEvent event) {}

    /**
     * Package-level access to the navigator that this dialog lays out and listens to.
     */
    CatalogNavigator getCatalogNavigatorPanel()  {

	return navigatorPanel;
    }
}
