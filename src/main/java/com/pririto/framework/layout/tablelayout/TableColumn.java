/*
 * A table line for a column, labelled "Spalte" in toString.
 */
package com.pririto.framework.layout.tablelayout;

public class TableColumn extends TableLine {

    public TableColumn(String sizeDescription) {
        super(sizeDescription);
    }

    @Override
    protected String getTypeDenotation() {
        return "Spalte";
    }

}
