package com.pririto.framework.application.module;

import java.io.File;

/**
 * Module-Builder, der unter einem bestimmten Modus eine entsprechende
 * Modul-Instanz liefert.
 * 
 * @param <M>
 *            Der generische Datentyp des Moduls
 */
public interface ModuleBuilder<M extends Module> {

    /**
     * Liefert den Modus des Builders, unter welchem der Builder eine Instanz
     * des Moduls erzeugt.
     * 
     * @return
     */
    public ModuleMode getMode();

    /**
     * @return den Modultyp, zu dem der Builder Instanzen erzeugt.
     */
    public ModuleTypeSpecification getModuleSpecification();

    /**
     * Erzeugt eine Instanz eines Moduls mit dem eruierten Untertypen. Sind
     * mehrere Typen/Untertypen vonnoeten muessen weitere Instruktionen via
     * additionalObjects uebertragen werden.
     * 
     * @param moduleInstanceIdentifier
     *            Bezeichner der Instanz
     * @param moduleInstanceDenotation
     *            Denotation der Instanz
     * @param configurationFile
     *            Konfigurationsdatei des speziellen Untertyps
     * @param additionalObjects
     *            optionale Daten
     * @return Modulinstanz
     * @throws ModuleException
     */
    public M buildModule(String moduleInstanceIdentifier,
            String moduleInstanceDenotation, File configurationFile,
            Object... additionalObjects) throws ModuleException;
}
