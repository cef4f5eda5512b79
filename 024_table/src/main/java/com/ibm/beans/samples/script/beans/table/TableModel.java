/*
 * Holds a grid of TableCell objects in a 2-D array and draws it as an AWT panel, with a Name
 * button and a name field in a control strip above the grid. Cells are created lazily and attached
 * to this model, so their setters call back into fireTableEvent, which repaints and notifies the
 * registered TableModelListeners. A hashtable maps cell names to indexes. Clicks go through
 * getIndexAt to setSelectedIndex, which saves the editing field's text into the old cell, loads
 * the new cell and moves the field over it.
 */
package com.ibm.beans.samples.script.beans.table;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A table of cells that can be named and edited.
 */
public class TableModel extends Panel implements Serializable {

  private static final String kBeanExtenderStel =
   "(c) Copyright Example Vendor 1997";

  private static final long serialVersionUID = 2000L;


    public int rowSize = 20;
    public int columnSize = 75;
    TextField nameEntry;
    TextField  entry;
    
    /**
     * A single inner object serves as the mouse, key, component and action listener; only clicks,
     * the Name button and resizing do any work.
     */
    class MouseAdapterImp implements  MouseListener, KeyListener,
      Serializable, ComponentListener, ActionListener{
	public void mouseClicked(MouseEvent e) { 
	    //Something was clicked on
	    Point p = e.getPoint();
	    // A click in a gap between cells or outside the grid yields null and leaves the selection
	    // unchanged.
	    CellIndex ci = getIndexAt(p.x, p.y);
	    if(ci != null) {
		setSelectedIndex(ci);
	    }
	}
	public void mouseReleased(MouseEvent e) {}
	public void mousePressed(MouseEvent e) {}
	public void mouseEntered(MouseEvent e) {  } 
	public void mouseExited(MouseEvent e) {  } 
	//KeyListener interface
	public void keyTyped(KeyEvent e) {}
	public void keyPressed(KeyEvent e) {}
	public void keyReleased(KeyEvent e) {}
        // action listener
        public void actionPerformed(ActionEvent e) {
          if (e.getSource() == nameButton) {
            CellIndex si = getSelectedIndex();
	    // Gives the selected cell the field's current text as its name, replacing any name that
	    // this cell or another cell held.
	    if(si != null)
      	      setCellName(si, nameEntry.getText());
          }
        }

      public void componentHidden(ComponentEvent e) {}
      public void componentMoved(ComponentEvent e) {}
      public void componentResized(ComponentEvent e) {
	 // Only repositions the control strip, because doLayout ignores the size it is given.
	 doLayout( getSize() );
      }
      public void componentShown(ComponentEvent e) {}
    }

    public TableModel(int rows_in, int columns_in) {
	initTableModel(rows_in, columns_in);
    }

    public TableModel() {
	initTableModel(10, 7);
    }

    private void initTableModel(int rows_in, int columns_in) {

	rows = rows_in;
	columns = columns_in;
	selectedIndex = new CellIndex(0,0);
	cells = new TableCell[rows][columns];
	// With a null layout, every child is placed with setBounds, either in doLayout or in
	// setSelectedIndex.
	setLayout( null );
	
        setBackground( new Color(200,200,200) );

	// The editing field is not added here; setSelectedIndex adds it once a cell is selected, and
	// until then its text is not saved into any cell.
	entry = new TextField();
	nameEntry = new TextField();
	add( nameEntry );
	mouseAdapter = new MouseAdapterImp();
	addMouseListener( mouseAdapter );
	addComponentListener( mouseAdapter );
	entry.addKeyListener( mouseAdapter );
	nameIndex = new Hashtable();

	nameButton = new Button();
	nameButton.setLabel("Name:");
	nameButton.addActionListener( mouseAdapter );
	add( nameButton );
    }

