package com.ibm.sk.awt;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;

/**
 * Adds components to a container that uses a GridBagLayout.
 */
public class GridBagUtility {

    public static void addToGrid(Container container, Component component, int x, int y,
                                 int width, int height, double weightX, double weightY) {
        addToGrid(container, component, x, y, width, height, weightX, weightY,
                  new Insets(0, 0, 0, 0));
    }

    /**
     * The component fills its cell both ways and is placed in the cell at x, y spanning width
     * by height cells. A container without a GridBagLayout is given one.
     */
    public static void addToGrid(Container container, Component component, int x, int y,
                                 int width, int height, double weightX, double weightY,
                                 Insets insets) {
        if (!(container.getLayout() instanceof GridBagLayout))
            container.setLayout(new GridBagLayout());
        GridBagConstraints c = new GridBagConstraints();
        c.gridx = x;
        c.gridy = y;
        c.gridwidth = width;
        c.gridheight = height;
        c.weightx = weightX;
        c.weighty = weightY;
        c.fill = GridBagConstraints.BOTH;
        c.insets = insets;
        container.add(component, c);
    }
}
