/*
 * Keeps a layout model of bean components placed on a design canvas and turns it into Java source
 * for a generated class that extends Panel, Applet, Frame or a class chosen by the owning
 * Assembly. Beans arrive through addBean, removeBean and selectBean as BeanReference objects, each
 * wrapped in a VisualLayoutFaba held in the fabas vector. Property-change events from the Assembly
 * and from each bean keep names and the parent class in step. An optional VisualLayoutView
 * attaches through addView and removeView and reads the shared state through package-level
 * accessors. genBean needs setAssembly to have been called first; it then sends field, init,
 * start, method, stop and inner-class text to the Assembly in a fixed order.
 */
package com.ibm.beans.tools.assembly;

import com.ibm.beans.tools.BeanLauncher;
import com.ibm.beans.util.MessageFormatter;

import java.applet.Applet;
import java.awt.Dimension;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.beans.Beans;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

//=================================================================
public class VisualLayout
  implements SubAssembly, SubAssemblyGen, Serializable, PropertyChangeListener {
  
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";
  
  // NOTE: If you make any changes to data items then increment the serialVerionUID.
  private static final long serialVersionUID = 2000L;
  
  //------------ TYPES OF PARENT/BASE CLASSES ------------
  public static final int GEN_PANEL   = 0;
  public static final int GEN_APPLET  = 1;
  public static final int GEN_FRAME   = 2;
  /**
   * GEN_USER is also where setGenType sends any value it does not recognise, and it means the
   * parent class is whatever the Assembly reports rather than a fixed AWT class.
   */
  public static final int GEN_USER    = 3;
  
  //------------ PROPERTIES ------------
  // persistent data items
  private int genType                 = GEN_PANEL;
  /**
   * Transient, so it is not saved; getParentClass recomputes it from genType, and it stays null
   * after deserialization until that method runs again.
   */
  private transient Class parentClass = null;
  
  /**
   * Transient, so it is not written out and is not recreated by readObject; only the constructor
   * instantiates it.
   */
  private transient Panel canvas;
  /**
   * Wraps the canvas; its w, h and background feed the generated setBounds, getPreferredSize and
   * setBackground, and its isViewed flag is the only input to iAmEmpty.
   */
  private VisualLayoutFabaPlus canvasFaba;
  /**
   * Order matters: zOrderTheFabas rewrites this vector in place so the generated add() calls
   * follow z-order, and the view holds this same Vector through getFabas.
   */
  private Vector fabas = new Vector(); // contains instances of VisualLayoutFaba
  /**
   * Last known bounds of the view, captured when a view is detached and before serialization, and
   * clamped on screen by massageViewRec before use.
   */
  private Rectangle viewRec;
  
  /**
   * Set from genBean's argument and prepended by addPrefix to every generated helper name, so
   * several generated layouts in one class do not collide.
   */
  private String prefix        = "";
  /**
   * Emitted as a setTitle call only when generating a Frame and the title is not empty.
   */
  private String frameTitle    = "";
  /**
   * When false, addBean, removeBean and genBean do nothing and getCurrentlySelectedFaba reports no
   * selection.
   */
  private boolean modifiable   = true;
  private boolean autoAdd      = true;
  private boolean displayCoords= true;
  private boolean enableApplets= true;
  
  // temporary data items
  private Assembly af;  // the Assembly that owns me!
  /**
   * Transient; set and cleared only through switchViews, and every call into it is guarded by a
   * null check because a layout can exist without any view.
   */
  private transient VisualLayoutView view; // the view, if any.
  
  //------------ CONSTS ------------
  private String modelName;
  /**
   * The base names below carry their "()" where they are used as call expressions, so the prefixed
   * copies can be pasted straight into generated calls and declarations.
   */
  private static String hideMethodS = "forceHiddenComponentsToRemainHidden()";
  private static String getMyInsetsMethodS = "getMyInsets()";
  private static String myInsetsS     = "myInsets";
  private static String assignAppletStubS  = "assignAppletStub";
  private static String AppletContextClassS= "MyAppletContext";
  private static String AppletStubClassS   = "MyAppletStub";
  
  /**
   * Transient, so it is null after deserialization; getModelName reloads it lazily before use.
   */
  private transient VisualLayoutResourceBundle myResourceBundle;
  /**
   * Set by selectBean and cleared by removeBean whichever bean was removed.
   */
  private transient VisualLayoutFaba selectedFaba;
  
  /**
   * Prefixed copies of the base names, rebuilt on every genBean run before any of the add*
   * generators read them.
   */
  private transient String hideMethod;
  private transient String getMyInsetsMethod;
  private transient String myInsets;
  private transient String assignAppletStub;
  private transient String AppletContextClass;
  private transient String AppletStubClass;
  

  //================================ PUBLIC API ================================
  
  //----------------------------------------------------------------------------
  public 
  VisualLayout() {
    // grab the class first!
    getParentClass();
    
    // create the master canvas
    try {
      // A null class loader makes Beans.instantiate use the system loader; either failure becomes
      // an Error with a localized message, so a VisualLayout never exists without a canvas.
      canvas = (Panel) Beans.instantiate( null, "java.awt.Panel" );
    } catch (ClassNotFoundException ex) {
      MessageFormatter mf = new MessageFormatter( "com.ibm.beans.tools.assembly.VisualLayoutResourceBundle" );
      throw new Error( mf.format("VisualLayoutNoCanvasError", "java.awt.Panel" ));
    } catch (IOException ex2) {
      MessageFormatter mf = new MessageFormatter( "com.ibm.beans.tools.assembly.VisualLayoutResourceBundle" );
      throw new Error( mf.format("VisualLayoutNoCreateCanvasError", "java.awt.Panel" ));
    }
    
    // Keeps the constructor's invariant that both the parent class and the canvas are set before
    // the faba wrapper is built on top of them.
    if (parentClass == null || canvas == null) {
      MessageFormatter mf = new MessageFormatter( "com.ibm.beans.tools.assembly.VisualLayoutResourceBundle" );
      throw new Error( mf.format("VisualLayoutNoPrimaryCanvasError" ));
    }
    
    // The faba is built before the background is copied so the canvas takes the colour the faba
    // reports, keeping the live canvas and the generated setBackground in agreement.
    canvasFaba = new VisualLayoutFabaPlus( canvas );
    // Because of the way we handle setBounds() later, we want the 
    // canvas to begin with a null layout manager.
    canvas.setLayout( null );
    canvas.setBackground( canvasFaba.getBackground() );
    
    // create the resource bundle
    myResourceBundle = (VisualLayoutResourceBundle) ResourceBundle.getBundle("com.ibm.beans.tools.assembly.VisualLayoutResourceBundle");
  }
  

  //----------------------------------------------------------------------------
  // this method is used by the View
  VisualLayoutFabaPlus getCanvas() {
    return canvasFaba;
  }

  //----------------------------------------------------------------------------
  // this method is used by the View
  Vector getFabas() {
    return fabas;
  }
  
  //----------------------------------------------------------------------------
  // this method is used by the View
  boolean isModifiable() {
    return modifiable;
  }

  //----------------------------------------------------------------------------
  // this method is used by the View
  Rectangle getViewRec() {
    // Clamps the saved rectangle before handing it out, so the view never receives a position that
    // places it off screen; this may replace viewRec with a new Rectangle.
    massageViewRec();
    return viewRec;
  }
  
  //----------------------------------------------------------------------------
  // this method is used by the View
  boolean isAutoAdd() {
    return autoAdd;
  }
  
  //----------------------------------------------------------------------------
  // this method is used by the View
  void setAutoAdd(boolean b) {
    autoAdd = b;
  }
  
  //----------------------------------------------------------------------------
  // this method is used by the View
  boolean isDisplayCoords() {
    return displayCoords;
  }
  
  //----------------------------------------------------------------------------
  // this method is used by the View
  void setDisplayCoords(boolean b) {
    displayCoords = b;
  }
  
  //----------------------------------------------------------------------------
  // this method is used by the View
  boolean isEnableApplets() {
    return enableApplets;
  }
  
  //----------------------------------------------------------------------------
  // this method is used by the View
  void setEnableApplets(boolean b) {
    enableApplets = b;
  }
  
  //----------------------------------------------------------------------------
  // this method is used by the View
  String getFrameTitle() {
    return frameTitle;
  }
  
  //----------------------------------------------------------------------------
  // this method is used by the View
  void setFrameTitle(String s) {
    frameTitle = s;
  }
  
  //----------------------------------------------------------------------------
  // this method is used by the View
  VisualLayoutFaba getCurrentlySelectedFaba() {
    // A locked layout hides the selection so the view cannot edit a bean while modification is
    // disabled.
    if (modifiable == false) return null;
    return selectedFaba;
  }
  
  //----------------------------------------------------------------------------
  int getGenType() {
    return genType;
  }
  
  //----------------------------------------------------------------------------
  void setGenType( int type ) {
    // Values outside 0..2 fall through to GEN_USER; for example setGenType(7) stores 3.
    if (type == GEN_APPLET) {
      genType = GEN_APPLET;
    } else if (type == GEN_FRAME) {
      genType = GEN_FRAME;
    } else if (type == GEN_PANEL) {
      genType = GEN_PANEL;
    } else {
      genType = GEN_USER;
    }
    
    // reset my parentClass
    parentClass = null;
    // Clearing the field first makes getParentClass recompute it from the new genType; for
    // GEN_USER it reads the Assembly's class, so it is null when no Assembly is set.
    getParentClass();
    
    // set the parent Class on the Assembly
    if (af != null && af.getParentClass() != parentClass)
      af.setParentClass( parentClass );
  }

  
  //============================ INTERFACE METHODS =============================
  // PropertyChangeListener
  //----------------------------------------------------------------------------
  // RESIDES IN TARGET (FABA)
  public void 
  propertyChange(PropertyChangeEvent pce) {
    // Two sources are handled: the owning Assembly, for parent-class changes, and the
    // BeanReferences registered in addBean, for renames; any other source or property is ignored.
    Object source = pce.getSource();
    String propName = pce.getPropertyName();
    if (source instanceof Assembly) {
      if (propName.equals("parentClass")) {
        // A parent class set on the Assembly from elsewhere only moves the view's selector to
        // GEN_USER; genType in this object is not changed here.
        if (af.getParentClass().equals( parentClass ) == false) {
  	  // the parent class is changing underneath us
          if (view != null)
	    // force the combo box to change its name.
	    view.setGenType( GEN_USER );
        } // else... do nothing.
      }
      
    } else if (source instanceof BeanReference) {
      if (propName.equals("name")) {
        BeanReference br = (BeanReference) source;
        // Renames are matched by BeanReference identity, so only a bean added through addBean is
        // renamed; the view is told only for component fabas, the only ones it displays.
        VisualLayoutFaba faba = findFaba( br );
        if (faba != null) {
          // change the faba's name
          faba.setName( br.getName() );
	  // change my property Panel
	  if (view != null &&
	      faba.isComponent() == true) {
	    view.fabaPropertyChanged( faba, pce.getPropertyName() );
	  }
        }
      }
    }
  }
  
  //----------------------------------------------------------------------------
  // RESIDES IN TARGET (FAB)
  public void 
  setModifiable(boolean b) {
    // Forwarded to the view so its editing controls follow the lock.
    modifiable = b;
    if (view != null)
      view.setModifiable( b );
  }

  //----------------------------------------------------------------------------
  // RESIDES IN TARGET (FAB)
  boolean 
  getModifiable() {
    return modifiable;
  }
  
  //----------------------------------------------------------------------------
  // RESIDES IN TARGET (FAB)
  public void 
  addBean(BeanReference br) {
    // Ignored while locked, and a reference already present (by identity) is not added twice, so
    // the listener below is registered at most once per bean.
    if (modifiable == false)
      return;
    if (findFaba( br ) != null)
      return;
    VisualLayoutFaba faba = new VisualLayoutFaba( br );
    fabas.addElement( faba );
    // Listening lets propertyChange follow later renames of this bean.
    br.addPropertyChangeListener( this );
    if (view != null &&
        faba != null &&
	faba.isComponent() == true) {
      // Non-component beans are still stored in fabas but never shown in the view and never
      // emitted by the generators.
      view.addFaba( faba );
    }
  }
  

  //----------------------------------------------------------------------------
  // RESIDES IN TARGET (FAB)
  public void 
  removeBean(BeanReference br) {
    if (modifiable == false)
      return;
    // The listener is removed even when no faba matches, so a stray registration is still cleaned
    // up.
    br.removePropertyChangeListener( this );
    VisualLayoutFaba faba = findFaba( br );
    if (faba != null) {
      if (view != null &&
          faba != null &&
	  faba.isComponent() == true) {
        view.removeFaba( faba );
      }
      // The faba is reset before it leaves the vector, and the selection is cleared whichever bean
      // had been selected.
      faba.reset();
      fabas.removeElement( faba );
      selectedFaba = null;
    }
  }

  //----------------------------------------------------------------------------
  // RESIDES IN TARGET (FAB)
  public void
  selectBean( BeanReference br ) {
    // An unknown reference leaves selectedFaba null, which clears the selection.
    VisualLayoutFaba faba = findFaba( br );
    selectedFaba = faba;
    if (view != null &&
        faba != null &&
	faba.isComponent() == true) {
      view.selectFaba( faba );
    }
  }
  
  //----------------------------------------------------------------------------
  // This method allows you to get the model name, if applicable.
  // RESIDES IN MODEL
  public String
  getModelName() {
    // The bundle is transient, so it is reloaded here after deserialization; the cached modelName
    // is later written as a header comment by addMethods and addInnerClasses, which is why genBean
    // calls this first.
    if (myResourceBundle == null)
      myResourceBundle = (VisualLayoutResourceBundle) ResourceBundle.getBundle("com.ibm.beans.tools.assembly.VisualLayoutResourceBundle");
    modelName = (String) myResourceBundle.handleGetObject("VisualLayoutModelName");
    return modelName;
  }

  //----------------------------------------------------------------------------
  // Returns the name of the different views that can be presented to the user. 
  // RESIDES IN MODEL
  public String[]
  getViewName() 
  {
    // we're not interested in presenting views
    return null;
  }
  
  //----------------------------------------------------------------------------
  // Returns a new instance of SubAssemblyView if the index is valid. 
  // RESIDES IN MODEL
  public SubAssemblyView 
  createView(int i)
  { 
    // Index 0 is the only index that yields a view; any other index gives null.
    if (i == 0)
      return new VisualLayoutView();
    return null;
  }
  
  //----------------------------------------------------------------------------
  // Returns an instance of SubAssemblyGen.
  // RESIDES IN MODEL 
  public SubAssemblyGen 
  getSubAssemblyGen()
  {
    // This object generates its own code, so the model and generator are the same instance.
    return this;
  }
  
  //----------------------------------------------------------------------------
  // Tells the model to add the view to its list of views.
  // RESIDES IN controller
  public void 
  addView( SubAssemblyView sav ) {
    // switchViews detaches the current view if it is not sav and attaches sav if it is a
    // VisualLayoutView.
    switchViews( view, sav );
  }
  
  //----------------------------------------------------------------------------
  // Tells the model to remove the view from its list of views.
  // RESIDES IN controller
  public void 
  removeView( SubAssemblyView sav ) {
    // Passing null as the new view detaches whichever view is attached, saving its bounds into
    // viewRec, whatever sav is.
    switchViews( sav, null );
  }
  
  //----------------------------------------------------------------------------
  // Tells the model to remove the view from its list of views if empty.  This 
  // method should never be called unless it means "from within the code-gen 
  // process".
  // RESIDES IN controller
  public boolean 
  closeIfEmpty() 
  {
    // A layout never closes while a view is attached; otherwise it counts as empty only when the
    // canvas faba is not viewed, and closing stops listening to every bean.
    if (view != null) {
      return false;
    }

    boolean answer = iAmEmpty();
    if (answer)
      removeBeanListeners();
    return answer;
  }
  
  //----------------------------------------------------------------------------
  // RESIDES IN controller
  public void 
  setAssembly( Assembly af )
  {
    // Replacing the Assembly unregisters from the previous one first, so events from only one
    // Assembly reach propertyChange; af must not be null.
    if (this.af != null)
      this.af.removePropertyChangeListener( this );
    this.af = af;
    af.addPropertyChangeListener( this );
  }

  //---------------------------------------------------------------------------- 
  // Returns the assembly, if known.
  // MODEL/CONTROLLER
  Assembly getAssembly() {
    return af;
  }
  
  //----------------------------------------------------------------------------
  // Returns the type for the extended class
  // RESIDES IN MODEL
  public Class 
  getParentClass()
  {
    // Each AWT class is resolved once into the shared static cache; for example the first
    // GEN_FRAME call loads java.awt.Frame and later calls reuse frameClass. The result is also
    // stored in parentClass.
    if (genType == GEN_APPLET) {
      parentClass =  (appletClass != null
		        ? appletClass : (appletClass = classForName("java.applet.Applet")));
    } else if (genType == GEN_FRAME) {
      parentClass =  (frameClass != null
		        ? frameClass : (frameClass  = classForName("java.awt.Frame")));
    } else if (genType == GEN_PANEL) {
      parentClass =  (panelClass != null
		        ? panelClass : (panelClass  = classForName("java.awt.Panel")));
    } else { // GEN_USER
      if (af != null) 
        parentClass = af.getParentClass();
      else
        parentClass = null;
    }
    return parentClass;
  }
  
  
  //----------------------------------------------------------------------------
  // returns the list of base interfaces that this class can extend
  // RESIDES IN MODEL
  public Class[] 
  getInterface() 
  {
    Class j = null;
    try {
      j = Class.forName("java.io.Serializable");
    } catch (ClassNotFoundException e) {
      if (af != null) {
        MessageFormatter mf = new MessageFormatter( "com.ibm.beans.tools.assembly.VisualLayoutResourceBundle" );
	af.showError( mf.format("NoBaseInterfaceError").toString() );
      }
      j = null;
    }
    return null;
  }
  
  //----------------------------------------------------------------------------
  public void 
  initBean(Object b)
  {
    // nothing to do yet
  }
  
  //----------------------------------------------------------------------------
  public void 
  resetBean()
  {
    // nothing to do yet
  }
  
  //----------------------------------------------------------------------------
  // RESIDES IN MODEL
  public synchronized void 
  genBean( String pre ) 
  {
    // in emergency situations we do not want to do any code generation.
    // do this first so we don't change the prefix and break the next code-gen.
    if (iAmEmpty() == true)
      return;
    // Guards run in order: empty layout, locked layout, missing Assembly, then an unresolvable
    // GEN_USER target; any of them returns before the prefix or genType is touched.
    if (modifiable == false)
      return;
    if (af == null)
      // add in some kind of information dialog
      return;
    
    // this is initially applied to our genType to determine the desired extension, 
    // when defaulting.
    int g = getEquivalentGenType( genType );
    // GEN_USER here means the Assembly's class extends none of Applet, Frame or Panel, so there is
    // no template to generate from.
    if (g == GEN_USER)
      // add in some kind of information dialog
      return;
    
    // We need to temporarily flip our genType to match our auto-type
    // so we don't muss up our views if this assembly gets reused.
    int savedGenType = genType;
    // Every generator reads genType, so it is swapped to the resolved type for this run and put
    // back at the end.
    genType = g;
    
    // now that we know we can go on ...
    prefix = pre;
    // Fills modelName, which the method and inner-class headers print.
    getModelName();
    
    if (view != null) {
      // this is called only so that wrapups happen on the view.
      view.prepForCodeGen();
    }
    
    // refresh the user's prefix
    getMyInsetsMethod = addPrefix( getMyInsetsMethodS );  
    // With prefix "vl1_" these become names such as "vl1_myInsets" and "vl1_getMyInsets()".
    myInsets          = addPrefix( myInsetsS );  
    assignAppletStub  = addPrefix( assignAppletStubS );  
    AppletContextClass= addPrefix( AppletContextClassS );
    AppletStubClass   = addPrefix( AppletStubClassS );
    
    // let's ask for a field
    String what = addFields();
    // Only a Frame needs a field, the insets holder, so for other types the text is empty and
    // nothing is sent.
    if (what != null && what.length() > 0) 
      af.genFields( what );
    
    // first go into the init() method
    what = addInit();
    // Init text is always sent because it always sets the layout, background and outer bounds.
    af.genInit( what );
    
    // then possibly initialize the components
    what = addStart();
    if (what != null && what.length() > 0) {
      // Start code goes into start() for an applet and is appended after the layout code in init
      // otherwise, so components are visible or hidden as designed in either case.
      if (genType == GEN_APPLET)
        af.genStart( what );
      else
        af.genInit( what );
    }
    
    // then go to a method
    what = addMethods();
    af.genMethods( what );
    
    // then go back to stop
    if (genType == GEN_APPLET) {
      // stop() exists only for an applet target, so applet beans are stopped only there.
      what = addStop();
      if (what != null && what.length() > 0)
        af.genStop( what );
    }
    
    // The inner classes are needed only when an applet bean is present, matching the
    // assignAppletStub helper that refers to them.
    what = addInnerClasses();
    if (what != null && what.length() > 0)
      af.genInnerClasses( what );
    
    // lastly tell the assembly the current d/m names.
    af.genMethodNames( addMethodSigs() );
    
    // reset
    genType = savedGenType;
  }

  //----------------------------------------------------------------------------
  // this method assigns the auto equivalent.  This is used for defaulting when 
  // the user sets Auto.
  int 
  getEquivalentGenType( int g ) 
  {
    // Explicit types are returned unchanged; only GEN_USER is resolved from the Assembly's class.
    if (g == GEN_PANEL || 
        g == GEN_FRAME ||
	g == GEN_APPLET)
      // fine, it is what it is.
      return g;
    
    int what = GEN_USER;
    if (af == null)
      // add in some kind of information dialog
      return what;
    
    // now determine the class assigned to the assembly.
    Class j = af.getParentClass();
    // Applet is tested before Panel because java.applet.Applet extends java.awt.Panel; testing
    // Panel first would turn every applet target into GEN_PANEL. For example a class extending
    // Applet resolves to GEN_APPLET.
    if (isSuperclass( j, 
  		      (appletClass != null
		         ? appletClass : (appletClass = classForName("java.applet.Applet")))) == true) {
      what = GEN_APPLET;
    } else if (isSuperclass( j, 
  		             (frameClass != null 
		                ? frameClass  : (frameClass  = classForName("java.awt.Frame")))) == true) {
      what = GEN_FRAME;
    } else if (isSuperclass( j, 
  		             (panelClass != null
		                ? panelClass  : (panelClass = classForName("java.awt.Panel")))) == true) {
      what = GEN_PANEL;
    }
    return what;
  }
  
  //----------------------------------------------------------------------------
  // determines if the subclass 'd' is indeed a subclass of the superclass 'xa'
  private boolean
  isSuperclass( Class d, Class xa ) 
  {
    // Walks only the superclass chain of d, so interfaces are never matched; for example d =
    // Applet and xa = Panel gives true after one step.
    if (d == null || xa == null)
      return false;
    
    // loop until d is null or we found what we want.
    Class dT = d;
    if (dT.equals( xa ) == true)
      return true;
    
    boolean found = false;
    // The walk stops at java.lang.Object or at the first match; when xa is Object itself the last
    // step still compares Object and reports it found.
    while (dT != null && 
	   dT.equals( (objectClass != null
		         ? objectClass : (objectClass = classForName("java.lang.Object"))) ) == false &&
	   found == false) {
      dT = dT.getSuperclass();
      if (dT != null && dT.equals( xa ) == true)
        found = true;
    }
    return found;
  }

  

  //------------------------ PRIVATE METHODS =============================
  //----------------------------------------------------------------------------
  private String 
  addFields() 
  {
    StringBuffer buf = new StringBuffer();
    // The Frame's insets are kept in a field so init and getPreferredSize can both offset by them.
    if (genType == GEN_FRAME) {
      buf.append("   java.awt.Insets " + myInsets + " = null; /* for the Frame */\n" );
    }
    return buf.toString();
  }

  //----------------------------------------------------------------------------
  private String 
  addInit() 
  {
    StringBuffer buf = new StringBuffer();
    VisualLayoutFaba faba = null;
    
    // The title is pasted into a string literal as it stands.
    if (genType == GEN_FRAME && 
        frameTitle.length() > 0) {
      buf.append("      this.setTitle( \"" + frameTitle + "\" ); /* my name */\n" );
    }
    if (genType == GEN_FRAME) {
      // Insets are fetched before any component is placed because every child's position below is
      // offset by them.
      buf.append("      " + myInsets + " = " + getMyInsetsMethod + ";\n" );
    }
    
    // A null layout mirrors the design canvas so the setBounds calls below keep their exact
    // coordinates.
    buf.append("      this.setLayout(null);\n" );
    // getRGB returns a packed int, and the generated new Color(int) keeps only its low 24 RGB
    // bits.
    buf.append("      this.setBackground( new java.awt.Color(" + String.valueOf( canvasFaba.getBackground().getRGB() ) + ") );\n" );

    // perform the z-ordering first
    zOrderTheFabas();
    
    String thisBean;
    String xP;
    String yP;
    String wP;
    String hP;
    faba = null;
    if (fabas != null) {
      Enumeration en = fabas.elements();
      while (en.hasMoreElements()) {
        faba = (VisualLayoutFaba)en.nextElement();
	// Only components that are viewed are emitted; the count helpers further down use this same
	// filter.
	if (faba.isComponent() == true && 
	    faba.isViewed() == true) {
          thisBean = faba.getBeanReference().getJavaName();
          buf.append("      add(" + thisBean + ");\n" );
	  
	  // warning, in a Frame we might have nagging margins.  Ugh!
	  xP = String.valueOf( faba.x );
	  yP = String.valueOf( faba.y );
	  wP = String.valueOf( faba.w );
	  hP = String.valueOf( faba.h );
	  if (genType == GEN_FRAME) {
	    // In a Frame each child is shifted by the insets; a faba at x = 10 becomes
	    // "vl1_myInsets.left + 10".
	    xP = myInsets + ".left + " + xP;
	    yP = myInsets + ".top + " + yP;
	  }
          
          // setBounds()
          buf.append("      " + thisBean + ".setBounds("+xP+","+yP+","+wP+","+hP+");\n" );
	  
	  // An applet bean gets a stub and is initialized inside the generated init, before start code
	  // runs.
	  if (faba.isApplet() == true) {
 	    // assignAppletStub
	    buf.append("      " + assignAppletStub + "( (java.applet.Applet)" + thisBean + ", " + thisBean + ".getClass() );\n" );
	    // init
	    buf.append("      " + thisBean + ".init();\n" );
	  }
	}
      }
    }
    
    // setBounds
    wP = String.valueOf( canvasFaba.w );
    hP = String.valueOf( canvasFaba.h );
    // The outer size grows by the insets on both sides; a 400 by 300 canvas becomes "myInsets.left
    // + myInsets.right + 400" by "myInsets.top + myInsets.bottom + 300".
    if (genType == GEN_FRAME) {
      wP = myInsets + ".left + " + myInsets + ".right + " + wP;
      hP = myInsets + ".top + " + myInsets + ".bottom + " + hP;
    }
    buf.append("      this.setBounds(0,0,"+wP+","+hP+");\n" );
    
    return buf.toString();
  }

  //----------------------------------------------------------------------------
  private String 
  addStart() 
  {
    StringBuffer buf = new StringBuffer();
    VisualLayoutFaba faba = null;
    String thisBean;
    
    faba = null;
    if (fabas != null) {
      Enumeration en = fabas.elements();
      while (en.hasMoreElements()) {
        faba = (VisualLayoutFaba) en.nextElement();
	// Applets are started before visibility is set, and hidden components get a marker comment in
	// the generated source.
	if (faba.isComponent() == true && 
	    faba.isViewed() == true) {
          thisBean = faba.getBeanReference().getJavaName();
	  
 	  // start()
	  if (faba.isApplet() == true)
            buf.append("      " + thisBean + ".start();\n" );
	  
	  // setVisible
	  buf.append("      " + thisBean + ".setVisible(" + (faba.isVisible() ? "true" : "false") + "); " );
	  buf.append(faba.isVisible() ? "\n" : "/* initially hidden */\n" );
	}
      }
    }
    return buf.toString();
  }

  //----------------------------------------------------------------------------
  private String 
  addStop() 
  {
    StringBuffer buf = new StringBuffer();
    VisualLayoutFaba faba = null;
    String thisBean;
    
    faba = null;
    if (fabas != null) {
      Enumeration en = fabas.elements();
      while (en.hasMoreElements()) {
        faba = (VisualLayoutFaba) en.nextElement();
	// Only applet beans among viewed components are stopped; other components need no stop code.
	if (faba.isComponent() == true && 
	    faba.isViewed() == true) {
          thisBean = faba.getBeanReference().getJavaName();
	  
 	  // stop()
	  if (faba.isApplet() == true)
            buf.append("      " + thisBean + ".stop();\n" );
	}
      }
    }
    return buf.toString();
  }
  
  //----------------------------------------------------------------------------
  private String[]
  addMethodSigs() 
  {
    int ndx = 0;
    boolean useAppletContext = countNumberOfInvisibleComponents() > 0;
    boolean useSetVisible    = false;
    if (useSetVisible == true)
      ++ndx;
    // The array lists the public method signatures reported to the Assembly; with useSetVisible
    // false it holds only getPreferredSize().
    String[] what = new String[1+ndx]; // "+1" for getPreferredSize
    ndx = 0;
    what[ndx++] = "getPreferredSize()";
    if (useSetVisible == true)
      what[ndx++] = "setVisible(Z)";
    return what;
  }
  
  //----------------------------------------------------------------------------
  private String 
  addMethods() 
  {
    StringBuffer buf = new StringBuffer();
    VisualLayoutFaba faba = null;
    
    // The model name header separates this layout's generated methods from others in the same
    // class.
    buf.append("\n   // " + modelName );
    
    // getPreferredSize
    String wP = String.valueOf( canvasFaba.w );
    String hP = String.valueOf( canvasFaba.h );
    if (genType == GEN_FRAME) {
      wP = myInsets + ".left + " + myInsets + ".right + " + wP;
      hP = myInsets + ".top + " + myInsets + ".bottom + " + hP;
    }
    buf.append("\n   public java.awt.Dimension getPreferredSize() {\n");
    
    // The generated getPreferredSize refreshes the insets field itself, so its result uses current
    // insets rather than those captured in init.
    if (genType == GEN_FRAME) {
      buf.append("      " + myInsets + " = " + getMyInsetsMethod + ";\n" );
    }
    buf.append("      return new java.awt.Dimension("+wP+","+hP+");\n"); 
    buf.append("   }\n");
    
    if (genType == GEN_FRAME) {
      buf.append("\n   private java.awt.Insets " + getMyInsetsMethod + " {\n");
      buf.append("      java.awt.Insets myInsets = getInsets(); /* actual */\n");
      // In the generated helper a product of zero means at least one side is zero, and then the
      // fixed default insets are used instead of the actual ones.
      buf.append("      if (myInsets.top   * myInsets.bottom *\n" );
      buf.append("          myInsets.right * myInsets.left   == 0)\n" );
      buf.append("        myInsets = new java.awt.Insets(27,4,4,4); /* default */\n" );
      buf.append("      return myInsets;\n" );
      buf.append("   }\n");
    }
    
    // retrieve the number of invisible components.
    countNumberOfInvisibleComponents();
    // the setVisible override and hide method are currently never generated
    boolean useSetVisible    = false;
    
    if (useSetVisible == true) {
      hideMethod = addPrefix( hideMethodS );
      buf.append("\n   public void setVisible(boolean b) {\n");
      buf.append("      if (b == true) /* requesting show() */\n");
      buf.append("    " + hideMethod + "; /* force hide() on invisibles */\n");
      buf.append("      super.setVisible(b);\n");
      buf.append("   }\n");
    }
    
    if (useSetVisible == true) {
      int mNumInvisibles = 0;
      hideMethod = addPrefix( hideMethodS );
      buf.append("\n   private void " + hideMethod + " {\n");
      buf.append("      /* i am forcing all invisible components to stay invisible */\n");
      faba = null;
      if (fabas != null) {
        Enumeration en = fabas.elements();
        while (en.hasMoreElements()) {
          faba = (VisualLayoutFaba) en.nextElement();
	  if (faba.isComponent() == true && 
	      faba.isViewed() == true &&
	      faba.isVisible() == false) {
	    String bJavaName = faba.getBeanReference().getJavaName();
	    buf.append("      " + bJavaName + ".setVisible(false);\n");
 	    ++mNumInvisibles;
	  }
        }
      }
      buf.append("      /* NOTE: there were "+String.valueOf(mNumInvisibles)+" of these puppies. */\n");
      buf.append("   }\n");
    }
    
    // assignAppletStub
    if (countNumberOfApplets() > 0) {
      buf.append("\n   private void " + assignAppletStub + "( java.applet.Applet applet, Class k ) {\n");
      buf.append("      /* influenced from java.beans.Beans.instantiate() */\n" );
      buf.append("      String className    = k.getName();\n");
      // In the generated code, for class a.B loaded from "file:/x/a/B.class", the resource name is
      // "a/B.class", codeBase becomes "file:/x/" and docBase becomes "file:/x/a/", everything up
      // to the last slash.
      buf.append("      String resourceName = className.replace( '.', '/' ).concat( \".class\" );\n\n");
      buf.append("      java.net.URL objectUrl = null;\n" );
      buf.append("      java.net.URL codeBase  = null;\n");
      buf.append("      java.net.URL docBase   = null;\n\n");
      buf.append("      ClassLoader cl = k.getClassLoader();\n");
      buf.append("      if (cl == null) {\n");
      buf.append("         objectUrl = ClassLoader.getSystemResource(resourceName);\n");
      buf.append("      } else {\n");
      buf.append("         objectUrl = cl.getResource(resourceName);\n" );
      buf.append("      }\n\n" );
      buf.append("      if ( objectUrl != null ) {\n" );
      buf.append("         String s = objectUrl.toExternalForm();\n" );
      buf.append("         if ( s.endsWith( resourceName ) )\n" );
      buf.append("            try {\n" );
      buf.append("               int ix = s.length() - resourceName.length();\n" );
      buf.append("               codeBase = new java.net.URL( s.substring( 0, ix ) );\n" );
      buf.append("               docBase  = codeBase;\n" );
      buf.append("               ix       = s.lastIndexOf( '/' );\n");
      buf.append("               if (ix >= 0) docBase = new java.net.URL( s.substring( 0, ix + 1 ) );\n");
      buf.append("            } catch ( Exception ex ) {\n" );
      buf.append("               docBase = codeBase = null;\n" );
      buf.append("            }\n");
      buf.append("      }\n");
      buf.append("      " + AppletContextClass + " context = new " + AppletContextClass + "( applet );\n" );
      buf.append("      " + AppletStubClass + " stub = new " + AppletStubClass + "( applet, context,\n");
      buf.append("                                             codeBase, docBase );\n" );
      buf.append("      applet.setStub( stub );\n" );
      // The generated stub is marked active only after setStub, so the applet reports itself
      // inactive until it is attached.
      buf.append("      stub.active = true;\n");
      buf.append("   }\n");
    }
    
    return buf.toString();
  }
  
  //----------------------------------------------------------------------------
  private String 
  addInnerClasses() 
  {
    StringBuffer buf = new StringBuffer();
    // Uses the same applet test as addMethods, so the inner classes exist exactly when the helper
    // that instantiates them does.
    if (countNumberOfApplets() > 0) {
      // AppletContextClass
      buf.append("\n   // " + modelName );
      buf.append("\n   class " + AppletContextClass + " extends Object\n" );
      buf.append("     implements java.applet.AppletContext {\n" );
      buf.append("      /* influenced from java.beans.Beans.instantiate() */\n");
      buf.append("      java.applet.Applet  target;\n");
      buf.append("      java.util.Hashtable imageCache = new java.util.Hashtable();\n");
      buf.append("\n      " + AppletContextClass + "( java.applet.Applet target ) {\n");
      buf.append("         this.target = target;\n");
      buf.append("      }\n" );
      // The generated context caches images by URL, converts an ImageProducer result with
      // createImage, and answers null on any failure.
      buf.append("\n      public synchronized java.awt.Image getImage( java.net.URL url ) {\n");
      buf.append("         Object o = imageCache.get(url);\n");
      buf.append("         if (o != null) { return (java.awt.Image)o;}\n");
      buf.append("         try {\n");
      buf.append("            o = url.getContent();\n");
      buf.append("            if (o == null) { return null; }\n");
      buf.append("            if (o instanceof java.awt.Image) {\n");
      buf.append("               imageCache.put(url, o);\n");
      buf.append("               return (java.awt.Image) o;\n");
      buf.append("            }\n");
      buf.append("            // Otherwise it must be an ImageProducer.\n");
      buf.append("            java.awt.Image img = target.createImage((java.awt.image.ImageProducer)o);\n");
      buf.append("            imageCache.put(url, img);\n");
      buf.append("            return img;\n");
      buf.append("         } catch (Exception ex) { return null; }\n");
      buf.append("      }\n");
      buf.append("\n      public java.applet.AudioClip getAudioClip( java.net.URL url ) {\n");
      buf.append("         try {\n");
      buf.append("           return (java.applet.AudioClip) url.getContent();\n");
      buf.append("         } catch (Exception ex) {\n");
      buf.append("           return null;\n");
      buf.append("         }\n");
      buf.append("      }\n");
      // The generated context knows only its own applet: lookup by name gives null and the applet
      // list holds just the target.
      buf.append("\n      public java.applet.Applet getApplet( String name ) {\n");
      buf.append("         return null;\n");
      buf.append("      }\n");
      buf.append("\n      public java.util.Enumeration getApplets() {\n");
      buf.append("         java.util.Vector apps = new java.util.Vector();\n");
      buf.append("         apps.addElement(target);\n");
      buf.append("         return apps.elements();\n");
      buf.append("      }\n");
      buf.append("\n      public void showDocument( java.net.URL url ) {\n");
      buf.append("         // We do nothing.\n");
      buf.append("      }\n");
      buf.append("\n      public void showDocument( java.net.URL url, String name ) {\n");
      buf.append("         // We do nothing.\n");
      buf.append("      }\n");
      buf.append("\n      public void showStatus( String status ) {\n" );
      buf.append("         // We do nothing.\n");
      buf.append("      }\n");
      buf.append("   }\n");
      
      // AppletStubClass
      buf.append("\n   class " + AppletStubClass + " extends Object\n" );
      buf.append("     implements java.applet.AppletStub {\n");
      buf.append("      /* influenced from java.beans.Beans.instantiate() */\n");
      // The generated stub's fields are transient, so a serialized generated applet does not carry
      // its stub state.
      buf.append("      transient boolean                   active;\n");
      buf.append("      transient java.applet.Applet        target;\n");
      buf.append("      transient java.applet.AppletContext context;\n");
      buf.append("      transient java.net.URL              codeBase;\n");
      buf.append("      transient java.net.URL              docBase;\n\n");
      buf.append("      " + AppletStubClass + "( java.applet.Applet target, \n");
      buf.append("                   java.applet.AppletContext context,\n");
      buf.append("                   java.net.URL              codeBase,\n");
      buf.append("                   java.net.URL              docBase  ) {\n");
      buf.append("         this.target   = target;\n");
      buf.append("         this.context  = context;\n");
      buf.append("         this.codeBase = codeBase;\n");
      buf.append("         this.docBase  = docBase;\n");
      buf.append("      }\n");
      buf.append("\n      public boolean isActive() {\n");
      buf.append("         return active;\n");
      buf.append("      }\n");
      buf.append("\n      public java.net.URL getDocumentBase() {\n");
      buf.append("         return docBase;\n");
      buf.append("      }\n");
      buf.append("\n      public java.net.URL getCodeBase() {\n");
      buf.append("         return codeBase;\n");
      buf.append("      }\n");
      buf.append("\n      public String getParameter(String name) {\n");
      buf.append("         return null;\n");
      buf.append("      }\n");
      buf.append("\n      public java.applet.AppletContext getAppletContext() {\n");
      buf.append("         return context;\n");
      buf.append("      }\n");
      buf.append("\n      public void appletResize(int w, int h) {\n");
      buf.append("         // We do nothing.\n");
      buf.append("      }\n");
      buf.append("   }\n" );
    }
    return buf.toString();
  }

  //----------------------------------------------------------------------------
  private int 
  countNumberOfInvisibleComponents() 
  {
    VisualLayoutFaba faba = null;
    int numInvisibles = 0;
    if (fabas != null) {
      Enumeration en = fabas.elements();
      while (en.hasMoreElements()) {
        faba = (VisualLayoutFaba) en.nextElement();
	// Counts with the same filter the generators use, so the result matches the number of
	// components emitted as hidden.
	if (faba.isComponent() == true && 
	    faba.isViewed() == true &&
	    faba.isVisible() == false) {
	  ++numInvisibles;
	}
      } // while
    }
    return numInvisibles;
  }
  
  //----------------------------------------------------------------------------
  private int 
  countNumberOfApplets() 
  {
    VisualLayoutFaba faba = null;
    int numApplets = 0;
    if (fabas != null) {
      Enumeration en = fabas.elements();
      while (en.hasMoreElements()) {
        faba = (VisualLayoutFaba) en.nextElement();
	// Counts viewed component applets; any nonzero result switches on the helper method and both
	// inner classes.
	if (faba.isComponent() == true && 
	    faba.isViewed() == true &&
	    faba.isApplet() == true) {
	  ++numApplets;
	}
      } // while
    }
    return numApplets;
  }

  //----------------------------------------------------------------------------
  private void 
  zOrderTheFabas() 
  {
    int i;
    int size;
    VisualLayoutFaba[] _fabas = null;
    VisualLayoutFaba faba = null;

    // we only want to allow one thread to perform the following
    // operations.
    synchronized (fabas) {
      if (fabas != null) {
        size = fabas.size();
	_fabas = new VisualLayoutFaba[size];
        Enumeration en = fabas.elements();
        while (en.hasMoreElements()) {
          faba = (VisualLayoutFaba) en.nextElement();
	  // Each faba's z-order is used as its slot index, and negative orders fill slots from the end
	  // backward. For orders 0, -1, 1, -1 among four fabas the slots are 0, 3, 1, 2. Nonnegative
	  // orders are expected to be distinct and below the count.
	  i = faba.getZOrder();
	  // unordered fabas are placed at the end
	  if (i < 0)
	    i = --size;
	  _fabas[i] = faba;
        } // while
	
	// now set them
	for (i = 0; i < _fabas.length; ++i) {
	  // The vector is rewritten in place rather than replaced, so the view holding the same Vector
	  // sees the new order.
	  fabas.setElementAt( _fabas[i], i ); // same order
	}
      } // if
    } // synchronized
    return;
  }
  
  //----------------------------------------------------------------------------
  // used in tests to determine if or when this subassembly should "close"
  private boolean
  iAmEmpty() {
    // Emptiness depends only on whether the canvas faba is viewed, not on how many beans are
    // stored.
    if (canvasFaba.isViewed() == true)
      return false;
    return true;
  }
  
  //----------------------------------------------------------------------------
  // returns null if not found
  private VisualLayoutFaba 
  findFaba( BeanReference br ) 
  {
    VisualLayoutFaba faca = null;
    boolean found = false;
    
    if (fabas != null) {
      Enumeration en = fabas.elements();
      while (en.hasMoreElements() && found == false) {
        faca = (VisualLayoutFaba) en.nextElement();
        // Matching is by reference identity, and the first match wins.
        if (faca.getBeanReference() == br) {
  	  found = true;
        }
      }
    }
    
    if (found == true)
      return faca;
    return null;
  }
  
  //----------------------------------------------------------------------------
  private void
  switchViews( SubAssemblyView lastView, SubAssemblyView newView ) 
  {
    // The outgoing view's bounds are saved and it is detached only when it is being replaced;
    // re-adding the current view keeps it attached.
    if (view != null && newView != view) {
      viewRec = view.getBounds();
      view.setSubAssembly( null );
    }
    
    // Any view that is not a VisualLayoutView is treated as no view.
    if (newView instanceof VisualLayoutView)
      view = (VisualLayoutView) newView;
    else view = null;
    
    // The canvas faba is reset whenever a new view is offered, before the view attaches.
    if (newView != null)
      canvasFaba.reset();

    if (view != null) {
      // The view is attached first, then given the canvas colour, clamped bounds and gen type, and
      // reopen runs last once it holds all of that state.
      view.setSubAssembly( this );
      view.setCanvasColor( canvasFaba.getBackground() );
      if (viewRec != null) {
        massageViewRec();
	view.setBounds( viewRec );
      }
      view.setGenType( genType );
      view.reopen();
    }
    
    return;
  }
  
  //----------------------------------------------------------------------------
  // this method is used to ensure that an errant Frame doesn't appear off
  // the screen.
  private void massageViewRec() 
  {
    boolean modify = false;
    if (viewRec != null) {
      int w = 0;
      int h = 0;
      int x = 0;
      int y = 0;
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();

      w = viewRec.width;
      // Zero sizes get a default of 400 by 300, so a view never opens with no area.
      if (w == 0) {
        w = 400;
	modify = true;
      }
      
      h = viewRec.height;
      if (h == 0) {
        h = 300;
	modify = true;
      }

      x = viewRec.x;
      // A view starting past the right edge or wholly off the left is pulled back; on a 1024-wide
      // screen with x = 2000 and w = 400, x becomes 624.
      if (x > screenSize.width ||
          x < -w) {
        x = screenSize.width - w;
	modify = true;
      }
      
      y = viewRec.y;
      // A view fully above or below the screen is moved to the top edge.
      if (y > screenSize.height ||
          y < -h) {
        y = 0;
	modify = true;
      }

      if (modify == true) {
        // A new Rectangle replaces the old one instead of editing it.
        viewRec = new Rectangle(x,y,w,h);
      }
    }
  }
  
  //----------------------------------------------------------------------------
  private String
  addPrefix( String qualifiedMethod ) 
  {
    // Plain concatenation; an empty prefix leaves the base name unchanged.
    return new StringBuffer(prefix + qualifiedMethod).toString();
  }

  //----------------------------------------------------------------------------
  private void removeBeanListeners() {
    BeanReference br = null;
    VisualLayoutFaba faba = null;

    if (fabas != null) {
      Enumeration en = fabas.elements();
      while (en.hasMoreElements()) {
        faba = (VisualLayoutFaba)en.nextElement();
        br = faba.getBeanReference();
        // Beans with no reference are skipped; this undoes the registrations made in addBean.
        if (br != null) br.removePropertyChangeListener( this );
      } // while
    }
  }
  
  //=============================== PERSISTENCE ===============================
  // serializable
  //----------------------------------------------------------------------------
  private void
  writeObject( ObjectOutputStream s ) throws IOException
  {
    if (view != null) {
      // The view is asked to wrap up and its bounds are taken before writing, since the view
      // itself is transient and only this data persists.
      view.prepForCodeGen();
      viewRec = view.getBounds();
    }
    s.defaultWriteObject();
  }

  //----------------------------------------------------------------------------
  private void 
  readObject( ObjectInputStream s ) throws IOException, ClassNotFoundException
  {
    // force initializations for transients
    s.defaultReadObject();
    
    // set the stubs accordingly
    VisualLayoutFaba faba = null;
    if (fabas != null) {
      Enumeration en = fabas.elements();
      while (en.hasMoreElements()) {
        faba = (VisualLayoutFaba) en.nextElement();
        // if the bean is an applet, then set the stub to the bean.  Called only after
        // all items have been restored from disk.
        if (faba.isApplet() == true) {
          // Applet stubs do not survive serialization, so each restored applet bean gets a fresh
          // stub from BeanLauncher once the whole object graph has been read.
          BeanLauncher.assignAppletStub((Applet) faba.getBean(), faba.getBean().getClass());
        }
      }
    }
  }
  
  //=================================== STATICS ================================
  static Class classForName( String name ) {
    try {
      return Class.forName( name );
    } catch ( ClassNotFoundException ex ) {
      // Converts the checked exception into an Error so the lazy cache expressions above can call
      // this inline without try blocks.
      throw new NoClassDefFoundError( ex.getMessage() );
    }
  }
  
  /**
   * Shared by all instances and filled on first use by getParentClass, getEquivalentGenType and
   * isSuperclass.
   */
  static Class appletClass;
  static Class frameClass;
  static Class panelClass;
  static Class objectClass;
  
}
