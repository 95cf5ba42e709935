/*
 * One immutable column or row: a size for TableLayout and a flag for spacer lines. The String
 * constructor hands the text to TableLineSpecificationInterpreter and copies its results.
 * Subclasses supply only the label used by toString.
 */
package com.pririto.framework.layout.tablelayout;

public abstract class TableLine {

    private final double size;

    private final boolean isSpacer;

    public TableLine(String sizeToParse) {
        this(new TableLineSpecificationInterpreter(sizeToParse));
    }

    /**
     * Chains to the two-value constructor so that both values come from the same interpreted text.
     */
    private TableLine(TableLineSpecificationInterpreter specification) {
        this(specification.getSize(), specification.isSpacer());
    }

    /**
     * Lines built from a plain number are never spacers.
     */
    public TableLine(double size) {
        this(size, false);
    }

    public TableLine(double size, boolean isSpacer) {
        this.size = size;
        this.isSpacer = isSpacer;
    }

    public boolean isSpacer() {
        return isSpacer;
    }

    public double getSize() {
        return size;
    }

    @Override
    public String toString() {
        // A spacer column of size 10 prints as "Spalte: 10.0 (spacer)".
        StringBuffer result = new StringBuffer();
        result.append(getTypeDenotation());
        result.append(": ");
        result.append(getSize());
        if (isSpacer()) {
            result.append(" (spacer)");
        }
        return result.toString();
    }

    protected abstract String getTypeDenotation();
}
