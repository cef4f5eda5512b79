/*
 * Morphs demo beans into dippable classes with BeanMorpher, compiles the written sources with the
 * javac compiler class and loads the results. It then checks that dips hear and veto calls, that
 * morph options shape the generated class, and that bad input is reported on the error stream
 * instead of thrown.
 */
package com.ibm.beans.dip;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Vector;
import org.junit.Test;
import sun.tools.javac.Main;

public class BeanMorpherTest {

    /** Hears every general method call, and stops getChartTitle-like calls named in veto. */
    public static class Listening extends SimpleDip implements DipMethodCallListener, DipVetoableMethodListener {
        public Vector heard = new Vector();
        public String veto;

        /**
         * Keeps the array length the base dip returns but points every slot at this dip, so each
         * listed method reports here.
         */
        public DipMethodCallListener[] createMethodCallListener(Object o, String[] ids) throws DipRejectAdditionException {
            DipMethodCallListener[] l = super.createMethodCallListener(o, ids);
            java.util.Arrays.fill(l, this);
            return l;
        }
        public DipVetoableMethodListener[] createVetoableMethodListener(Object o, String[] ids) throws DipRejectAdditionException {
            DipVetoableMethodListener[] l = super.createVetoableMethodListener(o, ids);
            java.util.Arrays.fill(l, this);
            return l;
        }
        public void handleMethodCall(MethodCallEvent e) {
            heard.addElement(e.getMethodId());
        }
        public void handleVetoableMethod(MethodCallEvent e) throws MethodVetoException {
            // Vetoes any call whose method id contains the veto text; null vetoes nothing.
            if (veto != null && e.getMethodId().indexOf(veto) >= 0)
                throw new MethodVetoException("no", e);
        }
        public void recoverFromMethodVeto(MethodCallEvent e) {
        }
    }

    /**
     * The constructor alone writes the sources into a fresh temporary directory, which is returned
     * for compiling; null is passed for the options these tests leave out.
     */
    static File morph(String bean, String extraApis, String preDips, Boolean useFinal, String finalMethods) throws Exception {
        File dir = Files.createTempDirectory("morph").toFile();
        new BeanMorpher(bean, null, null, null, extraApis, preDips, null, null, useFinal, finalMethods, null, null,
                        dir.getPath());
        return dir;
    }

    /** Compiles what was written, as the morph tool does, and loads the named class. */
    static Class compileAndLoad(File dir, String className) throws Exception {
        String[] names = dir.list();
        for (int i = 0; i < names.length; i++) {
            ByteArrayOutputStream messages = new ByteArrayOutputStream();
            // Each written file is compiled on its own into the same directory; a failure fails
            // the test with the compiler's messages.
            boolean ok = new Main(messages, "javac").compile(
                new String[] { "-nowarn", "-d", dir.getPath(), new File(dir, names[i]).getPath() });
            assertTrue(messages.toString(), ok);
        }
        // The test's class loader is the parent, so Dippable and the demo classes resolve to the
        // same types as here and the casts below succeed.
        return new URLClassLoader(new URL[] { dir.toURI().toURL() }, BeanMorpherTest.class.getClassLoader())
            .loadClass(className);
    }

    @Test
    public void beansMadeDippableCompileLoadAndTakeDips() throws Exception {
        Class dap = compileAndLoad(morph("com.ibm.beans.demos.a401k.b401kDap", null, null, null, null),
                                   "com.ibm.beans.demos.a401k.b401kDapDippable");
        // The morph also writes a BeanInfo for the dippable class.
        assertNotNull(Class.forName("com.ibm.beans.demos.a401k.b401kDapDippableBeanInfo", true, dap.getClassLoader()));
        Dippable bean = (Dippable) dap.newInstance();
        Listening dip = new Listening();
        assertTrue(bean.addDip(dip));
        // Called by reflection, as the dippable class exists only at run time; the dip must hear
        // the call's method id.
        dap.getMethod("PercentChanged", new Class[] { com.ibm.beans.demos.a401k.PercentEvent.class })
            .invoke(bean, new Object[] { new com.ibm.beans.demos.a401k.PercentEvent(this, 0, "fund", 50) });
        assertTrue(dip.heard.toString(), dip.heard.toString().indexOf("PercentChanged(") > 0);

        Class account = compileAndLoad(morph("com.ibm.beans.demos.a401k.acctid.AccountID", null, null, null, null),
                                       "com.ibm.beans.demos.a401k.acctid.AccountIDDippable");
        java.awt.Container panel = (java.awt.Container) account.newInstance();
        Listening watcher = new Listening();
        ((Dippable) panel).addDip(watcher);
        // While getComponentCount is vetoed the dippable panel answers 0; with the veto lifted its
        // 3 children count again.
        watcher.veto = "getComponentCount()";
        assertEquals(0, panel.getComponentCount());
        watcher.veto = null;
        assertEquals(3, panel.getComponentCount());
    }

    @Test
    public void theOptionsShowInTheGeneratedClass() throws Exception {
        // A bean name joined to an interface with a plus yields a wrapper class that implements
        // the interface but does not extend the bean.
        Class wrapper = compileAndLoad(
            morph("com.ibm.beans.demos.a401k.b401kDap+com.ibm.beans.demos.a401k.acctid.AccountIDChangedListener",
                  null, null, null, null),
            "com.ibm.beans.demos.a401k.AccountIDChangedListener_b401kDap_Dippable");
        assertTrue(com.ibm.beans.demos.a401k.acctid.AccountIDChangedListener.class.isAssignableFrom(wrapper));
        assertFalse(com.ibm.beans.demos.a401k.b401kDap.class.isAssignableFrom(wrapper));

        // Extra APIs, a dip added in advance, useFinal false and one method named final: the class
        // implements Runnable and is not final, its named method is final, and new instances
        // already carry the Performance Dip.
        Class extended = compileAndLoad(
            morph("com.ibm.beans.demos.a401k.b401kDap",
                  "COM.ibm.beans.gaugetest.GaugeTest+java.lang.Runnable",
                  "com.ibm.beans.samples.dips.perform.PerformanceDip", Boolean.FALSE, "addb401kListener"),
            "com.ibm.beans.demos.a401k.b401kDapDippable");
        assertTrue(Runnable.class.isAssignableFrom(extended));
        assertFalse(Modifier.isFinal(extended.getModifiers()));
        Method add = extended.getMethod("addb401kListener", new Class[] { com.ibm.beans.demos.a401k.b401kListener.class });
        assertTrue(Modifier.isFinal(add.getModifiers()));
        Dippable bean = (Dippable) extended.newInstance();
        assertArrayEquals(new String[] { "Performance Dip" }, bean.dips());
    }

    @Test
    public void aMissingClassOrInterfaceIsReportedAndNothingThrown() throws Exception {
        // Captures standard error for the two bad morphs and restores it even if one throws.
        PrintStream err = System.err;
        ByteArrayOutputStream said = new ByteArrayOutputStream();
        System.setErr(new PrintStream(said, true));
        try {
            morph("com.example.NoSuchBean", null, null, null, null);
            // The bean here does not implement the listener interface named after the plus.
            morph("com.ibm.beans.demos.a401k.b401kDap+com.ibm.beans.demos.a401k.b401kListener", null, null, null, null);
        } finally {
            System.setErr(err);
        }
        assertTrue(said.toString(), said.toString().contains("Class com.example.NoSuchBean not found"));
        assertTrue(said.toString(), said.toString().contains(
            "com.ibm.beans.demos.a401k.b401kDap does not implement com.ibm.beans.demos.a401k.b401kListener"));
    }
}
