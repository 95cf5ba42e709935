package com.pririto.framework.application.module;

import com.pririto.framework.application.module.fallback.FallbackManager;

import java.io.File;
import java.util.NoSuchElementException;

/**
 * Dientes als Schnittstelle fuer eine Fabrik zum Erzeugen von Modulen. Sofern
 * moeglich sollten passierte Fehler beim Bauen behandelt werden. Dies
 * uebernehmen sogenannte Fallback-Manager, die abhaengig von den Fehlertypen
 * Ausweichoptionen bieten.
 * 
 * @param <M>
 *            Der generische Datentyp des Moduls
 */
public interface ModuleFactory<M extends Module> {

    /**
     * Liefert Informationen zur Modulspezifikation, zu der diese Fabrik
     * Instanzen erzeugen kann.
     * 
     * @return
     */
    public ModuleTypeSpecification getModuleSpecification();

    /**
     * Liefert alle Modusse, die verfuegbar sind, um eine derartige Instanz zu
     * bauen.
     * 
     * @return
     */
    public Iterable<ModuleMode> getAvailableModes();

    /**
     * Liefert den Modus fuer einen bestimmten gueltigen Bezeichner.
     * 
     * @throws NoSuchElementException
     *             falls der Builder den angegebenen Modusbezeichner nicht kennt
     * @return
     */
    public ModuleMode getModeFor(String validModeIdentifier)
            throws NoSuchElementException;

    /**
     * Erzeugt eine Instanz eines Moduls mit dem eruierten Untertypen. Sind
     * mehrere Typen/Untertypen vonnoeten muessen weitere Instruktionen via
     * additionalObjects uebertragen werden.
     * 
     * @param moduleInstanceIdentifier
     *            Bezeichner der Instanz
     * @param moduleInstanceDenotation
     *            Denotation der Instanz
     * @param mode
     *            Modus, unter dem die Instanz erzeugt werden soll
     * @param configurationFile
     *            Konfigurationsdatei des speziellen Untertyps
     * @param additionalObjects
     *            optionale Daten
     * @return Modulinstanz
     * @throws NoSuchElementException
     *             Falls fuer den Modus kein Builder vorhanden ist
     * @throws ModuleException
     */
    public M buildModule(String moduleInstanceIdentifier,
            String moduleInstanceDenotation, ModuleMode mode,
            File configurationFile, Object... additionalObjects)
            throws NoSuchElementException, ModuleException;

    /**
     * Gibt Antwort, ob ein Fallback-Manager vorhanden ist
     * 
     * @return
     */
    boolean hasFallbackManager();

    /**
     * Liefert den Fallback-Manager
     * 
     * @return
     */
    FallbackManager getFallbackManager();

}
