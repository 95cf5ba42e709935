/*
 * Parses a column and a row specification into two line holders, gives the layout their size
 * arrays, and converts indexes that skip spacer lines into real indexes. The one-argument
 * conversions start at real index 0. The two-argument ones start at a given real index, which is
 * how spans are resolved from a start position.
 */
package com.pririto.framework.layout.tablelayout;

import com.pririto.framework.logging.LoggedObject;

import java.lang.reflect.Constructor;
import java.util.StringTokenizer;

public class TableSpecification extends LoggedObject {

    private final TableLineHolder columnsHolder = new TableLineHolder();

    private final TableLineHolder rowsHolder = new TableLineHolder();

    /**
     * Columns are parsed before rows; each line class is built reflectively from a single size
     * token.
     */
    public TableSpecification(String columnSpec, String rowSpec) {
        columnsHolder.addLines(parseTableColumns(columnSpec));
        rowsHolder.addLines(parseTableRows(rowSpec));
    }

    public double[] getRowSizes() {
        return rowsHolder.getLineSizes();
    }

    public double[] getColumnSizes() {
        return columnsHolder.getLineSizes();
    }

    /**
     * Real index of the n-th non-spacer row, counted from the top.
     */
    public int getRowIndexWithSpacerRows(int indexWithoutSpacers) {
        return getRowIndexWithSpacerRows(indexWithoutSpacers, 0);
    }

    public int getRowIndexWithSpacerRows(int indexWithoutSpacers,
            int internalOffset) {
        return getLineIndexWithSpacerLines(rowsHolder, indexWithoutSpacers,
                internalOffset);
    }

    public int getColumnIndexWithSpacerColumns(int indexWithoutSpacers) {
        return getColumnIndexWithSpacerColumns(indexWithoutSpacers, 0);
    }

    /**
     * internalOffset is a real index to start counting from, not a logical one.
     */
    public int getColumnIndexWithSpacerColumns(int indexWithoutSpacers,
            int internalOffset) {
        return getLineIndexWithSpacerLines(columnsHolder, indexWithoutSpacers,
                internalOffset);
    }

    private int getLineIndexWithSpacerLines(TableLineHolder holder,
            int indexWithoutSpacers, int internalOffset) {
        return holder.getRealLineIndex(indexWithoutSpacers, internalOffset);
    }

    private TableLine[] parseTableRows(String rowsSpecification) {
        return parseTableLines(rowsSpecification, TableRow.class);
    }

    private TableLine[] parseTableColumns(String columnsSpecification) {
        return parseTableLines(columnsSpecification, TableColumn.class);
    }

    /**
     * The line class must have a public constructor taking one String; TableRow and TableColumn
     * both do.
     */
    private TableLine[] parseTableLines(String linesSpecification,
            Class<? extends Object> lineTypeClass) {
        try {
            Constructor<?> tableLineConstructor = lineTypeClass
                    .getConstructor(new Class[] { String.class });
            // Sizes may be separated by colons, semicolons, commas or blanks, so "10, [5], FILL"
            // yields three lines.
            StringTokenizer tokenizer = new StringTokenizer(linesSpecification,
                    ":;, ");
            // The array length is fixed by the token count before any line is built.
            TableLine[] result = new TableLine[tokenizer.countTokens()];
            for (int i = 0; i < result.length; i++) {
                try {
                    result[i] = (TableLine) tableLineConstructor
                            .newInstance(new Object[] { tokenizer.nextToken() });
                } catch (Exception e) {
                    getLogger().error(
                            "Failure in creating table line indexed " + i, e);
                }
            }

            return result;
        } catch (Exception e) {
            getLogger().error("Failure in creating table lines", e);
            return new TableLine[0];
        }
    }
}
