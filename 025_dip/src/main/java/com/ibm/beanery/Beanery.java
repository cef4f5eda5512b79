/*
 * Builds a bean-generating tool as a frame; the subclass supplies the settings file, help
 * resources and test step, and may replace the model, panels and texts through the create methods.
 * The constructor creates texts, settings, model and panels in that order, builds the menus from
 * text keys, and fills the panels from the model. Menu commands reach actionPerformed as those
 * keys and lead to file handling, generation, compiling, testing or help. The current model,
 * settings and file name are the state that New, Open and Save replace, and populate shows them
 * again after each change.
 */
package com.ibm.beanery;

import com.ibm.beans.widgets.PopupDialog;
import com.ibm.sk.event.StatusFocusAdapter;

import java.awt.BorderLayout;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.MessageFormat;
import java.util.ListResourceBundle;

/**
 * A tool that generates beans: a notebook of pages that describe the bean (the guide panel), a
 * view of the source that results (the output panel), and menus to open and save the
 * description, generate, compile and test the bean, and read the help. A tool names its model,
 * pages, texts and help pages through the methods it overrides.
 */
public abstract class Beanery extends Frame implements ActionListener {

    // The texts of the running tool, which its pages read too.
    static ListResourceBundle texts;

    protected Model model;
    protected ModelSettings settings;
    protected GuidePanel guidePanel;
    protected OutputPanel outputPanel;
    protected String fileName;
    protected Label status = new Label();

    private static final String[] MENUS = { "B:menu bean", "B:menu build", "B:menu help" };
    private static final String[][] ITEMS = {
        { "B:new", "B:open", "B:save", "B:save as", "B:exit" },
        { "B:generate", "B:compile", "B:test" },
        { "H:product", "H:licence", "H:faq", "H:help" } };

