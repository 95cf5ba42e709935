package com.pririto.framework.gui;

/**
 * Diese Schnittstelle schreibt das Kapfeln von Dateinamennotwendigen
 * Veränderungen eines Dateinamen vor. Dadurch wird der Nutzer explizit darauf
 * hingewiesen das der zu verwendende Dateiname verändert wird.
 */
public interface FilenameAdjuster {

	/**
	 * @param filename Ursprungsdateiname
	 * @return zu verwendender Dateiname
	 */
	public abstract String adjust(String filename);
}
