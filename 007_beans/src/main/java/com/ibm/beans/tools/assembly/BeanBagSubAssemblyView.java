/*
 * Builds the bean bag panel on the first setSubAssembly, then keeps the tabs, their managers and
 * the model's repository list in step. The model supplies the saved repository locations and the
 * last directory and jar chosen. Tabs for the saved locations are restored on the first layout
 * that has a nonzero width. Button clicks are dispatched in actionPerformed against the current
 * tab, whose manager is found by matching components. isAddEnabled and addExtraButtons decide
 * whether adding is enabled and whether the run button exists.
 */
package com.ibm.beans.tools.assembly;

import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.widgets.Tabs;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Component;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Menu;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * The bean bag: a tab for each repository of beans, kept from run to run; the beans chosen in a
 * tab are added to the surface. Subclasses decide which beans a tab shows and what adding does.
 */
public class BeanBagSubAssemblyView extends Panel implements SubAssemblyView, ActionListener {

    /**
     * Parallel to the tabs: one manager per tab, in the order added; current() finds the selected
     * one by comparing components.
     */
    Vector tabManagers = new Vector();
    /**
     * Loaded on the first getMsg, then reused.
     */
    BeanBagResourceBundle msgs;

    protected Assembly assembly;
    protected BeanBagSubAssembly model;
    private Tabs tabs;
    /**
     * Set once, so saved repositories are added a single time even though doLayout runs on every
     * relayout.
     */
    private boolean restored;
    private Button addDirButton, addFileButton, removeButton, addBeansButton, runBeansButton;

    public void setAssembly(Assembly assembly) {
        this.assembly = assembly;
    }

    public void setSubAssembly(SubAssembly subAssembly) {
        // Only the first model triggers init; a later call swaps the model but keeps the built
        // buttons and tabs.
        boolean first = model == null;
        model = (BeanBagSubAssembly) subAssembly;
        if (first) {
            init();
        }
    }

    private void init() {
        setLayout(new BorderLayout());
        tabs = new Tabs();
        add(tabs, BorderLayout.CENTER);
        Panel buttons = new Panel(new GridLayout(0, 1));
        addDirButton = button(buttons, "addDirRep");
        addFileButton = button(buttons, "addFileRep");
        removeButton = button(buttons, "delRep");
        addBeansButton = button(buttons, "addBeans");
        // When this returns false, runBeansButton stays null, so its branch in actionPerformed
        // never matches a clicked button.
        if (addExtraButtons()) {
            runBeansButton = button(buttons, "runBeans");
        }
        add(buttons, BorderLayout.SOUTH);
        addBeansButton.setEnabled(isAddEnabled());
    }

    // The repositories of the last run get their tabs once the view has a size to give them.
    public void doLayout() {
        super.doLayout();
        if (!restored && tabs.getSize().width > 0) {
            restored = true;
            for (Enumeration e = model.getRepositories().elements(); e.hasMoreElements();) {
                // addTab does not touch the model's list, so restoring does not add the locations
                // to it a second time.
                addTab((String) e.nextElement());
            }
        }
    }

    private Button button(Panel panel, String key) {
        Button b = new Button(getMsg(key));
        b.addActionListener(this);
        panel.add(b);
        return b;
    }

    public void open() {
    }

    public void close() {
    }

    public void select() {
    }

    public Component getComponent() {
        return this;
    }

    public Menu getMenu() {
        return null;
    }

    public int getPosition() {
        return 1;
    }

    // A tab for the repository; one that cannot be read is reported and gets none.
    boolean addTab(String location) {
        try {
            BeanBagTabManager tm = new BeanBagTabManager(location);
            filterBeans(tm);
            tm.setEnabled(isAddEnabled());
            tabManagers.addElement(tm);
            // The label is the last element of the location, e.g. /work/lib/widgets.jar gives
            // widgets.jar.
            tabs.addTab(new java.io.File(location).getName(), tm.getComponent(), true);
            validate();
            return true;
        } catch (Exception e) {
            // Any exception, from reading the repository onward, is reported with the location
            // filled into the message.
            assembly.showError(java.text.MessageFormat.format(getMsg("cantLoadNetError"), new Object[] { location }));
            return false;
        }
    }

