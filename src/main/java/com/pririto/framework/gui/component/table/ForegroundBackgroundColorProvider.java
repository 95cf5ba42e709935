/*
 * Returns fixed colors given at construction, with a separate background for alternate rows;
 * unlike the table-based providers it reads nothing from a JTable or UIManager.
 */
package com.pririto.framework.gui.component.table;

import java.awt.Color;

/**
 * Simple implementation returning "regular" colors for cells.
 */
public class ForegroundBackgroundColorProvider implements
        TableCellRendererColorProvider {
    private final boolean isAlternateRow;
    private final Color alternateBackgroundColor;
    private final Color backgroundColor;
    private final Color foregroundColor;

    public ForegroundBackgroundColorProvider(final Color foregroundColor,
            final Color backgroundColor) {
        // Passing the background again as the alternate background, with the flag false, gives
        // every row the same colors, e.g. black on white throughout.
        this(foregroundColor, backgroundColor, backgroundColor, false);
    }

    public ForegroundBackgroundColorProvider(final Color foregroundColor,
            final Color backgroundColor,
            final Color alternateBackgroundColor,
            final boolean isAlternateRow) {
        this.foregroundColor = foregroundColor;
        this.backgroundColor = backgroundColor;
        this.alternateBackgroundColor = alternateBackgroundColor;
        this.isAlternateRow = isAlternateRow;
    }

    @Override
    public Color getBackground() {
        // The flag is fixed per instance, so one provider serves cells of a single row parity.
        if (isAlternateRow) {
            return alternateBackgroundColor;
        }

        return backgroundColor;
    }

    @Override
    public Color getForeground() {
        return foregroundColor;
    }
}
