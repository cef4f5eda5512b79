/*
 * Shows the visual beans of a VisualLayout model as wrappers inside one top box, and keeps a File,
 * Edit and Options menu in step with that model. setSubAssembly fills the top box from the model's
 * fabas, and open starts a worker thread and places beans that had no usable size yet. Menu and
 * checkbox events arrive in actionPerformed and itemStateChanged, which call the edit, save and
 * option methods. The field currentFocus holds the selected wrapper; setCurrentFocus moves it and
 * then refreshes menus, coordinates and the Assembly's bean selection. The panel is its own
 * LayoutManager, stretching the top wrapper over its interior, and Add commands are queued for the
 * run loop.
 */
package com.ibm.beans.tools.assembly;

import com.ibm.beans.util.MessageFormatter;
import com.ibm.beans.widgets.PrintingSupport;

import java.awt.CheckboxMenuItem;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Menu;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * VisualLayoutView is a SubAssemblyView that shows the visual beans of a
 * VisualLayout inside a VisualLayoutViewBox.
 */
class VisualLayoutView
        extends Panel
        implements LayoutManager, Runnable, SubAssemblyView, VisualLayoutViewYesNo, ItemListener, ActionListener {

    private final static String kBeanExtenderIBMCopyright = "(c) Copyright Example Corporation 1997";

    /**
     * Null until setSubAssembly receives a VisualLayout, and null again after quitImmediately, so
     * most methods test it before use.
     */
    private VisualLayout model;
    /**
     * Holds one VisualLayoutViewWrap per shown bean; prepForCodeGen uses each child's index in
     * this box as the bean's z-order.
     */
    private VisualLayoutViewBox topBox;
    /**
     * Wrapper around topBox itself and the only child of this panel; as currentFocus it means no
     * bean is selected, and delete, hideIt and resizeIt refuse to act on it.
     */
    private VisualLayoutViewWrap topWrapper;

    /**
     * Set directly to null only in restartTop, just before setCurrentFocus assigns it again.
     */
    private VisualLayoutViewWrap currentFocus;
    /**
     * Worker thread and its queue of pending ActionEvents; forkEvent appends and run removes, both
     * under this object's monitor.
     */
    private transient Thread eventThread;
    private transient Vector events;

    private transient MessageFormatter mf;
    /**
     * Every menu label, status message and coordinate template is looked up here by key and cast
     * to String.
     */
    private transient VisualLayoutResourceBundle myResourceBundle = (VisualLayoutResourceBundle) ResourceBundle.getBundle("com.ibm.beans.tools.assembly.VisualLayoutResourceBundle");


    /**
     * True from a successful open until quitImmediately; reopen acts only while it is set.
     */
    private boolean	iAmOpen;

	/**
	 * When false the view is read-only: Save is kept off, Quit on, and activateMenus disables the
	 * editing and option entries.
	 */
	private boolean modifiable = true;

	/**
	 * Passed to VisualLayoutViewWrap inverted, as a show-invisible flag.
	 */
	private boolean hideInvisibleBeans = false;
	
    /**
     * Creates new VisualLayoutView
     */
    public VisualLayoutView() {
        // Must run before doLayout below, because layoutContainer calls showCoords, which joins
        // these template pieces.
        buildCoordsStrings();
        modifiable = true;
        iAmOpen = false;
        VisualLayoutViewWrap.setAppletLabel(
                (String) myResourceBundle.handleGetObject("VisualLayoutAppletLabel"));
        setLayout(null);

        setBackground(Color.lightGray);
        // Menus must exist before setCurrentFocus below, because it enables and disables their
        // items through activateMenus.
        mainMenu = createMenuBar();

        topBox = new VisualLayoutViewBox();
        topBox.setFrame(this);
        topBox.setBackground(Color.white);
        topWrapper = new VisualLayoutViewWrap(topBox);

        add(topWrapper);
        // The top wrapper stands for no selection; passing false means the Assembly is not asked
        // to select a bean.
        setCurrentFocus(topWrapper, false);

        // From here layoutContainer sizes topWrapper to this panel's interior, and the explicit
        // doLayout applies that at once.
        setLayout(this);
        invalidate();
        doLayout();

        colorEditorDialog = findColorEditorDialog();
    }

    private Assembly af;

    /**
     * Set the Assembly that enclosed SubAssembly this SubAssemblyView is hooked up
     * to. The SubAssemblyView needs this in order to, e.g., select the bean or
     * show status messages.
     */
    public void setAssembly(Assembly af) {
        // Status, error and bean-selection messages go through this Assembly; setSubAssembly takes
        // it from the model when it is still null.
        this.af = af;
    }

    Assembly getAssembly() {
        return af;
    }

    /**
     * Returns the component that this SubAssemblyView represents.
     */
    public Component getComponent() {
        return this;
    }

    /**
     * Built once in the constructor and returned unchanged by getMenu.
     */
    transient Menu mainMenu;

    /**
     * Returns the menu that should be installed while this SubAssemblyView is open
     * or really just active.
     */
    public Menu getMenu() {
        return mainMenu;
    }

    /**
     * Notify the VisualLayoutView that it has just become visible.
     */
    public void open() {
        // Without a model nothing is shown and iAmOpen stays false.
        if (model != null) {
            // A fresh queue is created only together with a new thread; forkEvent can start the
            // same pair lazily if open never ran.
            if (eventThread == null) {
                events = new Vector();
                eventThread = new Thread(this);
                eventThread.start();
            }

            // setModifiable runs only on a change, because it also drops the current selection
            // back to topWrapper.
            boolean modifiable = model.isModifiable();

            if (modifiable != this.modifiable) {
                setModifiable(modifiable);
            }

            // The canvas faba counts as viewed only while the view is editable.
            model.getCanvas().setViewed(this.modifiable);
            model.getCanvas().setVisible(true);

            // Beans parked by plopFaba for lack of size get another placement try now; the count
            // is read before the loop, so beans parked again during it are not retried, and the
            // list is dropped afterwards.
            if ((zerodims != null) && (zerodims.size() > 0)) {
                int size = zerodims.size();
                for (int i = 0; i < size; i++) {
                    plopFaba((VisualLayoutFaba) zerodims.elementAt(i));
                }
            }
            zerodims = null;

            setVisible(true);
            select();
            iAmOpen = true;
        }
    }

    /**
     * Local copies of the three option checkboxes; createMenuBar starts all three true and
     * setSubAssembly flips them to match the model.
     */
    private boolean enableApplets;
    private boolean autoAdd;
    private boolean displayCoords;

    /**
     * Non-null only between an auto-add pass in setSubAssembly and the next open; plopFaba parks
     * zero-size beans here.
     */
    private Vector zerodims;

    /**
     * Sets the SubAssembly this SubAssemblyView is a representation of. Anything
     * that is not a VisualLayout clears the model.
     */
    public void setSubAssembly(SubAssembly assembly) {
        // Receiving the same model again returns early, so existing wrappers and their positions
        // are kept.
        if (assembly instanceof VisualLayout) {
            VisualLayout otherModel = model;
            this.model = (VisualLayout) assembly;

            if ((model != null) && (model == otherModel)) {
                return;
            }
        } else {
            this.model = null;
        }

        if (model != null) {
            if (af == null) {
                af = model.getAssembly();
            }

            // Each existing faba is reset before the box is emptied, so no faba keeps pointing at
            // a removed wrapper.
            int componentCount = topBox.getComponentCount();
            for (int i = 0; i < componentCount; i++) {
                getFabaFromWrap((VisualLayoutViewWrap) topBox.getComponent(i)).reset();
            }
            topBox.removeAll();

            VisualLayoutFaba faba;
            Enumeration e;
            Vector fabas = model.getFabas();

            if (fabas != null) {
                e = fabas.elements();
                while (e.hasMoreElements()) {
                    faba = (VisualLayoutFaba) e.nextElement();

                    // Only viewed component fabas with a width or height of at least zero are
                    // restored here; fabas not yet viewed are left for the auto-add pass below.
                    if (faba.isViewed() && faba.isComponent() &&
                            ((faba.w >= 0) || (faba.h >= 0))) {

                        if (faba.isApplet()) {
                            faba.setApplet(null);
                        }

                        // The insert position is provisional: the wrapper is then moved to the
                        // faba's saved bounds grown by the wrapper border, the inverse of the
                        // offset prepForCodeGen applies.
                        topBox.insertFaba(faba, 1, 1, false);
                        faba.getWrap().setBounds(
                                VisualLayoutViewWrap.getBoundsFromChildBounds(
                                        faba.getBounds()));

                        // hide beans that were saved as invisible
                        if (!faba.isVisible()) {
                            hideIt();
                        }
                    }
                }
            }

            // Each option is toggled only when the model disagrees, since the setters also write
            // the value back to the model and update the checkbox.
            if (model.isEnableApplets() != enableApplets) {
                setEnableApplets(!enableApplets);
            }

            if (model.isAutoAdd() != autoAdd) {
                setAutoAdd(!autoAdd);
            }

            if (model.isDisplayCoords() != displayCoords) {
                setDisplayCoords(!displayCoords);
            }
            // Auto-add pass: a stored view rectangle resizes the panel first, so the free-spot
            // search in plopFaba works on the final box size.
            if (autoAdd && (fabas != null)) {
                Rectangle viewRec = model.getViewRec();
                if (viewRec != null) {
                    setBounds(viewRec); // set window bounds
                    invalidate();
                    doLayout();
                }

                String status =
                        (String) myResourceBundle.handleGetObject("VisualLayoutViewName") + (String) myResourceBundle.handleGetObject("AUTOADD StatusLine");

                // Created so that plopFaba can park beans that have no size yet until open retries
                // them.
                if (zerodims == null) {
                    zerodims = new Vector();
                }

                e = fabas.elements();
                while (e.hasMoreElements()) {
                    faba = (VisualLayoutFaba) e.nextElement();
                    if ((faba.isViewed() == false) && faba.isComponent()) {

                        // The same status text is shown once for each bean being placed and
                        // cleared at the end of this method.
                        showStatus(status);

                        if (faba.isApplet()) {
                            faba.setApplet(null);
                        }

                        plopFaba(faba);
                    }
                }
            }

            // this updates the menus and the coordinates for currentFocus
            setCurrentFocus(findWrapForModelsCurrentSelection(), false);

            // A freshly loaded layout counts as changed; enableSaveMenu still keeps Save off when
            // the view is read-only.
            enableSaveMenu(true);

            clearStatus();
        }
    }

    /**
     * Close the VisualLayoutView of the Model.
     */
    public void close() {
        // Closing keeps the work: shutdown(true) writes the layout back through prepForCodeGen
        // when the view is modifiable.
        shutdown(true);
    }

    /**
     * Select this VisualLayoutView to be active.
     */
    public void select() {
        setVisible(true);
        requestFocus();
    }

    /**
     * Find out which preferred position this VisualLayoutView would like to assume
     * if it came up under automatic positioning.
     */
    public int getPosition() {
        return 2;
    }

    /**
     * Reopen
     */
    void reopen() {
        // Marks the canvas viewed and visible again, but only while the view is open and has a
        // model.
        if (iAmOpen && (model != null)) {
            model.getCanvas().setViewed(modifiable);
            model.getCanvas().setVisible(true);
        }
    }

    /**
     * The surrounding panel takes a contrasting colour: white behind a light gray or gray canvas,
     * light gray behind any other; a red canvas, for example, gets a light gray panel.
     */
    public void setCanvasColor(Color color){
      if (color.equals (Color.lightGray) || color.equals (Color.gray))
        this.setBackground(Color.white);
      else
        this.setBackground (Color.lightGray);
      topBox.setBackground(color);

      int n = topBox.getComponentCount();
      Component b;
      for (int i = 0; i < n; ++ i){
        // Every child of topBox must be a VisualLayoutViewWrap, or this cast throws.
        b = (VisualLayoutViewWrap)topBox.getComponent(i);
        if ((b != null) && (b != topWrapper)){
          b.setBackground(color);
          b.repaint();
        }
      }

      // A colour change marks the layout as unsaved.
      enableSaveMenu(true);
    }

    boolean getModifiable() {
        return modifiable;
    }

    /**
     * Any bean selection is dropped because wrapper activation depends on the mode; resetting
     * focus to topWrapper also refreshes all menus for the new mode.
     */
    void setModifiable(boolean modifiable) {
        this.modifiable = modifiable;

        if ((currentFocus != null) && (currentFocus != topWrapper)) {
            currentFocus.deactivate();
        }
        setCurrentFocus(topWrapper, false);

        // Going read-only leaves Save disabled and Quit enabled.
        if (this.modifiable == false) {
            enableSaveMenu(false);
            miQuit.setEnabled(true);
        }
    }

    /**
     * Request VisualLayoutView to place a VisualLayoutFaba in the topBox when
     * auto add is on.
     */
    void addFaba(VisualLayoutFaba faba) {
        // Without auto-add the bean waits until the user picks Add from the Edit menu.
        if (autoAdd) {
            plopFaba(faba);
        }
    }

    /**
     * Places a bean in the top box at a free spot, or parks it in zerodims when its wrapper has no
     * room for a child.
     */
    private void plopFaba(VisualLayoutFaba faba) {
        Dimension box = topBox.getSize();
        // The position passed here is provisional; the final bounds come from getAutoPositionFaba
        // below once the wrapper's size is known.
        topBox.insertFaba(faba, (2 * box.width), (2 * box.height), false);
        VisualLayoutViewWrap wrap = faba.getWrap();

        Dimension size = wrap.getSize();
        // A wrapper no larger than twice its border holds an empty child: with a border of 4, a
        // width of 8 or less qualifies. Such a bean is taken out of the box again and parked only
        // when zerodims exists, otherwise it is just left out.
        if ((size.width <= (2 * VisualLayoutViewWrap.getBorder()))
                || (size.height <= (2 * VisualLayoutViewWrap.getBorder()))) {
            // bean has no size yet; keep it to be placed when the view opens
            topBox.removeFaba(faba);
            if (zerodims != null) {
                zerodims.addElement(faba);
            }
        } else {
            wrap.setBounds(getAutoPositionFaba(faba));

            if (!faba.isVisible()) {
                hideIt();
            }
        }
    }

    /**
     * Finds a free position in the topBox for the wrapper of the given faba.
     */
    private Rectangle getAutoPositionFaba(VisualLayoutFaba faba) {
        // Scans a 10-pixel grid row by row, starting at (10,10), for a point where topBox reports
        // the bean's own wrapper, bean or child, or the bare box, and returns that point with the
        // wrapper's current size.
        VisualLayoutViewWrap wrap = faba.getWrap();
        Dimension box = topBox.getSize();
        Dimension size = wrap.getSize();

        int stepx = 10, stepy = 10;

        int x = stepx, y = stepy;

        boolean found = false;
        boolean abort = false;

        Component c = null;

        while (!found && !abort) {
            c = topBox.getComponentAt(x, y);

            // No component at the point means it lies outside the box, so the search gives up.
            if (c == null) {
                abort = true;
            } else if ((c == wrap)
                    || (c == faba.getBean())
                    || (c == wrap.getChild())
                    || (c == topBox)) {
                found = true;
            }

            if (!found && !abort) {
                // A row ends once the right edge would reach the box width: in a box 200 wide a
                // bean 50 wide is tried at x 10 to 140, and at x 150 the scan wraps to x 10 on the
                // row 10 lower.
                x += stepx;

                if ((x + size.width) >= box.width) {
                    x = stepx;
                    y += stepy;
                }

                // The search gives up once the bean's bottom edge would reach the box height.
                if ((y + size.height) >= box.height) {
                    abort = true;
                }
            }
        }

        // if no free spot was found put it at upper left
        if (abort) {
            x = 0;
            y = 0;
        }

        return new Rectangle(x, y, size.width, size.height);
    }

    /**
     * Notify the VisualLayoutView that a new VisualLayoutFaba has been selected.
     */
    void selectFaba(VisualLayoutFaba faba) {

        // Only a visible component faba gets focus; anything else passes null, which
        // setCurrentFocus turns into topWrapper, and false keeps af.selectBean from being called.
        VisualLayoutViewWrap newCurrent = null;
        if (faba.isComponent() && faba.isVisible()) {
            newCurrent = faba.getWrap();
        }

        setCurrentFocus(newCurrent, false);
    }

    /**
     * Request VisualLayoutView to remove a VisualLayoutFaba from the topBox. A
     * null faba or the canvas faba clears the whole topBox.
     */
    void removeFaba(VisualLayoutFaba faba) {
        // The model's canvas is a VisualLayoutFabaPlus, so removing it or passing null empties the
        // whole box.
        if ((faba == null) || faba instanceof VisualLayoutFabaPlus) {
            // top gone, make it empty now
            restartTop();
        } else {
            // Save bounds
            VisualLayoutViewWrap wrap = faba.getWrap();
            Rectangle rec = null;

            if (wrap != null) {
                // Child bounds are read while the wrapper still exists and written back to the
                // faba after removal, so the faba keeps its last on-screen rectangle.
                rec = wrap.getChildBounds();

                // Focus leaves the wrapper before it is removed, so setCurrentFocus never
                // deactivates a wrapper that is no longer in the box.
                if (wrap == currentFocus) {
                    setCurrentFocus(null, false);
                }
            }

            topBox.removeFaba(faba);

            // Reset focus
            setCurrentFocus(null, true);

            // Restore bounds
            if (rec != null) {
                faba.setBounds(rec);
            }
        }

        enableSaveMenu(true);
    }

    /**
     * Notify the VisualLayoutView that a property of a VisualLayoutFaba changed;
     * applets get their wrapper renamed.
     */
    void fabaPropertyChanged(VisualLayoutFaba faba, String property) {
        // Only applet wrappers are renamed from the faba; other property changes leave the view
        // untouched.
        if (faba != null) {
            if (faba.isApplet() && (faba.getWrap() != null)) {
                faba.getWrap().setName(faba.getName());

                enableSaveMenu(true);
            }
        }
    }

    /**
     * Copies on-screen state into the model before saving: the canvas takes the top child bounds
     * and background, and each bean takes its box index as z-order. A wrapper at (30,40) with
     * border 4 and a 100 by 50 child gives the bean bounds (34,44,100,50).
     */
    void prepForCodeGen() {
        VisualLayoutFabaPlus fabaBox;

        if (model != null) {
            fabaBox = model.getCanvas();

            fabaBox.setViewed(modifiable);
            fabaBox.setVisible(true);

            fabaBox.setBounds(topWrapper.getChildBounds());
            fabaBox.setBackground(topBox.getBackground());
        }

        VisualLayoutFaba faba;
        VisualLayoutViewWrap wrap;
        Point p;
        int border = VisualLayoutViewWrap.getBorder();
        Rectangle rec;

        int n = topBox.getComponentCount();
        for (int i = 0; i < n; ++i) {
            wrap = (VisualLayoutViewWrap) topBox.getComponent(i);
            faba = getFabaFromWrap(wrap);
            faba.setZOrder(i);

            rec = wrap.getChildBounds();
            p = wrap.getLocation();
            faba.setBounds(new Rectangle(p.x + border, p.y + border, rec.width, rec.height));
        }
    }

    /**
     * Pending confirmation dialog and the menu item that opened it; yesAnswer dispatches on the
     * item, and either answer clears both.
     */
    transient VisualLayoutViewDialog dialog;
    transient MenuItem dialogMI;

    public void yesAnswer(Dialog d) {
        // Answers from any dialog other than the pending one are ignored.
        if (d.equals(dialog)) {
            if (dialogMI.equals(miDiscard)) {
                shutdown(false);
            } else if (dialogMI.equals(miDeleteAll)) {
                removeFaba(null);
                requestFocus();
            } else if (dialogMI.equals(miQuit)) {
                quitImmediately();
            }

            dialog = null;
            dialogMI = null;

            enableSaveMenu(true);
        }
    }

    public void noAnswer(Dialog d) {
        dialog = null;
        dialogMI = null;
    }

    /**
     * The enabled state of Save doubles as the unsaved-changes flag that quit checks; a read-only
     * view forces it off whatever is asked.
     */
    void enableSaveMenu(boolean enable) {
        if (!modifiable) {
            miSave.setEnabled(false);
        } else {
            miSave.setEnabled(enable);
        }
    }

    /**
     * Saving only writes the on-screen state into the model; clearing Save marks the layout clean
     * and enables Quit.
     */
    void save() {
        prepForCodeGen();

        enableSaveMenu(false);
        miQuit.setEnabled(true);
    }

    void quit() {
        // With unsaved changes the user must confirm, and a yes reaches quitImmediately through
        // yesAnswer without saving.
        if (miSave.isEnabled()) {
            dialogMI = miQuit;
            String title = (String) myResourceBundle.handleGetObject("QUIT");
            String message = (String) myResourceBundle.handleGetObject("AboutToQuitWithoutSaving");
            String yesText = (String) myResourceBundle.handleGetObject("OKPUSH");
            String noText = (String) myResourceBundle.handleGetObject("CANCELPUSH");
            dialog = new VisualLayoutViewDialog(this, getFrame(), title, message, yesText, noText);
            dialog.setDefaultAnswer(0);
            dialog.setVisible(true);
        } else {
            quitImmediately();
        }
    }

    /**
     * Walks parents up to the root container, which the cast expects to be a Frame.
     */
    private Frame getFrame() {
        Container context;
        Component c = this;
        do {
            // when we get to top Frame was our context
            context = (Container) c;
        } while ((c = c.getParent()) != null);
        return (Frame) context;
    }

    void clear() {
        // Only asks; removeFaba(null) runs in yesAnswer once the user confirms.
        dialogMI = miDeleteAll;
        String title = (String) myResourceBundle.handleGetObject("DELETE ALL...");
        String message = (String) myResourceBundle.handleGetObject("AboutToDeleteAll");
        String yesText = (String) myResourceBundle.handleGetObject("OKPUSH");
        String noText = (String) myResourceBundle.handleGetObject("CANCELPUSH");
        dialog = new VisualLayoutViewDialog(this, getFrame(), title, message, yesText, noText);
        dialog.setDefaultAnswer(0);
        dialog.setVisible(true);
    }

    void delete() {
        delete(currentFocus);
    }

    /**
     * The top wrapper cannot be deleted, so Delete with no bean selected does nothing.
     */
    void delete(VisualLayoutViewWrap wrap) {
        if (wrap != topWrapper) {
            removeFaba(getFabaFromWrap(wrap));
        }
    }

    void discard() {
        // A yes answer calls shutdown(false), which leaves without writing the layout back.
        dialogMI = miDiscard;
        String title = (String) myResourceBundle.handleGetObject("DISCARD...");
        String message = (String) myResourceBundle.handleGetObject("AboutToDiscard");
        String yesText = (String) myResourceBundle.handleGetObject("OKPUSH");
        String noText = (String) myResourceBundle.handleGetObject("CANCELPUSH");
        dialog = new VisualLayoutViewDialog(this, getFrame(), title, message, yesText, noText);
        dialog.setDefaultAnswer(0);
        dialog.setVisible(true);
    }

    void resizeIt() {
        // Gives the selected wrapper its preferred size and clamps its corner into the enclosing
        // box: in a box 300 wide, a wrapper 120 wide at x 250 moves to x 180, and a wrapper wider
        // than the box goes to x 0.
        if (currentFocus == topWrapper) {
            return;
        }

        Rectangle r = currentFocus.getBounds();
        int x = Math.max(r.x, 0), y = Math.max(r.y, 0);

        Dimension canvas = getCurrentVisualLayoutViewBox().getSize();
        Dimension interior = currentFocus.getPreferredSize();

        int rightMost = Math.max((canvas.width - interior.width), 0);
        int bottomMost = Math.max((canvas.height - interior.height), 0);

        x = Math.min(x, rightMost);
        y = Math.min(y, bottomMost);

        currentFocus.setBounds(x, y, interior.width, interior.height);

        enableSaveMenu(true);
    }

    /**
     * Acts on currentFocus rather than on a parameter, so callers must focus the intended wrapper
     * first.
     */
    void hideIt() {
        if (currentFocus == topWrapper) {
            return;
        }

        VisualLayoutFaba faba = getFabaFromWrap(currentFocus);

        if (faba != null) {
            faba.setVisible(false);
            currentFocus.getChild().setVisible(false);
            enableSaveMenu(true);
        }

        // Get rid of focus
        setCurrentFocus(null, true);
    }

    void findCurrentSelection() {
        showWrap(findWrapForModelsCurrentSelection());
    }

    void showWrap(VisualLayoutViewWrap wrap) {
        boolean wasNull = false;
        // The flag is set only when a faba was found and shown, and it then makes setCurrentFocus
        // ask the Assembly to select that bean.
        VisualLayoutFaba faba = getFabaFromWrap(wrap);

        if (faba != null) {
            faba.setViewed(modifiable);
            faba.setVisible(true);
            wrap.getChild().setVisible(true);
            wasNull = true;
            enableSaveMenu(true);
        }

        setCurrentFocus(wrap, wasNull);
    }

    /**
     * Runs on the worker thread through forkEvent and doMenuItem, not on the menu's event thread.
     */
    void addCurrentSelection() {
        VisualLayoutViewWrap wrap = findWrapForModelsCurrentSelection();

        if (wrap != null) {
            // we had one and we are showing it again
            showWrap(wrap);
        } else {
            // Brand new, actually do addition here
            VisualLayoutFaba faba = model.getCurrentlySelectedFaba();

            // No selection, or a non-component one, only resets focus to topWrapper.
            if ((faba != null) && faba.isComponent()) {
                topBox.setCursor(Cursor.getPredefinedCursor(Cursor.CROSSHAIR_CURSOR));
                topBox.addFaba(faba);
                topBox.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
            } else {
                setCurrentFocus(null, false);
            }
        }
    }

    // area for background

    
    void changeBackground(String newColor) {

      // Unknown names keep the old colour, and the canvas is recoloured only when the colour
      // really changes, so choosing the current colour does not mark the layout unsaved.
      Color oldColor = topBox.getBackground();
      Color color =  new Color(0);

      color = oldColor;
      if (newColor.equals ("WHITE")) 
        color = Color.white;
      else if (newColor.equals ("GRAY")) 
        color = Color.gray;
      else if (newColor.equals ("BLACK")) 
        color = Color.black;
      else if (newColor.equals ("RED")) 
        color = Color.red;
      else if (newColor.equals ("GREEN")) 
        color = Color.green;
      else if (newColor.equals ("BLUE")) 
        color = Color.blue;

      if(!color.equals(oldColor)) 
        setCanvasColor(color);
    }

    public void actionPerformed(ActionEvent e) {

        // Dispatches first on the parent menu's action command, then on the item's, both being
        // resource keys set by buildMenuItem.
        Object source = e.getSource();

        // Parent is always the menu
        if (source instanceof MenuItem) {
            MenuItem item = (MenuItem) source;
            MenuItem parent = (Menu) item.getParent();

            String commandPar = item.getActionCommand();
            // Check for known parents
            String command = parent.getActionCommand();

            if (command.equals("SETBACKGROUND")) {
              changeBackground (commandPar);
            } else if (command.equals("FILE")) {
                if (commandPar.equals("EXIT")) {
                    System.exit(0);
                } else if (commandPar.equals("SAVE")) {
                    save();
                } else if (commandPar.equals("PRINT")) {
                    // Prints the top box, not the surrounding panel.
                    PrintingSupport.printComponent(topBox, getFrame(), null, null) ;
                } else if (commandPar.equals("QUIT")) {
                    quit();
                } else if (commandPar.equals("DISCARD...")) {
                    discard();
                } else if (commandPar.equals("CLOSE")) {
                    close();
                }
            } else if (command.equals("EDIT")) {
                if (commandPar.equals("ADD")) {
                    forkEvent(e); // make this fast, don't block
                } else if (commandPar.equals("DELETE")) {
                    delete();
                } else if (commandPar.equals("SHOW")) {
                    findCurrentSelection();
                } else if (commandPar.equals("HIDE")) {
                    hideIt();
                } else if (commandPar.equals("RESIZE")) {
                    resizeIt();
                } else if (commandPar.equals("DELETE ALL...")) {
                    clear();
                }
            }
        }
    }

    public void itemStateChanged(ItemEvent e) {
        // The four Generate As items act as one group: selecting an item sets its type, and
        // deselecting one falls back to panel, except Panel, which falls back to applet;
        // setGenType then sets all four states again.
        int state = e.getStateChange();

        if ((e.getItemSelectable()).equals(cbmiEnableApplets)) {
            enableAllApplets(state == ItemEvent.SELECTED, false);
        } else if ((e.getItemSelectable()).equals(cbmiPanel)) {
            if (state == ItemEvent.SELECTED) {
                setGenType(0);
            } else if (state == ItemEvent.DESELECTED) {
                setGenType(1);
            }

            enableSaveMenu(true);
        } else if ((e.getItemSelectable()).equals(cbmiApplet)) {
            if (state == ItemEvent.SELECTED) {
                setGenType(1);
            } else if (state == ItemEvent.DESELECTED) {
                setGenType(0);
            }

            enableSaveMenu(true);
        } else if ((e.getItemSelectable()).equals(cbmiFrame)) {
            if (state == ItemEvent.SELECTED) {
                setGenType(2);
            } else if (state == ItemEvent.DESELECTED) {
                setGenType(0);
            }

            enableSaveMenu(true);
        } else if ((e.getItemSelectable()).equals(cbmiUserDef)) {
            if (state == ItemEvent.SELECTED) {
                setGenType(3);
            } else if (state == ItemEvent.DESELECTED) {
                setGenType(0);
            }

            enableSaveMenu(true);
        } else if ((e.getItemSelectable()).equals(cbmiAutoAdd)) {
            setAutoAdd(state == ItemEvent.SELECTED);
        } else if ((e.getItemSelectable()).equals(cbmiDisplayCoords)) {
            setDisplayCoords(state == ItemEvent.SELECTED);
        }
    }


    // gen types: 0 panel, 1 applet, 2 frame, 3 user defined
    void setGenType(int newType) {

        // The model's equivalent of type 3 forces read-only; for any other type the model's
        // modifiable flag is adopted, and setModifiable runs only on a change.
        if (model != null) {
            model.setGenType(newType);
        }

        cbmiPanel.setState(newType == 0);
        cbmiApplet.setState(newType == 1);
        cbmiFrame.setState(newType == 2);
        cbmiUserDef.setState(newType == 3);

        int newEquivType = newType;
        if (model != null) {
            newEquivType = model.getEquivalentGenType(newType);
        }

        if (newEquivType == 3) {
            setModifiable(false);
        } else {
            boolean newModifiable = modifiable;

            if (model != null) {
                newModifiable = model.getModifiable();
            }

            if (newModifiable != modifiable) {
                setModifiable(newModifiable);
            }
        }
    }

    /**
     * Keeps the field, the model and the checkbox in step.
     */
    private void setAutoAdd(boolean onOrOff) {
        autoAdd = onOrOff;

        if (model != null) {
            model.setAutoAdd(autoAdd);
        }

        cbmiAutoAdd.setState(autoAdd);
    }

    /**
     * Turning coordinates off also clears the status line; turning them on shows the current
     * wrapper's position at once.
     */
    private void setDisplayCoords(boolean onOrOff) {
        displayCoords = onOrOff;

        if (model != null) {
            model.setDisplayCoords(displayCoords);
        }
        cbmiDisplayCoords.setState(displayCoords);

        if (displayCoords) {
            showCoords(currentFocus);
        } else {
            clearStatus();
        }
    }

    boolean getEnableApplets() {
        return enableApplets;
    }

    /**
     * Starts applets immediately, unlike the checkbox path, which passes false as executeNow.
     */
    void setEnableApplets(boolean enableApplets) {
        cbmiEnableApplets.setState(enableApplets);
        enableAllApplets(enableApplets, true);
    }

    /**
     * The model is updated even when nothing changes; applets are started or stopped only when the
     * local flag flips, so repeating a value does not restart them.
     */
    private void enableAllApplets(boolean newValue, boolean executeNow) {
        if (model != null) {
            model.setEnableApplets(newValue);
        }

        if (newValue == enableApplets) {
            return;
        }

        enableApplets = newValue;

        int count = topBox.getComponentCount();
        for (int i = 0; i < count; ++i) {
            VisualLayoutViewWrap wrap = (VisualLayoutViewWrap) topBox.getComponent(i);

            VisualLayoutFaba faba = getFabaFromWrap(wrap);

            if (faba != null) {
                if (faba.isApplet()) {
                    if (enableApplets) {
                        topBox.startAppletFaba(faba, executeNow);
                    } else {
                        topBox.stopAppletFaba(faba);
                    }
                }
            }
        }
    }

    /**
     * Hides first, then under the lock either writes the layout back or, for discard or read-only,
     * resets the Assembly's parent class to Object unless the gen type is 3 and marks the canvas
     * not viewed.
     */
    private void shutdown(boolean doSave) {
        setVisible(false);
        synchronized (this) {

            if (doSave && modifiable) {
                prepForCodeGen();
            } else if (model != null) {
                if ((af != null) && (model.getGenType() != 3)) {
                    af.setParentClass(Object.class);
                }

                model.getCanvas().setViewed(false);
            }
        }

        quitImmediately();
    }

    /**
     * Detaches the view: the model drops its view, the Assembly is told, the queue is dropped and
     * the worker is stopped.
     */
    private synchronized void quitImmediately() {
        setVisible(false);
        clearStatus();

        if ((model != null) && !modifiable) {
            model.getCanvas().setViewed(false);
        }

        if (model != null) {
            model.addView(null);
        }

        model = null;

        if (af != null) {
            af.closedView(this);
        }

        events = null;

        // eventThread is null when open and forkEvent never ran; the exception is swallowed and
        // the field cleared in finally.
        try {
            eventThread.stop();
        } catch (Exception e) {
        } finally {
            eventThread = null;
        }

        setVisible(false);
        iAmOpen = false;
    }

    /**
     * Null when there is no model, no selection, or the selected faba has no wrapper yet because
     * it is not in the view.
     */
    private VisualLayoutViewWrap findWrapForModelsCurrentSelection() {
        VisualLayoutViewWrap wrap = null;
        VisualLayoutFaba faba = null;

        if (model != null) {
            faba = model.getCurrentlySelectedFaba();
        }

        if (faba != null) {
            wrap = faba.getWrap();
        }

        return wrap;
    }

    private void restartTop() {
        int n = topBox.getComponentCount();
        // Each faba is reset before the box is emptied, as in setSubAssembly.
        for (int i = 0; i < n; ++i) {
            getFabaFromWrap((VisualLayoutViewWrap) topBox.getComponent(i)).reset();
        }

        topBox.removeAll();

        // Have to clear this since topWrapper will be newly added
        currentFocus = null;

        // Reset focus
        setCurrentFocus(topWrapper, false);
    }

    /**
     * A wrapper's client info holds its faba; a null wrapper yields null.
     */
    private VisualLayoutFaba getFabaFromWrap(VisualLayoutViewWrap wrap) {
        VisualLayoutFaba faba = null;

        if (wrap != null) {
            faba = (VisualLayoutFaba) wrap.getClientInfo();
        }

        return faba;
    }

    private Component colorEditorDialog;

    // looks up the Color property editor; no dialog is created from it
    private Component findColorEditorDialog() {
        Class c = null;

        try {
            c = Class.forName("java.awt.Color");
        } catch (ClassNotFoundException ignore) { }

        PropertyEditor properyEditor = null;

        if (c != null) {
            properyEditor = PropertyEditorManager.findEditor(c);
        }

        if (properyEditor == null) {
            return null;
        }

        return null;
    }

    /**
     * Each coordinate template is split into the text before its first placeholder, between the
     * two, and after the second.
     */
    private transient String coords1beg, coords1mid, coords1end;
    private transient String coords2beg, coords2mid, coords2end;
    private transient String coords3beg, coords3mid, coords3end;

    /**
     * Each template is expected to hold two placeholders, each skipped as three characters;
     * "x={0}, y={1}" would give a beginning of "x=", a middle of ", y=" and an empty end.
     */
    private void buildCoordsStrings() {
        String s = (String) myResourceBundle.handleGetObject("DISPLAY COORDS Status1of3");
        int begin = s.indexOf("{", 0);
        int middle = s.indexOf("{", begin + "{".length());

        coords1beg = s.substring(0, begin);
        coords1mid = s.substring(begin + "{0}".length(), middle);
        coords1end = s.substring(middle + "{1}".length());

        s = (String) myResourceBundle.handleGetObject("DISPLAY COORDS Status2of3");
        begin = s.indexOf("{", 0);
        middle = s.indexOf("{", begin + "{".length());

        coords2beg = s.substring(0, begin);
        coords2mid = s.substring(begin + "{0}".length(), middle);
        coords2end = s.substring(middle + "{1}".length());

        s = (String) myResourceBundle.handleGetObject("DISPLAY COORDS Status3of3");
        begin = s.indexOf("{", 0);
        middle = s.indexOf("{", begin + "{".length());

        coords3beg = s.substring(0, begin);
        coords3mid = s.substring(begin + "{0}".length(), middle);
        coords3end = s.substring(middle + "{1}".length());
    }

    private boolean inVisualLayoutViewBox(Component c) {
        while (c != null) {
            if (c instanceof VisualLayoutViewBox) {
                return true;
            }
            c = c.getParent();
        }
        return false;
    }

    /**
     * A mouse press on anything inside a box focuses that component's wrapper and tells the
     * Assembly; false is always returned so the event keeps propagating.
     */
    public boolean handleEvent(Event evt) {
        if (evt.id == Event.MOUSE_DOWN) {

            Component c = (Component) evt.target;
            if (inVisualLayoutViewBox(c)) {
                setCurrentFocus(c, true);
            }
        }
        if (evt.id == Event.WINDOW_DESTROY) {
            close();
        }
        if (evt.id == Event.KEY_PRESS && evt.key == 127) {
            delete();
        }

        return false;
    }

    void clearStatus() {
        showStatus("");
    }
    
    void showStatus(String s) {
        if (af != null) {
            af.showStatus(s);
        }
    }
    
    void showCoords(String s) {
        if (displayCoords) {
            showStatus(s);
        }
    }

    /**
     * The top wrapper reports its child size at origin 0,0; other wrappers have their bounds
     * converted to child bounds first.
     */
    void showCoords(VisualLayoutViewWrap wrap) {

        if (wrap == null) {
            clearStatus();
        } else if (wrap == topWrapper) {
            showCoords(0, 0, wrap.getChildBounds().width, wrap.getChildBounds().height);
        } else {
            showCoords(VisualLayoutViewWrap.getChildBoundsFromBounds(wrap.getBounds()));
        }
    }

    void showCoords(Rectangle r) {
        showCoords(r.x, r.y, r.width, r.height);
    }

    /**
     * Joins three messages: top-left, bottom-right as the corner plus the size, and the size. For
     * (10,20,100,50) they carry 10,20, then 110,70, then 100,50.
     */
    void showCoords(int x0, int y0, int width, int height) {
        if(!displayCoords) return;
        showCoords(coords1beg + x0 + coords1mid + y0 + coords1end + 
                   coords2beg + (x0+width) + coords2mid + (y0+height) + coords2end + 
                   coords3beg + width + coords3mid + height + coords3end);
    }

    Object getCurrentWrapper() {
        return currentFocus;
    }

    /**
     * currentFocus is never null after the constructor, so these calls need no null check.
     */
    Object getCurrentBean() {
        return currentFocus.getBean();
    }

    Component getCurrentComponent() {
        return currentFocus.getChild();
    }

    /**
     * Climbs from the focused child to the nearest enclosing box; with none it reports an error
     * through the Assembly and returns null.
     */
    VisualLayoutViewBox getCurrentVisualLayoutViewBox() {
        Component c = getCurrentComponent();

        while (1 == 1) {
            if (c == null) {
                if (af != null) {
                    MessageFormatter mf = new MessageFormatter("com.ibm.beans.tools.assembly.VisualLayoutResourceBundle");
                    af.showError(mf.format("NoBoxInFocusError").toString());
                }
                return null;
            }

            if (c instanceof VisualLayoutViewBox) {
                return (VisualLayoutViewBox) c;
            }

            c = c.getParent();
        }
    }

    public VisualLayoutViewBox getTopBox() {
        return topBox;
    }

    public VisualLayoutViewWrap getTopWrapper() {
        return topWrapper;
    }

    /**
     * Tells whether or not we should not display invisible beans 
     */
    public boolean getHideInvisibleBeans() {
    	return hideInvisibleBeans;
    }
    
    /**
     * Sets whether or not we should hide invisible beans.
     * @param value Whether or not to hide invisible beans.
     */
    public void setHideInvisibleBeans(boolean value) {
          hideInvisibleBeans = value;
          // XOR with true negates the flag, so wrappers receive the show setting.
          VisualLayoutViewWrap.showInvisibleBeans(true ^ hideInvisibleBeans);
      }
    

    /* LayoutManager Implementation ---------------------------------------------- */

    public void addLayoutComponent(String name, Component comp) {

    }

    public void removeLayoutComponent(Component comp) {

    }

    /**
     * Fixed sizes regardless of how many beans the box holds.
     */
    public Dimension preferredLayoutSize(Container parent) {
        return new Dimension(400, 300);
    }

    public Dimension minimumLayoutSize(Container parent) {
        return new Dimension(100, 100);
    }

    /**
     * Gives topWrapper the whole interior inside the insets, then refreshes the coordinate
     * display, since a resize changes the top size it reports.
     */
    public void layoutContainer(Container parent) {
        Dimension size = parent.getSize();
        Insets insets = parent.getInsets();
        int extraWidth = insets.left + insets.right,
                extraHeight = insets.top + insets.bottom;
        int width = (size.width - extraWidth), height = (size.height - extraHeight);

        topWrapper.setBounds(insets.left, insets.top, width, height);
        topWrapper.invalidate();
        topWrapper.doLayout();

        showCoords(currentFocus);
    }

    /**
     * Add event so it happens asynchronously
     * 
     * Currently used for Add.
     */
    private synchronized void forkEvent(ActionEvent evt) {
        // Creates the queue and worker lazily if open never did; notify wakes run if it is waiting
        // on an empty queue.
        if (events == null) {
            events = new Vector();
        }
        events.addElement(evt);

        if (eventThread == null) {
            eventThread = new Thread(this);
            eventThread.start();
        }

        notify();
    }

    /**
     * Loops for the life of the thread, waiting while the queue is empty and taking the oldest
     * event; doMenuItem runs outside the lock so new events can be queued meanwhile.
     */
    public void run() {
        while (true) {
            ActionEvent evt = null;

            synchronized (this) {
                while (events.size() == 0) {
                    try {
                        wait();
                    } catch (InterruptedException ignore) { }
                }

                evt = (ActionEvent) events.elementAt(0);
                events.removeElementAt(0);
            }

            doMenuItem(evt);
        }
    }

    /**
     * Sets the current VisualLayoutViewWrap, highlighting it and placing it on top.
     */
    public void setCurrentFocus(Component c, boolean transferFocus) {

        VisualLayoutViewWrap newFocus = null;

        if (c == null) {
            newFocus = topWrapper;
        } else {
            // findWrapper maps any component, such as a bean clicked inside a wrapper, to its
            // enclosing wrapper.
            newFocus = VisualLayoutViewWrap.findWrapper(c);
        }

        // When nothing changes...
        if (newFocus == currentFocus) {
            activateMenus();
            showCoords(currentFocus);

            if (modifiable) {
                currentFocus.activate();
            } else {
                currentFocus.deactivate();
            }

            return;
        }

        if (currentFocus != null) {
            currentFocus.deactivate();
        }

        currentFocus = newFocus;
        if (currentFocus != topWrapper) {
            // The top wrapper is not a child of topBox, so only bean wrappers are raised.
            topBox.placeOnTop(currentFocus);
        }

        if (modifiable) {
            currentFocus.activate();
        } else {
            currentFocus.deactivate();
        }
        showCoords(currentFocus);
        activateMenus();

        // The Assembly is told only when the caller asks and the new focus carries a faba.
        if (transferFocus && (af != null)) {
            VisualLayoutFaba faba = getFabaFromWrap(currentFocus);

            if (faba != null) {
                af.selectBean(faba.getBeanReference());
            }
        }
    }

    /**
     * Handle MenuItems in the background.
     */
    void doMenuItem(ActionEvent e) {

        // Only Edit then Add reaches here, queued by actionPerformed; any other command is
        // ignored.
        MenuItem source = (MenuItem) e.getSource();
        MenuItem parent = (Menu) source.getParent();

        // Check for known cases
        String command = source.getActionCommand();

        if (parent.getActionCommand().equals("EDIT")) {
            if (command.equals("ADD")) {
                addCurrentSelection();
            }
        }
    }

    transient MenuItem miAdd, miDelete, miShow, miHide;
    transient MenuItem miDiscard, miClose;
    transient MenuItem miSave, miQuit, miPrint;
    transient MenuItem miDeleteAll, miResize;
    transient MenuItem miWhite, miGray, miBlack, miRed, miGreen, miBlue;

    transient Menu mFile, mEdit, mOptions, mSetBackground, mGenerateAs;

    transient CheckboxMenuItem cbmiEnableApplets;
    transient CheckboxMenuItem cbmiPanel, cbmiApplet, cbmiFrame,
            cbmiUserDef;
    transient CheckboxMenuItem cbmiAutoAdd, cbmiDisplayCoords;

    /**
     * Each item's action command is its resource key, so labels can be localised while
     * actionPerformed still matches on the fixed keys.
     */
    private Menu createMenuBar() {
        Menu menu = null;

        menu = new Menu((String) myResourceBundle.handleGetObject("VisualLayoutModelName"));

        // File:
        mFile = new Menu((String) myResourceBundle.handleGetObject("FILE"));
        mFile.setActionCommand("FILE");

        miSave = buildMenuItem(mFile, "SAVE");
        miQuit = buildMenuItem(mFile, "QUIT");
        mFile.add(new MenuItem("-"));
        miPrint = buildMenuItem(mFile, "PRINT");
        mFile.add(new MenuItem("-"));
        miClose = buildMenuItem(mFile, "CLOSE");
        miDiscard = buildMenuItem(mFile, "DISCARD...");
        menu.add(mFile);

        // Edit:
        mEdit = new Menu((String) myResourceBundle.handleGetObject("EDIT"));
        mEdit.setActionCommand("EDIT");

        miAdd = buildMenuItem(mEdit, "ADD");
        miDelete = buildMenuItem(mEdit, "DELETE");
        mEdit.add(new MenuItem("-"));
        miHide = buildMenuItem(mEdit, "HIDE");
        miShow = buildMenuItem(mEdit, "SHOW");
        mEdit.add(new MenuItem("-"));
        miResize = buildMenuItem(mEdit, "RESIZE");
        mEdit.add(new MenuItem("-"));
        miDeleteAll = buildMenuItem(mEdit, "DELETE ALL...");
        menu.add(mEdit);

        // Options:
        mOptions = new Menu((String) myResourceBundle.handleGetObject("OPTIONS"));
        mOptions.setActionCommand("OPTIONS");
        // Option fields and checkbox states start equal here; setSubAssembly later flips any that
        // disagree with the model.
        enableApplets = true;
        cbmiEnableApplets = buildCheckboxMenuItem(mOptions, "ENABLE APPLETS", enableApplets);
        autoAdd = true;
        cbmiAutoAdd = buildCheckboxMenuItem(mOptions, "AUTOADD", autoAdd);
        displayCoords = true;
        cbmiDisplayCoords = buildCheckboxMenuItem(mOptions, "DISPLAY COORDS",
                displayCoords);

        mGenerateAs = new Menu((String) myResourceBundle.handleGetObject("GENERATE AS"));
        mGenerateAs.setActionCommand("GENERATE AS");
        mOptions.add(mGenerateAs);

        cbmiPanel = buildCheckboxMenuItem(mGenerateAs, "PANEL", true);
        cbmiApplet = buildCheckboxMenuItem(mGenerateAs, "APPLET", false);
        cbmiFrame = buildCheckboxMenuItem(mGenerateAs, "FRAME", false);
        cbmiUserDef = buildCheckboxMenuItem(mGenerateAs, "USERDEF", false);

        mSetBackground = new Menu(
                                  (String) myResourceBundle.handleGetObject("SETBACKGROUND"));

        mSetBackground.setActionCommand("SETBACKGROUND");
        mOptions.add(mSetBackground);

        miWhite = buildMenuItem(mSetBackground, "WHITE");
        miGray = buildMenuItem(mSetBackground, "GRAY");
        miBlack = buildMenuItem(mSetBackground, "BLACK");
        miRed = buildMenuItem(mSetBackground, "RED");
        miGreen = buildMenuItem(mSetBackground, "GREEN");
        miBlue = buildMenuItem(mSetBackground, "BLUE");

        menu.add(mOptions);

        mOptions.setEnabled(true);
        miPrint.setEnabled(true);
        miWhite.setEnabled(true);
        miGray.setEnabled(true);
        miBlack.setEnabled(true);
        miRed.setEnabled(true);
        miGreen.setEnabled(true);
        miBlue.setEnabled(true);
        cbmiEnableApplets.setEnabled(true);
        miSave.setEnabled(true);
        // A new view starts with Save enabled and Quit disabled; save turns this around.
        miQuit.setEnabled(false);

        return menu;
    }

    /**
     * Add is offered only for a selected component faba without a wrapper, Show only for a wrapped
     * but invisible one; Hide, Resize and Delete need a bean focus, and Delete All needs no bean
     * focus and a non-empty box, all only while modifiable.
     */
    private void activateMenus() {
        if (!modifiable) {
            enableSaveMenu(false);
            miQuit.setEnabled(true);
        }

        miClose.setEnabled(modifiable);
        miDiscard.setEnabled(modifiable);
        mSetBackground.setEnabled(modifiable);

        mGenerateAs.setEnabled(modifiable);
        cbmiAutoAdd.setEnabled(modifiable);
        cbmiDisplayCoords.setEnabled(modifiable);

        boolean hasFocus = currentFocus != topWrapper;

        VisualLayoutFaba faba = null;
        VisualLayoutViewWrap wrap = null;

        if (model != null) {
            faba = model.getCurrentlySelectedFaba();
        }

        if (faba != null) {
            wrap = faba.getWrap();
        }

        if ((wrap == null) && (faba != null) && faba.isComponent() && modifiable) {
            miAdd.setEnabled(true);
        } else {
            miAdd.setEnabled(false);
        }

        if ((wrap != null) && (faba != null) && (faba.isVisible() == false) && modifiable) {
            miShow.setEnabled(true);
        } else {
            miShow.setEnabled(false);
        }

        if (!modifiable) {
            hasFocus = modifiable;
        }

        miHide.setEnabled(hasFocus);
        miResize.setEnabled(hasFocus);
        miDelete.setEnabled(hasFocus);

        if (!hasFocus && (topBox.getComponentCount() > 0) && modifiable) {
            miDeleteAll.setEnabled(true);
        } else {
            miDeleteAll.setEnabled(false);
        }
    }

    /**
     * The label comes from the bundle and the command is the key itself, and this view listens to
     * every item it builds.
     */
    private MenuItem buildMenuItem(Menu menu, String command) {
        String label = (String) myResourceBundle.handleGetObject(command);
        MenuItem mi = new MenuItem(label);
        mi.setActionCommand(command);
        mi.addActionListener(this);
        menu.add(mi);
        return mi;
    }

    private CheckboxMenuItem buildCheckboxMenuItem(Menu m, String command, boolean state) {
        String label = (String) myResourceBundle.handleGetObject(command);
        CheckboxMenuItem cbmi = new CheckboxMenuItem(label, state);
        cbmi.setActionCommand(command);
        cbmi.addItemListener(this);
        m.add(cbmi);
        return cbmi;
    }
}
