/*
 * Draws bevelled AWT rectangle borders. render3DRect steps inward one pixel per layer. It draws
 * plain outlines for the first flat and last lazy layers and two-colour bevel layers from
 * render3DLayer in between.
 */
package COM.ibm.beans.gauge;

import java.awt.Color;
import java.awt.Graphics;

class GraphicsUtils {
    public static String copyright() {
	return "\n\n(c) Copyright Example Widgets Inc. 1997 (1996).\n\n";
    }

    /**
     * Top and left edges take one colour and bottom and right the other, with ridge putting the
     * bright colour top-left. Inner layers use black and white, outer ones grey shades, and the
     * caller's colour is restored afterwards.
     */
    private static void render3DLayer(Graphics g, int x, int y, int width, int height, boolean ridge, boolean inner) {
	Color oldColor = g.getColor();
	Color darkColor = inner?new Color(0, 0, 0):new Color(128, 128, 128);
	Color brightColor = inner?new Color(255, 255, 255):new Color(224, 224, 224);
	g.setColor(ridge?brightColor:darkColor);
	g.drawLine(x + width, y, x, y);
	g.drawLine(x, y + 1, x, y + height);
	g.setColor(ridge?darkColor:brightColor);
	g.drawLine(x + 1, y + height, x + width, y + height);
	g.drawLine(x + width, y + height - 1, x + width, y + 1);

	g.setColor(oldColor);
    }

    static public void render3DRect(Graphics g, int x, int y, int width, int height, boolean ridge, int flat, int thick, int lazy) {
	for (int count = 0; count < flat + thick + lazy; count++) {
	    if (count < flat || count >= flat + thick) { // outside or on the
							 // edge
		g.drawRect(x + count, y + count, width - 2 * count - 1, height - 2 * count - 1);
	    } else { // 3D border
		// Only the first bevel layer gets the stronger pair, and only when thick exceeds 1. For
		// example, flat=1, thick=2, lazy=1 gives outline, strong bevel, soft bevel, outline.
		render3DLayer(g, x + count, y + count, width - 2 * count - 1, height - 2 * count - 1, ridge, thick > 1 && count == flat);
	    }
	}
    }

    static public void renderHollowRect(Graphics g, int x, int y, int width, int height, int thick) {
	for (int count = 0; count < thick; count++) {
	    g.drawRect(x + count, y + count, width - 2 * count - 1, height - 2 * count - 1);
	}
    }

}
