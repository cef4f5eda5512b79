/*
 * Drives the dip creation wizard through its own components, as a user would, and checks what it
 * produces. It checks four things: a generated and compiled dip hears the calls it hooks, a test
 * run launches an assembly surface process, a saved model reopens with the same page contents, and
 * input errors stop generation. The helpers find components with Shown, change them and then
 * dispatch the event a user edit would send, so the pages' listeners update the model. Each window
 * opened is recorded and disposed after the test.
 */
package com.ibm.beans.tools.dip;

import static org.junit.Assert.*;

import com.ibm.beans.demos.a401k.acctid.AccountIDDippable;
import com.ibm.beans.dip.Dip;
import com.ibm.beans.tools.Shown;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.List;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.TextEvent;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Vector;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DipCreationWizardTest {

    /**
     * The hooked-methods list entry for setBackground, in the form Method.toString gives.
     */
    static final String SET_BACKGROUND = "public void java.awt.Component.setBackground(java.awt.Color)";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Windows collected here are disposed by closeTheWindows after each test, whether it passed or
     * failed.
     */
    Vector windows = new Vector();

    @After
    public void closeTheWindows() {
        for (int i = 0; i < windows.size(); i++)
            ((Window) windows.elementAt(i)).dispose();
    }

    /**
     * Taking the window list before main lets waitFor pick only a wizard that this call opened,
     * not one left from earlier.
     */
    DipCreationWizard start(String[] args) throws Exception {
        java.util.List before = Shown.windows();
        DipCreationWizard.main(args);
        DipCreationWizard wizard = (DipCreationWizard) Shown.waitFor(DipCreationWizard.class, before);
        windows.addElement(wizard);
        return wizard;
    }

    static Container page(DipCreationWizard wizard, Class kind) {
        // This takes the first component of the given class, which assumes each page class appears
        // once in the wizard.
        return (Container) Shown.all(wizard, kind).elementAt(0);
    }

    static void type(TextField field, String text) {
        field.setText(text);
        // The event reaches the field's TextListeners, such as a page's TextHandler, which copies
        // the text into the model.
        field.dispatchEvent(new TextEvent(field, TextEvent.TEXT_VALUE_CHANGED));
    }

    static void check(Container page, String label) {
        Vector boxes = Shown.all(page, Checkbox.class);
        for (int i = 0; i < boxes.size(); i++) {
            Checkbox box = (Checkbox) boxes.elementAt(i);
            if (box.getLabel().equals(label)) {
                box.setState(true);
                // The first box with the label is checked, and its ItemEvent reaches the page's
                // ItemHandler. If no box matches, the test fails, naming the label.
                box.dispatchEvent(new ItemEvent(box, ItemEvent.ITEM_STATE_CHANGED, box, ItemEvent.SELECTED));
                return;
            }
        }
        fail(label);
    }

    /**
     * A Choice is selected by its text, and a List by scanning its items and selecting each one
     * equal to the text. Either way the event carries the item text.
     */
    static void choose(java.awt.ItemSelectable c, String item) {
        if (c instanceof Choice)
            ((Choice) c).select(item);
        else {
            String[] items = ((List) c).getItems();
            for (int i = 0; i < items.length; i++)
                if (items[i].equals(item))
                    ((List) c).select(i);
        }
        ((java.awt.Component) c).dispatchEvent(new ItemEvent(c, ItemEvent.ITEM_STATE_CHANGED, item, ItemEvent.SELECTED));
    }

    static void menu(DipCreationWizard wizard, String command) {
        // This calls the wizard's handler directly on the test thread with the command string, so
        // no menu needs to be shown.
        wizard.actionPerformed(new ActionEvent(wizard, ActionEvent.ACTION_PERFORMED, command));
    }

    /** The Dip page's fields are name, package, type, applicable-to and priority, in that order. */
    void describe(DipCreationWizard wizard, String name, String applicableTo) {
        Vector fields = Shown.all(page(wizard, DipPanel.class), TextField.class);
        type((TextField) fields.elementAt(0), name);
        type((TextField) fields.elementAt(1), "made.dips");
        type((TextField) fields.elementAt(2), "Watching");
        type((TextField) fields.elementAt(3), applicableTo);
        Vector settings = Shown.all(page(wizard, com.ibm.beanery.SettingsPanel.class), TextField.class);
        // Settings field 5 is the base directory, by SettingsPanel's row order. Pointing it at the
        // temporary folder keeps every generated file inside it.
        type((TextField) settings.elementAt(5), tmp.getRoot().getPath());
    }

    /** Hooks getpreferredSize() after calls and setBackground before changes. */
    void hook(DipCreationWizard wizard) {
        Container listeners = page(wizard, DipListenerPanel.class);
        Choice kind = (Choice) Shown.all(listeners, Choice.class).elementAt(0);
        List hooked = (List) Shown.all(listeners, List.class).elementAt(0);
        // Hooking is switched on and getpreferredSize picked first. The choice is then switched to
        // DipPropertyVetoListener before the second hook check and selection, so the test expects
        // those two steps to apply to the veto listener.
        check(listeners, "DipMethodCallListener");
        check(listeners, "Hook selected methods");
        choose(hooked, "getpreferredSize()");
        check(listeners, "DipPropertyVetoListener");
        choose(kind, "DipPropertyVetoListener");
        check(listeners, "Hook selected methods");
        choose(hooked, SET_BACKGROUND);
    }

    @Test
    public void aGeneratedAndCompiledDipHearsTheHookedCalls() throws Exception {
        DipCreationWizard wizard = start(new String[0]);
        describe(wizard, "WatchDip", "com.ibm.beans.demos.a401k.acctid.AccountID");
        hook(wizard);
        java.util.List before = Shown.windows();
        menu(wizard, "B:generate");
        Window generating = Shown.waitFor(DipGeneratorDialog.class, before);
        windows.addElement(generating);
        // The file is expected straight under the base directory, in the folder that the package
        // made.dips gives.
        Shown.press((Container) generating, "Generate");
        assertTrue(new File(tmp.getRoot(), "made/dips/WatchDipBeanInfo.java").exists());
        menu(wizard, "B:compile");
        assertTrue(new File(tmp.getRoot(), "made/dips/WatchDipBeanInfo.class").exists());

        // Because the loader's parent is the test's own loader, the classes the dip shares with
        // the test resolve to the same ones. Without that, the cast to Dip below would fail.
        Class dipClass = new URLClassLoader(new URL[] { tmp.getRoot().toURI().toURL() }, getClass().getClassLoader())
            .loadClass("made.dips.WatchDip");
        AccountIDDippable bean = new AccountIDDippable();
        assertTrue(bean.addDip((Dip) dipClass.newInstance()));
        // "Watching" is the type typed in describe.
        assertArrayEquals(new String[] { "Watching" }, bean.dips());
        PrintStream out = System.out;
        ByteArrayOutputStream heard = new ByteArrayOutputStream();
        // Output is captured so the dip's messages can be checked. The finally block restores
        // System.out even if a call throws.
        System.setOut(new PrintStream(heard, true));
        try {
            // getpreferredSize was hooked and getminimumSize was not, so only the first should be
            // heard. setBackground should reach the veto listener.
            bean.getpreferredSize();
            bean.getminimumSize();
            bean.setBackground(Color.red);
        } finally {
            System.setOut(out);
        }
        String text = heard.toString();
        assertTrue(text, text.indexOf("WatchDip heard public java.awt.Dimension com.ibm.beans.demos.a401k.acctid.AccountID.getpreferredSize()") >= 0);
        assertTrue(text, text.indexOf("getminimumSize") < 0);
        assertTrue(text, text.indexOf("WatchDip may veto property") >= 0);
    }

    @Test
    public void testStartsTheAssemblySurfaceWithTheNewDipOnItsClassPath() throws Exception {
        DipCreationWizard wizard = start(new String[0]);
        describe(wizard, "TriedDip", "com.ibm.beans.demos.a401k.acctid.AccountID");
        java.util.List before = Shown.windows();
        menu(wizard, "B:generate");
        Window generating = Shown.waitFor(DipGeneratorDialog.class, before);
        windows.addElement(generating);
        Shown.press((Container) generating, "Generate");
        menu(wizard, "B:compile");
        menu(wizard, "B:test");
        ProcessHandle surface = null;
        // This polls for about ten seconds, 100 rounds of 100 ms, for a process whose command line
        // names AssemblySurfaceMain and the temporary folder. A process whose command line is
        // unknown gives "" and is not matched.
        for (int i = 0; i < 100 && surface == null; i++) {
            Object[] all = ProcessHandle.allProcesses().toArray();
            for (int j = 0; j < all.length; j++) {
                String command = ((ProcessHandle) all[j]).info().commandLine().orElse("");
                if (command.indexOf("AssemblySurfaceMain") >= 0 && command.indexOf(tmp.getRoot().getPath()) >= 0)
                    surface = (ProcessHandle) all[j];
            }
            Thread.sleep(100);
        }
        assertNotNull(surface);
        // The surface must still be alive after up to three seconds, showing that it did not exit
        // at once. It is then destroyed so it does not outlive the test.
        for (int i = 0; i < 30 && surface.isAlive(); i++)
            Thread.sleep(100);
        assertTrue("the surface ended at once", surface.isAlive());
        surface.destroy();
    }

    @Test
    public void aSavedModelOpensWithThePagesShowingIt() throws Exception {
        DipCreationWizard wizard = start(new String[0]);
        describe(wizard, "KeptDip", "com.ibm.beans.demos.a401k.acctid.AccountID");
        hook(wizard);
        final DipCreationWizard saving = wizard;
        File file = new File(tmp.getRoot(), "kept.dcw");
        java.util.List before = Shown.windows();
        // Save as runs on its own thread so that this thread can answer its file dialog with
        // Shown.chooseFile.
        Thread save = Shown.start(new Runnable() {
            public void run() {
                menu(saving, "B:save as");
            }
        });
        Shown.chooseFile(save, before, file);

        // A second wizard opens with the saved file as its argument.
        DipCreationWizard opened = start(new String[] { file.getPath() });
        Vector fields = Shown.all(page(opened, DipPanel.class), TextField.class);
        assertEquals("KeptDip", ((TextField) fields.elementAt(0)).getText());
        assertEquals("com.ibm.beans.demos.a401k.acctid.AccountID", ((TextField) fields.elementAt(3)).getText());
        Container listeners = page(opened, DipListenerPanel.class);
        Vector boxes = Shown.all(listeners, Checkbox.class);
        assertTrue(((Checkbox) boxes.elementAt(0)).getState());
        assertTrue(((Checkbox) boxes.elementAt(3)).getState());
        // Two entries are expected, matching the two listener kinds checked in hook.
        assertEquals(2, ((Choice) Shown.all(listeners, Choice.class).elementAt(0)).getItemCount());
    }

    @Test
    public void aMissingNameOrABadClassIsReportedAndNothingIsGenerated() throws Exception {
        DipCreationWizard wizard = start(new String[0]);
        describe(wizard, "", "com.ibm.beans.demos.a401k.acctid.AccountID");
        // There is one expected message per pass. The first pass has an empty name; the second
        // re-describes with a valid name and an unknown class.
        String[] expected = { "Dip Name: \"\" is not valid.", "Applicable To: \"no such class\" is not valid." };
        for (int i = 0; i < expected.length; i++) {
            if (i == 1)
                describe(wizard, "BadDip", "no such class");
            java.util.List before = Shown.windows();
            menu(wizard, "B:generate");
            Window error = Shown.waitFor(com.ibm.beans.widgets.PopupDialog.class, before);
            windows.addElement(error);
            assertEquals(expected[i], ((TextArea) Shown.all((Container) error, TextArea.class).elementAt(0)).getText());
            java.awt.Window[] all = java.awt.Window.getWindows();
            // After an error, no generator dialog may be showing.
            for (int w = 0; w < all.length; w++)
                assertFalse(all[w] instanceof DipGeneratorDialog && all[w].isShowing());
        }
        // An empty temporary folder shows that neither pass wrote any file.
        assertEquals(0, tmp.getRoot().list().length);
    }
}
