/*
 * Tests the AWT widgets by putting each one in a real, visible Frame, driving it with synthetic
 * mouse and action events, and then checking its layout, state and listeners. show builds the
 * frame and keeps it in the shared field, so close, which runs after each test, can dispose of it,
 * and the dialog test can use it as an owner. press and paint act synchronously on the calling
 * thread, while scroll hands its work to the event thread. showing finds an open dialog by its
 * title among all windows.
 */
package com.ibm.beans.widgets;

import static org.junit.Assert.*;

import java.awt.Button;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.util.Vector;
import org.junit.After;
import org.junit.Test;

public class WidgetsTest {

    /**
     * Set by show and disposed by close; it stays null in any test that never calls show.
     */
    Frame frame;

    /**
     * Adds, sizes, shows and validates the component before any event reaches it, so it has real
     * bounds and a Graphics; sync flushes pending toolkit drawing.
     */
    Frame show(Component c, int width, int height) throws Exception {
        frame = new Frame("widgets");
        frame.add(c);
        frame.setSize(width, height);
        frame.setVisible(true);
        frame.validate();
        java.awt.Toolkit.getDefaultToolkit().sync();
        return frame;
    }

    /**
     * JUnit runs this after every test, failing ones included, so no frame stays open.
     */
    @After
    public void close() {
        if (frame != null)
            frame.dispose();
    }

