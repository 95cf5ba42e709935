package com.pririto.framework.layout;

/**
 * The GridBagLayoutPanel is a JPanel which is used to layout components within
 * a grid-bag layout grid.
 */
public class GridBagLayoutPanel extends GridPanel {
    private static final long serialVersionUID = 8025856637547293427L;

    /**
     * Creates a new GridBagLayoutPanel.
     */
    public GridBagLayoutPanel() {
        // Goes through replaceLayout because setLayout is final and ignores every call.
        replaceLayout(new StringGridBagLayout());
    }

}
