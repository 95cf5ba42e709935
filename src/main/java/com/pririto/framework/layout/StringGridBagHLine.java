package com.pririto.framework.layout;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * The StringGridBagHLine class is a horizontal line.
 */
class StringGridBagHLine extends StringGridBagLine {

    private static final long serialVersionUID = -7009686881403194293L;

    /**
     * Creates a new StringGridBagHLine
     */
    public StringGridBagHLine() {
    }

    /**
     * To the effect you are able to draw the horizontal line into the layout
     * panel.
     * 
     * @param g
     *            A Graphics object sometimes called a graphics context.
     */
    @Override
    public void paint( Graphics g ) {
        if (isDebugEnabled()) {
            System.out.println("StringGridBagHLine.paint(), bounds = " + getBounds());
        }

        super.paint(g);

        Rectangle c = getBounds();
        // Centres the line vertically. For example, height 10 and line width 4 give y = 3.
        int y = ((c.height / 2) - (getLineWidth() / 2));
        // A line wider than the component would give a negative y, such as height 2 and width 6
        // giving -2, so y is clamped to the top.
        if (y < 0) {
            y = 0;
        }
        int x1 = 0;
        // drawLine includes both end points, so the last column is width - 1.
        int x2 = x1 + c.width - 1;
        // Restores the colour so later painting with the same Graphics keeps its colour.
        Color old = g.getColor();
        g.setColor(getLineColor());
        for (int i = 0; i < Math.max(1, getLineWidth()); i++) {
            g.drawLine(x1, y + i, x2, y + i);
        }
        g.setColor(old);
    }

    /**
     * Returns the preferred size of the horizontal line.
     * 
     * @return The Dimension object.
     */
    @Override
    public Dimension getPreferredSize() {
        return new Dimension(10, getLineWidth());
    }

    /**
     * Returns the minimum size of the horizontal line.
     * 
     * @return A Dimension object.
     */
    @Override
    public Dimension getMinimumSize() {
        return new Dimension(3, 1);
    }
}