    public void actionPerformed(ActionEvent e) {
        Object source = e.getSource();
        if (source == addDirButton || source == addFileButton) {
            String location = source == addDirButton ? AssemblySurfaceView.getDir(frame(), model.getLastDir())
                                                     : AssemblySurfaceView.getJar(frame(), model.getLastJar());
            // The model is changed only when a location came back and its tab was made, so a
            // repository that failed is neither remembered as last nor saved.
            if (location != null && addTab(location)) {
                if (source == addDirButton) {
                    model.setLastDir(location);
                } else {
                    model.setLastJar(location);
                }
                // The list is fetched, changed and set back, so the model sees the change through
                // its setter even if getRepositories hands out a copy.
                Vector repositories = model.getRepositories();
                repositories.addElement(location);
                model.setRepositories(repositories);
            }
        } else if (source == removeButton && current() != null) {
            BeanBagTabManager tm = current();
            tabs.removeTab(tm.getComponent());
            tabManagers.removeElement(tm);
            Vector repositories = model.getRepositories();
            repositories.removeElement(tm.getLocation());
            model.setRepositories(repositories);
        } else if (source == addBeansButton && current() != null) {
            processSelectedBeans(current());
        } else if (source == runBeansButton && current() != null) {
            Vector selected = current().getBeanBagModel().doGetSelected();
            for (int i = 0; i < selected.size(); i++) {
                // The moniker's text up to its last dot, with slashes made dots, is taken as the
                // class name: com/x/Clock.class gives com.x.Clock.
                String moniker = String.valueOf(((ManagedBean) selected.elementAt(i)).getBeanMBMoniker());
                String name = moniker.substring(0, moniker.lastIndexOf('.')).replace('/', '.');
                // A failed launch is reported, and the loop goes on to the next bean.
                if (!assembly.runBean(name)) {
                    assembly.showError(java.text.MessageFormat.format(getMsg("noBeanLaunch"), new Object[] { name }));
                }
            }
        }
    }

    /**
     * Null when no tab is shown or the shown component has no manager; each button branch checks
     * this first.
     */
    private BeanBagTabManager current() {
        Component c = tabs.getCurrentTab();
        for (int i = 0; i < tabManagers.size(); i++) {
            if (((BeanBagTabManager) tabManagers.elementAt(i)).getComponent() == c) {
                return (BeanBagTabManager) tabManagers.elementAt(i);
            }
        }
        return null;
    }

    private Frame frame() {
        Component c = this;
        while (c != null && !(c instanceof Frame)) {
            c = c.getParent();
        }
        // With no enclosing frame, a new Frame, not shown, serves as the dialog owner.
        return c == null ? new Frame() : (Frame) c;
    }

    // Which beans of a new tab are shown: all of them here.
    public void filterBeans(BeanBagTabManager tm) {
    }

    // The beans chosen in the tab are put on the surface; the last is selected.
    public void processSelectedBeans(BeanBagTabManager tm) {
        Vector selected = tm.getBeanBagModel().doGetSelected();
        BeanReference last = null;
        for (int i = 0; i < selected.size(); i++) {
            ManagedBean mb = (ManagedBean) selected.elementAt(i);
            try {
                last = new BeanReference(mb);
                assembly.addBean(last);
            } catch (Exception e) {
                assembly.showError(java.text.MessageFormat.format(getMsg("noEdit"), new Object[] { mb.getBeanName() }));
            }
        }
        // Nothing is selected when no bean was chosen.
        if (last != null) {
            assembly.selectBean(last);
        }
    }

    /**
     * Also sets each new tab's enabled state and, at init, the add button's.
     */
    boolean isAddEnabled() {
        return true;
    }

    boolean addExtraButtons() {
        return true;
    }

    // The bean selected on the surface.
    void selectBean(BeanReference bean) {
    }

    String getMsg(String key) {
        // Calling handleGetObject directly skips the parent-bundle lookup and the missing-resource
        // exception that getString would give.
        if (msgs == null) {
            msgs = (BeanBagResourceBundle) ResourceBundle.getBundle("com.ibm.beans.tools.assembly.BeanBagResourceBundle");
        }
        return (String) msgs.handleGetObject(key);
    }
}
