/*
 * Mutable holder for one component's placement that finally renders itself as a
 * TableLayoutConstraints. It stores the start column and row as real indexes that include spacer
 * lines, and the spans as counts of non-spacer lines. getTableConstraints resolves each span
 * against the shared TableSpecification.
 */
package com.pririto.framework.layout.tablelayout;

import com.pririto.framework.text.buffer.DirectChunkBuffer;

import info.clearthought.layout.TableLayoutConstraints;

public class GenericStringTableLayoutConstraint implements
        StringTableLayoutConstraint {

    /**
     * Unless set, stays 0, the first real column.
     */
    private int xpos;

    private int ypos;

    /**
     * Number of non-spacer columns spanned, not of real columns.
     */
    private int width;

    private int height;

    private String hAlign;

    private String vAlign;

    private final TableSpecification specification;

    public GenericStringTableLayoutConstraint(
            TableSpecification tableSpecification) {
        specification = tableSpecification;
        // Without explicit keys a component covers one cell and fills it in both directions.
        width = 1;
        height = 1;
        hAlign = "FULL";
        vAlign = "FULL";
    }

    @Override
    public TableSpecification getSpecification() {
        return specification;
    }

    public TableLayoutConstraints getTableConstraints() {
        // Counts width-1 further non-spacer columns starting at xpos. With columns [col, spacer,
        // col], xpos 0 and width 2 give xpos2 = 2, so the span covers the spacer between them.
        int xpos2 = getSpecification()
                .getColumnIndexWithSpacerColumns(getWidth() - 1, getXpos());
        int ypos2 = getSpecification().getRowIndexWithSpacerRows(
                getHeight() - 1, getYpos());
        // The six values are appended in the order first column, first row, last column, last row,
        // horizontal alignment, vertical alignment, and the resulting text is handed to
        // TableLayoutConstraints.
        DirectChunkBuffer constraints = new DirectChunkBuffer(", ");
        constraints.append(getXpos());
        constraints.append(getYpos());
        constraints.append(xpos2);
        constraints.append(ypos2);
        constraints.append(getHAlign());
        constraints.append(getVAlign());
        return new TableLayoutConstraints(constraints.toString());
    }

    @Override
    public String getHAlign() {
        return hAlign;
    }

    @Override
    public void setHAlign(String align) {
        hAlign = align;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public String getVAlign() {
        return vAlign;
    }

    @Override
    public void setVAlign(String align) {
        vAlign = align;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getXpos() {
        return xpos;
    }

    @Override
    public void setXpos(int xpos) {
        this.xpos = xpos;
    }

    @Override
    public int getYpos() {
        return ypos;
    }

    @Override
    public void setYpos(int ypos) {
        this.ypos = ypos;
    }

}