    public Dimension getPreferredSize() {
	Rectangle lastCellRect;
	Dimension retorno;
	CellIndex ci;

	ci = new CellIndex(getRows()-1, getColumns()-1);
	// A table with no rows or no columns falls back to 300x300.
	lastCellRect = (getRows() > 0 && getColumns() > 0) ? getCellBounds(ci) : null;
	if(lastCellRect == null) {
	    retorno = new Dimension(300, 300);
	} else {
	    // Adds the margin X past the last cell on both axes. In the default 10x7 table, the last
	    // cell (9,6) sits at x 472, y 233, which gives 10+472+75 = 557 by 10+233+20 = 263.
	    retorno = new Dimension(X + lastCellRect.x + lastCellRect.width,
		    X + lastCellRect.y + lastCellRect.height);
	}
	return retorno;
    }

    public void doLayout( Dimension dim ) {
	nameButton.setBounds(5, 5, 45, 20);
	nameEntry.setBounds(50, 7, 100, 20);
    }

    public Rectangle getCellBounds(CellIndex ci) {
	Rectangle retorno;
	int x = X;
	int y = Y;
	// The offsets add the cell size plus borderWidth for each earlier row and column. For cell
	// (2,3): y = 35 + 2*(20+2) = 79, x = 10 + 3*(75+2) = 241, and the size is 75x20. The index
	// must be non-negative for these loops to end.
	for (int r = 0; r != ci.row; r++) {
	    y += getRowSize(r) + borderWidth;
	}
	for(int c = 0; c != ci.column; c++) {
	    x += getColumnSize(c) + borderWidth;
	}
	Dimension dim = getCellSize(ci);
	retorno = new Rectangle(x, y, dim.width, dim.height);
	return retorno;
    }
    
    public TableCell getCellAt(int x, int y) {
	TableCell retorno = null;
	CellIndex ci = getIndexAt(x, y);
	if(ci != null) {
	    retorno = getCell(ci);
	}
	return retorno;
    }

    /**
     * Walks the same layout as getCellBounds and returns the first cell whose rectangle holds the
     * point. Rectangle.contains excludes the right and bottom edges, so column 0 covers x 10..84,
     * while x 85..86 is border and gives null.
     */
    public CellIndex getIndexAt(int x, int y) {
	int rows = getRows();
	int cols = getColumns();
	int rSize;
	int cSize;
	int ty = Y;
	int tx = X;
	for (int r = 0; r < rows; r++) {
	    rSize = getRowSize(r);
	    for (int c = 0; c < cols; c++) {
		cSize = getColumnSize(c);
		Rectangle rect = new Rectangle(tx, ty, cSize, rSize);
		if(rect.contains(x, y)) {
		    return new CellIndex(r, c);
		}
		tx += cSize + borderWidth;
	    }
	    tx = X;
	    ty += rSize + borderWidth;
	}
	return null;
    }

    public void paint(Graphics g) {

	Rectangle r = getBounds();
	g.setColor(this.getBackground());
	// Draws the control strip, CTL_HT pixels high, and below it, from y 29, the grid background;
	// the cells themselves start at Y = 35.
	g.fill3DRect(1, 1, r.width - 1, CTL_HT, true);
	g.fill3DRect(1, CTL_HT + 4, r.width - 1, 
		     r.height - 1 - CTL_HT - 4, true);
	int rows = getRows();
	int cols = getColumns();
	int rSize;
	int cSize;
	int ty = Y;
	int tx = X;
	for (int row = 0; row < rows; row++) {
	    rSize = getRowSize(row);
	for (int col = 0; col < cols; col++) {
	    cSize = getColumnSize(col);
	    CellIndex index = new CellIndex(row, col);
	    // Missing cells are passed as null and drawn as blank raised boxes.
	    paintCell(g, tx, ty, cSize, rSize, index, getCell(index));
	    tx += cSize + borderWidth;
	}
	    tx = X;
	    ty += rSize + borderWidth;
	}
    }

