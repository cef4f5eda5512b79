/*
 * Tests the chart both as an application and as a bean. The first test runs Chart.main and finds
 * its frame by title. It switches chart types through the tool buttons and the View As menu, drags
 * a bar to change a value, and chooses Exit under a security manager that records the exit instead
 * of ending the JVM. The second test places a chart in a frame as a builder would, sets its type
 * through the property editor, and sets colour, data, title and labels. It checks the result by
 * painting the view into an image and looking for a colour. The helpers find a showing frame or a
 * menu item by label and dispatch synthetic mouse events.
 */
package COM.ibm.beans.charting;

import static org.junit.Assert.*;

import COM.ibm.desktop.ComponentController;
import COM.ibm.desktop.TToolButton;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.security.Permission;
import java.util.Vector;
import org.junit.Test;

public class ChartTest {

    /**
     * Searches from the end of the array, and only a showing frame matches, so disposed frames
     * with the same title are passed over.
     */
    static Frame frame(String title) {
        Frame[] frames = Frame.getFrames();
        for (int i = frames.length - 1; i >= 0; i--)
            if (title.equals(frames[i].getTitle()) && frames[i].isShowing())
                return frames[i];
        fail("no frame " + title);
        return null;
    }

    static void mouse(Component c, int id, int x, int y) {
        // Sends one event with the current time, no modifiers and a click count of one; the same
        // helper serves press, drag and release.
        c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false));
    }

    /**
     * Looks through every item of every menu, and fails the test when none has the label.
     */
    static MenuItem item(MenuBar bar, String label) {
        for (int m = 0; m < bar.getMenuCount(); m++)
            for (int i = 0; i < bar.getMenu(m).getItemCount(); i++)
                if (label.equals(bar.getMenu(m).getItem(i).getLabel()))
                    return bar.getMenu(m).getItem(i);
        fail("no menu item " + label);
        return null;
    }

    /**
     * Paints the component into an image, on the event thread as AWT does, and tells whether a
     * colour shows in it.
     */
    static boolean shows(final Component c, Color color) throws Exception {
        // The component must already have a nonzero size, because BufferedImage refuses zero; this
        // is why the callers validate the frame first.
        final BufferedImage image = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
        java.awt.EventQueue.invokeAndWait(new Runnable() {
            public void run() {
                c.paint(image.getGraphics());
            }
        });
        // A TYPE_INT_RGB image reads back with full alpha, so the colour is compared with its
        // alpha bits set; for the opaque colour 201, 13, 177 both sides are 0xffc90db1.
        for (int x = 0; x < image.getWidth(); x++)
            for (int y = 0; y < image.getHeight(); y++)
                if (image.getRGB(x, y) == (color.getRGB() | 0xff000000))
                    return true;
        return false;
    }

    @Test
    public void theApplicationSwitchesViewsEditsByDraggingAndExits() throws Exception {
        Chart.main(new String[0]);
        try {
            Frame frame = frame("Chart");
            Chart chart = (Chart) frame.getComponent(0);
            MenuBar bar = frame.getMenuBar();
            // In application mode the File menu comes first, ahead of the chart's own View As
            // menu.
            assertEquals("File", bar.getMenu(0).getLabel());
            assertEquals("View As", bar.getMenu(1).getLabel());
            // The view is added to the chart before the tool bar, so the bar is component 1.
            Container tools = (Container) chart.getComponent(1);
            assertEquals(4, tools.getComponentCount());
            assertTrue(chart.getView() instanceof VerticalBarChartView);

            TToolButton horizontal = (TToolButton) tools.getComponent(1);
            // A press followed by a release inside the button switches the view.
            mouse(horizontal, MouseEvent.MOUSE_PRESSED, 5, 5);
            mouse(horizontal, MouseEvent.MOUSE_RELEASED, 5, 5);
            assertTrue(chart.getView() instanceof HorizontalBarChartView);
            assertEquals(ChartType.HORIZONTALBARCHART, chart.getChartType());
            MenuItem line = item(bar, "Line Chart");
            line.dispatchEvent(new ActionEvent(line, ActionEvent.ACTION_PERFORMED, line.getActionCommand()));
            assertTrue(chart.getView() instanceof LineChartView);
            MenuItem pie = item(bar, "Pie Chart");
            pie.dispatchEvent(new ActionEvent(pie, ActionEvent.ACTION_PERFORMED, pie.getActionCommand()));
            assertTrue(chart.getView() instanceof PieChartView);

            TToolButton vertical = (TToolButton) tools.getComponent(0);
            mouse(vertical, MouseEvent.MOUSE_PRESSED, 5, 5);
            mouse(vertical, MouseEvent.MOUSE_RELEASED, 5, 5);
            final VerticalBarChartView view = (VerticalBarChartView) chart.getView();
            frame.validate();
            // The drag below reads bar positions and the scale from the view, so the view is
            // painted once, on the event thread, at its laid-out size.
            java.awt.EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                    view.paint(view.getGraphics());
                }
            });
            // The drag starts at the middle of the first bar's top and ends 40 pixels higher.
            int x = view.fBarCorners[0].x + view.fBarWidth / 2;
            int top = view.fBarCorners[0].y;
            mouse(view, MouseEvent.MOUSE_PRESSED, x, top);
            mouse(view, MouseEvent.MOUSE_DRAGGED, x, top - 40);
            mouse(view, MouseEvent.MOUSE_RELEASED, x, top - 40);
            // the model keeps whole numbers, as its first value is one
            int dropped = (int) ((view.getSize().height - ChartView.fBorderSize - (top - 40)) / view.fRatio);
            // The expected value is the height above the bottom border at the drop point divided
            // by the pixels per unit; with height 300, border 20, the drop at y 160 and a ratio of
            // 2, (300 - 20 - 160) / 2 gives 60.
            assertEquals(dropped, chart.getData(0).intValue());
            assertTrue(dropped > 43);

            final Vector exits = new Vector();
            // The manager allows every other permission but turns an exit into a recorded
            // SecurityException, so Exit can be chosen without ending the test JVM.
            System.setSecurityManager(new SecurityManager() {
                public void checkPermission(Permission p) {
                }
                public void checkExit(int status) {
                    exits.addElement(new Integer(status));
                    throw new SecurityException("exit");
                }
            });
            MenuItem exit = item(bar, "Exit");
            try {
                exit.dispatchEvent(new ActionEvent(exit, ActionEvent.ACTION_PERFORMED, exit.getActionCommand()));
            } catch (SecurityException expected) {
            } finally {
                // Removed in finally, so the code that follows runs without it even if the
                // dispatch throws something else.
                System.setSecurityManager(null);
            }
            assertEquals(1, exits.size());
            frame.dispose();
        } finally {
            // The application flag is static, so it is cleared here; otherwise a later chart would
            // open its own frame and File menu.
            ComponentController.setApplicationMain(false);
        }
    }

    @Test
    public void theBeanShowsWhatABuilderSets() throws Exception {
        Chart chart = new Chart();
        Frame frame = new Frame("builder");
        frame.add(chart);
        frame.setSize(500, 400);
        frame.setVisible(true);
        try {
            ChartTypeEditor editor = new ChartTypeEditor();
            // The editor lists the chart types as tags, and the fourth of them is PIECHART.
            assertEquals("PIECHART", editor.getTags()[3]);
            editor.setAsText("PIECHART");
            chart.setChartType((ChartType) editor.getValue());
            assertTrue(chart.getView() instanceof PieChartView);
            frame.validate();

            Color colour = new Color(201, 13, 177);
            // The colour must be absent at first, so that the later assert proves it comes from
            // setColor on slice 2 with its new data.
            assertFalse(shows(chart.getView(), colour));
            chart.setColor(2, colour);
            chart.setData(2, new Integer(500));
            chart.setChartTitle("Sales");
            chart.setLabelsShown(false);
            assertTrue(shows(chart.getView(), colour));
            assertEquals("Sales", chart.getChartTitle());
            assertFalse(chart.isLabelsShown());
            assertEquals(500, chart.getData(2).intValue());

            // a line of a single value, with no y axis label, still paints its dot; set on the
            // event thread, so no paint comes between data and labels
            final Chart line = chart;
            java.awt.EventQueue.invokeAndWait(new Runnable() {
                public void run() {
                    line.setChartType(ChartType.LINECHART);
                    Vector label = new Vector();
                    label.addElement("Q1");
                    line.setChartLabels(label);
                    Vector one = new Vector();
                    one.addElement(new Integer(40));
                    line.setChartData(one);
                    line.setYAxisLabel(null);
                }
            });
            frame.validate();
            // Expects the dot of the single-value line to be painted in red.
            assertTrue(shows(chart.getView(), Color.red));
        } finally {
            // Disposed in finally, so a failing assert does not leave the frame open.
            frame.dispose();
        }
    }

}
