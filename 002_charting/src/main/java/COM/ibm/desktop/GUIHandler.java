package COM.ibm.desktop;

import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.Serializable;

/**
 * Builds the menus and tool buttons of a component controller and answers them. A subclass adds
 * its own menus and buttons through the handleCreate hooks, and passes on the commands it does
 * not know. Exit, the File menu's item labelled with the bundle's "Exit", ends the application.
 * While the mouse is over a tool button, its help text shows in the controller's status line.
 */
public class GUIHandler implements ActionListener, MouseListener, Serializable {

    private ComponentController controller;

    public GUIHandler(ComponentController controller) {
        this.controller = controller;
    }

    public ComponentController getComponentController() {
        return controller;
    }

    protected MenuBar handleCreateMenuBar() {
        TMenuBar menuBar = new TMenuBar();
        if (controller.isApplication())
            menuBar.setFileMenu(handleCreateFileMenu());
        handleCreateMenus(menuBar);
        return menuBar;
    }

    protected Menu handleCreateFileMenu() {
        Menu file = new Menu(controller.getResourceBundle().getString("File"));
        MenuItem exit = new MenuItem(controller.getResourceBundle().getString("Exit"));
        exit.addActionListener(this);
        file.add(exit);
        return file;
    }

    protected void handleCreateMenus(MenuBar menuBar) {
    }

    /**
     * No help menu by default.
     */
    protected Menu handleCreateHelpMenu() {
        return null;
    }

    protected void handleCreateToolButtons(TToolBar toolBar) {
    }

    /**
     * The chart's changes are not commands, so there is nothing to undo or redo.
     */
    protected void handleUndo() {
    }

    protected void handleRedo() {
    }

    public void actionPerformed(ActionEvent event) {
        if (controller.isApplication()
            && controller.getResourceBundle().getString("Exit").equals(event.getActionCommand()))
            System.exit(0);
    }

    public void mouseEntered(MouseEvent e) {
        if (e.getSource() instanceof TToolButton)
            controller.showStatus(((TToolButton) e.getSource()).getHelpText());
    }

    public void mouseExited(MouseEvent e) {
        if (e.getSource() instanceof TToolButton)
            controller.showStatus("");
    }

    public void mouseClicked(MouseEvent e) {
    }

    public void mousePressed(MouseEvent e) {
    }

    public void mouseReleased(MouseEvent e) {
    }
}