    protected void paintCell(Graphics g, int x, int y, int width, int height,
		CellIndex index, TableCell cell) {

	g.setColor(Color.lightGray);
	g.fill3DRect(x, y, width, height, true);
	if(cell != null) {
	    String displayString = cell.getDisplayString();
	    if(displayString != null) {
		g.setColor(Color.black);
        	// The text baseline sits 5 pixels above the bottom of the cell and 5 pixels in from
        	// its left edge.
        	g.drawString(displayString, x + 5, y + height - 5);
	    }
	}
    }

    public Dimension getCellSize(CellIndex ci) {
	return new Dimension(getColumnSize(ci.column), getRowSize(ci.row));
    }

    public int getRowSize(int row) {
	// Every row has this height; the index is not used.
	return rowSize;
    }

    public int getColumnSize(int column) {
	return columnSize;
    }

    public int getRows() {
      return rows;
    }

    public int getColumns() {
      return columns;
    }

    public int getDefaultRows() {
      return 20;
    }
    
    public int getDefaultColumns() {
      return 10;
    }

    /**
     * Compares by identity, so only the exact object stored in the grid matches; the result is
     * null when the cell is not in the grid.
     */
    public CellIndex getCellIndex(TableCell cell) {
	CellIndex retorno = null;
	for(int row = 0; row < rows; row++) {
	    for(int column = 0; column < columns; column++) {
		if(cell == cells[row][column]) {
		    retorno = new CellIndex(row, column);
		    break;
		}
	    }
	}
	return retorno;
    }

    /**
     * Returns null for an unknown name, or when the stored index lies outside the current grid.
     */
    public TableCell getCell(String name) {
	
	TableCell retorno = null;
	CellIndex index = 
	    (CellIndex) (nameIndex.get(name));

	if (index != null) {
	    retorno = 
	        getCell(index);
	}
	return retorno;
    }

    public void setCellString(int row, int column, String s) {
	getCreateCell(row, column).setString(s);
    }
    
    public void setCellFormula(int row, int column, String s) {
	TableCell cell = getCreateCell(row, column);
	try {
	    cell.setFormula(s);
	} catch (RuntimeException e) {
	    // formula errors are ignored
	}
    }

    public void setCellDouble(int row, int column, double value) {
	getCreateCell(row, column).setDouble(value);
    }

    /**
     * Returns an empty string for a missing or EMPTY cell; a formula cell yields its raw text.
     */
    public String getCellString(int row, int column) {

	String retorno = new String("");
	TableCell tc = getCell(row, column);
	
	if (tc != null) {
	    if (tc.getString() != null) {
		retorno = tc.getString();
	    }
	}	
	return retorno;
    }

    public String getCellString(String name) {

	String retorno = new String("");
	TableCell tc = getCell(name);
	
	if (tc != null) {
	    if (tc.getString() != null) {
		retorno = tc.getString();
	    }
	}	
	return retorno;
    }

    public CellIndex getCellIndex(String name) {
	CellIndex retorno;
          
	retorno =  (CellIndex) nameIndex.get(name);

	return retorno;
    }

    public double getCellDouble(String name) {
	
	// Returns 0 for an unknown name; a string cell is parsed by TableCell.getDouble.
	double retorno = 0;
	TableCell tc = getCell(name);
	if(tc != null) {
	    retorno = tc.getDouble();
	}
	return retorno;
    }

    public void setCellCurrency(int row, int column, double d) {

      TableCell tc= getCreateCell(row,column);
      tc.setDouble(d);
      // setCurrency fires no event, so listeners hear only about the setDouble change.
      tc.setCurrency( true);
    }
      
    public void setEmpty(int row, int column) {
	getCreateCell(row, column).setEmpty();
    }

    public void emptyCells(int row, int column) {
	for (int a = 0; a < rows; a++) {
	    for (int b = 0; b < columns; b++) {
		if (cells[a][b] != null) (cells[a][b]).setEmpty();
	    }
	}
    }
    
