/*
 * Supplies the ascending and descending icons that PriritoTable puts on the sorted column's
 * header.
 */
package com.pririto.framework.gui.component;

import javax.swing.ImageIcon;

public interface PriritoTableResourceProvider {
	ImageIcon getSortDescendImageFile();
	ImageIcon getSortAscendImageFile();
}
