/*
 * Tests the assembly surface program through its own AWT windows. Each test starts the surface
 * with start, which sets WorkingDirectory to a temporary folder and waits for the
 * AssemblySurfaceView. It then works the menus, lists, buttons and fields with helpers that
 * dispatch events, mostly on the event thread, and checks the model it reaches by reflection.
 * Beans come from repositories built with repository or from add, are wired with wire, and are
 * generated into a directory repository by name and generate. Checks that must load freshly
 * compiled classes from the working directory, or that end the program, run in child JVMs
 * (ExitAfterOpening, GenerateDippable, Publishing), which report through their exit code.
 */
package com.ibm.beans.tools.assembly;

import static org.junit.Assert.*;

import COM.ibm.beans.gauge.Thermometer;
import COM.ibm.beans.gaugetest.GaugeTest;
import com.ibm.beans.demos.a401k.acctid.AccountID;
import com.ibm.beans.mb.MBBeanClass;
import com.ibm.beans.mb.MBBeanSer;
import com.ibm.beans.mb.MBElementFactory;
import com.ibm.beans.mb.MBMoniker;
import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.mb.RepositoryModel;
import com.ibm.beans.mb.RepositoryModelFactory;
import com.ibm.beans.tools.Shown;
import com.ibm.beans.widgets.Tabs;
import java.awt.Button;
import java.awt.CheckboxMenuItem;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AssemblySurfaceTest {

    /**
     * Gives each test fresh folders for work directories, repositories and saved files. Publishing
     * and GenerateDippable call create() themselves, because the rule does not run when main is
     * called outside JUnit.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Windows this test opened, filled by start, the drill-down and debugger helpers and the
     * standalone debugger test, and disposed by close after the test. Every element must be a
     * Window, or the cast in close fails.
     */
    Vector opened = new Vector();

    /** The windows go on the event thread, without waiting for it. */
    @After
    public void close() {
        // Copies the vector so that the Runnable, which runs later on the event thread, works on
        // the windows known now rather than on a vector the test instance may still change.
        final Vector windows = new Vector(opened);
        java.awt.EventQueue.invokeLater(new Runnable() {
            public void run() {
                for (int i = 0; i < windows.size(); i++)
                    ((Window) windows.elementAt(i)).dispose();
            }
        });
    }

    /** Starts the surface in the work directory; what it prints before the streams are given back is logged. */
    AssemblySurfaceView start(File work) throws Exception {
        // Set before main, so the surface started here gets this folder. The property stays set in
        // this JVM until the next start replaces it.
        System.setProperty("WorkingDirectory", work.getPath());
        // The windows open before main are kept so that waitFor, given this list and the class,
        // can pick out the view that main opens.
        java.util.List before = Shown.windows();
        // The streams are saved before main because main may replace them. The existing comment
        // says that what is printed before they are given back goes to the log.
        PrintStream out = System.out, err = System.err;
        AssemblySurfaceMain.main(new String[0]);
        // A marker printed while the program's streams are in place;
        // repositoriesForGeneratedBeansAreSetAndTheLogShowsWhatIsPrinted looks for this text in
        // the Log view.
        System.out.println("printed by the program");
        // Giving both streams back keeps the rest of the test's output, and JUnit's, out of the
        // program's log.
        System.setOut(out);
        System.setErr(err);
        AssemblySurfaceView view = (AssemblySurfaceView) Shown.waitFor(AssemblySurfaceView.class, before);
        // Recorded so that close disposes the view even when the test fails.
        opened.addElement(view);
        return view;
    }

    /** A repository of one bean class, a jar or a directory. */
    File repository(String location, Class bean) throws Exception {
        // READ_WRITE so that doAdd can store the bean. The location is a jar path for a file
        // repository, such as gauges.jar, or a folder path for a directory repository.
        RepositoryModel rm = RepositoryModelFactory.createRepositoryModel(location, RepositoryModel.READ_WRITE);
        rm.doOpen();
        ManagedBean mb = new ManagedBean();
        // Turns the class name into its resource path, for example COM.ibm.beans.gauge.Thermometer
        // becomes COM/ibm/beans/gauge/Thermometer.class. That path is used both as the element
        // moniker and to find the class file.
        String name = bean.getName().replace('.', '/') + ".class";
        // The class file is found through the test's class loader and opened as a File from its
        // URI, so the bean class must sit in a directory on the class path. A jar: URI makes the
        // File constructor throw IllegalArgumentException, and a missing resource throws
        // NullPointerException.
        new MBElementFactory().createMBElement(MBBeanClass.class, new MBMoniker(name),
            new File(getClass().getClassLoader().getResource(name).toURI()), mb);
        // The bean moniker names the same element, making the class element the one the managed
        // bean stands for.
        mb.setBeanMBMoniker(new MBMoniker(name));
        rm.doAdd(mb);
        // The repository is closed and destroyed before the surface is started, so the program
        // opens the file or folder on its own.
        rm.doClose();
        RepositoryModelFactory.destroyRepositoryModel(rm);
        // For a directory repository the returned File is the folder, and callers choose
        // "[directory repository]" inside it in the file dialog.
        return new File(location);
    }

    /** Sets the text on the event thread: a second set from another thread can deadlock with the damage of the first. */
    static void type(final java.awt.TextComponent field, final String text) {
        Shown.onEventThread(new Runnable() {
            public void run() {
                field.setText(text);
            }
        });
    }

    /**
     * Looks through every menu of the frame's bar in order, depth first, and returns the first
     * item whose label equals the text exactly, or null. A frame without a menu bar makes
     * getMenuBar return null, and the loop then throws.
     */
    public static MenuItem item(Frame f, String label) {
        MenuBar bar = f.getMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            MenuItem found = item(bar.getMenu(i), label);
            if (found != null)
                return found;
        }
        return null;
    }

    /**
     * A submenu whose own label matches is returned as it is, which is how "Publish" and "Dips"
     * are reached before their items are looked up. Otherwise a submenu is searched once to test
     * for a match and a second time to return it.
     */
    static MenuItem item(Menu m, String label) {
        for (int i = 0; i < m.getItemCount(); i++) {
            MenuItem it = m.getItem(i);
            if (it.getLabel().equals(label))
                return it;
            if (it instanceof Menu && item((Menu) it, label) != null)
                return item((Menu) it, label);
        }
        return null;
    }

    /** Clicks the item on the event thread, where the program takes its menu clicks. */
    public static void click(final MenuItem it) {
        Shown.onEventThread(new Runnable() {
            public void run() {
                // dispatchEvent hands the ActionEvent, carrying the item's action command,
                // straight to the item's listeners, the same event a real click delivers.
                it.dispatchEvent(new ActionEvent(it, ActionEvent.ACTION_PERFORMED, it.getActionCommand()));
            }
        });
    }

    /**
     * The item found must be a CheckboxMenuItem, or the cast fails. A label that is not found
     * gives null, and the inner toggle then throws NullPointerException.
     */
    public static void toggle(Frame f, String label, boolean on) {
        toggle((CheckboxMenuItem) item(f, label), on);
    }

    static void toggle(final CheckboxMenuItem it, final boolean on) {
        Shown.onEventThread(new Runnable() {
            public void run() {
                // setState by itself fires no ItemEvent in AWT. The next line therefore dispatches
                // one, SELECTED or DESELECTED to match the new state, so the program's item
                // listeners react as they would to a click.
                it.setState(on);
                it.dispatchEvent(new ItemEvent(it, ItemEvent.ITEM_STATE_CHANGED, it, on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
            }
        });
    }

    /** Runs the action, which shows a file dialog, and chooses the file in it. */
    static void choose(Runnable action, File file) throws Exception {
        // Works on a copy, so the list Shown.windows returned is not changed. Each FileDialog is
        // removed, so none counts as already open when chooseFile looks for the dialog. Walking
        // from the end keeps the indexes still to be checked valid when an element is removed.
        java.util.List before = new java.util.ArrayList(Shown.windows());
        for (int i = before.size() - 1; i >= 0; i--)
            if (before.get(i) instanceof java.awt.FileDialog)
                before.remove(i);
        // The action runs on a thread of its own from Shown.start, because showing a modal
        // FileDialog blocks the thread that shows it until a file is chosen.
        Shown.chooseFile(Shown.start(action), before, file);
    }

    static void chooseFromMenu(final Frame f, final String label, File file) throws Exception {
        choose(new Runnable() {
            public void run() {
                click(item(f, label));
            }
        }, file);
    }

    /**
     * List.select fires no event in AWT. An ItemEvent is dispatched with the index, boxed as an
     * Integer, as its item, which is the form AWT Lists use for their own item events.
     */
    public static void choose(List list, int index) {
        list.select(index);
        list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(index), ItemEvent.SELECTED));
    }

    /**
     * Returns the first component of the kind found under the container and does not check that it
     * is the only one. When there is none, elementAt(0) throws ArrayIndexOutOfBoundsException.
     */
    static Object only(Container c, Class kind) {
        return Shown.all(c, kind).elementAt(0);
    }

    /** Adds the first bean of each repository to the surface through the bean bag. */
    void addBeans(AssemblySurfaceView view, File jar, File dir) throws Exception {
        // The jar is chosen as it is. For the directory repository the placeholder name inside the
        // folder is chosen, in the same way name and the tests choose directory repositories.
        final BeanBagSubAssemblyView bag = (BeanBagSubAssemblyView) only(view, BeanBagSubAssemblyView.class);
        choose(new Runnable() {
            public void run() {
                Shown.press(bag, "Add file repository...");
            }
        }, jar);
        choose(new Runnable() {
            public void run() {
                Shown.press(bag, "Add directory repository...");
            }
        }, new File(dir, "[directory repository]"));
        // Each added repository gets its own tab manager, so two are expected. The loop selects
        // tab i, picks the first row of that tab's list and presses Add beans. The contents
        // therefore gain the jar's first bean and then the directory's.
        assertEquals(2, bag.tabManagers.size());
        for (int i = 0; i < 2; i++) {
            final BeanBagTabManager tm = (BeanBagTabManager) bag.tabManagers.elementAt(i);
            final int tab = i;
            // on the event thread, as a user's clicks come, so no event from the test thread races them
            Shown.onEventThread(new Runnable() {
                public void run() {
                    ((Tabs) only(bag, Tabs.class)).selectTab(tab);
                    choose((List) tm.getComponent(), 0);
                }
            });
            Shown.press(bag, "Add beans");
        }
    }

    /** Whether the repository field shows the name. */
    static boolean shows(AssemblySurfaceView view, String name) {
        // Compares the text of every TextField in the view with the name for exact equality. A
        // directory path must therefore include its trailing separator, as the repositories test
        // passes it.
        Vector fields = Shown.all(view, TextField.class);
        for (int i = 0; i < fields.size(); i++)
            if (((TextField) fields.elementAt(i)).getText().equals(name))
                return true;
        return false;
    }

    static List contents(AssemblySurfaceView view) {
        // The first List inside the first ContentsSubAssemblyView, whose items are the names of
        // the beans on the surface.
        return (List) only((Container) only(view, ContentsSubAssemblyView.class), List.class);
    }

    static AssemblySurface surface(AssemblySurfaceView view) throws Exception {
        // The private field assembly holds the surface model behind the view. setAccessible lifts
        // the access check so the tests can call getBeans, addBean and selectBean on it directly.
        java.lang.reflect.Field f = AssemblySurfaceView.class.getDeclaredField("assembly");
        f.setAccessible(true);
        return (AssemblySurface) f.get(view);
    }

    @Test
    public void theSurfaceOpensItsViewsFromTheMenuAndATornOffTabRejoins() throws Exception {
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        // The second menu of the bar is expected to be View, where the toggles used below are
        // found.
        assertEquals("View", view.getMenuBar().getMenu(1).getLabel());
        assertNotNull(only(view, BeanBagSubAssemblyView.class));
        assertNotNull(only(view, ContentsSubAssemblyView.class));

        toggle(view, "Customizer", true);
        CustomizerSubAssemblyView customizer = (CustomizerSubAssemblyView) only(view, CustomizerSubAssemblyView.class);
        assertTrue(customizer.isShowing());
        toggle(view, "Customizer", false);
        // When toggled off, the customizer view is still found in the hierarchy but no longer
        // shows.
        assertFalse(customizer.isShowing());

        // The first Tabs found is taken as the left pane that holds the bean bag, and it is where
        // the bag returns on rejoin.
        Tabs left = (Tabs) Shown.all(view, Tabs.class).elementAt(0);
        BeanBagSubAssemblyView bag = (BeanBagSubAssemblyView) only(view, BeanBagSubAssemblyView.class);
        java.util.List before = Shown.windows();
        // Two calls in a row: one whose source is the tabs, then the popup's tear-off command as
        // the decimal string of popupTearOff. The same pair with popupReJoin follows later.
        view.actionPerformed(new ActionEvent(left, 0, null));
        view.actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, Integer.toString(AssemblySurfaceView.popupTearOff)));
        // Tearing off opens a new AssemblyTearOffWindow that becomes the bag's parent. Rejoining
        // hides that window and puts the bag back into the left tabs.
        Window torn = Shown.waitFor(AssemblyTearOffWindow.class, before);
        assertSame(torn, bag.getParent());
        view.actionPerformed(new ActionEvent(left, 0, null));
        view.actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, Integer.toString(AssemblySurfaceView.popupReJoin)));
        assertFalse(torn.isShowing());
        assertSame(left, bag.getParent());
    }

    @Test
    public void beansFromAJarAndADirectoryRepositoryAreAddedToTheContents() throws Exception {
        // The jar is named but not created beforehand, while the directory repository gets a new
        // folder.
        File jar = repository(new File(tmp.getRoot(), "gauges.jar").getPath(), Thermometer.class);
        File dir = repository(tmp.newFolder("accounts").getPath(), AccountID.class);
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        addBeans(view, jar, dir);
        String[] names = contents(view).getItems();
        assertEquals(2, names.length);
        // The surface names each bean after its class with the first letter lowercased:
        // Thermometer gives thermometer, AccountID gives accountID. They appear in the order
        // added.
        assertEquals("thermometer", names[0]);
        assertEquals("accountID", names[1]);
    }

    @Test
    public void aBeanIsRenamedDeletedAndCustomized() throws Exception {
        File jar = repository(new File(tmp.getRoot(), "gauges.jar").getPath(), Thermometer.class);
        File dir = repository(tmp.newFolder("accounts").getPath(), AccountID.class);
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        addBeans(view, jar, dir);
        toggle(view, "Customizer", true);
        ContentsSubAssemblyView contents = (ContentsSubAssemblyView) only(view, ContentsSubAssemblyView.class);
        List list = contents(view);

        // Index 0 is the thermometer, the first bean added.
        choose(list, 0);
        // Typed on the event thread, then applied with the Name button. "warm gauge" shows as
        // warmgauge, without the space, and the Java name becomes bean plus the capitalised name,
        // beanWarmgauge.
        type((TextField) only(contents, TextField.class), "warm gauge");
        Shown.press(contents, "Name");
        BeanReference gauge = (BeanReference) surface(view).getBeans().elementAt(0);
        assertEquals("warmgauge", list.getItem(0));
        assertEquals("beanWarmgauge", gauge.getJavaName());

        CustomizerSubAssemblyView customizer = (CustomizerSubAssemblyView) only(view, CustomizerSubAssemblyView.class);
        // The customizer's labels and text fields are paired by index, so the i-th label is taken
        // to stand beside the i-th field. title stays null if no label reads title.
        Vector labels = Shown.all(customizer, Label.class), fields = Shown.all(customizer, TextField.class);
        TextField title = null;
        for (int i = 0; i < labels.size(); i++)
            if (((Label) labels.elementAt(i)).getText().equals("title"))
                title = (TextField) fields.elementAt(i);
        type(title, "Hot");
        // The new text is applied through an ActionEvent from the field, the event Enter sends,
        // after which the thermometer's title must read Hot.
        title.dispatchEvent(new ActionEvent(title, ActionEvent.ACTION_PERFORMED, "Hot"));
        assertEquals("Hot", ((Thermometer) gauge.getBean()).getTitle());

        // Index 1 is the account bean, so deleting it leaves one bean in the model and one row in
        // the list.
        choose(list, 1);
        Shown.press(contents, "Delete");
        assertEquals(1, surface(view).getBeans().size());
        assertEquals(1, list.getItemCount());
    }

    @Test
    public void theSurfaceIsSavedClearedOpenedAndAStrangerFileIsReported() throws Exception {
        File jar = repository(new File(tmp.getRoot(), "gauges.jar").getPath(), Thermometer.class);
        File dir = repository(tmp.newFolder("accounts").getPath(), AccountID.class);
        File work = tmp.newFolder("work");
        AssemblySurfaceView view = start(work);
        addBeans(view, jar, dir);
        File saved = new File(tmp.getRoot(), "surface.ser");
        // Save asks for a file through a dialog, and the test expects a non-empty file there.
        chooseFromMenu(view, "Save", saved);
        assertTrue(saved.length() > 0);
        // New empties the contents, and Open... of the saved file brings back both beans.
        click(item(view, "New"));
        assertEquals(0, contents(view).getItemCount());
        chooseFromMenu(view, "Open...", saved);
        assertEquals(2, contents(view).getItemCount());
        // The dialog lives in a field that may be declared in a superclass, so it is read through
        // field, which walks the class chain.
        assertEquals("Restore contents of assembly surface from:", ((java.awt.FileDialog) field(view, "loadFileDialog")).getTitle());

        // A plain text file that is not a saved surface; some Label of the view is expected to
        // mention its name after opening it.
        File stranger = tmp.newFile("notes.txt");
        Files.write(stranger.toPath(), "not a surface".getBytes());
        chooseFromMenu(view, "Open...", stranger);
        Vector labels = Shown.all(view, Label.class);
        boolean reported = false;
        for (int i = 0; i < labels.size(); i++)
            reported |= ((Label) labels.elementAt(i)).getText().indexOf("notes.txt") >= 0;
        assertTrue(reported);

        // The child JVM runs ExitAfterOpening with the same class path and working directory.
        // Shown.OPEN_AWT and Shown.OPEN_X11 are passed as JVM options before the class name, and
        // inheritIO sends the child's output to this test's.
        Process child = new ProcessBuilder(new String[] { System.getProperty("java.home") + "/bin/java", Shown.OPEN_AWT, Shown.OPEN_X11,
            "-DWorkingDirectory=" + work.getPath(), "-cp", System.getProperty("java.class.path"),
            ExitAfterOpening.class.getName(), saved.getPath() }).inheritIO().start();
        // The child ends with 2 after any failure, so 0 means it opened the file and ended through
        // Exit. Exiting is expected to leave AssemblySurface.ser in the working directory, which
        // Open last session in a new surface reads back.
        assertEquals(0, child.waitFor());
        assertTrue(new File(work, "AssemblySurface.ser").exists());
        AssemblySurfaceView again = start(work);
        click(item(again, "Open last session"));
        assertEquals(2, contents(again).getItemCount());
    }

    /** In a JVM of its own: opens the surface and the saved file, then Exit. */
    public static class ExitAfterOpening {
        public static void main(String[] args) {
            // System.err is saved before main, because main may replace the streams, so a stack
            // trace still reaches the real error stream.
            PrintStream err = System.err;
            try {
                java.util.List before = Shown.windows();
                AssemblySurfaceMain.main(new String[0]);
                AssemblySurfaceView view = (AssemblySurfaceView) Shown.waitFor(AssemblySurfaceView.class, before);
                chooseFromMenu(view, "Open...", new File(args[0]));
                // On success the child only ends through the program's Exit item, and the test's
                // waitFor waits for that.
                click(item(view, "Exit"));
            } catch (Throwable t) {
                t.printStackTrace(err);
                System.exit(2);
            }
        }
    }

    @Test
    public void repositoriesForGeneratedBeansAreSetAndTheLogShowsWhatIsPrinted() throws Exception {
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        // newFile creates an empty target.jar. After it is chosen, a TextField of the view must
        // show its exact path.
        File jar = tmp.newFile("target.jar");
        chooseFromMenu(view, "File repository...", jar);
        assertTrue(shows(view, jar.getPath()));
        File dir = tmp.newFolder("targets");
        chooseFromMenu(view, "Directory repository...", new File(dir, "[directory repository]"));
        // A directory repository shows its folder path followed by the separator.
        assertTrue(shows(view, dir.getPath() + File.separator));

        // the Log view, in the first surface of the program, shows this component
        TextArea log = (TextArea) AssemblySurfaceView.getLog();
        assertTrue(log.getText(), log.getText().indexOf("printed by the program") >= 0);
    }

    /** Puts the bean on the surface as the bean bag does, from a managed bean holding it serialized. */
    BeanReference add(AssemblySurfaceView view, Object bean) throws Exception {
        // The resource name ends in .ser, for example java/awt/Button.ser for a Button. The bean
        // must be Serializable for writeObject.
        String name = bean.getClass().getName().replace('.', '/') + ".ser";
        // Each call gets a new folder, so the bean.ser files of several beans never overwrite one
        // another.
        File ser = new File(tmp.newFolder(), "bean.ser");
        ObjectOutputStream os = new ObjectOutputStream(new FileOutputStream(ser));
        os.writeObject(bean);
        os.close();
        ManagedBean mb = new ManagedBean();
        new MBElementFactory().createMBElement(MBBeanSer.class, new MBMoniker(name), ser, mb);
        mb.setBeanMBMoniker(new MBMoniker(name));
        // The managed bean is wrapped and added straight to the model, which places it on the
        // surface without going through the bean bag's lists.
        BeanReference ref = new BeanReference(mb);
        surface(view).addBean(ref);
        return ref;
    }

    /** The field of the object, declared in its class or a superclass. */
    public static Object field(Object o, String name) throws Exception {
        // Starts at the runtime class and moves to the superclass after each miss, so the nearest
        // declaration wins when several classes declare the name. Once Object has been tried, the
        // last NoSuchFieldException is rethrown.
        for (Class c = o.getClass();; c = c.getSuperclass())
            try {
                java.lang.reflect.Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                if (c.getSuperclass() == null)
                    throw e;
            }
    }

    /**
     * Selects the first item that starts with the text, so "thermometer" also matches a longer
     * entry, or fails with the list's items. Selection goes through choose(List, int), so the
     * ItemEvent is sent as well.
     */
    static void choose(List list, String item) {
        for (int i = 0; i < list.getItemCount(); i++)
            if (list.getItem(i).startsWith(item)) {
                choose(list, i);
                return;
            }
        fail(item + " is not in " + java.util.Arrays.asList(list.getItems()));
    }

    /** Clicks the label of the node below the roots that the path of labels leads to. */
    static void click(com.ibm.beans.widgets.TreePanel tree, String[] path) {
        // Starts at the roots and goes down one level for each label in the path. At every level
        // it scans from the first node until a label starts with that path element, then continues
        // among that node's children.
        Vector nodes = tree.getTreeList();
        com.ibm.beans.widgets.TreeNode node = null;
        for (int i = 0; i < path.length; i++) {
            // node is null at the start of each level, so the scan always takes the first node. A
            // label that is not found runs past the end and throws from elementAt, and an empty
            // path leaves node null for the click below.
            for (int j = 0; node == null || !node.getLabel().startsWith(path[i]); j++)
                node = (com.ibm.beans.widgets.TreeNode) nodes.elementAt(j);
            nodes = node.getChildren();
            // node is kept only after the last label, so the node clicked is the one the whole
            // path leads to.
            if (i < path.length - 1)
                node = null;
        }
        // The label click is simulated by calling the handler with a null event, which it receives
        // in place of a mouse event.
        node.handleLabelClicked(null);
    }

    /** A button that brings a thermometer up to date, and a gauge test whose value the thermometer follows. */
    EventSubAssemblyView wire(AssemblySurfaceView view) throws Exception {
        // Three serialized beans, which the surface names button, gaugeTest and thermometer. The
        // first connection is made through the four lists: button.actionPerformed to
        // thermometer.synchronize().
        add(view, new Button("Cool"));
        add(view, new GaugeTest());
        add(view, new Thermometer());
        toggle(view, "Events", true);
        EventSubAssemblyView events = (EventSubAssemblyView) only(view, EventSubAssemblyView.class);
        choose((List) field(events, "sourceBeanList"), "button");
        choose((List) field(events, "sourceEventList"), "actionPerformed");
        choose((List) field(events, "targetBeanList"), "thermometer");
        choose((List) field(events, "targetMethodList"), "synchronize()");
        Shown.press(events, "Connect");

        // The Tree toggle must come first, so that the source and target tree panels are used for
        // the second connection: the value property of gaugeTest to thermometer.setValue(long).
        toggle(view, "Tree", true);
        click((com.ibm.beans.widgets.TreePanel) field(events, "sourceTreePanel"), new String[] { "gaugeTest", "propertyChange", "value" });
        click((com.ibm.beans.widgets.TreePanel) field(events, "targetTreePanel"), new String[] { "thermometer", "setValue(long)" });
        Shown.press(events, "Connect");
        return events;
    }

    static String source(AssemblySurfaceView view) throws Exception {
        // Returns the second generated source, the one these tests search for the wiring lines.
        return (String) surface(view).getJavaSources().elementAt(1);
    }

    @Test
    public void eventsAndPropertiesAreWiredToMethodsInBothStylesAndOneIsUndone() throws Exception {
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        EventSubAssemblyView events = wire(view);
        List connections = (List) field(events, "currentConnectionsList");
        assertEquals("button.actionPerformed connected to thermometer.synchronize", connections.getItem(0));
        assertEquals("gaugeTest.propertyChange on property value connected to thermometer.setValue", connections.getItem(1));
        String code = source(view);
        // The action wiring registers a generated adapter on the button, and the property wiring
        // unboxes the event's new value as a Long before passing a long to setValue.
        assertTrue(code, code.indexOf("beanButton.addActionListener(__private1_eventAdapter);") >= 0);
        assertTrue(code, code.indexOf("beanThermometer.setValue((long)((Long)arg0.getNewValue()).longValue());") >= 0);

        // Disconnecting the first connection removes its listener line from the code, while the
        // property listener stays.
        choose(connections, 0);
        Shown.press(events, "Disconnect");
        assertEquals(1, connections.getItemCount());
        code = source(view);
        assertTrue(code, code.indexOf("addActionListener") < 0);
        assertTrue(code, code.indexOf("beanGaugeTest.addPropertyChangeListener(") >= 0);
    }

    /** Names the bean to generate, its package, what it extends, and the directory repository it goes to. */
    static void name(AssemblySurfaceView view, String className, String packageName, File repository) throws Exception {
        // Each entry is set with type on the event thread. The parent class is always
        // java.awt.Panel, and the repository is chosen through the menu with the placeholder name
        // inside the folder.
        type((TextField) field(view, "classNameField"), className);
        type((TextField) field(view, "packageNameField"), packageName);
        type((TextField) field(view, "parentClassNameField"), "java.awt.Panel");
        chooseFromMenu(view, "Directory repository...", new File(repository, "[directory repository]"));
        // Called once all four entries are in place, before Generate is pressed by the callers.
        view.checkGenRunState();
    }

    /** Generates the wired bean on a new surface, with the attribute of that checkbox when one is named. */
    AssemblySurfaceView generate(File work, File repository, String checkbox) throws Exception {
        // Each call starts a new surface in the given work folder. The checkbox, such as drillable
        // or dippable, is named as a field of the view and set directly without an event.
        AssemblySurfaceView view = start(work);
        wire(view);
        name(view, "Cooler", "demo", repository);
        if (checkbox != null)
            ((java.awt.Checkbox) field(view, checkbox)).setState(true);
        Shown.press(view, "Generate");
        return view;
    }

    /** The one bean of the repository, as the bean bag reads it. */
    static ManagedBean made(File repository) throws Exception {
        // READ_ONLY, with the separator appended, the form in which a directory repository
        // location is used here. Exactly one bean is expected in it.
        RepositoryModel rm = RepositoryModelFactory.createRepositoryModel(repository.getPath() + File.separator, RepositoryModel.READ_ONLY);
        rm.doOpen();
        ManagedBean[] beans = rm.getAllManagedBeans();
        assertEquals(1, beans.length);
        return beans[0];
    }

    /** The button brings the thermometer up to date, and the thermometer follows the gauge test. */
    static void checkWiring(Object bean) throws Exception {
        // The generated class exposes each inner bean as a public field named bean plus its
        // capitalised name.
        GaugeTest gauge = (GaugeTest) bean.getClass().getField("beanGaugeTest").get(bean);
        Thermometer thermometer = (Thermometer) bean.getClass().getField("beanThermometer").get(bean);
        Button button = (Button) bean.getClass().getField("beanButton").get(bean);
        gauge.setInterval(Integer.MAX_VALUE);     // its own changes stop, after a step it may be taking
        Thread.sleep(200);
        gauge.setValue(42);
        // The property wiring runs synchronously, so the thermometer's value is 42 as soon as
        // setValue returns.
        assertEquals(42, thermometer.getValue());
        // the thermometer moves to a new value in steps, unless it is brought up to date
        java.lang.reflect.Field shown = COM.ibm.beans.gauge.BaseGauge.class.getDeclaredField("shownValue");
        shown.setAccessible(true);
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "Cool"));
        assertEquals(42L, shown.get(thermometer));
    }

    static boolean logged(String text) {
        // A plain substring search in the text of the program's Log view.
        return ((TextArea) AssemblySurfaceView.getLog()).getText().indexOf(text) >= 0;
    }

    @Test
    public void theWiredBeanIsGeneratedIntoTheRepositoryAndACompileErrorIsLogged() throws Exception {
        File repository = tmp.newFolder("made");
        AssemblySurfaceView view = generate(tmp.newFolder("work"), repository, null);
        ManagedBean made = made(repository);
        java.util.List names = new java.util.ArrayList();
        for (int i = 0; i < made.getMBElements().size(); i++)
            names.add(((com.ibm.beans.mb.MBElement) made.getMBElements().elementAt(i)).getMBMoniker().toString());
        // Generating stores both the serialized instance and the compiled class, under the package
        // path demo.
        assertTrue(names.toString(), names.contains("demo/Cooler.ser") && names.contains("demo/Cooler.class"));
        checkWiring(made.getBeanInstance());

        // With java.lang as the package, the second Generate is expected to log a compile error
        // rather than produce a bean.
        type((TextField) field(view, "packageNameField"), "java.lang");
        Shown.press(view, "Generate");
        assertTrue(logged("Error occurred compiling"));
    }

    @Test
    public void theGeneratedBeanRunsInAProgramOfItsOwnUntilStopped() throws Exception {
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        EventSubAssemblyView events = wire(view);
        // there, each change of the gauge test has the button print itself
        click((com.ibm.beans.widgets.TreePanel) field(events, "sourceTreePanel"), new String[] { "gaugeTest", "propertyChange" });
        // list() on the button prints its description, which begins java.awt.Button[button, to the
        // running program's output, and that output appears in the Log view.
        click((com.ibm.beans.widgets.TreePanel) field(events, "targetTreePanel"), new String[] { "button", "list()" });
        Shown.press(events, "Connect");
        name(view, "Cooler", "demo", tmp.newFolder("made"));
        Shown.press(view, "Generate");
        Shown.press(view, "Run");
        // Run records the started process as the first entry of the view's beanProcesses.
        Process run = (Process) ((Vector) field(view, "beanProcesses")).elementAt(0);
        // Polls up to 300 times at 100 ms, about 30 seconds, for the button's line to show in the
        // log.
        for (int i = 0; i < 300 && !logged("java.awt.Button[button"); i++)
            Thread.sleep(100);
        assertTrue(((TextArea) AssemblySurfaceView.getLog()).getText(), logged("java.awt.Button[button"));
        Shown.press(view, "Stop");
        // waitFor with a timeout returns false if the process is still alive after 10 seconds.
        assertTrue(run.waitFor(10, java.util.concurrent.TimeUnit.SECONDS));
    }

    @Test
    public void theGeneratedBeanWorksOnANewSurfaceAndItsAssemblyIsShownReadOnly() throws Exception {
        File repository = tmp.newFolder("made");
        generate(tmp.newFolder("work"), repository, "drillable");

        // A second work folder and a new surface, so the generated bean is read only from the
        // repository.
        AssemblySurfaceView again = start(tmp.newFolder("work2"));
        final BeanBagSubAssemblyView bag = (BeanBagSubAssemblyView) only(again, BeanBagSubAssemblyView.class);
        choose(new Runnable() {
            public void run() {
                Shown.press(bag, "Add directory repository...");
            }
        }, new File(repository, "[directory repository]"));
        List row = (List) ((BeanBagTabManager) bag.tabManagers.elementAt(0)).getComponent();
        // The bag lists the generated bean under its class name, Cooler, and the surface names it
        // cooler.
        assertEquals("Cooler", row.getItem(0));
        choose(row, 0);
        Shown.press(bag, "Add beans");
        assertEquals("cooler", contents(again).getItem(0));
        checkWiring(((BeanReference) surface(again).getBeans().elementAt(0)).getBean());

        choose(contents(again), 0);
        java.util.List before = Shown.windows();
        // Drill down opens a new view showing the inner beans of the selected generated bean, in
        // the order they were added. Save is disabled in that view.
        click(item(again, "Drill down"));
        AssemblySurfaceView inside = (AssemblySurfaceView) Shown.waitFor(AssemblySurfaceView.class, before);
        opened.addElement(inside);
        assertEquals(java.util.Arrays.asList(new String[] { "button", "gaugeTest", "thermometer" }),
                     java.util.Arrays.asList(contents(inside).getItems()));
        assertFalse(item(inside, "Save").isEnabled());
    }

    /** Dippable beans are made from the class just compiled, so the program runs with its working directory on the class path. */
    /** Runs the main with a working directory, which is on its class path, and a repository; it ends with 0 when all went well. */
    void runWithWorkOnClassPath(Class main, String mode) throws Exception {
        // The child gets three arguments: the mode, this work folder and a new repository folder.
        // The work folder is also appended to its class path.
        File work = tmp.newFolder("work");
        Process child = new ProcessBuilder(new String[] { System.getProperty("java.home") + "/bin/java", Shown.OPEN_AWT, Shown.OPEN_X11,
            "-cp", System.getProperty("java.class.path") + File.pathSeparator + work.getPath(),
            main.getName(), mode, work.getPath(), tmp.newFolder("made").getPath() }).inheritIO().start();
        // The child mains end with 0 only after all their checks pass, and with 2 after any
        // Throwable.
        assertEquals(0, child.waitFor());
    }

    @Test
    public void theDippableFormIsGeneratedAndTakesADip() throws Exception {
        runWithWorkOnClassPath(GenerateDippable.class, "dippable");
    }

    public static class GenerateDippable {
        public static void main(String[] args) {
            try {
                AssemblySurfaceTest test = new AssemblySurfaceTest();
                // Outside JUnit the rule never runs, so tmp is created by hand before add and wire
                // use newFolder.
                test.tmp.create();
                // args[0] is the name of the checkbox field, here dippable, that generate sets.
                test.generate(new File(args[1]), new File(args[2]), args[0]);
                Object bean = made(new File(args[2])).getBeanInstance();
                // The dippable form is expected as a class named after the bean with Dippable
                // appended, in the same package.
                assertEquals("demo.CoolerDippable", bean.getClass().getName());
                checkWiring(bean);
                // addDip must accept a SimpleDip, returning true.
                assertTrue(((com.ibm.beans.dip.Dippable) bean).addDip(new com.ibm.beans.dip.SimpleDip()));
                System.exit(0);
            } catch (Throwable t) {
                t.printStackTrace();
                System.exit(2);
            }
        }
    }

    /**
     * Matches by identity, the wrapper whose child is this very bean object, and fails if none
     * holds it. The return after fail is never reached, because fail throws.
     */
    static VisualLayoutViewWrap wrapOf(AssemblySurfaceView view, Object bean) {
        Vector wraps = Shown.all(view, VisualLayoutViewWrap.class);
        for (int i = 0; i < wraps.size(); i++)
            if (((VisualLayoutViewWrap) wraps.elementAt(i)).getChild() == bean)
                return (VisualLayoutViewWrap) wraps.elementAt(i);
        fail(bean + " is not on the layout");
        return null;
    }

    /** Takes the wrapper at one point and lets go at another. */
    static void drag(Container wrap, int x, int y, int toX, int toY) {
        // Press, drag and release, with click count 1 for press and release and 0 for the drag,
        // dispatched synchronously on the calling thread. The coordinates are relative to the
        // wrapper.
        wrap.dispatchEvent(new java.awt.event.MouseEvent(wrap, java.awt.event.MouseEvent.MOUSE_PRESSED, 0, 0, x, y, 1, false));
        wrap.dispatchEvent(new java.awt.event.MouseEvent(wrap, java.awt.event.MouseEvent.MOUSE_DRAGGED, 0, 0, toX, toY, 0, false));
        wrap.dispatchEvent(new java.awt.event.MouseEvent(wrap, java.awt.event.MouseEvent.MOUSE_RELEASED, 0, 0, toX, toY, 1, false));
    }

    @Test
    public void beansArePlacedOnTheLayoutAndGeneratedWhereTheyStand() throws Exception {
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        Button button = (Button) add(view, new Button("Cool")).getBean();
        GaugeTest gauge = (GaugeTest) add(view, new GaugeTest()).getBean();
        Thermometer thermometer = (Thermometer) add(view, new Thermometer()).getBean();
        toggle(view, "Visual layout", true);
        // Validating lays out the wrappers, so their sizes are known before the drags below use
        // getWidth and getHeight.
        view.validate();

        VisualLayoutViewWrap wrap = wrapOf(view, button);
        java.awt.Rectangle placed = wrap.getChildBounds();
        // Moves the button by 30 and 20: the press at 1,1 is released at 31,21.
        drag(wrap, 1, 1, 31, 21);                                     // moved
        // Grabs near the bottom-right corner and lets go 20 to the right and 10 lower. The bounds
        // expected below are therefore x+30, y+20, width+20 and height+10.
        drag(wrap, wrap.getWidth() - 2, wrap.getHeight() - 2, wrap.getWidth() + 18, wrap.getHeight() + 8);  // resized
        // Presses without moving bring the thermometer, then the gauge, to the front. The
        // generated panel then lists its components front first: gaugeTest, thermometer, button.
        drag(wrapOf(view, thermometer), 1, 1, 1, 1);                 // on top
        drag(wrapOf(view, gauge), 1, 1, 1, 1);
        // Hide is expected to hide the gauge test, the bean pressed last, and Red to make the
        // panel's background red.
        click(item(view, "Hide"));
        click(item(view, "Red"));
        File repository = tmp.newFolder("made");
        name(view, "Placed", "demo", repository);
        Shown.press(view, "Generate");

        java.awt.Panel made = (java.awt.Panel) made(repository).getBeanInstance();
        assertEquals(java.awt.Color.red, made.getBackground());
        java.awt.Component[] beans = made.getComponents();
        assertEquals(3, beans.length);
        assertTrue(beans[0] instanceof GaugeTest && beans[1] instanceof Thermometer && beans[2] instanceof Button);
        assertFalse(beans[0].isVisible());
        assertEquals(new java.awt.Rectangle(placed.x + 30, placed.y + 20, placed.width + 20, placed.height + 10), beans[2].getBounds());

        toggle(view, "Frame", true);
        // The Frame and Applet toggles change the parent class the surface generates for.
        assertEquals(java.awt.Frame.class, surface(view).getParentClass());
        toggle(view, "Applet", true);
        assertEquals(java.applet.Applet.class, surface(view).getParentClass());

        final AssemblySurfaceView shown = view;
        java.util.List before = Shown.windows();
        // Print... runs on its own thread, since the print dialog blocks the thread that shows it.
        // The dialog found is hidden, and the thread must then end within 10 seconds.
        Thread printing = Shown.start(new Runnable() {
            public void run() {
                click(item(shown, "Print..."));
            }
        });
        Shown.waitFor(java.awt.Dialog.class, before).setVisible(false);
        printing.join(10000);
        assertFalse(printing.isAlive());
    }

    static void select(java.awt.Choice choice, int index) {
        // Choice.select fires no event, so an ItemEvent carrying the item's text is dispatched for
        // the view's listener.
        choice.select(index);
        choice.dispatchEvent(new ItemEvent(choice, ItemEvent.ITEM_STATE_CHANGED, choice.getItem(index), ItemEvent.SELECTED));
    }

    /** Opens the new-member panel of the publish view for a kind of member. */
    static PublishNewPanel newMember(PublishSubAssemblyView publish, int kind) throws Exception {
        // The index is a position in the memberTypes choice. As used here, 0 gives a method, 1 a
        // property, 2 an event and 4 a field.
        select((java.awt.Choice) field(publish, "memberTypes"), kind);
        Shown.press(publish, "New");
        return (PublishNewPanel) field(publish, "newPanel");
    }

    /** Opens the republish panel of the publish view for a kind of member of the selected bean. */
    static PublishRepublishPanel republish(PublishSubAssemblyView publish, int kind) throws Exception {
        select((java.awt.Choice) field(publish, "memberTypes"), kind);
        Shown.press(publish, "Republish");
        return (PublishRepublishPanel) field(publish, "republishPanel");
    }

    /** Publishes twice(int), a bound int property level, and a new TickEvent with the method tick. */
    static PublishSubAssemblyView publish(AssemblySurfaceView view) throws Exception {
        // Publish is a submenu inside one of the bar's menus. The outer lookup returns the
        // submenu, and the inner one finds its checkbox item, also labelled Publish.
        toggle((CheckboxMenuItem) item((Menu) item(view, "Publish"), "Publish"), true);
        PublishSubAssemblyView publish = (PublishSubAssemblyView) only(view, PublishSubAssemblyView.class);
        PublishNewPanel panel = newMember(publish, 0);
        // The signature goes in the text field and the body in the area, and Apply adds the
        // method.
        type((TextField) field(panel, "text"), "public int twice(int a)");
        type((TextArea) field(panel, "area"), "      return 2 * a;");
        Shown.press(panel, "Apply");

        panel = newMember(publish, 1);
        type((TextField) field(panel, "text"), "level");
        type((TextField) field(panel, "text2"), "int");
        ((java.awt.Checkbox) field(panel, "readProperty")).setState(true);
        ((java.awt.Checkbox) field(panel, "writeProperty")).setState(true);
        ((java.awt.Checkbox) field(panel, "boundProperty")).setState(true);
        Shown.press(panel, "Apply");

        panel = newMember(publish, 2);
        java.awt.Checkbox brandNew = (java.awt.Checkbox) field(panel, "brandnewEvent");
        brandNew.setState(true);
        // The panel's itemStateChanged is called directly, so it reacts to the brand-new event box
        // as it would to a click.
        panel.itemStateChanged(new ItemEvent(brandNew, ItemEvent.ITEM_STATE_CHANGED, brandNew, ItemEvent.SELECTED));
        type((TextField) field(panel, "text"), "TickEvent");
        type((TextField) field(panel, "text01"), "count");
        type((TextField) field(panel, "text02"), "int");
        // The panel is given the add buttons' action events directly. add01 adds the count field
        // of type int, and add02 adds the tick listener method.
        panel.actionPerformed(new ActionEvent(field(panel, "add01"), ActionEvent.ACTION_PERFORMED, null));
        type((TextField) field(panel, "text03"), "tick");
        panel.actionPerformed(new ActionEvent(field(panel, "add02"), ActionEvent.ACTION_PERFORMED, null));
        Shown.press(panel, "Apply");
        return publish;
    }

    @Test
    public void publishedMembersAreGeneratedAndWorkWhenCalled() throws Exception {
        runWithWorkOnClassPath(Publishing.class, "members");
    }

    @Test
    public void theBeanInfoGivesTheDefaultPropertyAndEventAndTheIcon() throws Exception {
        runWithWorkOnClassPath(Publishing.class, "beanInfo");
    }

    @Test
    public void aFieldPublishedAgainUnderItsNameWithAnotherTypeIsRefused() throws Exception {
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        PublishSubAssemblyView publish = publish(view);
        // Kind 4 publishes fields. The first Apply adds count as an int, and the second, with the
        // same name and another type, is expected to be refused with the logged message.
        PublishNewPanel panel = newMember(publish, 4);
        type((TextField) field(panel, "text"), "private int count = 3;");
        Shown.press(panel, "Apply");
        type((TextField) field(panel, "text"), "private String count;");
        Shown.press(panel, "Apply");
        assertTrue(logged("A field named count of another type is published already."));
        PublishSubAssembly model = (PublishSubAssembly) field(publish, "model");
        try {
            // Adding to the model directly throws PublishDuplicateException, which carries the int
            // member already published and the message naming count.
            model.addMember(PublishMember.FIELD, new PublishFieldMember("count", "long", null, 0));
            fail();
        } catch (PublishDuplicateException e) {
            assertEquals("int", ((PublishFieldMember) e.getExistingMember()).getType());
            assertEquals("count is published already.", e.getMessage());
        }
    }

    @Test
    public void republishingHeedsTheParentsSetterAndTakesAPropertyWithoutGetterTwice() throws Exception {
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        BeanReference gauge = add(view, new GaugeTest());
        BeanReference field = add(view, new TextField());
        toggle(view, "Visual layout", true);
        toggle((CheckboxMenuItem) item((Menu) item(view, "Publish"), "Publish"), true);
        PublishSubAssemblyView publish = (PublishSubAssemblyView) only(view, PublishSubAssemblyView.class);
        // The gauge is selected in the model, so the republish panel lists the gauge's own
        // properties.
        surface(view).selectBean(gauge);
        PublishRepublishPanel again = republish(publish, 1);
        java.awt.Checkbox write = (java.awt.Checkbox) field(again, "writeProperty");
        java.awt.Checkbox constrained = (java.awt.Checkbox) field(again, "constrainedProperty");
        choose((List) field(again, "list"), "value");
        write.setState(true);
        // Write is checked with its event, so the panel can react, before the constrained box is
        // checked.
        again.itemStateChanged(new ItemEvent(write, ItemEvent.ITEM_STATE_CHANGED, write, ItemEvent.SELECTED));
        constrained.setState(true);
        java.awt.Checkbox inherited = (java.awt.Checkbox) field(again, "inherited");
        inherited.setState(true);
        // Inherited is also checked with its event, before the background property is chosen.
        again.itemStateChanged(new ItemEvent(inherited, ItemEvent.ITEM_STATE_CHANGED, inherited, ItemEvent.SELECTED));
        // laid out, the bean is a Panel, whose setBackground throws no PropertyVetoException
        choose((List) field(again, "list"), "background");
        assertFalse(constrained.isEnabled());
        assertFalse(constrained.getState());

        // echoCharacter has a setter alone
        surface(view).selectBean(field);
        again = republish(publish, 1);
        choose((List) field(again, "list"), "echoCharacter");
        ((java.awt.Checkbox) field(again, "readProperty")).setState(true);
        // Apply is pressed twice for the same republish. The getter member is then looked up under
        // the key getEchoCharacter(null).
        Shown.press(again, "Apply");
        Shown.press(again, "Apply");
        PublishSubAssembly model = (PublishSubAssembly) field(publish, "model");
        assertNotNull(model.getMember(PublishMember.METHOD, "getEchoCharacter(null)"));
    }

    /** A bean, its class and a method of it, to call by name. */
    static Object call(Object bean, String name, Class[] types, Object[] args) throws Exception {
        // getMethod finds only public methods, and the types must match exactly, for example
        // int.class for twice. Arguments are unboxed for the call and the result comes back boxed.
        return bean.getClass().getMethod(name, types).invoke(bean, args);
    }

    /**
     * In a JVM with the working directory on its class path, as the BeanInfo and the new event
     * classes are compiled against the bean: publishes members (args[0] "members") or lists them
     * in the BeanInfo (args[0] "beanInfo"), generates, and checks what was made.
     */
    public static class Publishing {
        public static void main(String[] args) {
            try {
                AssemblySurfaceTest test = new AssemblySurfaceTest();
                test.tmp.create();
                // args[1] is the work folder on this JVM's class path. The gauge test added here
                // is the inner bean whose members are republished.
                AssemblySurfaceView view = test.start(new File(args[1]));
                GaugeTest inner = (GaugeTest) test.add(view, new GaugeTest()).getBean();
                PublishSubAssemblyView publish = publish(view);
                if (args[0].equals("members")) {
                    // The first bean on the surface, the gauge test, is selected so that the
                    // republish panels list its members.
                    surface(view).selectBean((BeanReference) surface(view).getBeans().elementAt(0));
                    PublishRepublishPanel again = republish(publish, 0);
                    choose((List) field(again, "list"), "getMaximum");
                    Shown.press(again, "Apply");
                    again = republish(publish, 1);
                    choose((List) field(again, "list"), "value");
                    ((java.awt.Checkbox) field(again, "readProperty")).setState(true);
                    Shown.press(again, "Apply");
                } else {
                    // Opens the BeanInfo view from the Publish submenu, in the same way as the
                    // Publish view itself.
                    toggle((CheckboxMenuItem) item((Menu) item(view, "Publish"), "BeanInfo"), true);
                    PublishBeanInfoView beanInfo = (PublishBeanInfoView) only(view, PublishBeanInfoView.class);
                    String[] kinds = { "propertyRadioButton", "eventRadioButton", "iconRadioButton" };
                    // For the property, event and icon kinds in turn: select the kind with its
                    // event, add the first member to the BeanInfo, select the first BeanInfo entry
                    // and mark it as the default.
                    for (int i = 0; i < kinds.length; i++) {
                        java.awt.Checkbox kind = (java.awt.Checkbox) field(beanInfo, kinds[i]);
                        kind.setState(true);
                        beanInfo.itemStateChanged(new ItemEvent(kind, ItemEvent.ITEM_STATE_CHANGED, kind, ItemEvent.SELECTED));
                        choose((List) field(beanInfo, "memberList"), 0);
                        Shown.press(beanInfo, "Add to BeanInfo");
                        choose((List) field(beanInfo, "beanInfoList"), 0);
                        java.awt.Checkbox isDefault = (java.awt.Checkbox) field(beanInfo, "defaultEventOrProperty");
                        isDefault.setState(true);
                        beanInfo.itemStateChanged(new ItemEvent(isDefault, ItemEvent.ITEM_STATE_CHANGED, isDefault, ItemEvent.SELECTED));
                    }
                    // The icon file receives the decoded bytes and is chosen through the Find
                    // icon... dialog with choose.
                    File icon = test.tmp.newFile("tick.gif");
                    Files.write(icon.toPath(), java.util.Base64.getDecoder().decode("R0lGODlhAQABAIAAAP///wAAACwAAAAAAQABAAACAkQBADs="));
                    final PublishBeanInfoView shown = beanInfo;
                    choose(new Runnable() {
                        public void run() {
                            Shown.press(shown, "Find icon...");
                        }
                    }, icon);
                }
                File repository = new File(args[2]);
                name(view, "Published", "pub", repository);
                Shown.press(view, "Generate");
                Object bean = made(repository).getBeanInstance();
                if (args[0].equals("members"))
                    checkMembers(bean, inner);
                else
                    checkBeanInfo(java.beans.Introspector.getBeanInfo(bean.getClass()));
                System.exit(0);
            } catch (Throwable t) {
                t.printStackTrace();
                System.exit(2);
            }
        }

        static void checkMembers(final Object bean, GaugeTest inner) throws Exception {
            // twice(3) must return 6.
            assertEquals(6, call(bean, "twice", new Class[] { int.class }, new Object[] { 3 }));
            final Vector heard = new Vector();
            call(bean, "addPropertyChangeListener", new Class[] { java.beans.PropertyChangeListener.class },
                 new Object[] { new java.beans.PropertyChangeListener() {
                     public void propertyChange(java.beans.PropertyChangeEvent e) {
                         heard.addElement(e.getPropertyName() + "=" + e.getNewValue());
                     }
                 } });
            // setLevel(5) fires a bound property change that the listener records as level=5.
            call(bean, "setLevel", new Class[] { int.class }, new Object[] { 5 });
            assertEquals(5, call(bean, "getLevel", new Class[0], new Object[0]));
            // TickListener and TickEvent are generated classes, so they are loaded through the
            // bean's own class loader. A Proxy implements the listener and records each call as
            // the method name and the event's count.
            ClassLoader loader = bean.getClass().getClassLoader();
            Class listener = loader.loadClass("pub.TickListener"), event = loader.loadClass("pub.TickEvent");
            call(bean, "addTickListener", new Class[] { listener }, new Object[] {
                java.lang.reflect.Proxy.newProxyInstance(loader, new Class[] { listener }, new java.lang.reflect.InvocationHandler() {
                    public Object invoke(Object proxy, java.lang.reflect.Method m, Object[] a) throws Throwable {
                        heard.addElement(m.getName() + "=" + a[0].getClass().getMethod("getCount").invoke(a[0]));
                        return null;
                    }
                }) });
            // fireTick with new TickEvent(bean, 7) must reach the proxy as tick=7, after level=5
            // in the recorded list.
            call(bean, "fireTick", new Class[] { event }, new Object[] {
                event.getConstructor(new Class[] { Object.class, int.class }).newInstance(new Object[] { bean, 7 }) });
            assertEquals("[level=5, tick=7]", heard.toString());
            GaugeTest gauge = (GaugeTest) bean.getClass().getField("beanGaugeTest").get(bean);
            // The gauge's own changes are stopped as in checkWiring. The republished getters on
            // the outer bean must then return the inner gauge's 80 and 30 as longs.
            gauge.setInterval(Integer.MAX_VALUE);
            Thread.sleep(200);
            gauge.setMaximum(80);
            gauge.setValue(30);
            assertEquals(80L, call(bean, "getMaximum", new Class[0], new Object[0]));
            assertEquals(30L, call(bean, "getValue", new Class[0], new Object[0]));
        }

        static void checkBeanInfo(java.beans.BeanInfo info) {
            // The default property must be level and bound, and the default event set the one
            // added by addTickListener. A 16 by 16 colour icon must exist, with none at 32 by 32
            // mono.
            assertEquals("level", info.getPropertyDescriptors()[info.getDefaultPropertyIndex()].getName());
            assertTrue(info.getPropertyDescriptors()[info.getDefaultPropertyIndex()].isBound());
            assertEquals("addTickListener", info.getEventSetDescriptors()[info.getDefaultEventIndex()].getAddListenerMethod().getName());
            assertNotNull(info.getIcon(java.beans.BeanInfo.ICON_COLOR_16x16));
            assertNull(info.getIcon(java.beans.BeanInfo.ICON_MONO_32x32));
        }
    }

    @Test
    public void aDipFromARepositoryIsAppliedToTheSelectedBeanAndRemovedAgain() throws Exception {
        // A directory repository holding the performance dip, and a dippable account bean that is
        // selected as the dip's target.
        File dips = repository(tmp.newFolder("dips").getPath(), com.ibm.beans.samples.dips.perform.PerformanceDip.class);
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        BeanReference account = add(view, new com.ibm.beans.demos.a401k.acctid.AccountIDDippable());
        surface(view).selectBean(account);
        toggle((CheckboxMenuItem) item((Menu) item(view, "Dips"), "Available dips"), true);
        toggle((CheckboxMenuItem) item((Menu) item(view, "Dips"), "Applied dips"), true);
        final DipsSubAssemblyView available = (DipsSubAssemblyView) only(view, DipsSubAssemblyView.class);
        choose(new Runnable() {
            public void run() {
                Shown.press(available, "Add directory repository");
            }
        }, new File(dips, "[directory repository]"));
        // The first row of the first tab of the dips view is chosen, and that dip is applied to
        // the selected bean.
        choose((List) ((BeanBagTabManager) available.tabManagers.elementAt(0)).getComponent(), 0);
        Shown.press(available, "Apply dips to selected bean");
        DipsAppliedSubAssemblyView applied = (DipsAppliedSubAssemblyView) only(view, DipsAppliedSubAssemblyView.class);
        assertEquals("Performance Dip", applied.dipsAppliedListBox.getItem(0));

        choose(applied.dipsAppliedListBox, 0);
        // Removing it leaves the bean with no dips, and the applied list no longer leads with
        // Performance Dip.
        Shown.press(applied, applied.removeButton.getLabel());
        assertEquals(0, ((com.ibm.beans.dip.Dippable) account.getBean()).dips().length);
        assertFalse(applied.dipsAppliedListBox.getItem(0).equals("Performance Dip"));
    }

    /** Answers the connection dialog that the menu item opens: with the text, or cancelled when null. */
    public static void answer(final Frame view, final String item, String text) throws Exception {
        java.util.List before = Shown.windows();
        // The menu click runs on its own thread, since the prompt dialog blocks it. join waits up
        // to 10 seconds for it to return after OK or Cancel.
        Thread asking = Shown.start(new Runnable() {
            public void run() {
                click(item(view, item));
            }
        });
        // The prompt is found among the windows opened since the click, by its ClientPromptDialog
        // class.
        Window dialog = Shown.waitFor(com.ibm.beans.netdeploy.client.ClientPromptDialog.class, before);
        if (text != null)
            type((TextField) only(dialog, TextField.class), text);
        Shown.press(dialog, text != null ? "OK" : "Cancel");
        asking.join(10000);
    }

    @Test
    public void theServerConnectionsAreSetAndACancelLeavesThem() throws Exception {
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        toggle(view, "Network Deployment", true);
        NDSubAssembly model = (NDSubAssembly) field(only(view, NDSubAssemblyView.class), "model");
        answer(view, "Set Warehouse Server Connection", "127.0.0.1:1099/Warehouse");
        answer(view, "Set Catalog Server Connection", "127.0.0.1:1099");
        // Cancelling the third prompt must leave the warehouse connection set by the first.
        answer(view, "Set Warehouse Server Connection", null);
        assertEquals("127.0.0.1:1099/Warehouse", model.getWarehouseServerConnection());
        assertEquals("127.0.0.1:1099", model.getCatalogServerConnection());
    }

    /**
     * A gauge test whose value a needle follows, placed on the layout, generated with debug data,
     * and started by Debug under the bean debugger, which is answered.
     */
    com.ibm.beans.tools.debugger.BeanDbgView debug() throws Exception {
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        // A gauge test and a needle, connected from gaugeTest's value property to
        // needle.setValue(long) through the tree panels, then laid out and generated with the
        // debuggable box checked.
        add(view, new GaugeTest());
        add(view, new COM.ibm.beans.gauge.Needle());
        toggle(view, "Events", true);
        EventSubAssemblyView events = (EventSubAssemblyView) only(view, EventSubAssemblyView.class);
        toggle(view, "Tree", true);
        click((com.ibm.beans.widgets.TreePanel) field(events, "sourceTreePanel"), new String[] { "gaugeTest", "propertyChange", "value" });
        click((com.ibm.beans.widgets.TreePanel) field(events, "targetTreePanel"), new String[] { "needle", "setValue(long)" });
        Shown.press(events, "Connect");
        toggle(view, "Visual layout", true);
        name(view, "Cooler", "demo", tmp.newFolder("made"));
        ((java.awt.Checkbox) field(view, "debuggable")).setState(true);
        Shown.press(view, "Generate");
        // Kept in a field alongside debugged.
        debugView = view;
        // the sources, in the working directory, which is on the class path of the debugged program;
        // the bean's own stays there after the compile
        File work = new File(view.getPathName());
        new File(work, "COM/ibm/beans/gauge").mkdirs();
        // The path is relative to the test JVM's current directory. Files.copy throws if the
        // target exists, and each call has a fresh work folder.
        Files.copy(new File("003_gauge/src/main/java/COM/ibm/beans/gauge/Needle.java").toPath(), new File(work, "COM/ibm/beans/gauge/Needle.java").toPath());
        assertTrue(((Button) field(view, "debugBeanButton")).isEnabled());
        java.util.List before = Shown.windows();
        Shown.press(view, "Debug");
        // Kept so that stopDebugged destroys the process after the test, even when it fails.
        debugged = (Process) ((Vector) field(view, "beanProcesses")).elementAt(0);
        com.ibm.beans.tools.debugger.BeanDbgView debugger =
            (com.ibm.beans.tools.debugger.BeanDbgView) Shown.waitFor(com.ibm.beans.tools.debugger.BeanDbgView.class, before);
        opened.addElement(debugger);
        return debugger;
    }

    /**
     * Set only by debug; it stays null for other tests, so stopDebugged has nothing to destroy.
     */
    Process debugged;
    AssemblySurfaceView debugView;

    @After
    public void stopDebugged() {
        if (debugged != null)
            debugged.destroy();
    }

    /** The labels of a debugger tree, each node's indented below its parent's. */
    static String tree(com.ibm.beans.widgets.TreePanel panel) {
        // One line per node, depth first, with two more spaces for each level. "    main
        // (suspended)" is therefore a node two levels below a root such as system.
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < panel.getTreeList().size(); i++)
            tree((com.ibm.beans.widgets.TreeNode) panel.getTreeList().elementAt(i), "", sb);
        return sb.toString();
    }

    static void tree(com.ibm.beans.widgets.TreeNode node, String indent, StringBuffer sb) {
        sb.append(indent).append(node.getLabel()).append('\n');
        // A node with null children is treated as a leaf.
        for (int i = 0; node.getChildren() != null && i < node.getChildren().size(); i++)
            tree((com.ibm.beans.widgets.TreeNode) node.getChildren().elementAt(i), indent + "  ", sb);
    }

    @Test
    public void debugStartsTheBeanSuspendedAndShowsItsThreads() throws Exception {
        com.ibm.beans.tools.debugger.BeanDbgView debugger = debug();
        String threads = tree((com.ibm.beans.widgets.TreePanel) only(debugger, com.ibm.beans.tools.debugger.ThreadPanel.class));
        assertTrue(threads, threads.indexOf("system\n") == 0);
        assertTrue(threads, threads.indexOf("    main (suspended)\n") > 0);
    }

    /** Prints its arguments and ends. */
    public static class Echo {
        public static void main(String[] args) {
            // Prints "echo" and its arguments joined by spaces, "echo one two" for the arguments
            // the standalone debugger test gives it.
            System.out.println("echo " + String.join(" ", args));
        }
    }

    @Test
    public void theDebuggerStartedOnItsOwnDebugsTheClassNamedInItsDialog() throws Exception {
        java.util.List before = Shown.windows();
        // The debugger's main runs on its own thread, because it asks for the class to debug
        // through a dialog.
        Shown.start(new Runnable() {
            public void run() {
                com.ibm.beans.tools.debugger.BeanDebugger.main(new String[0]);
            }
        });
        Window asking = Shown.waitFor(com.ibm.beans.tools.debugger.TextDialog.class, before);
        // The dialog's owner is the debugger's first frame, whose console field shows the debugged
        // program's output.
        Frame first = (Frame) asking.getOwner();
        opened.addElement(first);
        // The first field takes the class to run and the second its arguments.
        type((TextField) Shown.all(asking, TextField.class).elementAt(0), Echo.class.getName());
        type((TextField) Shown.all(asking, TextField.class).elementAt(1), "one two");
        before = Shown.windows();
        Shown.press(asking, "OK");
        Frame attached = (Frame) Shown.waitFor(com.ibm.beans.tools.debugger.BeanDbgView.class, before);
        opened.addElement(attached);
        Shown.press(attached, "Continue");
        TextArea console = (TextArea) field(first, "console");
        // Polls up to 100 times at 100 ms, about 10 seconds, after Continue lets Echo run.
        for (int i = 0; i < 100 && console.getText().indexOf("echo one two") < 0; i++)
            Thread.sleep(100);
        assertTrue(console.getText(), console.getText().indexOf("echo one two") >= 0);
    }

    /** Runs the action on the event thread, as the user's own would run, and waits for it. */
    static void onEventThread(Runnable action) throws Exception {
        // invokeAndWait must not be called from the event thread itself. An exception thrown by
        // the action comes back wrapped in InvocationTargetException.
        java.awt.EventQueue.invokeAndWait(action);
    }

    /** The line at the index gets a breakpoint, or loses its own, as a double click does. */
    static void toggleBreakpoint(final com.ibm.beans.tools.debugger.ScrollSourceList lines, final int index) throws Exception {
        onEventThread(new Runnable() {
            public void run() {
                // changeBreakPoint sets the breakpoint if the line has none and clears it if it
                // has one.
                lines.changeBreakPoint(index);
            }
        });
    }

    /** Waits till the tree of the debugger shows the text. */
    static String waitForTree(com.ibm.beans.widgets.TreePanel panel, String text) throws Exception {
        // Polls up to 200 times at 100 ms, about 20 seconds. The failure message shows the whole
        // tree, and the returned text is rendered again after the wait.
        for (int i = 0; i < 200 && tree(panel).indexOf(text) < 0; i++)
            Thread.sleep(100);
        assertTrue(tree(panel), tree(panel).indexOf(text) >= 0);
        return tree(panel);
    }

    /** Waits till the debugged program has loaded the class. */
    static void loaded(com.ibm.beans.tools.debugger.BeanDbgView debugger, String className) throws Exception {
        sun.tools.debug.RemoteDebugger remote = ((com.ibm.beans.tools.debugger.BeanDebugger) field(debugger, "debugger")).getDebugger();
        // findClass returns null until the class is loaded. After about 20 seconds this returns
        // without failing, and the caller goes on.
        for (int i = 0; i < 200 && remote.findClass(className) == null; i++)
            Thread.sleep(100);
    }

    /** Opens the source of the loaded class in the source view; it is found on the class path of the debugged program. */
    static com.ibm.beans.tools.debugger.ScrollSourceList source(com.ibm.beans.tools.debugger.BeanDbgView debugger,
                                                               final String className) throws Exception {
        // Loading comes first, because a class that is not loaded is only reported, not opened, as
        // aClassNotLoadedAndALineWithoutCodeAreReported checks.
        loaded(debugger, className);
        final com.ibm.beans.tools.debugger.SourcePanel source =
            (com.ibm.beans.tools.debugger.SourcePanel) only(debugger, com.ibm.beans.tools.debugger.SourcePanel.class);
        onEventThread(new Runnable() {
            public void run() {
                source.textEntered(className);
            }
        });
        // The list of source lines that textEntered has just opened.
        return (com.ibm.beans.tools.debugger.ScrollSourceList) field(source, "currentSourceList");
    }

    /**
     * Index of the first line containing the text; fails otherwise. The -1 is never returned,
     * because fail throws.
     */
    static int line(java.awt.List list, String text) {
        for (int i = 0; i < list.getItemCount(); i++)
            if (list.getItem(i).indexOf(text) >= 0)
                return i;
        fail(text);
        return -1;
    }

    /** Lets the program run, and sets a breakpoint on the line of the bean's handler that moves the needle. */
    static com.ibm.beans.tools.debugger.ScrollSourceList breakAtHandler(com.ibm.beans.tools.debugger.BeanDbgView debugger) throws Exception {
        // The bean starts suspended, so Continue is needed before its classes load. The inner
        // adapter class is also awaited before the breakpoint goes on the needle line.
        Shown.press(debugger, "Continue");
        com.ibm.beans.tools.debugger.ScrollSourceList lines = source(debugger, "demo.Cooler");
        loaded(debugger, "demo.Cooler$EventSubAssemblyAdapter");
        toggleBreakpoint(lines, line(lines, "beanNeedle.setValue("));
        return lines;
    }

    @Test
    public void aBreakpointStopsTheBeanWhereItsHandlerRunsAndShowsArgumentsAndLocals() throws Exception {
        com.ibm.beans.tools.debugger.BeanDbgView debugger = debug();
        com.ibm.beans.tools.debugger.ScrollSourceList lines = breakAtHandler(debugger);
        int handler = line(lines, "beanNeedle.setValue(");
        // A line with a breakpoint is listed with a leading asterisk.
        assertTrue(lines.getItem(handler).startsWith("*"));
        // the source view is saved with its breakpoint and read back as one view; without a
        // debugger it can't be saved
        com.ibm.beans.tools.debugger.SourcePanel source =
            (com.ibm.beans.tools.debugger.SourcePanel) only(debugger, com.ibm.beans.tools.debugger.SourcePanel.class);
        // Serialized and read back, the source view comes back as one view, with one Choice and a
        // breakpoint entry beginning with the class name and a colon.
        java.io.ByteArrayOutputStream saved = new java.io.ByteArrayOutputStream();
        new ObjectOutputStream(saved).writeObject(source);
        Container read = (Container) new java.io.ObjectInputStream(new java.io.ByteArrayInputStream(saved.toByteArray())).readObject();
        assertEquals(1, Shown.all(read, java.awt.Choice.class).size());
        assertTrue(((String[]) field(read, "breakPoints"))[0].startsWith("demo.Cooler:"));
        try {
            new ObjectOutputStream(new java.io.ByteArrayOutputStream()).writeObject(new com.ibm.beans.tools.debugger.SourcePanel());
            fail();
        } catch (java.io.IOException e) {
        }
        // setRemoteClass reports false for a class the debugged program does not have and true for
        // demo.Cooler.
        assertFalse(source.getThreadContext().setRemoteClass("demo.NoSuchClass"));
        assertTrue(source.getThreadContext().setRemoteClass("demo.Cooler"));

        com.ibm.beans.widgets.TreePanel variables =
            (com.ibm.beans.widgets.TreePanel) only(debugger, com.ibm.beans.tools.debugger.VariablePanel.class);
        // When the breakpoint is hit, the variables show arg0 as a PropertyChangeEvent at an
        // address, with its class and propertyName, and the stopped line is selected in the
        // source.
        String shown = waitForTree(variables, "arg0 = (java.beans.PropertyChangeEvent)0x");
        assertTrue(shown, shown.indexOf("Class = java.beans.PropertyChangeEvent") > 0);
        assertTrue(shown, shown.indexOf("propertyName=\"value\"") > 0);
        assertEquals(handler, lines.getSelectedIndex());
        // The handler's breakpoint is cleared before Continue, so the needle's paint code is the
        // next place to stop.
        toggleBreakpoint(lines, handler);
        Shown.press(debugger, "Continue");

        lines = source(debugger, "COM.ibm.beans.gauge.Needle");
        toggleBreakpoint(lines, line(lines, "g.drawPolygon(x,y,x.length);"));
        // Stopped in the needle's drawing, the locals show the int array x with 5 elements, its
        // element x[4], and the graphics g.
        shown = waitForTree(variables, "x = 5 of int");
        assertTrue(shown, shown.indexOf("x[4] = ") > 0);
        assertTrue(shown, shown.indexOf("g = (") > 0);
    }

    /** Runs the action of the thread menu on the thread whose label starts so, as the menu does. */
    static void threadAction(final com.ibm.beans.tools.debugger.ThreadPanel threads, String thread, final String action) throws Exception {
        // Works on a copy, which grows with each node's children while the loop runs. size() is
        // read again on every pass, so the search covers all levels, one after another. Only nodes
        // with a thread are matched.
        Vector nodes = new Vector(threads.getTreeList());
        for (int i = 0; i < nodes.size(); i++) {
            final com.ibm.beans.tools.debugger.ThreadTree node = (com.ibm.beans.tools.debugger.ThreadTree) nodes.elementAt(i);
            if (node.getChildren() != null)
                nodes.addAll(node.getChildren());
            if (node.getThread() != null && node.getLabel().startsWith(thread)) {
                onEventThread(new Runnable() {
                    public void run() {
                        // Inside one event-thread run, the popup is prepared for the node first
                        // and then given the menu command.
                        threads.getPopup(node);
                        threads.actionPerformed(new ActionEvent(threads, ActionEvent.ACTION_PERFORMED, action));
                    }
                });
                return;
            }
        }
        fail(thread + " is not shown in\n" + tree(threads));
    }

    @Test
    public void threadsAreSuspendedResumedAndStoppedAndWithoutTheBreakpointTheBeanRunsOn() throws Exception {
        com.ibm.beans.tools.debugger.BeanDbgView debugger = debug();
        com.ibm.beans.tools.debugger.ScrollSourceList lines = breakAtHandler(debugger);
        int handler = line(lines, "beanNeedle.setValue(");
        waitForTree((com.ibm.beans.widgets.TreePanel) only(debugger, com.ibm.beans.tools.debugger.VariablePanel.class), "arg0 = ");

        com.ibm.beans.tools.debugger.ThreadPanel threads =
            (com.ibm.beans.tools.debugger.ThreadPanel) only(debugger, com.ibm.beans.tools.debugger.ThreadPanel.class);
        threadAction(threads, "AWT-EventQueue", "Resume");
        // A resumed thread loses the suspended mark in its label, and suspending it brings the
        // mark back.
        waitForTree(threads, "AWT-EventQueue-0\n");
        threadAction(threads, "AWT-EventQueue", "Suspend");
        waitForTree(threads, "AWT-EventQueue-0 (suspended)\n");

        // the thread the breakpoint stopped: the gauge test's own
        String stopped = ((com.ibm.beans.tools.debugger.ThreadContext) field(field(debugger, "debugger"), "threadContext")).getRemoteThread().getName();
        // The breakpoint is cleared before the stopped thread is stopped, so the bean can run on
        // without halting there again.
        toggleBreakpoint(lines, handler);
        threadAction(threads, stopped, "Stop");
        // Continue lets the program run, and the views show it again
        for (int i = 0; i < 100 && (tree(threads).indexOf(stopped) >= 0 || tree(threads).indexOf("AWT-EventQueue-0\n") < 0); i++) {
            Shown.press(debugger, "Continue");
            Thread.sleep(100);
            onEventThread(new Runnable() {
                public void run() {
                }
            });
        }
        assertTrue(tree(threads), tree(threads).indexOf(stopped) < 0 && tree(threads).indexOf("AWT-EventQueue-0\n") > 0);
        assertTrue(debugged.isAlive());
    }

    @Test
    public void aClassNotLoadedAndALineWithoutCodeAreReported() throws Exception {
        com.ibm.beans.tools.debugger.BeanDbgView debugger = debug();
        java.io.ByteArrayOutputStream printed = new java.io.ByteArrayOutputStream();
        PrintStream out = System.out;
        // The not-loaded report goes to System.out, so the stream is captured. It is given back in
        // finally even if the lookup throws.
        System.setOut(new PrintStream(printed, true));
        try {
            final com.ibm.beans.tools.debugger.SourcePanel source =
                (com.ibm.beans.tools.debugger.SourcePanel) only(debugger, com.ibm.beans.tools.debugger.SourcePanel.class);
            onEventThread(new Runnable() {
                public void run() {
                    source.textEntered("demo.Cooler");
                }
            });
        } finally {
            System.setOut(out);
        }
        assertTrue(printed.toString(), printed.toString().indexOf("The class demo.Cooler is not loaded.") >= 0);

        Shown.press(debugger, "Continue");
        com.ibm.beans.tools.debugger.ScrollSourceList lines = source(debugger, "demo.Cooler");
        // Line index 0 has no code, so the breakpoint is refused: no asterisk, and the console
        // names the line and the class.
        toggleBreakpoint(lines, 0);
        assertFalse(lines.getItem(0).startsWith("*"));
        assertTrue(((TextArea) field(debugger, "console")).getText().indexOf("No code at line 1 of demo.Cooler") >= 0);
    }
}
