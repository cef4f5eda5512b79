/*
 * Stand-in for COM.taligent.widget.BorderPanel, outside code that can't be had: a panel framed
 * by a border with its heading set into the top edge. The project's own GroupBox does the work.
 */
package COM.taligent.widget;

import com.ibm.beans.widgets.GroupBox;

import java.awt.Font;

public class BorderPanel extends GroupBox {

    public BorderPanel(String heading) {
        super(heading == null || heading.length() == 0 ? null : heading);
    }

    /**
     * The font of the heading.
     */
    public void setTextFont(Font font) {
        setFont(font);
    }
}