    public Beanery() {
        // texts must be set first: the panels, the menu labels and later messages all read it, and
        // being static it is what the pages see as the running tool's bundle.
        texts = getResourceBundle();
        // Settings come before the model, which is built from them.
        settings = createSettings();
        model = createModel(settings);
        guidePanel = createGuidePanel();
        guidePanel.init();
        outputPanel = createOutputPanel();
        StatusFocusAdapter.setStatusLine(status);

        MenuBar bar = new MenuBar();
        for (int m = 0; m < MENUS.length; m++) {
            Menu menu = new Menu(texts.getString(MENUS[m]));
            for (int i = 0; i < ITEMS[m].length; i++) {
                MenuItem item = new MenuItem(texts.getString(ITEMS[m][i]));
                // The action command is the text key, not the shown label, so actionPerformed
                // dispatches the same way whatever the bundle says; every key in MENUS and ITEMS
                // must be in the bundle, or getString throws here.
                item.setActionCommand(ITEMS[m][i]);
                item.addActionListener(this);
                menu.add(item);
            }
            bar.add(menu);
        }
        setMenuBar(bar);
        add(guidePanel, BorderLayout.CENTER);
        add(outputPanel, BorderLayout.EAST);
        add(status, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                exit();
            }
        });
        populate();
        pack();
        setVisible(true);
    }

    protected Model createModel(ModelSettings settings) {
        return new Model(settings);
    }

    protected GuidePanel createGuidePanel() {
        return new GuidePanel();
    }

    protected OutputPanel createOutputPanel() {
        return new OutputPanel();
    }

    protected ModelSettings createSettings() {
        // A settings file that cannot be read falls back to default settings, so the tool still
        // starts.
        try {
            return new ModelSettings(getSettingsFilename());
        } catch (Exception e) {
            return new ModelSettings();
        }
    }

    protected ListResourceBundle getResourceBundle() {
        return new BeaneryTextBundle();
    }

    protected abstract String getSettingsFilename();

    protected abstract String getProductInfoFilename();

    protected abstract String getLicenceFilename();

    protected abstract String getFAQFilename();

    protected abstract String getUserGuideFilename();

    protected abstract void doTest();

    // Checks a value before anything is generated: free text must not be empty, anything else
    // must be a Java name, dotted or not.
    protected void validate(String label, String value, boolean freeText) throws Exception {
        // For example "com.acme.Bean" splits into three non-empty Java names and passes;
        // "com..Bean" and "Bean." keep an empty part, because the split limit is -1, and fail;
        // "1Bean" fails on its first character; free text fails only when null or blank.
        boolean valid = value != null && value.trim().length() > 0;
        if (valid && !freeText) {
            String[] parts = value.split("\\.", -1);
            for (int i = 0; i < parts.length && valid; i++) {
                valid = parts[i].length() > 0 && Character.isJavaIdentifierStart(parts[i].charAt(0));
                for (int c = 1; c < parts[i].length() && valid; c++) {
                    valid = Character.isJavaIdentifierPart(parts[i].charAt(c));
                }
            }
        }
        if (!valid) {
            throw new Exception(MessageFormat.format(texts.getString("B:invalid"), new Object[] { label, value }));
        }
    }

    public void generateFiles() throws Exception {
        validate(texts.getString("PP:name"), model.bean.name, false);
        new GeneratorDialog(this, model);
    }

    // Compiles the generated bean and BeanInfo into the directory they were written to.
    protected void doCompile() {
        File root = model.getRootDirectory();
        // The class path is the tool's own, then the output root so the BeanInfo can find the
        // freshly compiled bean, then the BDK directory when one is set.
        String classPath = System.getProperty("java.class.path") + File.pathSeparator + root.getPath();
        if (settings.bdkDirectory.length() > 0) {
            classPath += File.pathSeparator + settings.bdkDirectory;
        }
        // The && makes the BeanInfo compile only after the bean has compiled.
        boolean ok = compile("CD:c bean", model.getSourceFile(""), classPath, root)
            && compile("CD:c beaninfo", model.getSourceFile("BeanInfo"), classPath, root);
        status.setText(texts.getString(ok ? "CD:done" : "CD:failed"));
    }

    private boolean compile(String key, File source, String classPath, File root) {
        status.setText(texts.getString(key));
        // Runs the JDK's internal javac entry point with its messages on System.err; its boolean
        // result decides the status text.
        return new sun.tools.javac.Main(System.err, "javac").compile(
            new String[] { "-classpath", classPath, "-d", root.getPath(), "-nowarn", source.getPath() });
    }

    public void openFile(String file) {
        try {
            ObjectInputStream in = new ObjectInputStream(new FileInputStream(file));
            try {
                // The file holds a whole serialized Model; its settings replace the current ones.
                // On any failure the error is reported and the current model, settings and file
                // name stay as they were.
                model = (Model) in.readObject();
            } finally {
                in.close();
            }
            settings = model.settings;
            fileName = file;
            populate();
        } catch (Exception e) {
            report(e.toString());
        }
    }

    protected void saveFile(String file) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file));
            try {
                out.writeObject(model);
            } finally {
                out.close();
            }
            // The file name is recorded only after the write succeeds.
            fileName = file;
            setTitle(MessageFormat.format(texts.getString("B:title titled"), new Object[] { file }));
        } catch (Exception e) {
            report(e.toString());
        }
    }

    protected void populate() {
        guidePanel.populate(model);
        outputPanel.showOutput(model);
        setTitle(fileName == null ? texts.getString("B:title untitled")
                 : MessageFormat.format(texts.getString("B:title titled"), new Object[] { fileName }));
    }

    protected void report(String message) {
        status.setText(message);
        new PopupDialog(PopupDialog.ERROR, message);
    }

    protected void exit() {
        try {
            // A failure to save the settings is reported but does not stop the exit.
            settings.save(getSettingsFilename());
        } catch (Exception e) {
            report(e.toString());
        }
        dispose();
        System.exit(0);
    }

    public void actionPerformed(ActionEvent e) {
        String command = e.getActionCommand();
        if (command.equals("B:new")) {
            model = createModel(settings);
            fileName = null;
            populate();
        } else if (command.equals("B:open") || command.equals("B:save as")
                   || (command.equals("B:save") && fileName == null)) {
            boolean open = command.equals("B:open");
            FileDialog d = new FileDialog(this, texts.getString(open ? "B:load title" : "B:save title"),
                                          open ? FileDialog.LOAD : FileDialog.SAVE);
            // The FileDialog is modal, so this returns once the user picks or cancels; getFile is
            // null on cancel, and then nothing happens.
            d.setVisible(true);
            if (d.getFile() != null) {
                String file = new File(d.getDirectory(), d.getFile()).getPath();
                if (open) {
                    openFile(file);
                } else {
                    saveFile(file);
                }
            }
        } else if (command.equals("B:save")) {
            saveFile(fileName);
        } else if (command.equals("B:exit")) {
            exit();
        } else if (command.equals("B:generate")) {
            try {
                // The output panel is refreshed before generating, so it shows the current model
                // even when validation then fails and its message is reported.
                outputPanel.showOutput(model);
                generateFiles();
            } catch (Exception ex) {
                report(ex.getMessage());
            }
        } else if (command.equals("B:compile")) {
            doCompile();
        } else if (command.equals("B:test")) {
            doTest();
        } else {
            // Any other command is one of the help keys from the third menu.
            showHelp(command);
        }
    }

    // The help pages are shown as their text.
    private void showHelp(String command) {
        String name = command.equals("H:product") ? getProductInfoFilename()
            : command.equals("H:licence") ? getLicenceFilename()
            : command.equals("H:faq") ? getFAQFilename() : getUserGuideFilename();
        try {
            // getClass is the running subclass, so the resource is looked up relative to its
            // package; a missing resource gives null, and the exception that follows is caught and
            // reports the name.
            InputStream in = getClass().getResourceAsStream(name);
            String page = new String(in.readAllBytes(), "UTF-8");
            in.close();
            // Tags are stripped with a simple pattern, so an HTML page shows as plain text.
            new PopupDialog(PopupDialog.HELP, page.replaceAll("<[^>]*>", "").trim());
        } catch (Exception ex) {
            report(name);
        }
    }
}