    /**
     * When the index is out of range, setCell stores nothing, so the new cell returned is
     * detached: its setters change only the cell itself and fire no event.
     */
    public TableCell getCreateCell(int row, int column) {
	TableCell retorno = null;
	retorno = getCell(row, column);
	if(retorno == null) {
	    retorno = new TableCell();
	    setCell(row, column, retorno);
	}
	return retorno;
    }

    public void setCellName(int row, int column, String s) {

	CellIndex ci = new CellIndex(row, column);
	setCellName(ci, s);
    }

    public void setCellName(CellIndex ci, String s) {
	
	CellIndex oldIndex;
	// Creates the cell if needed, and drops the cell's old name entry first so that one cell never
	// keeps two names.
	TableCell cell = getCreateCell(ci.row, ci.column);
	if(cell.getName() != null)
	    nameIndex.remove(cell.getName());
	cell.setName(s);
        // s must be non-null here. Hashtable.put returns the index that held the name before.
        String myString = new String(s);
	oldIndex = (CellIndex) nameIndex.put(myString, ci);
	// Compares coordinates because the stored index may be a different object for the same cell;
	// giving a name again to the same cell changes nothing else.
	if(oldIndex != null && (oldIndex.row != ci.row || oldIndex.column != ci.column)) {
	    // the cell that had this name before loses it
	    TableCell oldCell = getCell(oldIndex);
	    if(oldCell != null) {
		oldCell.setName(null);
		fireTableEvent(new TableModelEvent(this, oldCell, oldIndex));
	    }
	}
    }

    public TableCell setCell(int row, int column, TableCell cell) {
	CellIndex ci = new CellIndex(row, column);
	return setCell(ci, cell);
    }

    // Returns the previous cell at the index, or null if the index is out of range
    public TableCell setCell(CellIndex ci, TableCell cell) {

      // cell must be non-null, because setModel is called on it below.
      if ( ci.row < rows && ci.row >= 0
	   && ci.column < columns && ci.column >= 0) {
	TableCell retorno = getCell( ci );
	cells[ci.row][ci.column] = cell;
	// Once the model is attached, the cell's own setters fire events from then on.
	cell.setModel( this );
	fireTableEvent(new TableModelEvent(this, cell, ci));
	
	return retorno;
      }
      else return null;
    }

      /**
      *  Add a listener
      */
    public synchronized void addTableModelListener( TableModelListener l) {

	// The vector is created on the first registration; fireTableEvent and setTableSize return
	// early while it is null.
	if( listeners == null)
		listeners = new Vector();
	listeners.addElement( l );
    }

    /**
     *  Remove a listener
     */
    public synchronized void removeTableModelListener(TableModelListener l) {

	if( listeners != null)
		listeners.removeElement(  l );
    }

    public void fireTableEvent(TableModelEvent tme) {

	// the grid shows the change
	repaint();
	// Listeners receive a copy taken under the lock, so they can add or remove listeners during
	// dispatch without disturbing the loop.
	if( listeners == null)
		return;

	Vector targets;
	synchronized (this) {
		targets = (Vector)listeners.clone();
	}

	int cnt = targets.size();
	for (int i = 0; i < cnt; i++) {
	    try{
		TableModelListener target =
					(TableModelListener)targets.elementAt(i);
		// Each listener gets both calls. A TableModelException from the first call skips the
		// second for that listener; the exception is printed and dispatch goes on to the next
		// listener.
		target.tableChanged(tme);
		target.tableChanged();
            }catch( TableModelException e){
                System.out.println("Table Caught table model exception");
            }
	}
    }

    public TableCell getCell(int row, int column) {
	CellIndex ci = new CellIndex(row, column);
	return getCell(ci);
    }

    public TableCell getCell(CellIndex ci) {
	if ( ci.row < rows && ci.row >= 0
	     && ci.column < columns && ci.column >= 0) {
	    return cells[ci.row][ci.column];
	}
	else return null;
    }

