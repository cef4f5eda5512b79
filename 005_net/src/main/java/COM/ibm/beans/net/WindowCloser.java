package COM.ibm.beans.net;

import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Hides and disposes a window when the user closes it, so that a modal dialog's show returns.
 */
class WindowCloser extends WindowAdapter {

    private Window window;

    WindowCloser(Window window) {
        this.window = window;
        window.addWindowListener(this);
    }

    public void windowClosing(WindowEvent e) {
        window.setVisible(false);
        window.dispose();
    }
}
