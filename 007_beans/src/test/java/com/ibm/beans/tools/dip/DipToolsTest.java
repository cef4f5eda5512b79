/*
 * Tests that drive the dip tools through their AWT dialogs, their main entry points and a batch
 * run. Most tests first build small bean jars in a temporary folder with beanJar, from classes
 * already on the test classpath. They then open a tool on those jars, operate its windows through
 * the Shown helpers and choose, and reopen the saved output with beansIn to check the dips on the
 * beans it holds. A window snapshot taken before each test lets the after method dispose only
 * windows that test opened.
 */
package com.ibm.beans.tools.dip;

import static org.junit.Assert.*;

import com.ibm.beans.demos.a401k.acctid.AccountIDDippable;
import com.ibm.beans.dip.Dippable;
import com.ibm.beans.mb.BeanBagModel;
import com.ibm.beans.mb.ManagedBean;
import com.ibm.beans.mb.ManagedBeanFilter;
import com.ibm.beans.mb.RepositoryModel;
import com.ibm.beans.mb.RepositoryModelFactory;
import com.ibm.beans.samples.dips.perform.PerformanceDip;
import com.ibm.beans.samples.dips.trace.TraceDip;
import com.ibm.beans.tools.Shown;
import java.awt.Button;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ItemEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DipToolsTest {

    static final String DIPPABLE = "com.ibm.beans.demos.a401k.acctid.AccountIDDippable";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Windows already present when the current test began, set by rememberTheWindows and read by
     * closeTheNewWindows.
     */
    java.util.List open;

    @Before
    public void rememberTheWindows() {
        open = Shown.windows();
    }

    /** Messages the tools popped up are closed, so that later tests do not find them. */
    @After
    public void closeTheNewWindows() {
        // Each window not in the snapshot is disposed, whether a tool dialog or an error popup a
        // test left open.
        Window[] all = Window.getWindows();
        for (int i = 0; i < all.length; i++)
            if (!open.contains(all[i]))
                all[i].dispose();
    }

    /**
     * Same as the three-argument form with no helper classes.
     */
    File beanJar(String name, Class[] classes) throws Exception {
        return beanJar(name, classes, new Class[0]);
    }

    /** A plain bean jar of the classes, each marked a Java Bean in its manifest, and of helpers it does not name. */
    File beanJar(String name, Class[] classes, Class[] helpers) throws Exception {
        File jar = new File(tmp.getRoot(), name);
        // The manifest gets one per-entry section for each bean class, keyed by the same path its
        // class entry has inside the jar, so the Java-Bean attribute attaches to that entry.
        Manifest manifest = new Manifest();
        manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
        for (int i = 0; i < classes.length; i++)
            manifest.getEntries().put(entry(classes[i]), new Attributes());
        for (int i = 0; i < classes.length; i++)
            ((Attributes) manifest.getEntries().get(entry(classes[i]))).putValue("Java-Bean", "True");
        // The manifest is handed to the stream here, so it is written before any class entry.
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar), manifest);
        for (int i = 0; i < classes.length; i++) {
            out.putNextEntry(new ZipEntry(entry(classes[i])));
            // Class bytes are read back from the classpath, which requires each class to be
            // loadable as a resource from its own class loader.
            InputStream in = classes[i].getClassLoader().getResourceAsStream(entry(classes[i]));
            out.write(in.readAllBytes());
            in.close();
        }
        // Helpers are stored without a manifest section, so they are not marked as beans but are
        // still in the jar for the beans that use them.
        for (int i = 0; i < helpers.length; i++) {
            out.putNextEntry(new ZipEntry(entry(helpers[i])));
            out.write(helpers[i].getClassLoader().getResourceAsStream(entry(helpers[i])).readAllBytes());
        }
        out.close();
        return jar;
    }

    static String entry(Class c) {
        // For example, com.ibm.beans.demos.a401k.b401kEvent becomes
        // com/ibm/beans/demos/a401k/b401kEvent.class.
        return c.getName().replace('.', '/') + ".class";
    }

    static ManagedBean[] beansIn(File location) throws Exception {
        // The location may be a jar or a directory, because the tests pass both; it is opened
        // read-only and the model is destroyed before the beans are returned.
        RepositoryModel rm = RepositoryModelFactory.createRepositoryModel(location.getPath(), RepositoryModel.READ_ONLY);
        rm.doOpen();
        ManagedBean[] beans = rm.getAllManagedBeans();
        RepositoryModelFactory.destroyRepositoryModel(rm);
        return beans;
    }

    static void choose(List list, int index) {
        // List.select alone fires no ItemEvent, so one is dispatched by hand so the dialog's
        // listeners react as they would to a click.
        list.select(index);
        list.dispatchEvent(new ItemEvent(list, ItemEvent.ITEM_STATE_CHANGED, Integer.valueOf(index), ItemEvent.SELECTED));
    }

    @Test
    public void theMorphToolSavesADippableBeanThatTakesDips() throws Exception {
        System.setProperty("WorkingDirectory", tmp.newFolder("work").getPath());
        File beans = beanJar("beans.jar", new Class[] { com.ibm.beans.demos.a401k.b401kDap.class },
                             new Class[] { com.ibm.beans.demos.a401k.b401kEvent.class });
        File dips = beanJar("dips.jar", new Class[] { PerformanceDip.class, TraceDip.class });
        final File saved = new File(tmp.getRoot(), "saved.jar");

        java.util.List before = Shown.windows();
        MorphController.main(new String[] { beans.getPath() });
        // waitFor matches a MorphDialog that was not among the windows captured just before main.
        final MorphDialog dialog = (MorphDialog) Shown.waitFor(MorphDialog.class, before);
        assertEquals("com.ibm.beans.demos.a401k.b401kDap", dialog.getClassName());
        dialog.fireMorphView(2, dips.getPath(), null, 0);
        assertEquals(2, dialog.fDipList.getItemCount());

        // The trace dip has a customizer, shown in a modal dialog until Done.
        before = Shown.windows();
        // The selections run on another thread because the customizer is modal and blocks event
        // dispatch until Done; this thread waits for it, presses Done, then joins for at most ten
        // seconds.
        Thread choosing = Shown.start(new Runnable() {
            public void run() {
                choose(dialog.fDipList, 1);
                choose(dialog.fDipList, 0);
            }
        });
        Window customizer = Shown.waitFor(CustomizerDialog.class, before);
        Shown.press((java.awt.Container) customizer, "Done");
        choosing.join(10000);
        dialog.setNewClassName("MorphedDap");
        // Save option 1 is used together with the target jar path.
        dialog.setSaveToLocation(1, saved.getPath());
        Shown.press(dialog, dialog.fMorphButtonStr);

        ManagedBean[] out = beansIn(saved);
        // The saved jar holds two beans, and the first is the renamed class, at the package path
        // of the class it was made from.
        assertEquals(2, out.length);
        assertEquals("com/ibm/beans/demos/a401k/MorphedDap.class", out[0].getBeanMBMoniker().toString());
        Dippable bean = (Dippable) out[0].getBeanInstance();
        assertEquals("com.ibm.beans.demos.a401k.MorphedDap", bean.getClass().getName());
        assertEquals(2, bean.dips().length);
        assertNotNull(out[0].getBeanInfoInstance());
        // The morphed bean must still accept a further dip after carrying the two chosen ones.
        assertTrue(bean.addDip(new com.ibm.beans.dip.SimpleDip()));
        assertNotNull(new java.util.zip.ZipFile(saved).getEntry(entry(com.ibm.beans.demos.a401k.b401kEvent.class)));
        // Morphing leaves the dialog open, so it is disposed here.
        assertTrue(dialog.isShowing());
        dialog.dispose();
    }

    @Test
    public void theClassChosenLastIsTheOneMorphed() throws Exception {
        File beans = beanJar("beans.jar", new Class[] { com.ibm.beans.demos.a401k.b401kDap.class,
                                                        com.ibm.beans.demos.a401k.acctid.AccountID.class });
        // The dialog is built on a fresh frame and wired to a controller by hand instead of
        // through main, so the controller can be queried directly.
        MorphDialog dialog = new MorphDialog(new java.awt.Frame(), false);
        MorphController controller = new MorphController(dialog, null, null);
        dialog.fireMorphView(1, beans.getPath(), null, 0);
        String first = dialog.fBeanChoice.getItem(0), second = dialog.fBeanChoice.getItem(1);
        // Before any selection, the controller follows the first entry in the choice.
        assertEquals(first, controller.getClassName());
        dialog.fBeanChoice.select(1);
        // As with choose, a selected event is dispatched so the controller sees the change.
        dialog.fBeanChoice.dispatchEvent(new ItemEvent(dialog.fBeanChoice, ItemEvent.ITEM_STATE_CHANGED, second,
                                                       ItemEvent.SELECTED));
        assertEquals(second, controller.getClassName());
        dialog.dispose();
    }

    @Test
    public void dipsAreAppliedShownRemovedAndSavedInTheDialog() throws Exception {
        File beans = beanJar("beans.jar", new Class[] { AccountIDDippable.class });
        File dips = beanJar("dips.jar", new Class[] { PerformanceDip.class });
        File saved = new File(tmp.getRoot(), "saved.jar");

        java.util.List before = Shown.windows();
        DipFromRepositoryDialog.main(new String[] { beans.getPath(), "-dips", dips.getPath() });
        DipFromRepositoryDialog dialog = (DipFromRepositoryDialog) Shown.waitFor(DipFromRepositoryDialog.class, before);
        // Lists are taken in container order, the first for beans and the second for dips, and the
        // first text field holds the save path.
        Vector lists = Shown.all(dialog, List.class);
        ((TextField) Shown.all(dialog, TextField.class).elementAt(0)).setText(saved.getPath());
        choose((List) lists.elementAt(0), 0);
        choose((List) lists.elementAt(1), 0);
        Shown.press(dialog, "Apply Dips");

        List applied = dialog.dipsAppliedPanel.dipsAppliedListBox;
        assertEquals("Performance Dip", applied.getItem(0));
        // Applying a dip already writes the saved jar, whose bean now carries one dip.
        assertEquals(1, ((Dippable) beansIn(saved)[0].getBeanInstance()).dips().length);

        choose(applied, 0);
        Shown.press(dialog, "Remove Dip");
        // Removing the only dip shows a placeholder line in place of an empty list and rewrites
        // the saved jar with no dips.
        assertEquals("(no dips applied)", applied.getItem(0));
        assertEquals(0, ((Dippable) beansIn(saved)[0].getBeanInstance()).dips().length);
        dialog.dispose();
    }

    @Test
    public void theBatchModeDipsEveryBeanAndSavesIntoADirectory() throws Exception {
        File beans = beanJar("beans.jar", new Class[] { AccountIDDippable.class });
        File dips = beanJar("dips.jar", new Class[] { PerformanceDip.class });
        File saved = tmp.newFolder("saved");
        // Batch mode runs in its own JVM, with the same classpath, so its exit status can be
        // checked; the -to argument names a directory, which beansIn then reads as a repository.
        Process batch = new ProcessBuilder(new String[] {
            System.getProperty("java.home") + "/bin/java", "-cp", System.getProperty("java.class.path"),
            DipFromRepositoryDialog.class.getName(), beans.getPath(), "-dips", dips.getPath(), "-to", saved.getPath() })
            .inheritIO().start();
        assertEquals(0, batch.waitFor());
        ManagedBean[] out = beansIn(saved);
        assertEquals(1, out.length);
        assertEquals("Performance Dip", ((Dippable) out[0].getBeanInstance()).dips()[0]);
    }

    @Test
    public void dipsChosenInABeanBagAreAddedAndRemoved() throws Exception {
        File dips = beanJar("dips.jar", new Class[] { PerformanceDip.class, TraceDip.class });
        BeanBagModel bag = new BeanBagModel();
        // Every bean in the dips jar goes into the bag, and the filter then keeps only the one
        // whose bean name is PerformanceDip.
        Vector all = new Vector(java.util.Arrays.asList(beansIn(dips)));
        bag.doAdd(all);
        bag.selectWithFilter(new ManagedBeanFilter() {
            public boolean accept(ManagedBean mb) { return mb.getBeanName().equals("PerformanceDip"); }
        });
        AccountIDDippable bean = new AccountIDDippable();
        // Dipping uses the bag's selection, and the bean reports the dip by its display name,
        // which is also the name removal takes.
        new DipManagedBean().doDipping(bean, bag.doGetSelected());
        assertArrayEquals(new String[] { "Performance Dip" }, bean.dips());
        new DipManagedBean().doRemoveDip(bean, "Performance Dip");
        assertEquals(0, bean.dips().length);
    }

    @Test
    public void aMorphWithoutAClassAndAJarWithoutDippablesAreReported() throws Exception {
        java.util.List before = Shown.windows();
        MorphController.main(new String[0]);
        MorphDialog morph = (MorphDialog) Shown.waitFor(MorphDialog.class, before);
        before = Shown.windows();
        // Pressing Morph with no class chosen must raise a popup rather than close the dialog; the
        // button must stay enabled afterwards.
        Shown.press(morph, morph.fMorphButtonStr);
        Window error = Shown.waitFor(com.ibm.beans.widgets.PopupDialog.class, before);
        assertEquals("Choose a class to morph.", ((TextArea) Shown.all((java.awt.Container) error, TextArea.class).elementAt(0)).getText());
        assertTrue(morph.isShowing() && morph.fMorphButton.isEnabled());
        error.dispose();
        morph.dispose();

        File dips = beanJar("dips.jar", new Class[] { PerformanceDip.class });
        before = Shown.windows();
        // Here the jar holds only a dip and no dippable bean, so an error popup naming the path
        // appears.
        DipFromRepositoryDialog.main(new String[] { dips.getPath() });
        error = Shown.waitFor(com.ibm.beans.widgets.PopupDialog.class, before);
        assertEquals(dips.getPath() + " holds no bean of the kind needed here.",
                     ((TextArea) Shown.all((java.awt.Container) error, TextArea.class).elementAt(0)).getText());
        error.dispose();
        // The same snapshot still applies, so the repository dialog is found even though it opens
        // alongside the popup, and it stays showing after the error.
        Window dialog = Shown.waitFor(DipFromRepositoryDialog.class, before);
        assertTrue(dialog.isShowing());
        dialog.dispose();
    }
}
