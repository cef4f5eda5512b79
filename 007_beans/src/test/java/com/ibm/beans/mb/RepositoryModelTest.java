/*
 * Exercises the bean repositories behind RepositoryModelFactory. A managed thermometer bean, made
 * of its class, a serialized instance and its BeanInfo, is written to a jar or a directory, then
 * read back, deleted, gathered into a BeanBagModel, copied and removed. The checks cover the jar
 * manifest, the events heard in order, and the factory's sharing of one model per location.
 * Helpers put each bean through a full open, add, close and destroy cycle so that later opens
 * start from what was written.
 */
package com.ibm.beans.mb;

import static org.junit.Assert.*;

import COM.ibm.beans.gauge.Needle;
import COM.ibm.beans.gauge.Thermometer;
import com.ibm.beans.util.ModelChangeEvent;
import com.ibm.beans.util.ModelChangeListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Vector;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RepositoryModelTest {

    /**
     * Resource paths of the compiled gauge classes, used both as element monikers and as jar entry
     * names.
     */
    static final String CLASS = "COM/ibm/beans/gauge/Thermometer.class";
    static final String SER = "COM/ibm/beans/gauge/Thermometer.ser";
    static final String INFO = "COM/ibm/beans/gauge/ThermometerBeanInfo.class";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A managed bean of the thermometer gauge: its class, a .ser titled "Kept" and its BeanInfo. */
    ManagedBean thermometer() throws Exception {
        ManagedBean mb = new ManagedBean();
        MBElementFactory factory = new MBElementFactory();
        // Each element is built from a moniker and its file, and joins mb through the factory.
        factory.createMBElement(MBBeanClass.class, new MBMoniker(CLASS), built(CLASS), mb);
        Thermometer t = new Thermometer();
        t.setTitle("Kept");
        File ser = tmp.newFile();
        ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(ser));
        out.writeObject(t);
        out.close();
        factory.createMBElement(MBBeanSer.class, new MBMoniker(SER), ser, mb);
        factory.createMBElement(MBBeanInfoClass.class, new MBMoniker(INFO), built(INFO), mb);
        // The class element is the one the manifest marks as the bean; the other two become its
        // dependencies.
        mb.setBeanMBMoniker(new MBMoniker(CLASS));
        return mb;
    }

    /**
     * Finds a resource on the test class path as a file, so the classes must be there as files
     * rather than inside a jar.
     */
    static File built(String name) throws Exception {
        return new File(RepositoryModelTest.class.getClassLoader().getResource(name).toURI());
    }

    /**
     * Runs a full open, add, close and destroy, so the factory lets go of the model; the returned
     * model is spent and serves only for identity checks.
     */
    RepositoryModel put(String location, ManagedBean mb) throws Exception {
        RepositoryModel rm = RepositoryModelFactory.createRepositoryModel(location, RepositoryModel.READ_WRITE);
        rm.doOpen();
        rm.doAdd(mb);
        rm.doClose();
        RepositoryModelFactory.destroyRepositoryModel(rm);
        return rm;
    }

    /**
     * Leaves the model open; the factory keeps it until destroyRepositoryModel is called.
     */
    static RepositoryModel open(String location, int mode) throws Exception {
        RepositoryModel rm = RepositoryModelFactory.createRepositoryModel(location, mode);
        rm.doOpen();
        return rm;
    }

    @Test
    public void aBeanPutInANewJarIsNamedByItsManifest() throws Exception {
        String jar = new File(tmp.getRoot(), "gauges.jar").getPath();
        // A location ending in .jar gives a JarRepositoryModel.
        assertTrue(put(jar, thermometer()) instanceof JarRepositoryModel);

        JarFile file = new JarFile(jar);
        assertNotNull(file.getEntry(SER));
        // The BeanInfo is stored unchanged: its entry is as long as its file.
        assertEquals(built(INFO).length(), file.getEntry(INFO).getSize());
        Attributes bean = file.getManifest().getAttributes(CLASS);
        assertEquals("True", bean.getValue("Java-Bean"));
        assertEquals(MBBeanClass.class.getName(), bean.getValue("MB-Inst-1"));
        // Depends-On lists the other elements in the order they were added, split by spaces.
        assertEquals(SER + " " + INFO, bean.getValue("Depends-On"));
        assertEquals(MBBeanSer.class.getName(), file.getManifest().getAttributes(SER).getValue("MB-Inst-1"));
        file.close();

        // a second bean lists only its own parts
        ManagedBean needle = new ManagedBean();
        String needleInfo = "COM/ibm/beans/gauge/NeedleBeanInfo.class";
        new MBElementFactory().createMBElement(MBBeanClass.class, new MBMoniker("COM/ibm/beans/gauge/Needle.class"),
                built("COM/ibm/beans/gauge/Needle.class"), needle);
        new MBElementFactory().createMBElement(MBBeanInfoClass.class, new MBMoniker(needleInfo), built(needleInfo), needle);
        put(jar, needle);
        file = new JarFile(jar);
        // The needle's section names only its own BeanInfo, not the thermometer's parts.
        assertEquals(needleInfo, file.getManifest().getAttributes("COM/ibm/beans/gauge/Needle.class").getValue("Depends-On"));
        file.close();
    }

    @Test
    public void jarAndDirectoryRepositoriesGiveTheBeanBackWorking() throws Exception {
        // A plain jar path and a file URI of a directory, both accepted as locations.
        String[] locations = { new File(tmp.getRoot(), "gauges.jar").getPath(),
                               tmp.newFolder("gauges").toURI().toString() };
        for (int i = 0; i < locations.length; i++) {
            put(locations[i], thermometer());
            RepositoryModel rm = open(locations[i], RepositoryModel.READ_ONLY);
            ManagedBean[] beans = rm.getAllManagedBeans();
            assertEquals(1, beans.length);
            assertEquals(CLASS, beans[0].getBeanMBMoniker().toString());
            assertEquals("Thermometer", beans[0].getBeanName());
            // The class, the .ser and the BeanInfo.
            assertEquals(3, beans[0].getMBElements().size());
            assertSame(rm, beans[0].getRepositoryModel());
            Thermometer t = (Thermometer) beans[0].getBeanInstance();
            // The instance comes from the .ser, keeping the title set before it was written.
            assertEquals("Kept", t.getTitle());
            assertEquals(Thermometer.class, beans[0].getBeanInfoInstance().getBeanDescriptor().getBeanClass());
            RepositoryModelFactory.destroyRepositoryModel(rm);
        }
    }

    @Test
    public void aSelectedBeanIsDeletedAndTheListenersHearEachStep() throws Exception {
        String dir = tmp.newFolder("gauges").getPath();
        put(dir, thermometer());
        RepositoryModel rm = open(dir, RepositoryModel.READ_WRITE);
        final Vector heard = new Vector();
        rm.addRepositoryModelChangeListener(new RepositoryModelChangeListener() {
            public void handleAdd(RepositoryModelChangeEvent e) { heard.addElement("add"); }
            public void handleDelete(RepositoryModelChangeEvent e) { heard.addElement("delete " + e.getManagedBeans().size()); }
            public void handleModify(RepositoryModelChangeEvent e) { heard.addElement("modify"); }
        });
        rm.addRepositorySelectionChangeListener(new RepositorySelectionChangeListener() {
            public void handleSelectionChanged(RepositorySelectionChangeEvent e) {
                heard.addElement("selected " + (e.getManagedBeans() == null ? 0 : e.getManagedBeans().size()));
            }
        });
        // Deleting acts on the selection, so the bean is selected first; putRepositoryModel then
        // writes the change.
        rm.selectManagedBean(new MBMoniker(CLASS));
        rm.doDelete();
        assertTrue(rm.putRepositoryModel());
        RepositoryModelFactory.destroyRepositoryModel(rm);

        // Only the selection and the delete are heard, each with one bean; no add or modify.
        assertEquals("[selected 1, delete 1]", heard.toString());
        // The directory loses the bean's files, and a fresh read finds no bean.
        assertFalse(new File(dir, SER).exists());
        assertEquals(0, open(dir, RepositoryModel.READ_ONLY).getAllManagedBeans().length);
    }

    @Test
    public void aBeanBagSelectsWithAFilterCopiesAndRemoves() throws Exception {
        String jar = new File(tmp.getRoot(), "a.jar").getPath();
        String dir = tmp.newFolder("b").getPath();
        put(jar, thermometer());
        ManagedBean needle = new ManagedBean();
        new MBElementFactory().createMBElement(MBBeanClass.class, new MBMoniker("COM/ibm/beans/gauge/Needle.class"),
                built("COM/ibm/beans/gauge/Needle.class"), needle);
        // The two beans come from different repositories: the thermometer from a jar, the needle
        // from a directory.
        put(dir, needle);

        BeanBagModel bag = new BeanBagModel();
        final Vector heard = new Vector();
        bag.addItemListener(new ItemListener() {
            public void itemStateChanged(ItemEvent e) {
                heard.addElement("selected " + ((BeanBagModel) e.getItemSelectable()).doGetSelected().size());
            }
        });
        bag.addModelChangeListener(new ModelChangeListener() {
            public void handleAdd(ModelChangeEvent e) { heard.addElement("add " + e.getObjects().size()); }
            public void handleDelete(ModelChangeEvent e) { heard.addElement("delete " + e.getObjects().size()); }
        });
        Vector beans = new Vector();
        beans.addElement(open(jar, RepositoryModel.READ_ONLY).getAllManagedBeans()[0]);
        beans.addElement(open(dir, RepositoryModel.READ_ONLY).getAllManagedBeans()[0]);
        bag.doAdd(beans);
        // Only the needle passes the filter and is selected.
        bag.selectWithFilter(new ManagedBeanFilter() {
            public boolean accept(ManagedBean mb) { return mb.getBeanName().equals("Needle"); }
        });
        String copy = new File(tmp.getRoot(), "c.jar").getPath();
        // Copies the selection into a new jar; copying fires no events on the bag.
        bag.doCopyToRepository(null, copy);
        // Removing the selection deletes one bean and then clears the selection, hence the last
        // two events.
        bag.doRemove();

        assertEquals("[add 2, selected 1, delete 1, selected 0]", heard.toString());
        assertEquals("Thermometer", ((ManagedBean) bag.elements().nextElement()).getBeanName());
        ManagedBean[] copied = open(copy, RepositoryModel.READ_ONLY).getAllManagedBeans();
        assertEquals(1, copied.length);
        assertTrue(copied[0].getBeanInstance() instanceof Needle);
    }

    @Test
    public void aModelIsSharedUntilItsLastUserDestroysItAndLongManifestLinesReadBack() throws Exception {
        String jar = new File(tmp.getRoot(), "shared.jar").getPath();
        // The factory hands out one model per location and counts its users: two creations need
        // two destroys. Here the count goes 1, 2, 1, 2, 1, 0, and only then does put get a new
        // model.
        RepositoryModel first = RepositoryModelFactory.createRepositoryModel(jar, RepositoryModel.READ_WRITE);
        assertSame(first, RepositoryModelFactory.createRepositoryModel(null, jar, RepositoryModel.READ_WRITE));
        RepositoryModelFactory.destroyRepositoryModel(first);
        assertSame(first, RepositoryModelFactory.createRepositoryModel(jar, RepositoryModel.READ_WRITE));
        RepositoryModelFactory.destroyRepositoryModel(first);
        RepositoryModelFactory.destroyRepositoryModel(first);

        ManagedBean mb = thermometer();
        // This path makes the Depends-On line longer than the 72 bytes a manifest line may hold,
        // so it is written wrapped and must read back whole.
        String far = "COM/ibm/beans/gauge/images/of/a/very/deep/folder/for/the/thermometer/Mercury.gif";
        // An icon element made from bytes rather than a file, the bean's fourth element.
        new MBElementFactory().createMBElement(MBBeanIcon.class, new MBMoniker(far), new byte[] { 1, 2, 3 }, mb);
        RepositoryModel second = put(jar, mb);
        assertNotSame(first, second);
        ManagedBean back = open(jar, RepositoryModel.READ_ONLY).getAllManagedBeans()[0];
        assertEquals(4, back.getMBElements().size());
        JarFile file = new JarFile(jar);
        assertEquals(SER + " " + INFO + " " + far, file.getManifest().getAttributes(CLASS).getValue("Depends-On"));
        file.close();
    }

    @Test
    public void aJarThatIsNoRepositoryAndAMissingLocationAreReported() throws Exception {
        File jar = tmp.newFile("plain.jar");
        // A jar holding just a text file: opening it fails with an IOException naming its URI.
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new ZipEntry("readme.txt"));
        out.write("hello".getBytes());
        out.close();
        try {
            open(jar.getPath(), RepositoryModel.READ_ONLY);
            fail();
        } catch (IOException e) {
            assertEquals(jar.toURI() + " is not a bean repository.", e.getMessage());
        }
        // A jar that does not exist yields no model when opened read-only.
        assertNull(RepositoryModelFactory.createRepositoryModel(new File(tmp.getRoot(), "none.jar").getPath(),
                                                                 RepositoryModel.READ_ONLY));
    }
}
