/*
 * Panel whose layout is replaced at construction by a StringTableLayout built from a column and a
 * row specification string. In the array form index 0 holds the columns and index 1 the rows.
 */
package com.pririto.framework.layout.tablelayout;

import com.pririto.framework.layout.GridPanel;

public class TableLayoutPanel extends GridPanel {

	private static final long serialVersionUID = 6373037887699466674L;

	public TableLayoutPanel(String columnSpec, String rowSpec) {
        replaceLayout(new StringTableLayout(columnSpec, rowSpec));
    }

    public TableLayoutPanel(String[] specifications) {
        this(specifications[0], specifications[1]);
    }

}
