/*
 * Stand-in for COM.taligent.widget.event.ListboxListener, outside code that can't be had.
 */
package COM.taligent.widget.event;

import java.util.EventListener;

public interface ListboxListener extends EventListener {

    public void rowSelected(ListboxEvent e);

    public void rowDeselected(ListboxEvent e);
}
