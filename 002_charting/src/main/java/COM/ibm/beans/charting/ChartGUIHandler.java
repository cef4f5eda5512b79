/*
 * Builds the chart's AWT menus and toolbar and turns their actions into chart-type changes.
 * handleCreateMenuBar puts together a file menu (only when the controller runs as an application),
 * the View As menu and the inherited help menu. handleCreateToolButtons adds four chart-type
 * buttons. Each created item registers this handler as its action listener. actionPerformed
 * matches the event source by reference against the stored fields, calls Chart.setChartType on a
 * match, and passes anything else to the superclass.
 */
package COM.ibm.beans.charting;

import COM.ibm.desktop.ComponentController;
import COM.ibm.desktop.GUIHandler;
import COM.ibm.desktop.TMenuBar;
import COM.ibm.desktop.TToolBar;
import COM.ibm.desktop.TToolButton;

import java.awt.Dialog;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.event.ActionEvent;
import java.util.ResourceBundle;

/**
 * Override the methods to make use of menu items and tool buttons.
 *
 */
public class ChartGUIHandler extends GUIHandler {

    /**
     * Kept so that actionPerformed can recognise the event source by reference; they stay null
     * until handleCreateMenus runs.
     */
    private MenuItem   vBarMenuItem;
    private MenuItem   hBarMenuItem;
    private MenuItem   lineMenuItem;
    private MenuItem   pieMenuItem;
	/**
	 * Never matched in actionPerformed, so its events fall through to super.actionPerformed.
	 */
	private MenuItem   exitMenuItem;

	/**
	 * Play the same identity role as the menu items and stay null until handleCreateToolButtons
	 * runs.
	 */
	private TToolButton vBarToolButton, hBarToolButton, lineToolButton, 
	        pieToolButton;

	private transient Dialog aboutBox;


	public ChartGUIHandler( ComponentController cController )
	{
		super( cController );
	}

   /**
	 * Creates a menu bar, adds a fileMenu (if application) adds help menu,
	 * returns menu bar
	 *
	 */
	protected MenuBar handleCreateMenuBar()
	{
		TMenuBar menuBar = new TMenuBar();

		// The file menu with its Exit item is added only for an application, so exitMenuItem stays
		// null otherwise.
		if ( getComponentController().isApplication() )
			menuBar.setFileMenu( handleCreateFileMenu() );

		handleCreateMenus( menuBar );

		Menu helpMenu = super.handleCreateHelpMenu();

		// A null help menu is left off the bar instead of being set.
		if ( helpMenu != null )
			menuBar.setHelpMenu( helpMenu );

		return menuBar;
	}

	/**
	 * Creates a file menu from the resource bundle, creates the menu item
	 * for exit and adds it to the file menu
	 *
	 */
	protected Menu handleCreateFileMenu()
	{
  	// Here and in handleCreateMenus the bundle is loaded by class name, while the toolbar uses the
  	// controller's bundle; a missing key makes getString throw MissingResourceException.
  	ResourceBundle resourceBundle = ResourceBundle.getBundle(
  			"COM.ibm.beans.charting.ChartResources");
  	Menu filemenu = new Menu( resourceBundle.getString( "File" ), true );
		exitMenuItem = new MenuItem( resourceBundle.getString( "Exit" ) );
		exitMenuItem.addActionListener( this );
		filemenu.add( exitMenuItem );
		return filemenu;
	}

   /**
	 * creates the view menu and the menu items (vertical/horizontal bar chart,
	 * line chart, and pie chart
	 *
	 */
	protected void handleCreateMenus( MenuBar menuBar )
	{
		ResourceBundle resourceBundle = ResourceBundle.getBundle(
				"COM.ibm.beans.charting.ChartResources");
		Menu viewMenu = new Menu( resourceBundle.getString( "View As" ), true );
		// The shortcut keys v, h, l and p are fixed here rather than read from the bundle.
		vBarMenuItem = new MenuItem( resourceBundle.getString( "VBarChart" ), new MenuShortcut('v'));
		hBarMenuItem = new MenuItem( resourceBundle.getString( "HBarChart" ), new MenuShortcut('h'));
		lineMenuItem = new MenuItem( resourceBundle.getString( "LineChart" ), new MenuShortcut('l'));
		pieMenuItem = new MenuItem( resourceBundle.getString( "PieChart" ), new MenuShortcut('p'));
		vBarMenuItem.addActionListener( this );
		hBarMenuItem.addActionListener( this );
		lineMenuItem.addActionListener( this );
		pieMenuItem.addActionListener( this );
		viewMenu.add( vBarMenuItem );
		viewMenu.add( hBarMenuItem );
		viewMenu.add( lineMenuItem );
		viewMenu.add( pieMenuItem );
		menuBar.add( viewMenu );
	}

