/*
 * Tests the Java script component end to end. It writes code for a Button's action event and a
 * global counter, compiles them into a runtime component, and writes the packaged class file to a
 * temporary folder that is reachable through the context class loader. It then runs the script
 * against a real Button: the handler runs once, and it no longer runs after termination. Finally
 * it checks that exporting, blanking and re-importing the script gives the same export text.
 */
package com.ibm.beans.script.comps.java;

import static org.junit.Assert.*;

import com.ibm.beans.script.SCRClient;
import com.ibm.beans.script.SCREnvironment;
import com.ibm.beans.script.SCRRTEnvironment;
import com.ibm.beans.script.ide.SCRIDEEditableObject;
import java.awt.Button;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Hashtable;
import java.util.Vector;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SCRJavaComponentTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Writes the export into a string; the flush is needed because BufferedWriter holds text until
     * it is flushed.
     */
    static String export(SCRJavaComponent component) throws Exception {
        StringWriter text = new StringWriter();
        BufferedWriter out = new BufferedWriter(text);
        component.exportScript(out);
        out.flush();
        return text.toString();
    }

    @Test
    public void codeForAnEventIsCompiledRunAndExportedAndImported() throws Exception {
        SCRJavaComponent component = new SCRJavaComponent();
        component.initialize(new SCRClient() {
            public String getPackageName() {
                return "scripts.test";
            }
        }, new SCREnvironment() {
        });
        SCRJavaObjectHandle handle = (SCRJavaObjectHandle) component.registerObject("Button", Button.class);
        SCRIDEEditableObject[] editables = handle.getIDEInstance().getEditableObjects();
        SCRIDEEditableObject pressed = null;
        // Finds the Button's actionPerformed handler among the editable code objects by the start
        // of its title.
        for (int i = 0; i < editables.length; i++)
            if (editables[i].getTitle().startsWith("public void Button_actionPerformed(java.awt.event.ActionEvent "))
                pressed = editables[i];
        assertEquals("java.awt.event.ActionListener", pressed.getEventName());
        // p_count is declared in GLOBALS as 1 and incremented after use, so the first press sets
        // the label to "pressed 1".
        pressed.setCodeText("{\n\tButton.setLabel(\"pressed \" + p_count++);\n}\n");
        // Marks the code as changed, which is what makes needRecreateRtComponent return true
        // below.
        pressed.setLastChange();
        SCRIDEEditableObject globals = ((SCRJavaIDEInstance) component.getSystemInstance()).getEditableObject("GLOBALS");
        globals.setCodeText("int p_count = 1;");
        assertTrue(component.needRecreateRtComponent(false));

        SCRJavaRTComponent runtime = (SCRJavaRTComponent) component.createRTComponent(false);
        assertNotNull(runtime);
        Vector names = new Vector(), contents = new Vector();
        // The first packaged name and its bytes are written as a class file under the temporary
        // root, with dots turned into folders, so a name a.b.C becomes a/b/C.class.
        component.getPackagingFiles(names, contents);
        String className = (String) names.elementAt(0);
        File classFile = new File(tmp.getRoot(), className.replace('.', '/') + ".class");
        classFile.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(classFile);
        out.write((byte[]) contents.elementAt(0));
        out.close();
        // The class written above becomes reachable through the thread's context class loader,
        // which falls back to the test's own loader.
        Thread.currentThread().setContextClassLoader(
            new URLClassLoader(new URL[] { tmp.getRoot().toURI().toURL() }, getClass().getClassLoader()));

        Button button = new Button("idle");
        Hashtable objects = new Hashtable();
        objects.put("Button", button);
        SCRRTEnvironment environment = new SCRRTEnvironment();
        environment.addComponent(runtime);
        environment.initialize(objects);
        environment.runScript(false, null);
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "go"));
        assertEquals("pressed 1", button.getLabel());
        // After terminateScript, a second press leaves the label at "pressed 1", so the handler no
        // longer runs.
        environment.terminateScript();
        button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, "go"));
        assertEquals("pressed 1", button.getLabel());

        String exported = export(component);
        assertTrue(exported, exported.indexOf("Button.setLabel(\"pressed \" + p_count++);") > 0);
        // The code is blanked before the import, so the equal export afterwards shows that the
        // import restored it.
        pressed.setCodeText("{\n}\n");
        component.importScript(new BufferedReader(new StringReader(exported)));
        assertEquals(exported, export(component));
    }
}
