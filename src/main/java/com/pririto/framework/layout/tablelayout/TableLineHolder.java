/*
 * Ordered list of table lines that yields their sizes and maps a count of non-spacer lines to a
 * real position in the list. Reads go through synchronized blocks on the list, while additions do
 * not.
 */
package com.pririto.framework.layout.tablelayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TableLineHolder {

    private final List<TableLine> linesList = new ArrayList<TableLine>();

    public void addLines(TableLine[] newLines) {
        linesList.addAll(Arrays.asList(newLines));
    }

    public void addLine(TableLine newLine) {
        addLines(new TableLine[] { newLine });
    }

    public double[] getLineSizes() {
        double[] result = null;
        synchronized (linesList) {
            result = new double[linesList.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = getLine(i).getSize();
            }
        }
        return result;
    }

    /**
     * Walks forward from realStartIndex and steps past usableLinesCount + 1 non-spacer lines, then
     * backs up one. For [line, spacer, line], count 1 and start 0 give 2, and count 0 gives 0. A
     * count beyond the list stops at the last index.
     */
    public int getRealLineIndex(int usableLinesCount, int realStartIndex) {
        int realIndex = realStartIndex;
        int currentUsableLines = usableLinesCount;
        while (currentUsableLines >= 0 && realIndex < linesList.size()) {
            if (!getLine(realIndex).isSpacer()) {
                --currentUsableLines;
            }
            ++realIndex;
        }
        // The loop ends one past the line found. The clamp yields 0 for an empty list or a
        // negative count with start 0.
        --realIndex;
        return Math.max(0, realIndex);
    }

    private TableLine getLine(int index) {
        TableLine line;
        synchronized (linesList) {
            line = linesList.get(index);
        }
        return line;
    }
}