   /**
	 * retrieves a resource bundle, and uses TToolButton to create the toolbar
	 * buttons (vBar, hBar, line, pie)
	 *
	 */
	protected void handleCreateToolButtons( TToolBar toolBar ) {
  		ResourceBundle resourceBundle =
  		  getComponentController().getResourceBundle();
		// Each button takes two strings from paired keys, for example VBarChart and VBarChartText.
		vBarToolButton = new TToolButton( this.getClass(), "bar.gif",
				 resourceBundle.getString( "VBarChart" ),
				 resourceBundle.getString( "VBarChartText" ) );
		hBarToolButton = new TToolButton( this.getClass(), "horizbar.gif",
				 resourceBundle.getString( "HBarChart" ),
				 resourceBundle.getString( "HBarChartText" ) );
		lineToolButton = new TToolButton( this.getClass(), "line.gif",
				 resourceBundle.getString( "LineChart" ),
				 resourceBundle.getString( "LineChartText" ) );
		pieToolButton = new TToolButton( this.getClass(), "pie.gif",
				 resourceBundle.getString( "PieChart" ),
				 resourceBundle.getString( "PieChartText" ) );
		toolBar.add( vBarToolButton );
		toolBar.add( hBarToolButton );
		toolBar.add( lineToolButton );
		toolBar.add( pieToolButton );
		vBarToolButton.addActionListener( this );
		hBarToolButton.addActionListener( this );
		lineToolButton.addActionListener( this );
		pieToolButton.addActionListener( this );
		// Besides action events, each button also reports mouse events to this handler.
		vBarToolButton.addMouseListener( this );
		hBarToolButton.addMouseListener( this );
		lineToolButton.addMouseListener( this );
		pieToolButton.addMouseListener( this );
	}

   /**
	 * switches the chart type for the chosen menu item or tool button
	 *
	 */
	public void actionPerformed( ActionEvent event )
	{
		// Sources are sorted first by type and then by identity, because menu items and tool
		// buttons map to the same four chart types.
		if ( event.getSource() instanceof MenuItem)
		{
			MenuItem source = ( MenuItem )event.getSource();
			// The cast requires the controller to be a Chart; setChartType updates the model and
			// then shows the matching view.
			if ( source == vBarMenuItem ) {
			    ((Chart)getComponentController()).setChartType(
			      ChartType.VERTICALBARCHART );
			}
			else if ( source == hBarMenuItem ) {
			    ((Chart)getComponentController()).setChartType(
			      ChartType.HORIZONTALBARCHART );
			}
			else if ( source == lineMenuItem ) {
			    ((Chart)getComponentController()).setChartType(
			      ChartType.LINECHART );        
			}
			else if ( source == pieMenuItem ) {
			    ((Chart)getComponentController()).setChartType(
			      ChartType.PIECHART );     
			}
			else
			{
				super.actionPerformed( event );
			}
		}
		else if ( event.getSource() instanceof TToolButton)
		{
			TToolButton source = ( TToolButton )event.getSource();
			if ( source == vBarToolButton )
			{
			    ((Chart)getComponentController()).setChartType(
			      ChartType.VERTICALBARCHART );  
			}
			else if ( source == hBarToolButton )
			{
			    ((Chart)getComponentController()).setChartType(
			      ChartType.HORIZONTALBARCHART );     
			}
			else if ( source == lineToolButton )
			{
			    ((Chart)getComponentController()).setChartType(
			      ChartType.LINECHART );     
			}
			else if ( source == pieToolButton )
			{
			    ((Chart)getComponentController()).setChartType(
			      ChartType.PIECHART ); 
			}
			else
			{
				super.actionPerformed( event );
			}
		}
		else
			super.actionPerformed( event );
	}

   /**
	 * simply handleUndo
	 *
	 */
	void undo() {
		// Only delegates to the inherited undo handling; redo below does the same with handleRedo.
		handleUndo();
	}

   /**
	 * simply handleRedo
	 *
	 */
	void redo() {
		handleRedo();
	}

}
