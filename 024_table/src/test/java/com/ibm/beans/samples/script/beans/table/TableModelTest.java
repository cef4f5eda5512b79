/*
 * Checks TableModel's cells: values set by row and column, names given to cells and read back, the
 * drawing of a changed cell, and the empty answers for unknown names and cells outside the table.
 * It also checks how a name moves between cells and how change events reach listeners when one of
 * them throws. Recorder stands in for a listener and records what each form of tableChanged
 * reports.
 */
package com.ibm.beans.samples.script.beans.table;

import static org.junit.Assert.*;

import java.util.Vector;
import org.junit.Test;

public class TableModelTest {

    /** Records every event form; the first listener refuses the events of one cell. */
    static class Recorder implements TableModelListener {
        Vector cells = new Vector();
        int plain;
        TableCell refused;
        /**
         * Once refused is set to a cell, this Recorder throws for that cell's events, so neither
         * its cell list nor its plain count records them.
         */
        public void tableChanged(TableModelEvent e) throws TableModelException {
            if (e.getCell() == refused)
                throw new TableModelException("refused");
            cells.addElement(e.getCellIndex());
        }
        public void tableChangedSize(int rows, int columns) {}
        public void tableChanged() { plain++; }
    }

    @Test
    public void cellsSetByPositionAndNameAreReadBackAndHeard() {
        TableModel table = new TableModel();
        Recorder heard = new Recorder();
        table.addTableModelListener(heard);

        // A value stored as a double or as a string is read back in both forms: 12.5 reads as
        // "12.5", and "42" reads as 42.0.
        table.setCellDouble(2, 3, 12.5);
        table.setCellName(2, 3, "total");
        table.setCellString(0, 1, "42");
        table.setCellName(0, 1, "answer");

        assertEquals(12.5, table.getCellDouble("total"), 0.0);
        assertEquals("12.5", table.getCellString("total"));
        assertEquals(42.0, table.getCellDouble("answer"), 0.0);
        assertEquals("42", table.getCellString(0, 1));
        CellIndex first = (CellIndex) heard.cells.elementAt(0);
        assertEquals(2, first.row);
        assertEquals(3, first.column);
        // Each cell event is expected to come with exactly one call of the plain tableChanged, so
        // the two counts match.
        assertEquals(heard.cells.size(), heard.plain);
    }

    @Test
    public void aCellSetByCodeShowsOnTheGrid() throws Exception {
        TableModel table = new TableModel();
        java.awt.Frame frame = new java.awt.Frame("table");
        frame.add(table);
        frame.pack();
        frame.setVisible(true);
        try {
            java.awt.Robot robot = new java.awt.Robot();
            robot.waitForIdle();
            Thread.sleep(500);
            // The cell's bounds are moved to screen coordinates so the robot captures only cell
            // (1,1), before and after the change; the waits let the frame and the repaint reach
            // the screen.
            java.awt.Rectangle cell = table.getCellBounds(new CellIndex(1, 1));
            cell.translate(table.getLocationOnScreen().x, table.getLocationOnScreen().y);
            int[] before = pixels(robot.createScreenCapture(cell));
            table.setCellDouble(1, 1, 12.5);
            robot.waitForIdle();
            Thread.sleep(500);
            assertFalse(java.util.Arrays.equals(before, pixels(robot.createScreenCapture(cell))));
        } finally {
            frame.dispose();
        }
    }

    static int[] pixels(java.awt.image.BufferedImage image) {
        return image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
    }

    @Test
    public void unknownNamesAndOutOfRangeCellsGiveEmptyValues() {
        // A 2 by 2 table has rows and columns 0 and 1, so (5,5) lies outside and the value set
        // there is dropped.
        TableModel table = new TableModel(2, 2);
        assertEquals("", table.getCellString("nowhere"));
        assertEquals(0.0, table.getCellDouble("nowhere"), 0.0);
        assertNull(table.getCellIndex("nowhere"));
        table.setCellString(5, 5, "lost");
        assertEquals("", table.getCellString(5, 5));
    }

    @Test
    public void renamingMovesTheNameAndARefusingListenerDoesNotStopTheOthers() {
        TableModel table = new TableModel();
        Recorder refusing = new Recorder();
        Recorder other = new Recorder();
        table.addTableModelListener(refusing);
        table.addTableModelListener(other);

        table.setCellString(1, 1, "a");
        table.setCellName(1, 1, "x");
        table.setCellString(4, 4, "b");
        // Giving "x" to cell (4,4) takes it from (1,1), whose name becomes null, so a name belongs
        // to one cell at a time.
        table.setCellName(4, 4, "x");
        assertEquals("b", table.getCellString("x"));
        assertNull(table.getCell(1, 1).getName());
        // a cell renamed gives up its old name; named again alike, it keeps it
        table.setCellName(4, 4, "y");
        assertNull(table.getCellIndex("x"));
        table.setCellName(4, 4, "y");
        assertEquals("y", table.getCell(4, 4).getName());

        // From here the first listener throws for changes to (4,4); the second must still hear the
        // change, and its plain count ends one ahead because the refusing listener misses the
        // plain call for that change.
        refusing.refused = table.getCell(4, 4);
        int before = other.cells.size();
        table.setCellString(4, 4, "c");
        assertEquals(before + 1, other.cells.size());
        assertEquals(refusing.plain + 1, other.plain);
    }
}
