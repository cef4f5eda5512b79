package com.ibm.beans.tools.assembly;

import com.ibm.beans.mb.MBElement;
import com.ibm.beans.tools.JarJava;
import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.util.StreamViewer;
import com.ibm.beans.widgets.FileList;
import com.ibm.beans.widgets.PrintingSupport;
import com.ibm.beans.widgets.Tabs;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxMenuItem;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.ItemSelectable;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.MenuShortcut;
import java.awt.Panel;
import java.awt.Point;
import java.awt.PopupMenu;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.MessageFormat;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.ListResourceBundle;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The AssemblySurfaceView class manages the visual representation of an AssemblySurface Java Bean.
 *
 * This class is responsible for managing all components needed to edit the AssemblySurface Java Bean. Additionally, it saves
 * session information, including view geometry and history, such that the state of the application will be retained through
 * invocations.
 *
 * @see AssemblySurface
 * @see SubAssemblyView
 */
public class AssemblySurfaceView extends Frame implements ActionListener, ItemListener, WindowListener, TextListener {
  private static final String kBeanExtenderIBMCopyright = "(c) Copyright Example Vendor 1997";

  /**
   * AssemblySurface Java Bean
   */
  private AssemblySurface assembly;

  /**
   * Modifiable state
   */
  private boolean modifiable;

  /**
   * File menu
   */
  private Menu fileMenu;

  /**
   * View menu
   */
  private Menu viewMenu;

  /**
   * Option menu
   */
  private Menu optionMenu;

  /**
   * Tab popup menu item to tear off
   */
  private MenuItem tearOffMenu;

  /**
   * Tab popup menu item to rejoin
   */
  private MenuItem reJoinMenu;

  /**
   * Left tabs
   */
  private Tabs leftTabs;

  /**
   * Center tabs
   */
  private Tabs centerTabs;

  /**
   * Right tabs
   */
  private Tabs rightTabs;

  /**
   * Popup tab
   */
  private Tabs popupTabs;

  /**
   * Popup tab index
   */
  private int popupTabsId;

  /**
   * Previous left tab size
   */
  private Dimension leftTabsSize;

  /**
   * Previous center tab size
   */
  private Dimension centerTabsSize;

  /**
   * Previous right tab size
   */
  private Dimension rightTabsSize;

  /**
   * Index of last tab created in left tabs
   */
  private int leftTabIndex;

  /**
   * Index of last tab created in center tabs
   */
  private int centerTabIndex;

  /**
   * Index of last tab created in right tabs
   */
  private int rightTabIndex;

  /**
   * Status component
   */
  private Label status;

  /**
   * Java Bean class name field
   */
  private TextField classNameField;

  /**
   * Java Bean parent class name field
   */
  private TextField parentClassNameField;

  /**
   * Java Bean package name field
   */
  private TextField packageNameField;

  /**
   * Java Bean repository name text field
   */
  private TextField repositoryText;

  /**
   * Java Bean repository name choice
   */
  private Choice repositoryField;

  /**
   * Sub-assembly configurations
   */
  private Vector subAssemblyConfiguration;

  /**
   * List of BeanBags associated with the Java Bean.
   */
  private FileList beanBagList;

  /**
   * Generate Java Bean button
   */
  private Button genBeanButton;

  /**
   * Run Java Bean button
   */
  private Button runBeanButton;

  /**
   * Debug Java Bean button
   */
  private Button debugBeanButton;

  /**
   * Stop Java Bean(s) button
   */
  private Button stopBeanButton;

  /**
   * Repository update button
   */
  private Button repositoryButton;

  /**
   * Repository text field/choice panel
   */
  private Panel3D repositoryPanel;

  /**
   * Dippable Java Bean checkbox
   */
  private Checkbox dippable;

  /**
   * Extended Java Bean checkbox
   */
  private Checkbox extended;

  /**
   * Declared Java Bean checkbox
   */
  private Checkbox declared;

  /**
   * Debuggable Java Bean checkbox
   */
  private Checkbox debuggable;

  /**
   * Drillable Java Bean checkbox
   */
  private Checkbox drillable;

  /**
   * Generated Java Bean
   */
  private ManagedBean generatedBean;

  /**
   * Saved class name for the generated bean
   */
  private String savedClassName;

  /**
   * Saved package name for the generated bean
   */
  private String savedPackageName;

  /**
   * Saved repository name for the generated bean
   */
  private String savedRepositoryName;

  /**
   * Saved dippability state for the generated bean
   */
  private boolean savedDippable;

  /**
   * Saved extended state for the generated bean
   */
  private boolean savedExtended;

  /**
   * Saved declared state for the generated bean
   */
  private boolean savedDeclared;

  /**
   * Saved debuggable state for the generated bean
   */
  private boolean savedDebuggable;

  /**
   * Current filename
   */
  private String fileName;

  /**
   * Last visited filename
   */
  private String lastFileName;

  /**
   * Platform-supplied load file dialog
   */
  private FileDialog loadFileDialog;

  /**
   * Platform-supplied save file dialog
   */
  private FileDialog saveFileDialog;

  /**
   * Popup menu for tabs
   */
  private PopupMenu tabsPopupMenu;

  /**
   * Table of preferences associated with each view
   */
  private Hashtable viewPrefs;

  /**
   * Vector of Java Bean processes
   */
  private Vector beanProcesses;

  /**
   * File name of saved contents
   */
  static final String AssemblySurfaceContents = "AssemblySurfaceContents";

  //
  // Menu item IDS
  //
  static final int menuFile = 1010000;
  static final int menuNew = 1010100;
  static final int menuOpen = 1010200;
  static final int menuSave = 1010300;
  static final int menuSaveAs = 1010400;
  static final int menuJarRep = 1010500;
  static final int menuDirRep = 1010600;
  static final int menuPrint = 1010700;
  static final int menuExit = 1010800;
  static final int menuRestore = 1010900;
  static final int menuView = 1040000;
  static final int menuOption = 1050000;

  //
  // Popup menu item IDs
  //
  static final int popupClose = 2010000;
  static final int popupTearOff = 2020000;
  static final int popupReJoin = 2030000;

  //
  // Messages resource bundle
  //
  private static AssemblyResourceBundle msgs;

  //
  // Platform-supplied file dialog
  //
  private static FileDialog fileDialog;

  //
  // Preferences and work directory name
  //
  private static String workDir;

  //
  // Count of open views
  //
  private static int openWindows = 0;
  private static boolean notFirstView = false;

  //
  // Message Stream Viewer
  //
  static StreamViewer log;

  /**
   * Creates an AssemblySurfaceView with a new assembly.
   */
  public AssemblySurfaceView(boolean modifiable) {
    super(getMsg("viewTitle"));
    this.modifiable = modifiable;
    init();
    setModel(new AssemblySurface());
    initMenu();
    restoreSession();
    setParentClass(assembly.getParentClass());
    show();
  }

