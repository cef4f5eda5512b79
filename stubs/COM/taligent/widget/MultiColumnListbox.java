/*
 * Stand-in for COM.taligent.widget.MultiColumnListbox, outside code that can't be had: a list of
 * rows in titled columns, with a caption bar, a vertical scrollbar, single or multiple selection
 * and a key per row. A plain click selects only the clicked row, a control-click adds or removes
 * a row where multiple selections are allowed; each click tells the listeners, with its click
 * count. Selecting from code tells no one.
 */
package COM.taligent.widget;

import COM.taligent.widget.event.ListboxEvent;
import COM.taligent.widget.event.ListboxListener;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Scrollbar;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

public class MultiColumnListbox extends Panel {

    /**
     * The title and width of a column.
     */
    public static class ColumnInfo implements java.io.Serializable {
        String title;
        int width = 100;

        ColumnInfo(String title) {
            this.title = title;
        }

        public void setWidth(int width) {
            this.width = width;
        }
    }

    private Vector columns = new Vector();
    private Vector rows = new Vector();
    private Vector keys = new Vector();
    private Vector selected = new Vector();
    private Vector listeners = new Vector();
    private boolean multipleSelections;
    private boolean horizontalSeparators;
    private boolean verticalSeparators;
    private Color captionBarBackground = Color.lightGray;
    private Canvas view = new View();
    private Scrollbar scrollbar = new Scrollbar(Scrollbar.VERTICAL);

