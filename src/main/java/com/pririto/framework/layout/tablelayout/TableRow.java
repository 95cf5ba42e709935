/*
 * A table line for a row, labelled "Zeile" in toString.
 */
package com.pririto.framework.layout.tablelayout;

public class TableRow extends TableLine {

    public TableRow(String sizeDescription) {
        super(sizeDescription);
    }

    @Override
    protected String getTypeDenotation() {
        return "Zeile";
    }

}
