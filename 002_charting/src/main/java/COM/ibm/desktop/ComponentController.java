package COM.ibm.desktop;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * A panel that shows a model through one of its views, under a tool bar that the GUI handler
 * fills. Started as an application's main, it opens its own frame, titled with the bundle's
 * "Application", with the handler's menu bar and a status line, as soon as it shows its first
 * view; closing the frame ends the program.
 */
public class ComponentController extends Panel {

    private static boolean applicationMain;

    private Model model;
    private ModelView view;
    private GUIHandler guiHandler;
    private CommandProcessor commandProcessor;
    private transient ResourceBundle resourceBundle;
    private Vector initializedViews = new Vector();
    private TToolBar toolBar;
    private Label status;

    public ComponentController() {
        setLayout(new BorderLayout());
    }

    public static void setApplicationMain(boolean main) {
        applicationMain = main;
    }

    public boolean isApplication() {
        return applicationMain;
    }

    public Model getModel() {
        return model;
    }

    public void setModel(Model model) {
        this.model = model;
        if (view != null)
            view.setModel(model);
    }

    public ModelView getView() {
        return view;
    }

    /**
     * Shows the view in place of the one shown before, which keeps hearing of the model's
     * changes; a view is initialized the first time only.
     */
    public void setView(ModelView newView) {
        if (view != null)
            remove(view);
        view = newView;
        view.setModel(model);
        if (!initializedViews.contains(view)) {
            initializedViews.addElement(view);
            view.initialize();
        }
        add(view, BorderLayout.CENTER);
        if (toolBar == null && guiHandler != null) {
            toolBar = new TToolBar();
            guiHandler.handleCreateToolButtons(toolBar);
            add(toolBar, BorderLayout.NORTH);
            if (applicationMain)
                openFrame();
        }
        validate();
        view.repaint();
    }

    public void setGUIHandler(GUIHandler guiHandler) {
        this.guiHandler = guiHandler;
    }

    public void setCommandProcessor(CommandProcessor commandProcessor) {
        this.commandProcessor = commandProcessor;
    }

    public void setResourceBundle(ResourceBundle resourceBundle) {
        this.resourceBundle = resourceBundle;
    }

    public ResourceBundle getResourceBundle() {
        return resourceBundle;
    }

    /**
     * Shows a text in the status line of the application's frame.
     */
    public void showStatus(String text) {
        if (status != null)
            status.setText(text);
    }

    private void openFrame() {
        Frame frame = new Frame(resourceBundle.getString("Application"));
        frame.setMenuBar(guiHandler.handleCreateMenuBar());
        status = new Label("");
        add(status, BorderLayout.SOUTH);
        frame.add(this, BorderLayout.CENTER);
        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });
        frame.setSize(500, 400);
        frame.setVisible(true);
    }
}
