package com.pririto.framework.application.module;

/**
 * Schnittstelle zur Spezifikation von Modultypen. Dies ermoeglicht es den Typus
 * eines Moduls ueber generische Schnittstellen zu erfragen.
 * 
 * 
 */
public interface ModuleTypeSpecification {

    /**
     * Liefert den Bezeichner des Modultyps
     * 
     * @return
     */
    public String getIdentifier();

    /**
     * Liefert die Beschreibung des Modultyps
     * 
     * @return
     */
    public String getDenotation();
}
