/*
 * Builds a menu bar that can place a File menu ahead of the menus already added.
 */
package COM.ibm.desktop;

import java.awt.Menu;
import java.awt.MenuBar;

/**
 * A menu bar whose File menu stands first.
 */
public class TMenuBar extends MenuBar {

    public TMenuBar() {
    }

    /**
     * Copies the menus out, empties the bar from the back, adds the file menu, then re-adds the
     * others in their old order.
     */
    public void setFileMenu(Menu file) {
        int count = getMenuCount();
        Menu[] others = new Menu[count];
        for (int i = 0; i < count; i++)
            others[i] = getMenu(i);
        for (int i = count - 1; i >= 0; i--)
            remove(i);
        add(file);
        for (int i = 0; i < count; i++)
            add(others[i]);
    }
}
