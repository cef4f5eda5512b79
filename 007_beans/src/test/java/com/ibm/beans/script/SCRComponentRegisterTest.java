/*
 * Tests the page that lists registered script languages: it adds, steps through, deletes and
 * restores entries by pressing the page's buttons in a frame, then checks what saveProperties
 * wrote. The saved descriptors are then stored through SCRComponentManager into a file named by
 * the ScriptComponents system property, and read back both by a new register and by a new manager.
 */
package com.ibm.beans.script;

import static org.junit.Assert.*;

import com.ibm.beans.tools.Shown;
import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.TextField;
import java.awt.event.TextEvent;
import java.io.File;
import java.util.Properties;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SCRComponentRegisterTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Besides setting the text, dispatches TEXT_VALUE_CHANGED straight to the field, so the page's
     * text listeners see the change at once, as they would for typing.
     */
    static void type(TextField field, String text) {
        field.setText(text);
        field.dispatchEvent(new TextEvent(field, TextEvent.TEXT_VALUE_CHANGED));
    }

    @Test
    public void languagesAreListedAddedRemovedAndSaved() throws Exception {
        SCRComponentRegister register = new SCRComponentRegister();
        register.initProperties(new Properties(), true);
        Frame frame = new Frame();
        Container page = (Container) register.getComponent();
        frame.add(page);
        frame.pack();
        frame.setVisible(true);
        // language, version, component class, property name, property value
        Vector fields = Shown.all(page, TextField.class);
        // Even when it starts from empty properties, the page shows Java as its first entry.
        assertEquals("Java", ((TextField) fields.elementAt(0)).getText());

        Shown.press(page, "New");
        type((TextField) fields.elementAt(0), "Python");
        type((TextField) fields.elementAt(1), "3");
        type((TextField) fields.elementAt(2), "org.example.PyComponent");
        type((TextField) fields.elementAt(3), "home");
        type((TextField) fields.elementAt(4), "/opt/py");
        Shown.press(page, "Add");
        Shown.press(page, "OK");
        assertEquals("Python", ((TextField) fields.elementAt(0)).getText());
        // Going back from Python shows NetRexx, and the Delete that follows removes NetRexx, so
        // the list saved next holds exactly two entries: Java and Python.
        Shown.press(page, "Previous");
        assertEquals("NetRexx", ((TextField) fields.elementAt(0)).getText());
        Shown.press(page, "Delete");

        Properties saved = new Properties();
        register.saveProperties(saved);
        // The deletes and Defaults come after the save and leave saved as it was; they show that
        // Defaults brings back Java and returns the first button to "New".
        Shown.press(page, "Delete");
        Shown.press(page, "Delete");
        Shown.press(page, "Defaults");
        assertEquals("Java", ((TextField) fields.elementAt(0)).getText());
        assertEquals("New", ((Button) Shown.all(page, Button.class).elementAt(0)).getLabel());
        frame.dispose();
        Vector descs = SCRComponentManager.getDescs(saved);
        assertEquals(2, descs.size());
        assertEquals("Java", ((SCRComponentDescriptor) descs.elementAt(0)).getLanguage());
        SCRComponentDescriptor python = (SCRComponentDescriptor) descs.elementAt(1);
        assertEquals("org.example.PyComponent", python.getClassName());
        assertEquals("/opt/py", python.getProperties().get("home"));

        // Components are stored in a file in the temporary folder; the register built with null
        // properties and the new manager both read back the two saved entries.
        System.setProperty("ScriptComponents", new File(tmp.getRoot(), "components.properties").getPath());
        SCRComponentManager manager = new SCRComponentManager();
        manager.replaceComponents(descs);
        manager.saveComponents();
        SCRComponentRegister fromFile = new SCRComponentRegister();
        fromFile.initProperties(null, false);
        Vector shown = Shown.all((Container) fromFile.getComponent(), TextField.class);
        assertEquals("Java", ((TextField) shown.elementAt(0)).getText());
        assertEquals(2, new SCRComponentManager().queryRegComponents().size());
    }
}
