/*
 * Wraps a given component in a new JScrollPane whose preferred size is 300 by 600; subclasses can
 * override getUsualSize to change that size.
 */
package com.pririto.framework.gui.component.helper;

import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JScrollPane;

/**
 * A simple helper class to help setting up scroll panes.
 * 
 */
public class ScrollPaneFor {
    private final JComponent component;
    private static final Dimension USUAL_SIZE = new Dimension(300, 600);

    public ScrollPaneFor(final JComponent component) {
        this.component = component;
    }

    /**
     * Each call creates a fresh scroll pane around the same component.
     */
    public JScrollPane withUsualSize() {
        final JScrollPane scrollPane = new JScrollPane(component);
        scrollPane.setPreferredSize(getUsualSize());
        return scrollPane;
    }

    protected Dimension getUsualSize() {
        return USUAL_SIZE;
    }
}
