package com.pririto.framework.gui.component;

/**
 * Implemented by table models that PriritoTable sorts on header click; without it, header clicks
 * do nothing.
 */
public interface SortableTableModel {

	/**
	 * Sortiert die Daten.
	 * <p>
	 * modelIndex bezieht sich auf den Index des Models!
	 * ascending gibt die Sortierungsrichtung an.
	 * <p>
	 * Beachte: Die Spaltensortierung kann auf das Model wirken!
	 * <p>
	 * Es bleibt der Implementierung überlassen, die Daten in
	 * sortierter Reihenfolge zu speichern oder einen View zu
	 * implementieren. Alternativ implementiere einen GetValueAt,
	 * der die Index Parameter auf die sortierte Liste umrechnet.
	 *
	 * @param modelIndex (int) - Index der zu Sortierende Spalte (Model!)
	 * @param ascending (boolean) - Sortierungsrichtung.
	 */
	void sortColumn(int modelIndex, boolean ascending);

}
