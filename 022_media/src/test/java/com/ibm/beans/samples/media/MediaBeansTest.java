/*
 * Exercises the image viewer and audio player beans as launched applications. Menu actions that
 * open modal dialogs run on a helper thread from run. Meanwhile answer finds the new dialog among
 * the windows, fills in a file when asked, hides the dialog so the action can return, and joins
 * the action. popsUpOnPress checks each bean's popup menu. The last test starts the player through
 * the generic launcher and checks the applet setup it gets.
 */
package com.ibm.beans.samples.media;

import static org.junit.Assert.*;

import com.ibm.beans.tools.BeanLauncher;
import com.ibm.beans.tools.BeanLauncherTest;
import java.awt.Dialog;
import java.awt.FileDialog;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import javax.imageio.ImageIO;
import org.junit.Test;

public class MediaBeansTest {

    /**
     * Each call makes a new temporary GIF of the given size, deleted when the JVM exits; the
     * viewer tests compare their expected sizes with it.
     */
    static File gif(int width, int height) throws Exception {
        File f = File.createTempFile("viewer", ".gif");
        f.deleteOnExit();
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "gif", f);
        return f;
    }

    /**
     * Waits for a showing file dialog, or for another dialog, that was not there before the
     * action, answers it, and waits for the action to end.
     */
    static Dialog answer(Thread action, java.util.List before, Class kind, String file) throws Exception {
        // Polls up to 100 times at 100 ms, about ten seconds, before failing.
        for (int i = 0; i < 100; i++) {
            Window[] windows = Window.getWindows();
            for (int w = 0; w < windows.length; w++)
                if (kind.isInstance(windows[w]) && windows[w].isShowing() && !before.contains(windows[w])
                    && (kind == FileDialog.class) == (windows[w] instanceof FileDialog)) {
                    Dialog d = (Dialog) windows[w];
                    if (d instanceof FileDialog)
                        com.ibm.beans.tools.Shown.nativeDialogUp((FileDialog) d);
                    // A file is only passed with FileDialog.class as the kind; directory and name
                    // are set separately, the directory with a trailing separator, so /tmp/a.gif
                    // gives "/tmp/" and "a.gif".
                    if (file != null) {
                        File f = new File(file);
                        ((FileDialog) d).setDirectory(f.getParent() + File.separator);
                        ((FileDialog) d).setFile(f.getName());
                    }
                    // Hiding the modal dialog lets the show call on the action thread return, and
                    // the join waits up to ten seconds for the action to finish with what the
                    // dialog holds.
                    d.setVisible(false);
                    com.ibm.beans.tools.Shown.nativeDialogDown();
                    action.join(10000);
                    return d;
                }
            Thread.sleep(100);
        }
        fail("no " + kind.getName() + " showed");
        return null;
    }

    static Thread run(final ActionEvent e, final java.awt.event.ActionListener l) {
        // The listener runs on a new thread because the actions tested open modal dialogs, which
        // would block the calling thread until answered.
        Thread t = new Thread() {
            public void run() {
                l.actionPerformed(e);
            }
        };
        t.start();
        return t;
    }

    /** A press that is the popup trigger, as on X11, puts up the bean's menu; it is taken down again. */
    static void popsUpOnPress(final java.awt.Component bean, final java.awt.PopupMenu popup) {
        com.ibm.beans.tools.Shown.onEventThread(new Runnable() {
            public void run() {
                // The press has popupTrigger true and button 3 at (5,5); dispatched on the event
                // thread, it must leave the popup attached to the bean, and removing it afterwards
                // leaves the bean as it was.
                bean.dispatchEvent(new java.awt.event.MouseEvent(bean, java.awt.event.MouseEvent.MOUSE_PRESSED,
                    System.currentTimeMillis(), 0, 5, 5, 1, true, java.awt.event.MouseEvent.BUTTON3));
                assertSame(bean, popup.getParent());
                bean.remove(popup);
            }
        });
    }

    @Test
    public void imageViewerShowsAnImageLoadsAnotherAndPrints() throws Exception {
        File first = gif(40, 30);
        ImageViewer.main(new String[] { first.getPath() });
        ImageViewer viewer = (ImageViewer) BeanLauncherTest.launched("Image Viewer");
        // The viewer takes the size of its image, 40 by 30 here and 60 by 20 after the second file
        // is loaded.
        assertEquals(new java.awt.Dimension(40, 30), viewer.getSize());
        assertEquals(first.getPath(), viewer.getFileName());
        popsUpOnPress(viewer, viewer.popup);

        File second = gif(60, 20);
        java.util.List before = java.util.Arrays.asList(Window.getWindows());
        // The window list is taken before the action, so answer accepts only the dialog that this
        // action opens.
        Thread load = run(new ActionEvent(viewer, ActionEvent.ACTION_PERFORMED, "Load..."), viewer);
        answer(load, before, FileDialog.class, second.getPath());
        assertFalse(load.isAlive());
        assertEquals(second.getPath(), viewer.getFileName());
        assertEquals(new java.awt.Dimension(60, 20), viewer.getSize());

        before = java.util.Arrays.asList(Window.getWindows());
        Thread print = run(new ActionEvent(viewer, ActionEvent.ACTION_PERFORMED, "Print..."), viewer);
        // Print puts up a plain dialog rather than a file dialog, so it is answered with no file.
        answer(print, before, Dialog.class, null);
        assertFalse(print.isAlive());
    }

    @Test
    public void audioPlayerLoadsPlaysAndReportsAMissingFile() throws Exception {
        File au = File.createTempFile("player", ".au");
        au.deleteOnExit();
        java.nio.file.Files.copy(AudioPlayer.class.getResourceAsStream("default.au"), au.toPath(),
                                 java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        AudioPlayer.main(new String[] { au.getPath() });
        AudioPlayer player = (AudioPlayer) BeanLauncherTest.launched("Audio Player");
        assertTrue(player.appletStarted);
        assertNotNull(player.clip);
        popsUpOnPress(player, player.popup);
        player.actionPerformed(new ActionEvent(player, ActionEvent.ACTION_PERFORMED, "Play"));
        player.actionPerformed(new ActionEvent(player, ActionEvent.ACTION_PERFORMED, "Stop"));

        java.applet.AudioClip loaded = player.clip;
        PrintStream err = System.err;
        ByteArrayOutputStream said = new ByteArrayOutputStream();
        // System.err is swapped for a buffer only around setFileName and restored in finally, so
        // the missing-file message can be read and later output goes back to the console.
        System.setErr(new PrintStream(said, true));
        try {
            player.setFileName(au.getPath() + ".gone");
        } finally {
            System.setErr(err);
        }
        assertTrue(said.toString().contains("not found"));
        // A failed load must leave the previously loaded clip in place.
        assertSame(loaded, player.clip);
    }

    @Test
    public void launchedAppletGetsAStubAndIsStarted() throws Exception {
        BeanLauncher.main(new String[] { "com.ibm.beans.samples.media.AudioPlayer" });
        AudioPlayer player = (AudioPlayer) BeanLauncherTest.launched("com.ibm.beans.samples.media.AudioPlayer");
        assertTrue(player.isActive());
        assertTrue(player.appletStarted);
        assertNotNull(player.clip);
        // The stub's document base is expected to end with the directory of the player's package.
        assertTrue(player.getDocumentBase().toExternalForm().endsWith("/com/ibm/beans/samples/media/"));
    }
}
