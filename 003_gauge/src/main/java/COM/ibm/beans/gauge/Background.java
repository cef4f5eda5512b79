package COM.ibm.beans.gauge;

import java.awt.Graphics;
import java.awt.Insets;

/**
 * Draws the area behind a gauge.
 */
public interface Background {

    public void render(Graphics g, int x, int y, int width, int height);

    /**
     * The border that the background takes up on each side.
     */
    public Insets insets();

    /**
     * Lets go of what the background holds.
     */
    public void dispose();
}