    public MultiColumnListbox() {
        add(view);
        add(scrollbar);
        scrollbar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                view.repaint();
            }
        });
    }

    /**
     * The view and the scrollbar fill the space inside the insets, whatever layout is set.
     */
    public void doLayout() {
        Insets in = getInsets();
        Dimension d = getSize();
        int w = d.width - in.left - in.right;
        int h = d.height - in.top - in.bottom;
        int bar = scrollbar.getPreferredSize().width;
        view.setBounds(in.left, in.top, Math.max(0, w - bar), Math.max(0, h));
        scrollbar.setBounds(in.left + w - bar, in.top, bar, Math.max(0, h));
        adjustScrollbar();
    }

    public Dimension getPreferredSize() {
        int width = 0;
        for (int i = 0; i < columns.size(); i++)
            width += getColumnInfo(i).width;
        Insets in = getInsets();
        return new Dimension(width + scrollbar.getPreferredSize().width + in.left + in.right,
                             10 * rowHeight() + in.top + in.bottom);
    }

    public void addColumn(String title) {
        columns.addElement(new ColumnInfo(title));
        view.repaint();
    }

    public int getColumnCount() {
        return columns.size();
    }

    public ColumnInfo getColumnInfo(int column) {
        return (ColumnInfo) columns.elementAt(column);
    }

    /**
     * Fits the column to its widest text.
     */
    public void autoSizeColumn(int column) {
        FontMetrics fm = getFontMetrics(getFont());
        ColumnInfo info = getColumnInfo(column);
        int width = fm.stringWidth(info.title);
        for (int r = 0; r < rows.size(); r++)
            width = Math.max(width, fm.stringWidth(cell(r, column)));
        info.width = width + 8;
        view.repaint();
    }

    public void addListboxListener(ListboxListener l) {
        listeners.addElement(l);
    }

    public void setMultipleSelections(boolean multiple) {
        multipleSelections = multiple;
    }

    public void setHorizontalSeparatorVisible(boolean visible) {
        horizontalSeparators = visible;
    }

    public void setVerticalSeparatorVisible(boolean visible) {
        verticalSeparators = visible;
    }

    public void setCaptionBarBackground(Color color) {
        captionBarBackground = color;
    }

    public void addRow(Object[] row) {
        addRow(row, null);
    }

    /**
     * The row is copied, so the caller may fill the same array again for the next row.
     */
    public synchronized void addRow(Object[] row, Object key) {
        Object[] copy = new Object[row.length];
        System.arraycopy(row, 0, copy, 0, row.length);
        rows.addElement(copy);
        keys.addElement(key);
        selected.addElement(Boolean.FALSE);
        changed();
    }

    public synchronized void removeRow(int row) {
        rows.removeElementAt(row);
        keys.removeElementAt(row);
        selected.removeElementAt(row);
        changed();
    }

    public synchronized void removeAllRows() {
        rows.removeAllElements();
        keys.removeAllElements();
        selected.removeAllElements();
        changed();
    }

    public synchronized Object[] getRow(int row) {
        return (Object[]) rows.elementAt(row);
    }

    public synchronized Object getRowKey(int row) {
        return row >= 0 && row < keys.size() ? keys.elementAt(row) : null;
    }

    /**
     * The first row with that key, or -1.
     */
    public synchronized int getIndexByKey(Object key) {
        return keys.indexOf(key);
    }

    public synchronized void selectRow(int row) {
        if (!multipleSelections)
            setAll(Boolean.FALSE);
        selected.setElementAt(Boolean.TRUE, row);
        view.repaint();
    }

    public synchronized void selectAllRows() {
        setAll(Boolean.TRUE);
        view.repaint();
    }

    public synchronized void deselectAllRows() {
        setAll(Boolean.FALSE);
        view.repaint();
    }

    public synchronized int[] getSelectedIndexes() {
        int count = 0;
        for (int i = 0; i < selected.size(); i++)
            if (isSelected(i))
                count++;
        int[] indexes = new int[count];
        count = 0;
        for (int i = 0; i < selected.size(); i++)
            if (isSelected(i))
                indexes[count++] = i;
        return indexes;
    }

    /**
     * The first selected row, or null.
     */
    public synchronized Object[] getSelectedRow() {
        int[] indexes = getSelectedIndexes();
        return indexes.length == 0 ? null : getRow(indexes[0]);
    }

    public synchronized Object[][] getSelectedRows() {
        int[] indexes = getSelectedIndexes();
        Object[][] result = new Object[indexes.length][];
        for (int i = 0; i < indexes.length; i++)
            result[i] = getRow(indexes[i]);
        return result;
    }

    private boolean isSelected(int row) {
        return ((Boolean) selected.elementAt(row)).booleanValue();
    }

    private void setAll(Boolean value) {
        for (int i = 0; i < selected.size(); i++)
            selected.setElementAt(value, i);
    }

    private String cell(int row, int column) {
        Object[] r = getRow(row);
        return column < r.length && r[column] != null ? r[column].toString() : "";
    }

    private int rowHeight() {
        return getFontMetrics(getFont()).getHeight() + 2;
    }

    private void changed() {
        adjustScrollbar();
        view.repaint();
    }

    private void adjustScrollbar() {
        int visible = Math.max(1, view.getSize().height / rowHeight() - 1);
        int max = Math.max(rows.size(), visible);
        scrollbar.setValues(Math.min(scrollbar.getValue(), max - visible), visible, 0, max);
    }

    /**
     * A click on a row selects or deselects it and tells the listeners.
     */
    void clicked(MouseEvent e) {
        int row = e.getY() / rowHeight() - 1 + scrollbar.getValue();
        int id;
        synchronized (this) {
            if (e.getY() < rowHeight() || row >= rows.size())
                return;
            boolean toggle = multipleSelections && (e.getModifiers() & InputEvent.CTRL_MASK) != 0;
            if (toggle && isSelected(row)) {
                selected.setElementAt(Boolean.FALSE, row);
                id = ListboxEvent.ROW_DESELECTED;
            } else {
                if (!toggle)
                    setAll(Boolean.FALSE);
                selected.setElementAt(Boolean.TRUE, row);
                id = ListboxEvent.ROW_SELECTED;
            }
        }
        view.repaint();
        ListboxEvent event = new ListboxEvent(this, id, row, 0, e.getClickCount(), e.getModifiers());
        Vector targets = (Vector) listeners.clone();
        for (int i = 0; i < targets.size(); i++) {
            ListboxListener l = (ListboxListener) targets.elementAt(i);
            if (id == ListboxEvent.ROW_SELECTED)
                l.rowSelected(event);
            else
                l.rowDeselected(event);
        }
    }

    /**
     * Draws the caption bar and the rows from the scrollbar's value down.
     */
    class View extends Canvas {
        View() {
            addMouseListener(new MouseAdapter() {
                public void mousePressed(MouseEvent e) {
                    clicked(e);
                }
            });
        }

        public void paint(Graphics g) {
            FontMetrics fm = g.getFontMetrics();
            int h = rowHeight();
            Dimension d = getSize();
            g.setColor(captionBarBackground);
            g.fillRect(0, 0, d.width, h);
            g.setColor(getForeground());
            int x = 0;
            for (int c = 0; c < columns.size(); c++) {
                ColumnInfo info = getColumnInfo(c);
                g.drawString(info.title, x + 4, fm.getAscent() + 1);
                x += info.width;
                if (verticalSeparators)
                    g.drawLine(x - 1, 0, x - 1, d.height);
            }
            synchronized (MultiColumnListbox.this) {
                int y = h;
                for (int r = scrollbar.getValue(); r < rows.size() && y < d.height; r++, y += h) {
                    if (isSelected(r)) {
                        g.setColor(Color.darkGray);
                        g.fillRect(0, y, d.width, h);
                        g.setColor(Color.white);
                    } else {
                        g.setColor(getForeground());
                    }
                    x = 0;
                    for (int c = 0; c < columns.size(); c++) {
                        g.drawString(cell(r, c), x + 4, y + fm.getAscent() + 1);
                        x += getColumnInfo(c).width;
                    }
                    if (horizontalSeparators) {
                        g.setColor(Color.gray);
                        g.drawLine(0, y + h - 1, d.width, y + h - 1);
                    }
                }
            }
        }
    }
}
