package com.ibm.beans.tools;

import static org.junit.Assert.fail;

import java.awt.Button;
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;

/**
 * For tests: the windows a program shows, and the parts inside them.
 */
public class Shown {

    /** A JVM that a test starts gets these too, for nativeDialogUp. */
    public static final String OPEN_AWT = "--add-opens=java.desktop/java.awt=ALL-UNNAMED";
    public static final String OPEN_X11 = "--add-opens=java.desktop/sun.awt.X11=ALL-UNNAMED";

    public static List windows() {
        return Arrays.asList(Window.getWindows());
    }

    /** Waits for a showing window of that kind that was not among those before. */
    public static Window waitFor(Class kind, List before) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            Window[] all = Window.getWindows();
            for (int w = 0; w < all.length; w++)
                if (kind.isInstance(all[w]) && all[w].isShowing() && !before.contains(all[w]))
                    return all[w];
            Thread.sleep(100);
        }
        fail("no " + kind.getName() + " showed");
        return null;
    }

    /** The components of a kind inside a container, in the order they were added. */
    public static Vector all(Container c, Class kind) {
        Vector found = new Vector();
        Component[] parts = c.getComponents();
        for (int i = 0; i < parts.length; i++) {
            if (kind.isInstance(parts[i]))
                found.addElement(parts[i]);
            if (parts[i] instanceof Container)
                found.addAll(all((Container) parts[i], kind));
        }
        return found;
    }

    /**
     * Presses the button with that label inside the container, on the event thread as a click
     * would: what it does may wait for the window's own lock and the AWT tree lock, in that order.
     */
    public static void press(Container c, String label) {
        Vector buttons = all(c, Button.class);
        for (int i = 0; i < buttons.size(); i++) {
            final Button b = (Button) buttons.elementAt(i);
            if (label.equals(b.getLabel())) {
                onEventThread(new Runnable() {
                    public void run() {
                        b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, b.getActionCommand()));
                    }
                });
                return;
            }
        }
        fail("no button " + label);
    }

    /** Runs the action on the event thread and waits for it, as events from the user come there. */
    public static void onEventThread(Runnable action) {
        if (java.awt.EventQueue.isDispatchThread()) {
            action.run();
            return;
        }
        try {
            java.awt.EventQueue.invokeAndWait(action);
        } catch (java.lang.reflect.InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException)
                throw (RuntimeException) e.getCause();
            throw (Error) e.getCause();
        } catch (InterruptedException e) {
            throw new RuntimeException(e.toString());
        }
    }

    /** Waits for a new file dialog, chooses the file in it, and waits for the action to end. */
    public static void chooseFile(Thread action, List before, java.io.File file) throws Exception {
        java.awt.FileDialog d = (java.awt.FileDialog) waitFor(java.awt.FileDialog.class, before);
        nativeDialogUp(d);
        d.setDirectory(file.getParent() + java.io.File.separator);
        d.setFile(file.getName());
        d.setVisible(false);
        nativeDialogDown();
        action.join(10000);
    }

    /**
     * A GTK file dialog comes up on a thread of its own after the window shows; hidden before it is
     * up, it stays open or answers Cancel. Waits until its peer holds the window that GTK shows,
     * and a little longer, as a user sees the dialog before answering it.
     */
    public static void nativeDialogUp(java.awt.FileDialog d) throws Exception {
        java.lang.reflect.Field peer = java.awt.Component.class.getDeclaredField("peer");
        peer.setAccessible(true);
        Object gtk = peer.get(d);
        if (gtk.getClass().getName().equals("sun.awt.X11.GtkFileDialogPeer")) {
            java.lang.reflect.Field window = gtk.getClass().getDeclaredField("standaloneWindow");
            window.setAccessible(true);
            for (int i = 0; i < 100 && window.getLong(gtk) == 0; i++)
                Thread.sleep(100);
        }
        Thread.sleep(300);
    }

    /**
     * The thread that showed a GTK file dialog hides it once more as it ends; the same dialog shown
     * again before that would be hidden at once. Waits for the thread to end.
     */
    public static void nativeDialogDown() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            boolean up = false;
            for (java.util.Iterator t = Thread.getAllStackTraces().keySet().iterator(); t.hasNext();)
                up |= "ShowDialog".equals(((Thread) t.next()).getName());
            if (!up)
                return;
            Thread.sleep(100);
        }
    }

    /** Runs the action on a thread of its own, as a modal dialog would block it. */
    public static Thread start(final Runnable action) {
        Thread t = new Thread(action);
        t.setDaemon(true);
        t.start();
        return t;
    }
}
