/*
 * Stand-in for COM.taligent.widget.event.ListboxEvent, outside code that can't be had: a row of
 * a MultiColumnListbox was selected or deselected, with the click count of the mouse.
 */
package COM.taligent.widget.event;

import java.awt.AWTEvent;

public class ListboxEvent extends AWTEvent {

    public static final int ROW_SELECTED = RESERVED_ID_MAX + 1;
    public static final int ROW_DESELECTED = RESERVED_ID_MAX + 2;

    private int row;
    private int clickCount;

    public ListboxEvent(Object source, int id, int row, int column, int clickCount, int modifiers) {
        super(source, id);
        this.row = row;
        this.clickCount = clickCount;
    }

    public int getRow() {
        return row;
    }

    public int getClickCount() {
        return clickCount;
    }
}