    public void setTableSize(int nrows, int ncolumns) {
	TableCell[][] oldCells = cells;
	rows = nrows;
	columns = ncolumns;
	// The overlapping top-left block of cells survives, and cells beyond the new bounds are
	// dropped, though their names stay in nameIndex and then resolve to null.
	cells = new TableCell[rows][columns];
	copyCells(oldCells, new CellIndex(0,0));
	// Resizes the panel to fit the new grid.
	setSize( getPreferredSize() );

	if( listeners == null)
		return;

	Vector targets;
	synchronized (this) {
		targets = (Vector)listeners.clone();
	}

	int cnt = targets.size();
	for (int i = 0; i < cnt; i++) {
		TableModelListener target = (TableModelListener)targets.elementAt(i);
		// Size changes go only to tableChangedSize, not to tableChanged.
		target.tableChangedSize(rows, columns);
	}
    }

    public void copyCells(TableCell[][] oc, CellIndex ci ) {
	// The loops are bounded by both grids, so shrinking or growing copies only the block the two
	// have in common.
	for(int row = 0; row < rows && row < oc.length; row++) {
	    for(int column = 0; 
		column < columns && column < oc[row].length; 
		column++) {
		cells[row][column] = oc[row][column];
	    }
	}
    }

    public boolean setSelectedIndex(CellIndex ci) {
	// Returns false and changes nothing when the index lies past the last row or column.
	if(ci.row < rows && ci.column < columns) {
	    // store the edited text in the previously selected cell
	    if(selectedIndex != null && entry.getParent() == this) {
	        //No string so ignore it
                String s = entry.getText();
		if(s != null) {
  		    // The saved text always becomes a STRING value, even if the cell held a number or a
  		    // formula; a missing cell is created.
  		    TableCell oldCell = getCell(selectedIndex);
		    if(oldCell != null) {
			oldCell.setString( new String(s) );
		    }
		    else {
			TableCell newCell = new TableCell();
			newCell.setString( new String(s) );
			setCell(selectedIndex, newCell );
		    }
		}
	    }
	    // A copy is kept, so later changes to the caller's CellIndex do not move the selection.
	    selectedIndex = new CellIndex(ci);
	    
	    TableCell cell = getCell(selectedIndex);
	    if(cell != null) {
		String s = cell.getString(); 
		if(s != null) {
		    entry.setText(new String(s));
		}		

	        s = cell.getName();	
		nameEntry.setText( s );
 	    }
	    else {
		// A cell that was never created clears both fields.
		entry.setText(new String());
		nameEntry.setText( new String() );
	    }
	    
	    	Rectangle r = getCellBounds(selectedIndex);
		if(r != null) {
		    // Places the editing field exactly over the selected cell and adds it to the panel.
		    entry.setBounds(r.x, r.y, r.width, r.height);
		    add(entry);
		}
		return true;
	}
	return false;
    }

    public TableCell getSelectedCell() {
	return getCell(selectedIndex);
    }

    public CellIndex getSelectedIndex() {
	return selectedIndex;
    }

    Button nameButton;

    /**
     * The gap in pixels between adjacent cells, in both directions.
     */
    private int borderWidth = 2;

    /**
     * Indexed [row][column]; each slot stays null until a cell is created or set there.
     */
    private TableCell[][] cells;

    //number of rows
    private int rows;
    //number of columns
    private int columns;

    MouseAdapterImp mouseAdapter;

    /**
    * Hashtable to locate a cell by it's name 
    **/
    private Hashtable nameIndex;

    public static final int CTL_HT = 25;
    /**
     * X is the left margin of the grid and Y its top edge, below the control strip of height
     * CTL_HT.
     */
    public static final int X = 10;
    public static final int Y = 35;
    private Vector listeners;

    /**
    *
    *  A CellIndex represents a point in the table that is currently
    *   being edited.
    *
    **/
    private CellIndex selectedIndex; 


}
