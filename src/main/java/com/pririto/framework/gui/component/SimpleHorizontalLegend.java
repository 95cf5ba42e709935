/*
 * Legend variant whose getLayoutManager hook returns a FlowLayout with centred alignment; the
 * no-argument constructor passes an empty title.
 */
package com.pririto.framework.gui.component;

import java.awt.FlowLayout;
import java.awt.LayoutManager;

public class SimpleHorizontalLegend extends Legend {

	public SimpleHorizontalLegend() {
		this("");
	}

	public SimpleHorizontalLegend(String title) {
		super(title);
	}

	@Override
	protected LayoutManager getLayoutManager() {
		return new FlowLayout(FlowLayout.CENTER);
	}
}
