package com.ibm.beans.tools.assembly;

import static org.junit.Assert.*;

import COM.ibm.beans.gauge.Thermometer;
import com.ibm.beans.demos.a401k.acctid.AccountID;
import com.ibm.beans.mb.MBBeanClass;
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
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Vector;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AssemblySurfaceTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    Vector opened = new Vector();

    @After
    public void close() {
        for (int i = 0; i < opened.size(); i++)
            ((Window) opened.elementAt(i)).dispose();
    }

    /** Starts the surface in the work directory; what it prints before the streams are given back is logged. */
    AssemblySurfaceView start(File work) throws Exception {
        System.setProperty("WorkingDirectory", work.getPath());
        java.util.List before = Shown.windows();
        PrintStream out = System.out, err = System.err;
        AssemblySurfaceMain.main(new String[0]);
        System.out.println("printed by the program");
        System.setOut(out);
        System.setErr(err);
        AssemblySurfaceView view = (AssemblySurfaceView) Shown.waitFor(AssemblySurfaceView.class, before);
        opened.addElement(view);
        return view;
    }

    /** A repository of one bean class, a jar or a directory. */
    File repository(String location, Class bean) throws Exception {
        RepositoryModel rm = RepositoryModelFactory.createRepositoryModel(location, RepositoryModel.READ_WRITE);
        rm.doOpen();
        ManagedBean mb = new ManagedBean();
        String name = bean.getName().replace('.', '/') + ".class";
        new MBElementFactory().createMBElement(MBBeanClass.class, new MBMoniker(name),
            new File(getClass().getClassLoader().getResource(name).toURI()), mb);
        mb.setBeanMBMoniker(new MBMoniker(name));
        rm.doAdd(mb);
        rm.doClose();
        RepositoryModelFactory.destroyRepositoryModel(rm);
        return new File(location);
    }

    static MenuItem item(Frame f, String label) {
        MenuBar bar = f.getMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            MenuItem found = item(bar.getMenu(i), label);
            if (found != null)
                return found;
        }
        return null;
    }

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

    static void click(MenuItem it) {
        it.dispatchEvent(new ActionEvent(it, ActionEvent.ACTION_PERFORMED, it.getActionCommand()));
    }

    static void toggle(Frame f, String label, boolean on) {
        CheckboxMenuItem it = (CheckboxMenuItem) item(f, label);
        it.setState(on);
        it.dispatchEvent(new ItemEvent(it, ItemEvent.ITEM_STATE_CHANGED, it, on ? ItemEvent.SELECTED : ItemEvent.DESELECTED));
    }

    /** Runs the action, which shows a file dialog, and chooses the file in it. */
    static void choose(Runnable action, File file) throws Exception {
        java.util.List before = new java.util.ArrayList(Shown.windows());
        for (int i = before.size() - 1; i >= 0; i--)
            if (before.get(i) instanceof java.awt.FileDialog)
                before.remove(i);
        Shown.chooseFile(Shown.start(action), before, file);
    }

    static void chooseFromMenu(final Frame f, final String label, File file) throws Exception {
        choose(new Runnable() {
            public void run() {
                click(item(f, label));
            }
        }, file);
    }

    static void choose(List list, int index) {
        list.select(index);
        list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(index), ItemEvent.SELECTED));
    }

    static Object only(Container c, Class kind) {
        return Shown.all(c, kind).elementAt(0);
    }

    /** Adds the first bean of each repository to the surface through the bean bag. */
    void addBeans(AssemblySurfaceView view, File jar, File dir) throws Exception {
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
        assertEquals(2, bag.tabManagers.size());
        for (int i = 0; i < 2; i++) {
            BeanBagTabManager tm = (BeanBagTabManager) bag.tabManagers.elementAt(i);
            ((Tabs) only(bag, Tabs.class)).selectTab(i);
            choose((List) tm.getComponent(), 0);
            Shown.press(bag, "Add beans");
        }
    }

    /** Whether the repository field shows the name. */
    static boolean shows(AssemblySurfaceView view, String name) {
        Vector fields = Shown.all(view, TextField.class);
        for (int i = 0; i < fields.size(); i++)
            if (((TextField) fields.elementAt(i)).getText().equals(name))
                return true;
        return false;
    }

    static List contents(AssemblySurfaceView view) {
        return (List) only((Container) only(view, ContentsSubAssemblyView.class), List.class);
    }

    static AssemblySurface surface(AssemblySurfaceView view) throws Exception {
        java.lang.reflect.Field f = AssemblySurfaceView.class.getDeclaredField("assembly");
        f.setAccessible(true);
        return (AssemblySurface) f.get(view);
    }

    @Test
    public void theSurfaceOpensItsViewsFromTheMenuAndATornOffTabRejoins() throws Exception {
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        assertEquals("View", view.getMenuBar().getMenu(1).getLabel());
        assertNotNull(only(view, BeanBagSubAssemblyView.class));
        assertNotNull(only(view, ContentsSubAssemblyView.class));

        toggle(view, "Customizer", true);
        CustomizerSubAssemblyView customizer = (CustomizerSubAssemblyView) only(view, CustomizerSubAssemblyView.class);
        assertTrue(customizer.isShowing());
        toggle(view, "Customizer", false);
        assertFalse(customizer.isShowing());

        Tabs left = (Tabs) Shown.all(view, Tabs.class).elementAt(0);
        BeanBagSubAssemblyView bag = (BeanBagSubAssemblyView) only(view, BeanBagSubAssemblyView.class);
        java.util.List before = Shown.windows();
        view.actionPerformed(new ActionEvent(left, 0, null));
        view.actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, Integer.toString(AssemblySurfaceView.popupTearOff)));
        Window torn = Shown.waitFor(AssemblyTearOffWindow.class, before);
        assertSame(torn, bag.getParent());
        view.actionPerformed(new ActionEvent(left, 0, null));
        view.actionPerformed(new ActionEvent(view, ActionEvent.ACTION_PERFORMED, Integer.toString(AssemblySurfaceView.popupReJoin)));
        assertFalse(torn.isShowing());
        assertSame(left, bag.getParent());
    }

    @Test
    public void beansFromAJarAndADirectoryRepositoryAreAddedToTheContents() throws Exception {
        File jar = repository(new File(tmp.getRoot(), "gauges.jar").getPath(), Thermometer.class);
        File dir = repository(tmp.newFolder("accounts").getPath(), AccountID.class);
        AssemblySurfaceView view = start(tmp.newFolder("work"));
        addBeans(view, jar, dir);
        String[] names = contents(view).getItems();
        assertEquals(2, names.length);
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

        choose(list, 0);
        ((TextField) only(contents, TextField.class)).setText("warm gauge");
        Shown.press(contents, "Name");
        BeanReference gauge = (BeanReference) surface(view).getBeans().elementAt(0);
        assertEquals("warmgauge", list.getItem(0));
        assertEquals("beanWarmgauge", gauge.getJavaName());

        CustomizerSubAssemblyView customizer = (CustomizerSubAssemblyView) only(view, CustomizerSubAssemblyView.class);
        Vector labels = Shown.all(customizer, Label.class), fields = Shown.all(customizer, TextField.class);
        TextField title = null;
        for (int i = 0; i < labels.size(); i++)
            if (((Label) labels.elementAt(i)).getText().equals("title"))
                title = (TextField) fields.elementAt(i);
        title.setText("Hot");
        title.dispatchEvent(new ActionEvent(title, ActionEvent.ACTION_PERFORMED, "Hot"));
        assertEquals("Hot", ((Thermometer) gauge.getBean()).getTitle());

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
        chooseFromMenu(view, "Save", saved);
        assertTrue(saved.length() > 0);
        click(item(view, "New"));
        assertEquals(0, contents(view).getItemCount());
        chooseFromMenu(view, "Open...", saved);
        assertEquals(2, contents(view).getItemCount());

        File stranger = tmp.newFile("notes.txt");
        Files.write(stranger.toPath(), "not a surface".getBytes());
        chooseFromMenu(view, "Open...", stranger);
        Vector labels = Shown.all(view, Label.class);
        boolean reported = false;
        for (int i = 0; i < labels.size(); i++)
            reported |= ((Label) labels.elementAt(i)).getText().indexOf("notes.txt") >= 0;
        assertTrue(reported);

        Process child = new ProcessBuilder(new String[] { System.getProperty("java.home") + "/bin/java",
            "-DWorkingDirectory=" + work.getPath(), "-cp", System.getProperty("java.class.path"),
            ExitAfterOpening.class.getName(), saved.getPath() }).inheritIO().start();
        assertEquals(0, child.waitFor());
        assertTrue(new File(work, "AssemblySurface.ser").exists());
        AssemblySurfaceView again = start(work);
        click(item(again, "Open last session"));
        assertEquals(2, contents(again).getItemCount());
    }

    /** In a JVM of its own: opens the surface and the saved file, then Exit. */
    public static class ExitAfterOpening {
        public static void main(String[] args) {
            PrintStream err = System.err;
            try {
                java.util.List before = Shown.windows();
                AssemblySurfaceMain.main(new String[0]);
                AssemblySurfaceView view = (AssemblySurfaceView) Shown.waitFor(AssemblySurfaceView.class, before);
                chooseFromMenu(view, "Open...", new File(args[0]));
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
        File jar = tmp.newFile("target.jar");
        chooseFromMenu(view, "File repository...", jar);
        assertTrue(shows(view, jar.getPath()));
        File dir = tmp.newFolder("targets");
        chooseFromMenu(view, "Directory repository...", new File(dir, "[directory repository]"));
        assertTrue(shows(view, dir.getPath() + File.separator));

        // the Log view, in the first surface of the program, shows this component
        TextArea log = (TextArea) AssemblySurfaceView.getLog();
        assertTrue(log.getText(), log.getText().indexOf("printed by the program") >= 0);
    }
}