    /**
     * Dispatches a single-click press with no modifiers at coordinates relative to the component;
     * dispatchEvent runs the handlers before press returns.
     */
    static void press(Component c, int x, int y) {
        c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, x, y, 1, false));
    }

    /**
     * Paints with the view's own Graphics instead of calling repaint, so anything computed while
     * painting is current before the next assertion.
     */
    static void paint(TreeView view) {
        view.paint(view.getGraphics());
    }

    // on the event thread, so that a paint there does not put back the old value
    static void scroll(final TreePanel panel, final int value) throws Exception {
        // invokeAndWait blocks until the runnable has finished, so the new position is in effect
        // when scroll returns.
        java.awt.EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                panel.getVerticalScrollbar().setValue(value);
                // AWT's Scrollbar.setValue fires no AdjustmentEvent, so the panel's handler is
                // called by hand.
                panel.adjustmentValueChanged(null);
                paint(panel.getTreeView());
            }
        });
    }

    @Test
    public void treeExpandsCollapsesSelectsAndScrolls() throws Exception {
        TreePanel panel = new TreePanel(true);
        TreeView view = panel.getTreeView();
        TreeNode root = new TreeNode("root");
        Vector children = new Vector();
        // Thirty children make the expanded tree taller than the 150-pixel frame, which gives the
        // scrollbar a range beyond its visible amount.
        for (int i = 0; i < 30; i++) {
            TreeNode child = new TreeNode("child " + i);
            root.addChild(child);
            children.addElement(child);
        }
        root.setTreeView(view);
        panel.getTreeList().addElement(root);
        show(panel, 200, 150);
        paint(view);
        assertFalse(root.getExpansionState());
        // While the root is collapsed everything fits, so the visible amount equals the maximum.
        assertEquals(panel.getVerticalScrollbar().getVisibleAmount(), panel.getVerticalScrollbar().getMaximum());

        press(view, 10, 10);                      // the root's box
        assertTrue(root.getExpansionState());
        paint(view);
        // The root's height is taken as the height of every row.
        int row = root.getHeight();
        assertTrue(panel.getVerticalScrollbar().getMaximum() >= 30 * row);
        assertTrue(panel.getVerticalScrollbar().getVisibleAmount() < panel.getVerticalScrollbar().getMaximum());

        // The root sits in row 0, so y = 10 + 2 * row lands in row 2; with a 20-pixel row that is
        // y = 50, and x = 70 lies to the right of the box.
        press(view, 70, 10 + 2 * row);           // the label of the second child
        assertSame(children.elementAt(1), view.getCurrentSelected());

        scroll(panel, 5 * row);
        // After scrolling five rows, the same point shows row 2 + 5 = 7, which is child index 6
        // because the root holds row 0.
        press(view, 70, 10 + 2 * row);            // scrolled by five rows: the seventh child
        assertSame(children.elementAt(6), view.getCurrentSelected());

        // Scrolling back to 0 first puts the root's box at (10, 10) again.
        scroll(panel, 0);
        press(view, 10, 10);
        assertFalse(root.getExpansionState());
    }

    @Test
    public void splitPanelSplitsBothWaysAndPlacesComponents() throws Exception {
        SplitPanel split = new SplitPanel();
        final Vector added = new Vector();
        // The listener adds each added component and removes each removed one, so added holds the
        // current set.
        split.addSplitPanelListener(new SplitPanelListener() {
            public void componentAdded(SplitPanelEvent e) { added.addElement(e.getComponent()); }
            public void componentRemoved(SplitPanelEvent e) { added.removeElement(e.getComponent()); }
        });
        show(split, 400, 300);
        Button a = new Button("a"), b = new Button("b"), c = new Button("c");
        split.addSplitFrame(a);
        split.splitActiveFrameV(b);             // side by side
        split.addToLastActiveFrame(c);          // b's part splits the other way
        split.validate();

        // Each button sits inside its own part, so bounds are read from the parents.
        Rectangle rb = b.getParent().getBounds();
        Rectangle rc = c.getParent().getBounds();
        Rectangle whole = new Rectangle(split.getSize());
        // For a 400 by 280 panel, a's part is (0, 0, 200, 280), b's part starts at x 200, and c's
        // part starts at y 140.
        assertEquals(new Rectangle(0, 0, whole.width / 2, whole.height), a.getParent().getBounds());
        assertEquals(whole.width / 2, rb.x);
        assertEquals(rb.x, rc.x);
        assertEquals(whole.height / 2, rc.y);
        // b's height equals c's y, so the two parts meet with no gap.
        assertEquals(rb.height, rc.y);

        Component[] parts = split.getSplitComponents();
        // Components come back in the order they were added.
        assertArrayEquals(new Component[] { a, b, c }, parts);
        assertEquals(3, added.size());
    }

    @Test
    public void tabsSwitchGroupBoxPagesAndDialogsShowTheirText() throws Exception {
        Tabs tabs = new Tabs();
        GroupBox first = new GroupBox("First");
        GroupBox second = new GroupBox("Second");
        first.add(new Label("one"));
        second.add(new Label("two"));
        show(tabs, 300, 200);
        // The first tab is added with true, and the next assertion shows its page is visible
        // straight away.
        tabs.addTab("One", first, true);
        tabs.addTab("Two", second);
        assertTrue(first.isVisible());
        // Selecting index 1 shows the second page and hides the first; selectTab() with no
        // argument reports the current index.
        tabs.selectTab(1);
        assertTrue(second.isVisible());
        assertFalse(first.isVisible());
        assertEquals(1, tabs.selectTab());
        final Vector actions = new Vector();
        java.awt.event.ActionListener counting = new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent e) {
                actions.addElement(e);
            }
        };
        tabs.addActionListener(counting);
        // Uses an old AWT 1.0 Event with META_MASK at (2, 2) and passes it straight to mouseDown.
        java.awt.Event metaClick = new java.awt.Event(tabs, 0, java.awt.Event.MOUSE_DOWN, 2, 2, 0, java.awt.Event.META_MASK);
        tabs.mouseDown(metaClick, 2, 2);
        tabs.removeActionListener(counting);
        tabs.mouseDown(metaClick, 2, 2);
        // Only the click made while the listener was registered is counted, so the size is 1.
        assertEquals(1, actions.size());

        WaitDialog wait = new WaitDialog(frame);
        wait.setVisible(true);
        assertEquals("Progress", wait.getTitle());
        wait.setText("Making com.example.Bean dippable");
        // Child 1 of the wait dialog is the Label that setText changes.
        assertEquals("Making com.example.Bean dippable", ((Label) wait.getComponent(1)).getText());
        wait.dispose();

        // The test keeps no reference and finds the dialog by its "Error" title, so it expects the
        // constructor to show the dialog.
        new PopupDialog(0, "Class not found");
        Dialog error = showing("Error");
        assertEquals("Class not found", ((TextArea) error.getComponent(0)).getText());
        ((Button) ((java.awt.Container) error.getComponent(1)).getComponent(0))
            .dispatchEvent(new java.awt.event.ActionEvent(error, java.awt.event.ActionEvent.ACTION_PERFORMED, "OK"));
        // An ACTION_PERFORMED sent to the first button of the second child closes the dialog.
        assertFalse(error.isShowing());

        TextArea help = new TextArea("How to morph");
        new PopupDialog(2, help);
        // Type 2 with a TextArea gives a "Help" dialog whose first child is that same TextArea.
        assertSame(help, showing("Help").getComponent(0));
    }

    static Dialog showing(String title) {
        Window[] windows = Window.getWindows();
        for (int i = 0; i < windows.length; i++)
            if (windows[i] instanceof Dialog && windows[i].isShowing()
                && title.equals(((Dialog) windows[i]).getTitle()))
                return (Dialog) windows[i];
        // fail throws, so the return after it is never reached.
        fail("no dialog " + title);
        return null;
    }
}