  /**
   * Creates an AssemblySurfaceView with an input stream.
   */
  public AssemblySurfaceView(InputStream is, boolean modifiable) throws IOException, ClassCastException, ClassNotFoundException {
    this.modifiable = modifiable;
    init();
    loadAssembly(is);
    initMenu();
    restoreSession();
    setPackageName(assembly.getPackageName());
    if (!modifiable) readOnlyMode();
    show();
  }

  /**
   * Creates an AssemblySurfaceView with an MBElement.
   */
  public AssemblySurfaceView(MBElement me, boolean modifiable) throws IOException, ClassCastException, ClassNotFoundException {
    this(new ByteArrayInputStream(me.getObjectByteArray()), modifiable);
  }

  /**
   * Initializes the assembly surface view.
   */
  public void init() {
    final Color tabsBackground = new Color(224, 224, 224);
    Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
    // Set for hacked assumption about user space above 800 meaning large display.
    final boolean smallDisplay = ss.width < 800;

    leftTabs = new Tabs();
    centerTabs = new Tabs();
    rightTabs = new Tabs();

    Container header = new Panel();
      header.setLayout(new BorderLayout());
        Panel3D bar = new Panel3D(0, 1);
          bar.setBackground(Color.lightGray);
          bar.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
          Panel3D group = new Panel3D(1, 1);
            group.setBackground(Color.lightGray);
            group.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 4));
            group.add(new Label(getMsg("className")));
            group.add(classNameField = new TextField((smallDisplay ? 6 : 14) * ss.width / 1024));
          bar.add(group);
            group = new Panel3D(1, 1);
            group.setBackground(Color.lightGray);
            group.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 4));
            group.add(new Label(getMsg("extends")));
            group.add(parentClassNameField = new TextField((smallDisplay ? 6 : 14) * ss.width / 1024));
          bar.add(group);
          group = new Panel3D(1, 1);
            group.setBackground(Color.lightGray);
            group.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 4));
            group.add(new Label(getMsg("packageName")));
            group.add(packageNameField = new TextField((smallDisplay ? 7 : 20) * ss.width / 1024));
          bar.add(group);
          repositoryPanel = new Panel3D(1, 1);
            repositoryButton = new Button(getMsg("repository"));
            repositoryText = new TextField((smallDisplay ? 6 : 15) * ss.width / 1024);
            repositoryPanel.setBackground(Color.lightGray);
            repositoryPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 4));
            repositoryPanel.add(repositoryButton);
            repositoryPanel.add(repositoryField = new Choice());
          bar.add(repositoryPanel);
        header.add(bar, BorderLayout.NORTH);
        bar = new Panel3D(0, 1);
          bar.setBackground(Color.lightGray);
          bar.setLayout(new FlowLayout(FlowLayout.LEFT, 0, 0));
          group = new Panel3D(1, 1);
            group.setBackground(Color.lightGray);
            group.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 4));
            group.add(new Label(getMsg("attributes")));
            group.add(dippable = new Checkbox(getMsg("dippable")));
            group.add(extended = new Checkbox(getMsg("extended")));
            declared = new Checkbox(getMsg("declared"));
          bar.add(group);
            group = new Panel3D(1, 1);
            group.setBackground(Color.lightGray);
            group.setLayout(new FlowLayout(FlowLayout.LEFT, 6, 4));
            group.add(new Label(getMsg("include")));
            group.add(debuggable = new Checkbox(getMsg("debuggable")));
            group.add(drillable = new Checkbox(getMsg("drillable")));
          bar.add(group);
        header.add(bar, BorderLayout.SOUTH);
      bar = new Panel3D(status = new Label(">"), 2);
        status.setBackground(Color.lightGray);
        group = new Panel3D(1);
          group.setLayout(new GridLayout(1, 2));
          group.add(genBeanButton = new Button(getMsg("genBean")));
          group.add(runBeanButton = new Button(getMsg("runBean")));
          group.add(debugBeanButton = new Button(getMsg("debugBean")));
          group.add(stopBeanButton = new Button(getMsg("stopBean")));
        if (modifiable)
          bar.add(group, BorderLayout.WEST);
    add(header, BorderLayout.NORTH);
    add(bar, BorderLayout.SOUTH);
    add(leftTabs, BorderLayout.WEST);
    add(centerTabs, BorderLayout.CENTER);
    add(rightTabs, BorderLayout.EAST);

    leftTabs.setBackground(tabsBackground);
    centerTabs.setBackground(tabsBackground);
    rightTabs.setBackground(tabsBackground);
    classNameField.setBackground(tabsBackground);
    packageNameField.setBackground(tabsBackground);

    dippable.addItemListener(this);
    extended.addItemListener(this);
    declared.addItemListener(this);
    debuggable.addItemListener(this);

    leftTabs.addItemListener(this);
    leftTabs.addActionListener(this);
    centerTabs.addItemListener(this);
    centerTabs.addActionListener(this);
    rightTabs.addItemListener(this);
    rightTabs.addActionListener(this);

    addWindowListener(this);
    genBeanButton.addActionListener(this);
    runBeanButton.addActionListener(this);
    debugBeanButton.addActionListener(this);
    stopBeanButton.addActionListener(this);
    repositoryButton.addActionListener(this);

    classNameField.addTextListener(this);
    parentClassNameField.addTextListener(this);
    packageNameField.addTextListener(this);
    repositoryText.addTextListener(this);
    repositoryField.addItemListener(this);

    extended.setEnabled(false);
    declared.setEnabled(false);
    genBeanButton.setEnabled(false);
    runBeanButton.setEnabled(false);
    debugBeanButton.setEnabled(false);
    stopBeanButton.setEnabled(false);

    rightTabIndex = centerTabIndex = leftTabIndex = -1;
    leftTabsSize = centerTabsSize = rightTabsSize = new Dimension(0, 0);
  }

  /**
   * Adjusts visual state to indicate read only access.
   */
  private void readOnlyMode() {
    repositoryPanel.setVisible(false);
    // bit mask of the File menu items to disable
    int mask = 0xdb, m, i = 0;
    for (m = 1; mask != 0; m <<= 1, i++) {
      if ((mask & m) != 0) {
        mask &= ~m;
        fileMenu.getItem(i).setEnabled(false);
      }
    }
  }
  
  /**
   * Dispatches button pushes and menu commands.
   */
  public void actionPerformed(ActionEvent event) {
    int cmd;
    Object action;

    action = event.getSource();
    if (action == genBeanButton) {
      genJavaBean();
      return;
    }
    if (action == runBeanButton || action == debugBeanButton) {
      runJavaBean(action == debugBeanButton);
      return;
    }
    if (action == stopBeanButton) {
      stopJavaBeans();
      return;
    }
    if (action == repositoryButton) {
      toggleRepository();
      return;
    }
    if (action == leftTabs || action == centerTabs || action == rightTabs) {
      popupTabs = (Tabs)action;
      Point p = popupTabs.getTabLocation(popupTabsId = event.getID());
      popupTabs.add(tabsPopupMenu);
      SubAssemblyViewInfo svi = ((SubAssemblyViewInfo)popupTabs.getTabValue(popupTabsId));
      tearOffMenu.setEnabled(!svi.prefs.isTornOff);
      reJoinMenu.setEnabled(svi.prefs.isTornOff);
      tabsPopupMenu.show(popupTabs, p.x, p.y);
      return;
    }
    try {
      cmd = Integer.parseInt(event.getActionCommand());
    } catch (NumberFormatException nfe) {
      cmd = 0;
    }

    switch (cmd) {
    case menuNew:
      newAssembly();
      break;
    case menuOpen:
      openAssembly();
      break;
    case menuSave:
      saveAssembly();
      break;
    case menuSaveAs:
      saveAsAssembly();
      break;
    case menuJarRep:
      String s = getJar(this, getRepositoryName());
      if (s != null)
        setRepositoryName(s);
      break;
    case menuDirRep:
      s = getDir(this, getRepositoryName());
      if (s != null)
        setRepositoryName(s);
      break;
    case menuPrint:
      PrintingSupport.printComponent(this, this, null, null);
      break;
    case menuExit:
      exit();
      break;
    case menuRestore:
      openAssemblyFrom(PersistentData.getFileName(AssemblySurfaceContents));
      break;
    case popupClose:
      closeTabView(((SubAssemblyViewInfo)popupTabs.getTabValue(popupTabsId)).component);
      break;
    case popupTearOff:
      openTearOffWindow(popupTabs, popupTabsId);
      break;
    case popupReJoin:
      ((SubAssemblyViewInfo)popupTabs.getTabValue(popupTabsId)).frame.rejoin();
      break;
    default:
      break;
    }
  }

  //
  // State change events get dispatched for the following:
  //   tabs
  //   class name text field
  //   repository name choice
  //   dippable, extended, declared, debuggable checkboxes
  //     & view checkboxes

  /**
   * Handles changes in text fields.
   */
  public void textValueChanged(TextEvent event) {
    if (event.getSource() == classNameField && assembly != null)
      assembly.setClassName(getClassName());
    checkGenRunState();
  }

  /**
   * Handles state changes of checkboxes (subassembly view selection).
   */
  public void itemStateChanged(ItemEvent event) {
    ItemSelectable action = event.getItemSelectable();
    boolean state = event.getStateChange() == ItemEvent.SELECTED;
    if (action == leftTabs || action == centerTabs || action == rightTabs) {
      if (state) {
        SubAssemblyViewInfo svi = (SubAssemblyViewInfo)(((Tabs)action).getTabValue(event.getID()));
        Component c = (Component)event.getItem();
        if (svi != null && svi.prefs.isTornOff) {
          svi.activate();
          c = svi.component;
        }
        SubAssemblyView view = getViewFor(c);
        view.select();
      }
      return;
    }
    if (action == repositoryField) {
      if (state)
        checkGenRunState();
      return;
    }
    if (action == dippable) {
      extended.setEnabled(state);
      declared.setEnabled(state);
      checkGenRunState();
      return;
    }
    if (action == extended || action == declared) {
      checkGenRunState();
      return;
    }
    if (action == debuggable) {
      checkGenRunState();
      return;
    }
    // -- view checkboxes --
    CheckboxMenuItem menu = (CheckboxMenuItem)action;
    int cmd;
    try {
      cmd = Integer.parseInt(menu.getActionCommand());
    } catch (NumberFormatException nfe) {
      cmd = 0;
    }
    if (cmd < menuView || cmd >= menuOption)
      return;
    if (cmd % 100 != 99)
      openCloseSubAssembly(menu, true);
    else
      openCloseAllSubAssemblies(menu);
  }

  /**
   * Gets the view corresponding to a tab.
   */
  private SubAssemblyView getViewFor(Component tabComponent) {
    SubAssemblyConfiguration sac;
    int position;
    Enumeration l = subAssemblyConfiguration.elements();
    while (l.hasMoreElements())
      if ((position = (sac = (SubAssemblyConfiguration)l.nextElement()).getViewIndex(tabComponent)) >= 0)
        return sac.getView(position);
    return null;
  }

  /**
   * Gets the index of the tab corresponding to a view.
   */
  private int getIndexFor(Component c, Tabs t) {
    for (int i, n = t.getTabCount(); --n >= 0; )
      if (c == t.getTabComponent(i = n) || c == ((SubAssemblyViewInfo)t.getTabValue(i)).component)
        return i;
    return -1;
  }

  /**
   * Gets the tabs corresponding to a view.
   */
  private Tabs getTabsFor(SubAssemblyConfiguration sac, int id) {
    switch (sac.getPosition(id)) {
    case 1: // left
      return leftTabs;
    case 2: // center
      return centerTabs;
    case 3: // right
      return rightTabs;
    }
    return null;
  }

  /**
   * Checks/unchecks a sub-assembly view.
   */
  void openCloseSubAssembly(CheckboxMenuItem menu, boolean isUserInitiated) {
    try {
      int cmd;

      cmd = Integer.parseInt(menu.getActionCommand());
      int id = cmd % 100;
      if (id > 0)
        --id;
      SubAssemblyConfiguration sac = (SubAssemblyConfiguration)subAssemblyConfiguration.elementAt(cmd / 100 % 100 - 1);
      // unchecked: close
      if (!menu.getState()) {
        closeSubAssembly(sac, id, isUserInitiated);
        return;
      }
      // checked: open
      openSubAssembly(sac, id, true);
    } catch (NumberFormatException nfe) {
    }
  }

  /**
   * Opens a sub-assembly view.
   */
  void openSubAssembly(SubAssemblyConfiguration sac, int id, boolean selectMe) {
    if (id >= sac.getViewCount())
      return;
    try {
      CheckboxMenuItem menu;
      if ((menu = (CheckboxMenuItem)sac.getMenuItem(id)) == null) {
        return;
      }
      int cmd = Integer.parseInt(menu.getActionCommand());
      String[] v;
      String title = (v = sac.getViewName()) == null ? sac.getModelName() : v[id];
      sac.getModel(modifiable);
      SubAssemblyView view = sac.getView(id);
      Component c;
      if ((c = sac.getComponent(id)) == null) {
        return;
      }
      menu.setState(true);
      int tabsId;
      Tabs t;
      switch (sac.getPosition(id)) {
      case 1: // left
        t = leftTabs;
        tabsId = leftTabs.addTab(title, c, selectMe);
        if (!selectMe && leftTabIndex < 0)
          leftTabIndex = tabsId;
        break;
      case 3: // right
        t = rightTabs;
        tabsId = rightTabs.addTab(title, c, selectMe);
        if (!selectMe && rightTabIndex < 0)
          rightTabIndex = tabsId;
        break;
      case 2: // center
      default:
        t = centerTabs;
        tabsId = centerTabs.addTab(title, c, selectMe);
        if (!selectMe && centerTabIndex < 0)
          centerTabIndex = tabsId;
        break;
      }
      SubAssemblyViewInfo svi = new SubAssemblyViewInfo();
      svi.component = c;
      t.setTabValue(tabsId, svi);
      title = new StringBuffer().append(sac.getModelName()).append(":").append(title).toString();
      SubAssemblyViewPreferences svp = (SubAssemblyViewPreferences)viewPrefs.get(title);
      if (svp == null)
        viewPrefs.put(title, svp = new SubAssemblyViewPreferences());
      svi.prefs = svp;
      if (svp.isTornOff)
        openTearOffWindow(t, tabsId);
      Menu m;
      if ((m = sac.getMenu(id)) != null) {
        Menu n = this.optionMenu;
        int mId = cmd / 100 % 100 - 1, vId;
        if (cmd % 100 == 0)
          vId = mId;
        else {
          n = (Menu)this.optionMenu.getItem(mId);
          vId = cmd % 100 - 1;
        }
        n.remove(vId);
        n.insert(m, vId);
        m.setLabel(sac.getViewName(id));
      }
      if (!sac.isInitialized()) {
        assembly.addSubAssemblyConfiguration(sac);
      }
      view.open();
      zap();
    } catch (NumberFormatException nfe) {
    }
  }

  /**
   * Closes a sub-assembly view.
   */
  void closeSubAssembly(SubAssemblyConfiguration sac, int id, boolean isUserInitiated) {
    if (id >= sac.getViewCount()) {
      return;
    }
    try {
      CheckboxMenuItem menu = (CheckboxMenuItem)sac.getMenuItem(id);
      menu.setState(false);
      int cmd = Integer.parseInt(menu.getActionCommand());
      String[] v;
      String title = (v = sac.getViewName()) == null ? sac.getModelName() : v[id];
      Component c;
      if ((c = sac.getComponent(id)) != null)
      {
        Tabs t = getTabsFor(sac, id);
        int tabsId;
        SubAssemblyViewInfo svi;
        if ((tabsId = getIndexFor(c, t)) >= 0) {
          svi = (SubAssemblyViewInfo)t.getTabValue(tabsId);
          t.removeTab(tabsId);
          if (svi.frame != null) {
            svi.frame.setVisible(false);
            svi.frame.dispose();
          }
        }
        Menu m;
        if ((m = sac.getMenu(id)) != null) {
          Menu n = this.optionMenu;
          int mId = cmd / 100 % 100 - 1, vId;
          if (cmd % 100 == 0)
            vId = mId;
          else {
            n = (Menu)this.optionMenu.getItem(mId);
            vId = cmd % 100 - 1;
          }
          n.remove(vId);
          MenuItem ptr = new MenuItem(title);
          ptr.setEnabled(false);
          n.insert(ptr, vId);
        }
      }
      sac.closeView(id, isUserInitiated);
      zap();
    } catch (NumberFormatException nfe) {
    }
  }

  /**
   * Opens/closes a sub-assemblies views.
   */
  void openCloseAllSubAssemblies(CheckboxMenuItem m) {
    try {
      int cmd = Integer.parseInt(m.getActionCommand());
      SubAssemblyConfiguration sac = (SubAssemblyConfiguration)subAssemblyConfiguration.elementAt(cmd / 100 % 100 - 1);
      String[] v = sac.getViewName();
      int n = v == null ? 1 : v.length, i;
      if (!m.getState()) {
        for (i = 0; i < n; i++)
          if (sac.isViewActive(i))
            closeSubAssembly(sac, i, true);
        return;
      }
      for (i = 0; i < n; i++)
        if (!sac.isViewActive(i))
          openSubAssembly(sac, i, false);
      selectPendingTabs();
    } catch (NumberFormatException nfe) {
    }
  }

  /**
   * Notifies SubAssemblySurfaceView that a view has closed.
   */
  void closedView(SubAssemblyView view) {
    closeSubAssemblyView(view, false);
  }

  /**
   * Closes sub-assembly view.
   * @see SubAssemblyView
   */
  public void closeSubAssemblyView(SubAssemblyView view, boolean isUserInitiated) {
    SubAssemblyConfiguration sac;
    int id;
    Enumeration l = subAssemblyConfiguration.elements();
    while (l.hasMoreElements())
      if ((id = (sac = (SubAssemblyConfiguration)l.nextElement()).getViewIndex(view)) >= 0) {
        closeSubAssembly(sac, id, isUserInitiated);
        return;
      }
  }

  /**
   * Iconifies sub-assembly view.
   * @see SubAssemblyView
   */
  public void iconifySubAssemblyView(SubAssemblyView view) 
  {
     SubAssemblyConfiguration sac; 
  	 Tabs t;
  	 SubAssemblyViewInfo   svi;
  	 int subViewId;
  	 int tabsIndex;
  	 Component component;
  	 
     Enumeration l = subAssemblyConfiguration.elements();
     //using this "while construct" ensures that if one assembly configuration
     //is not found that the next one will be tried.
     while ( l.hasMoreElements() ) {
     
         sac = (SubAssemblyConfiguration) l.nextElement();   
         
         if ( (subViewId = sac.getViewIndex( view )) >= 0 ) {

             t = getTabsFor(sac, subViewId);
             component = sac.getComponent(subViewId);
             if ( (tabsIndex = getIndexFor(component, t)) >= 0) {
                 // Puts the view's own component back in place of the avatar label
    	         t.setTabComponent(tabsIndex, component);	            
    	         svi = (SubAssemblyViewInfo) t.getTabValue( tabsIndex );
    	         svi.frame = null;
    	         svi.prefs.isTornOff = false;
             }
             return;
         }
     }
     return;
  }

  /**
   * Notifies SubAssemblySurfaceView that a tab has been closed.
   */
  private void closeTabView(Component c) {
    SubAssemblyConfiguration sac;
    int id;
    Enumeration l = subAssemblyConfiguration.elements();
    while (l.hasMoreElements())
      if ((id = (sac = (SubAssemblyConfiguration)l.nextElement()).getViewIndex(c)) >= 0) {
        closeSubAssembly(sac, id, true);
        return;
      }
  }

  /**
   * Creates a Tear Off Window using the supplied tabs and id.
   */
  private void openTearOffWindow(Tabs t, int id) {
    Component c;
    SubAssemblyView view = getViewFor(c = t.getTabComponent(id));
    String title = t.getTabText(id);
    SubAssemblyViewInfo svi = (SubAssemblyViewInfo)t.getTabValue(id);
    SubAssemblyViewPreferences svp = svi.prefs;
    if (svi.avatar == null) {
      (svi.avatar = new Label()).setBackground(Color.lightGray);
      svi.avatar.addMouseListener(svi);
    }
    svp.isTornOff = true;
    t.setTabComponent(id, svi.avatar);
    AssemblyTearOffWindow tearOffW = new AssemblyTearOffWindow(assembly, view, svp);
    svi.frame = tearOffW;
    tearOffW.setTitle(title);
    if (svp.bounds == null) {
      Point p = t.getLocationOnScreen();
      Dimension d = t.getSize();
      tearOffW.setBounds(p.x, p.y, d.width, d.height);
    } else
      tearOffW.setBounds(svp.bounds);
    tearOffW.show();
  }

  /**
   * Activates new tabs if the tabs are non-empty.
   */
  private void selectPendingTabs() {
    if (leftTabIndex >= 0) {
      leftTabs.selectTab(leftTabIndex);
      leftTabIndex = -1;
    }
    if (centerTabIndex >= 0) {
      centerTabs.selectTab(centerTabIndex);
      centerTabIndex = -1;
    }
    if (rightTabIndex >= 0) {
      rightTabs.selectTab(rightTabIndex);
      rightTabIndex = -1;
    }
  }

  /**
   * Invokes layout of the view.  Occurs when the view hierarchy changes.
   */
  void zap() {
    invalidate();
    validate();
  }

  /**
   * Initializes assembly surface state.  Clears generate/run/debug button states and clears status.
   */
  private void newAssembly() {
    generatedBean = null;
    fileName = null;
    assembly.reset();
    setClassName("");
    clearStatus();
  }

  /**
   * Opens assembly from filename
   */
  private void openAssemblyFrom(String fileName) {
    try {
      FileInputStream fis = new FileInputStream(fileName);
      try {
        loadAssembly(fis);
      } finally {
        fis.close();
      }
      showStatus(getMsg("loadedAssembly", fileName));
    } catch (IOException ioe) {
      showError(getMsg("loadError1", fileName));
    } catch (ClassCastException cce) {
      showError(getMsg("loadError2", fileName));
    } catch (ClassNotFoundException cnfe) {
      showError(getMsg("loadError2", fileName));
    }
  }

  /**
   * Opens assembly from file
   */
  private void openAssembly() {
    if (loadFileDialog == null)
      loadFileDialog = new FileDialog(this, getMsg("loadAssembly"), FileDialog.LOAD);
    if (lastFileName != null) {
      File f = new File(lastFileName);
      loadFileDialog.setDirectory(f.getParent());
      loadFileDialog.setFile(f.getName());
    } else
      loadFileDialog.setFile("*.ser");
    loadFileDialog.show();
    if (loadFileDialog.getFile() == null) {
      clearStatus();
      return;
    }
    lastFileName = fileName = new StringBuffer().append(loadFileDialog.getDirectory()).append(loadFileDialog.getFile()).toString();
    openAssemblyFrom(fileName);
  }

  /**
   * Loads assembly from stream (used by openAssembly)
   */
  private void loadAssembly(InputStream is) throws IOException, ClassCastException, ClassNotFoundException {
    Vector oldSAC;
    if (true) {
      ObjectInputStream ois = new ObjectInputStream(is);
      setModel((AssemblySurface)ois.readObject());
      ois.close();
    }
    Class parentClass = assembly.getParentClass();
    oldSAC = assembly.getConfiguration();
    if (subAssemblyConfiguration != null) {
      assembly.setConfiguration(subAssemblyConfiguration);
      int i, n = oldSAC.size();
      for (i = 0; i < n; i++) {
        SubAssemblyConfiguration oldSubconfig = (SubAssemblyConfiguration)oldSAC.elementAt(i);
        SubAssemblyConfiguration newSubconfig = (SubAssemblyConfiguration)subAssemblyConfiguration.elementAt(i);
        if (oldSubconfig.isModelActive()) {
          newSubconfig.setModel(oldSubconfig.getModel());
          newSubconfig.setInitialized(true);
        } else {
          if (newSubconfig.isModelActive())
            newSubconfig.setModel(null);
        }
      }
    } else {
      assembly.setConfiguration(subAssemblyConfiguration = oldSAC);
    }
    generatedBean = null;
    setParentClass(parentClass);
    updateViewState();
    setTitle(getMsg("viewTitle2", new StringBuffer().append(assembly.getPackageName()).append(".").append(assembly.getClassName()).toString()));
    assembly.reloaded();
  }

  /**
   * Updates view state from model.
   */
  private void updateViewState() {
    setRepositoryName(assembly.getRepositoryName());
    setPackageName(assembly.getPackageName());
    setClassName(assembly.getClassName());
    setDippable(assembly.isDippable());
    setExtended(assembly.isExtended());
    setDeclared(assembly.isDeclared());
    setDebuggable(assembly.isDebuggable());
    setDrillable(assembly.isDrillable());
  }

  /**
   * Updates model state from view.
   */
  private void updateModelState() {
    assembly.setRepositoryName(getRepositoryName());
    assembly.setPackageName(getPackageName());
    assembly.setClassName(getClassName());
    assembly.setDippable(isDippable());
    assembly.setExtended(isExtended());
    assembly.setDeclared(isDeclared());
    assembly.setDebuggable(isDebuggable());
    assembly.setDrillable(isDrillable());
  }

  /**
   * Saves an assembly to given filename
   */
  private void saveAssemblyTo(String fileName) {
    updateModelState();
    try {
      if (assembly.saveState(new FileOutputStream(fileName)))
        showStatus(getMsg("savedAssembly", fileName));
      else
        showError(getMsg("saveError", fileName));
    } catch (Exception e) {
      showError(getMsg("saveError", fileName));
    }
  }

  /**
   * Saves assembly to previously used file.
   */
  private void saveAssembly() {
    if (fileName == null) {
      saveAsAssembly();
      return;
    }
    saveAssemblyTo(this.fileName);
  }

  /**
   * Saves an assembly to a new file using a platform-supplied file dialog.
   */
  private void saveAsAssembly() {
    if (saveFileDialog == null)
      saveFileDialog = new FileDialog(this, getMsg("saveAssembly"), FileDialog.SAVE);
    if (lastFileName != null) {
      File f = new File(lastFileName);
      saveFileDialog.setDirectory(f.getParent());
    }
    saveFileDialog.setFile("*.ser");
    saveFileDialog.show();
    if (saveFileDialog.getFile() == null) {
      clearStatus();
      return;
    }
    lastFileName = fileName = new StringBuffer().append(saveFileDialog.getDirectory()).append(saveFileDialog.getFile()).toString();
    saveAssembly();
  }

  /**
   * Generates a Java Bean for an assembly.
   */
  void genJavaBean() {
    updateModelState();
    try {
      generatedBean = assembly.genJavaBean();

      // save state of repository stuff
      savedClassName = getClassName();
      savedPackageName = getPackageName();
      savedRepositoryName = getRepositoryName();
      savedDippable = isDippable();
      savedExtended = isExtended();
      savedDeclared = isDeclared();
      savedDebuggable = isDebuggable();
      checkGenRunState();
    } catch (IOException ioe) {
      showError(getMsg("beanIOError", new StringBuffer().append(assembly.getPackageName()).append(".").append(assembly.getClassName()).toString()));
    }
  }

  /**
   * Runs or debugs a Java Bean.
   */
  void runJavaBean(boolean isDebuggable) {
    clearStatus();
    try {
      // one argument each, so that a class path with blanks stays whole
      String cl = new StringBuffer().append(isDebuggable ? "java -agentlib:jdwp=transport=dt_socket,server=y,suspend=y,address=127.0.0.1:0 -DBeanExtenderScriptingDebug=1" : "java").append(" -classpath").toString();
      Vector args = new Vector();
      for (StringTokenizer st = new StringTokenizer(cl); st.hasMoreTokens();)
        args.addElement(st.nextToken());
      args.addElement(JarJava.getNewClassPath());
      args.addElement("com.ibm.beans.tools.BeanLauncher");
      args.addElement(new StringBuffer().append(getPackageName()).append(".").append(getClassName()).append(isDippable() ? "Dippable" : "").toString());
      String[] command = new String[args.size()];
      args.copyInto(command);
      Process p = Runtime.getRuntime().exec(command);
      addJavaBeanProcess(p);
    } catch (Exception e) {
      showError(getMsg("noLaunch", getClassName()));
    }
  }

  /**
   * Adds a running JavaBean's process.
   */
  void addJavaBeanProcess(Process p) {
    if (beanProcesses == null)
      beanProcesses = new Vector();
    beanProcesses.addElement(p);
    stopBeanButton.setEnabled(true);
    new BeanMonitorThread(this, p.getInputStream()).start();
  }

  /**
   * Destroys running JavaBean processes.
   */
  private void stopJavaBeans() {
    if (beanProcesses != null) {
      for (Enumeration e = beanProcesses.elements(); e.hasMoreElements();)
        ((Process)e.nextElement()).destroy();
      beanProcesses.removeAllElements();
      stopBeanButton.setEnabled(false);
    }
  }

  /**
   * Checks/updates generate and run button states according to assembly state.
   */
  void checkGenRunState() {
    boolean isRunnable = generatedBean != null && getClassName().equals(savedClassName) && getPackageName().equals(savedPackageName) && getRepositoryName().equalsIgnoreCase(savedRepositoryName) && isDippable() == savedDippable && isExtended() == savedExtended && isDeclared() == savedDeclared;
    runBeanButton.setEnabled(isRunnable);
    debugBeanButton.setEnabled(isRunnable && isDebuggable() && assembly.isDebugEnabled() && isDebuggable() == savedDebuggable);
    Class parentClass = getParentClass();
    genBeanButton.setEnabled(!getClassName().equals("") && parentClass != null && !getPackageName().equals("") && !getRepositoryName().equals(""));

    if (parentClass != null && parentClass != assembly.getParentClass())
      assembly.setParentClass(parentClass);
  }

  /**
   * Gets the class name from the view.
   */
  String getClassName() {
    return classNameField.getText();
  }

  /**
   * Sets the view's class name.
   */
  void setClassName(String cn) {
    classNameField.setText(cn == null ? "" : cn);
    checkGenRunState();
  }

  /**
   * Gets the parent class from the view.
   */
  Class getParentClass() {
    try {
      return Class.forName(parentClassNameField.getText());
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Sets the view's parent class name.
   */
  void setParentClass(Class pc) {
    parentClassNameField.setText(pc.getName());
  }

  /**
   * Gets the dippable checkbox state from the view.
   */
  boolean isDippable() {
    return dippable.getState();
  }

  /**
   * Sets the state of the dippable checkbox.  true == checked; false == unchecked.
   */
  void setDippable(boolean state) {
    dippable.setState(state);
  }

  /**
   * Gets the state of the extended checkbox from the view.
   */
  boolean isExtended() {
    return extended.getState();
  }

  /**
   * Sets the state of the extended checkbox.  true == checked; false == unchecked.
   */
  void setExtended(boolean state) {
    extended.setState(state);
  }

  /**
   * Gets the state of the declared checkbox from the view.
   */
  boolean isDeclared() {
    return declared.getState();
  }

  /**
   * Sets the state of the declared checkbox.  true == checked; false == unchecked.
   */
  void setDeclared(boolean state) {
    declared.setState(state);
  }

  /**
   * Gets the state of the debuggable checkbox from the view.
   */
  boolean isDebuggable() {
    return debuggable.getState();
  }

  /**
   * Sets the state of the debuggable checkbox.  true == checked; false == unchecked.
   */
  void setDebuggable(boolean state) {
    debuggable.setState(state);
  }

  /**
   * Gets the state of the drillable checkbox from the view.
   */
  boolean isDrillable() {
    return drillable.getState();
  }

  /**
   * Sets the state of the drillable checkbox.  true == checked; false == unchecked.
   */
  void setDrillable(boolean state) {
    drillable.setState(state);
  }

  /**
   * Gets the package name from the view.
   */
  String getPackageName() {
    return packageNameField.getText();
  }

  /**
   * Sets the view's package name.
   */
  void setPackageName(String pn) {
    packageNameField.setText(pn);
    checkGenRunState();
  }

  /**
   * Gets the repository name from the view.
   */
  private String getRepositoryName() {
    String ret;
    if (repositoryField.isVisible())
      ret = repositoryField.getSelectedItem();
    else
      ret = repositoryText.getText();
    return ret == null ? "" : ret;
  }

  /**
   * Sets the view's repository name.
   */
  private void setRepositoryName(String name) {
    if (name == null)
      name = "";
    repositoryText.setText(name);
    if (!name.equals("")) {
      int i = 0, n = repositoryField.getItemCount();
      for (; i < n; i++)
        if (name.equalsIgnoreCase(repositoryField.getItem(i))) {
          repositoryField.select(i);
          break;
        }
      if (i >= n) {
        repositoryField.insert(name, 0);
        repositoryField.select(0);
      }
    }
    checkGenRunState();
  }

  /**
   * Swaps text fields and respective choices in view for choosing repositories
   */
  private void toggleRepository() {
    Rectangle p, t;
    p = repositoryField.getBounds();
    t = repositoryText.getBounds();
    p.width = t.width = Math.max(p.width, t.width);
    if (repositoryField.isVisible()) {
      repositoryText.setBounds(p);
      repositoryPanel.remove(repositoryField);
      repositoryPanel.add(repositoryText);
      String s = repositoryField.getSelectedItem();
      repositoryText.setText(s == null ? "" : s);
      repositoryText.selectAll();
      repositoryText.requestFocus();
      repositoryField.setVisible(false);
    } else {
      setRepositoryName(repositoryText.getText());
      repositoryField.setBounds(t);
      repositoryField.setVisible(true);
      repositoryPanel.remove(repositoryText);
      repositoryPanel.add(repositoryField);
    }
  }

  //
  // Window event handlers
  //

  /**
   * WindowListener interface method.
   */
  public void windowOpened(WindowEvent event) {
    if (event.getWindow() == this)
      ++openWindows;
  }

  /**
   * WindowListener interface method.
   */
  public void windowClosing(WindowEvent event) {
    Window w = event.getWindow();
    if (w == this && --openWindows <= 0)
      exit();
    w.setVisible(false);
    w.dispose();
  }

  /**
   * WindowListener interface method.
   */
  public void windowClosed(WindowEvent event) {
  }

  /**
   * WindowListener interface method.
   */
  public void windowIconified(WindowEvent event) {
  }

  /**
   * WindowListener interface method.
   */
  public void windowDeiconified(WindowEvent event) {
  }

  /**
   * WindowListener interface method.
   */
  public void windowActivated(WindowEvent event) {
  }

  /**
   * WindowListener interface method.
   */
  public void windowDeactivated(WindowEvent event) {
  }

  /**
   * Terminates program.
   */
  private void exit() {
    setVisible(false);
    saveSession();
    saveAssemblyTo(PersistentData.getFileName(AssemblySurfaceContents));
    dispose();
    System.exit(0);
  }

  //
  // Message interface
  //

  /**
   * Displays message
   */
  private void showMessage(String s, Color background, Color foreground, boolean beep) {
    status.setBackground(background);
    status.setForeground(foreground);
    status.setText(new StringBuffer("  ").append(s).toString());
    if (beep) {
      log(s, false);
      status.getToolkit().beep();
    }
  }

  /**
   * Shows status message.
   */
  synchronized void showStatus(String s) {
    showMessage(s, Color.lightGray, Color.black, false);
  }

  /**
   * Clears status message.
   */
  void clearStatus() {
    showStatus("");
  }

  /**
   * Shows warning message.
   */
  void showWarning(String s) {
    showMessage(s, Color.yellow, Color.black, true);
  }

  /**
   * Shows error message.
   */
  void showError(String s) {
    showMessage(s, Color.red, Color.white, true);
  }

  //
  // General assist
  //

  /**
   * Gets directory name of repository (work area)
   */
  String getPathName() {
    return workDir;
  }

  /**
   * Connects model to view.
   * @param model Model of assembly surface.
   */
  void setModel(AssemblySurface model) {
    assembly = model;
    model.setView(this);
  }

  //
  // Menu infrastructure & interface
  //

  /**
   * Initializes menu.
   */
  private void initMenu() {
    MenuBar mb = new MenuBar();
    MenuItem item;
    fileMenu = addMenu(mb, menuFile);
    addMenuItem(fileMenu, menuNew, null);
    addMenuItem(fileMenu, menuOpen, null);
    item = addMenuItem(fileMenu, menuRestore, null);
    File f = new File(PersistentData.getFileName(AssemblySurfaceContents));
    if (!f.exists())
      item.setEnabled(false);
    addSeparator(fileMenu);
    addMenuItem(fileMenu, menuSave, null);
    addMenuItem(fileMenu, menuSaveAs, null);
    addSeparator(fileMenu);
    addMenuItem(fileMenu, menuJarRep, null);
    addMenuItem(fileMenu, menuDirRep, null);
    addSeparator(fileMenu);
    addMenuItem(fileMenu, menuPrint, null);
    addSeparator(fileMenu);
    addMenuItem(fileMenu, menuExit, null);
    viewMenu = addMenu(mb, menuView);
    optionMenu = addMenu(mb, menuOption);
    initViewMenu();
    setMenuBar(mb);
    tabsPopupMenu = new PopupMenu();
    addMenuItem(tabsPopupMenu, popupClose, null);
    tearOffMenu = addMenuItem(tabsPopupMenu, popupTearOff, null);
    reJoinMenu = addMenuItem(tabsPopupMenu, popupReJoin, null);
  }

  /**
   * Adds a menu to a menu bar.
   */
  private Menu addMenu(MenuBar mb, int id) {
    Menu m;
    mb.add(m = new Menu(getMenuMsg(id)));
    return m;
  }

  /**
   * Adds an item to a menu.
   */
  private MenuItem addMenuItem(Menu parent, int id, MenuShortcut shortcut) {
    MenuItem ptr = new MenuItem(getMenuMsg(id));
    if (shortcut != null)
      ptr.setShortcut(shortcut);
    ptr.setActionCommand(Integer.toString(id));
    ptr.addActionListener(this);
    if (parent != null)
      parent.add(ptr);
    return ptr;
  }

  /**
   * Adds a checkbox item to a menu.
   */
  private CheckboxMenuItem addCheckboxMenuItem(Menu parent, int id, MenuShortcut shortcut) {
    CheckboxMenuItem ptr = new CheckboxMenuItem(getMenuMsg(id));
    if (shortcut != null)
      ptr.setShortcut(shortcut);
    ptr.setActionCommand(Integer.toString(id));
    ptr.addItemListener(this);
    if (parent != null)
      parent.add(ptr);
    return ptr;
  }

  /**
   * Adds a separator to a menu.
   */
  private void addSeparator(Menu parent) {
    parent.add(new MenuItem("-"));
  }

  /**
   * Gets menus messages.
   */
  private String getMenuMsg(int id) {
    return getMsg(new StringBuffer().append("Menu").append(id).toString());
  }

  /**
   * Revalidates only when the preferred size of a tab area has changed.
   */
  public void revalidate() {
    Dimension l, c, r;
    l = leftTabs.getPreferredSize();
    c = centerTabs.getPreferredSize();
    r = rightTabs.getPreferredSize();
    if (!l.equals(leftTabsSize) || !c.equals(centerTabsSize) || !r.equals(rightTabsSize)) {
      leftTabsSize = l;
      centerTabsSize = c;
      rightTabsSize = r;
      validate();
    }
  }

  /**
   * Saves session state.
   */
  private void saveSession() {
    int i = subAssemblyConfiguration.size(), j;
    long vects[] = new long[i];
    for (j = 0; j < i; j++)
      vects[j] = ((SubAssemblyConfiguration)subAssemblyConfiguration.elementAt(j)).getOpenViews();
    Vector repositories = new Vector();
    if (!repositoryField.isVisible())
      setRepositoryName(repositoryText.getText());
    int n = Math.min(10, repositoryField.getItemCount());
    for (j = 0; j < n; j++)
      repositories.addElement(repositoryField.getItem(j));
    try {
      ObjectOutputStream out = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(new StringBuffer().append(workDir).append("AssemblySurface.ser").toString())));
      out.writeObject(getBounds());
      out.writeObject(getPackageName());
      out.writeObject(lastFileName);
      out.writeObject(vects);         // persistent open views
      out.writeObject(repositories);  // recency list
      out.writeObject(viewPrefs);
      out.close();
    } catch (Exception e) {
    }
  }

  /**
   * Restores session state.
   */
  void restoreSession() {
    Rectangle bounds = null;
    Vector repositories = null;
    long vects[] = null;
    InputStream fin = null;
    try {
      ObjectInputStream in = new ObjectInputStream(new BufferedInputStream(fin = new FileInputStream(new StringBuffer().append(workDir).append("AssemblySurface.ser").toString())));
      setBounds(bounds = (Rectangle)in.readObject());
      setPackageName((String)in.readObject());
      lastFileName = (String)in.readObject();
      vects = (long[])in.readObject();
      repositories = (Vector)in.readObject();
      viewPrefs = (Hashtable)in.readObject();
      in.close();
    } catch (Exception e) {
      if (fin != null) {
        try {
          fin.close();
        } catch (IOException ioe) {
        }
      }
    }
    if (viewPrefs == null) {
      viewPrefs = new Hashtable();
    }
    if (vects != null) {
      int j = Math.min(vects.length, subAssemblyConfiguration.size());
      for (int i = 0; i < j; i++) {
        SubAssemblyConfiguration sac = (SubAssemblyConfiguration)subAssemblyConfiguration.elementAt(i);
        // each set bit marks an open view
        long k = vects[i];
        int id = 0;
        for (long m = 1; k != 0 && m != 0; id++, m <<= 1) {
          if ((k & m) != 0) {
            openSubAssembly(sac, id, false);
            k &= ~m;
          }
        }
      }
      selectPendingTabs();
    } else {
      openSubAssembly((SubAssemblyConfiguration)subAssemblyConfiguration.elementAt(0), 0, false);
      openSubAssembly((SubAssemblyConfiguration)subAssemblyConfiguration.elementAt(1), 0, true);
    }
    if (repositories != null) {
      for (Enumeration e = repositories.elements(); e.hasMoreElements();)
        repositoryField.add((String)e.nextElement());
    }
    if (repositoryField.getItemCount() == 0)
      toggleRepository();
    else
      repositoryField.select(0);
    if (bounds == null) {
      Dimension ss = Toolkit.getDefaultToolkit().getScreenSize();
      setBounds(0, 0, 5 * ss.width / 6, 5 * ss.height / 6);
    }
  }

  /**
   * Generates view menu and initializes sub assembly options.
   */
  private void initViewMenu() {
    subAssemblyConfiguration =  assembly.getConfiguration();
    int id = 1; // >= 1
    Enumeration e = subAssemblyConfiguration.elements();
    while (e.hasMoreElements()) {
      SubAssemblyConfiguration sac = (SubAssemblyConfiguration)e.nextElement();
      if (notFirstView && sac.equals("com.ibm.beans.tools.assembly.LogSubAssembly"))
      	continue;
      String name = sac.getModelName(), v[]; // really "menu name"
      if ((v = sac.getViewName()) != null) {
        Menu m = new Menu(name);
        Menu n = new Menu(name);
        for (int i = 0; i < v.length; i++) {
          CheckboxMenuItem b = new CheckboxMenuItem(v[i]);
          b.setActionCommand(Integer.toString(menuView + id * 100 + i + 1));
          b.addItemListener(this);
          m.add(b);
          sac.setMenuItem(i, b);
          MenuItem ptr = new MenuItem(v[i]);
          ptr.setEnabled(false);
          n.add(ptr);
        }
        if (v.length > 1) {
          addSeparator(m);
          CheckboxMenuItem b = new CheckboxMenuItem(getMsg("MenuAll"));
          b.setActionCommand(Integer.toString(menuView + id * 100 + 99));
          b.addItemListener(this);
          m.add(b);
          sac.setAllMenuItem(b);
        }
        viewMenu.add(m);
        optionMenu.add(n);
      } else {
        CheckboxMenuItem b = new CheckboxMenuItem(name);
        b.setActionCommand(Integer.toString(menuView + id * 100));
        b.addItemListener(this);
        viewMenu.add(b);
        sac.setMenuItem(0, b);
        MenuItem ptr = new MenuItem(name);
        optionMenu.add(ptr);
        ptr.setEnabled(false);
      }
      ++id;
    }
    if (!notFirstView) {
	  ((AssemblySurfaceViewStreamViewer)log).setAssemblyView(this);
	  notFirstView = true;
	}
  }

  //
  // Preferences interface
  //

  static public void setWorkDir(String path) {
    workDir = path;
  }

  //
  // Message interface
  //

  /**
   * Gets message string given an unique id.
   */
  static String getMsg(String id) {
    if (msgs == null)
      msgs = (AssemblyResourceBundle)ResourceBundle.getBundle("com.ibm.beans.tools.assembly.AssemblyResourceBundle");
    return (String)((ListResourceBundle)msgs).handleGetObject(id);
  }

  /**
   * Gets hybrid message string given an unique id with modifier.  The modifier is the only element to format.
   */
  static String getMsg(String id, String modifier) {
    Object[] args = new Object[1];
    args[0] = modifier;
    return MessageFormat.format(getMsg(id), args);
  }

  /**
   * Retrieves a JAR file name from the platform.
   */
  static String getJar(Frame f, String dft) {
    if (fileDialog == null)
      fileDialog = new FileDialog(f, getMsg("loadJar"), FileDialog.LOAD);
    if (dft != null) {
      File fd = new File(dft);
      fileDialog.setDirectory(fd.getParent());
      fileDialog.setFile(fd.getName());
    } else
      fileDialog.setFile("*.jar");
    fileDialog.show();
    if (fileDialog.getFile() == null)
      return null;
    return new StringBuffer().append(fileDialog.getDirectory()).append(fileDialog.getFile()).toString();
  }

  /**
   * Retrieves a repository directory selection from the platform.
   */
  static String getDir(Frame f, String dft) {
    if (fileDialog == null)
      fileDialog = new FileDialog(f, getMsg("loadDir"), FileDialog.LOAD);
    if (dft != null) {
      File fd = new File(dft);
      fileDialog.setDirectory(fd.getParent());
    }
    fileDialog.setFile(getMsg("dirRep"));
    fileDialog.show();
    if (fileDialog.getFile() == null)
      return null;
    return fileDialog.getDirectory();
  }

  //
  // Output redirection protocol
  //

  /**
   * Returns the component of the stream viewer for insertion into a window or panel.
   */
  public static Component getLog() {
    return log.getComponent();
  }

  /**
   * Accepts the stream viewer.
   */
  public static void setLog(StreamViewer log) {
    AssemblySurfaceView.log = log;
  }

  /**
   * Logs a message, notifying manually or by popping up the log.
   */
  public void log(String s, boolean wantPopup) {
    log.add(s, wantPopup);
  }

  /**
   * Logs a message.
   */
  public void log(String s) {
    log.add(s, true);
  }

  /**
   * Creates the stream log viewer
   */
  public static StreamViewer createStreamViewer(String title, boolean usesSystemStreams) {
    return new AssemblySurfaceViewStreamViewer(title, usesSystemStreams);
  }
}
