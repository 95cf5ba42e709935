/*
 * Builds a constraint string for StringTableLayout through chained calls, starting from atRow.
 * atRow(3).andColumn(1).withWidth(2).asConstraint() yields "row=3, column=1, anchor=WEST,
 * width=2".
 */
package com.pririto.framework.layout.tablelayout;

/**
 * Fluent beautyfier: Use this to construct table constraints for TableLayout
 * easily.
 * <p>
 * Usage example: <i>foo.add(new Foo(), InTable.atRow(3).andColumn(1).anchoredAt("WEST").withWidth(3).asConstraint())</i>
 * 
 */
public final class InTable {

    /**
     * Defaults: column 0, width 1 and anchor "WEST", which ConstraintParser matches regardless of
     * case.
     */
    private int row = 0;

    private int column = 0;

    private int width = 1;

    private String anchor = "WEST";

    private InTable() {

    }

    public static InTable atRow(int row) {
        InTable result = new InTable();
        result.row = row;
        return result;
    }

    public InTable andColumn(int column) {
        this.column = column;
        return this;
    }

    public InTable anchoredAt(String anchor) {
        this.anchor = anchor;
        return this;
    }

    public InTable withWidth(int width) {
        this.width = width;
        return this;
    }

    public String asConstraint() {
        return "row=" + row + ", " + "column=" + column + ", anchor=" + anchor
                + ", width=" + width;
    }
}
