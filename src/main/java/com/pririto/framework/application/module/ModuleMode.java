package com.pririto.framework.application.module;

/**
 * Du modus stellt verschiedene Sub-Typen eines spezifischen Modultyps dar
 * (bspw. CSV-basiertes Modul ist Implementation eines abstrakten
 * Import-Modultyps)
 * 
 */
public interface ModuleMode {
    /**
     * Liefert den Bezeichner des Modus
     * 
     * @return
     */
    public String getIdentifier();

    /**
     * Liefert die Denotation des Modus
     * 
     * @return
     */
    public String getDenotation();
}
