package com.pririto.framework.application.module;

/**
 * Schnittstelle zur Repraesentation eines Moduls
 * 
 * 
 */
public interface ModuleSpecification {

    /**
     * Liefert den Typen des Moduls
     * 
     * @return
     */
    public ModuleTypeSpecification getType();

    /**
     * Liefert den Untertyp des Moduls
     * 
     * @return
     */
    public ModuleMode getMode();

    /**
     * Liefert den Bezeichner des Moduls
     * 
     * @return
     */
    public String getIdentifier();

    /**
     * Liefert die Denotaion des Moduls
     * 
     * @return
     */
    public String getDenotation();
}
