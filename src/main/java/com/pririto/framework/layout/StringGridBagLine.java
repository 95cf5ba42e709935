package com.pririto.framework.layout;

import java.awt.Color;

import javax.swing.JComponent;

/**
 * Base of the lines drawn into a layout panel: a line one pixel wide in the foreground colour.
 */
class StringGridBagLine extends JComponent {

    private static final long serialVersionUID = 2215306375290815386L;

    public StringGridBagLine() {
    }

    public int getLineWidth() {
        return 1;
    }

    public Color getLineColor() {
        return getForeground();
    }

    public boolean isDebugEnabled() {
        return false;
    }
}
