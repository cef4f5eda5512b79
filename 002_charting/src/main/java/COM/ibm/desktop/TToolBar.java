package COM.ibm.desktop;

import java.awt.FlowLayout;
import java.awt.Panel;

/**
 * A row of tool buttons.
 */
public class TToolBar extends Panel {

    public TToolBar() {
        setLayout(new FlowLayout(FlowLayout.LEFT, 2, 2));
    }
}
