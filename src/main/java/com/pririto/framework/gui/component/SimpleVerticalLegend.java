/*
 * Legend variant whose layout hook returns a MigLayout with "wrap 1", one component per row.
 */
package com.pririto.framework.gui.component;

import net.miginfocom.swing.MigLayout;

public class SimpleVerticalLegend extends Legend {

	public SimpleVerticalLegend(String title) {
		super(title);
	}

	@Override
	protected MigLayout getLayoutManager() {
		return new MigLayout("wrap 1");
	}
}
