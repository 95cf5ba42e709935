package com.pririto.framework.application.module.fallback;

import com.pririto.framework.application.module.Module;
import com.pririto.framework.application.module.ModuleException;

import java.io.File;
import java.util.NoSuchElementException;

/**
 * Ein Fallback-Manager bietet eine Schnittstelle, um Ausweichmechanismen im
 * Falle eines Fehlers anbieten zu koennen. So ist es auch moeglich dem Benutzer
 * Feedback einzuholen, wie der Fehler zu tilgen ist.
 * 
 * 
 */
public interface FallbackManager {

    /**
     * Diese Methode handhabt den Fallback im Falle eines Fehlers.
     * 
     * @param buildingFailure
     *            Fehler, welcher beim Bauen des Moduls auftrat
     * @param module
     *            Instanz des Moduls, an dieser Stelle nur dann relevant, wenn
     *            der Fehler beim starten des Modules auftrat
     * @param moduleInstanceIdentifier
     *            Bezeichner der Instanz
     * @param moduleInstanceDenotation
     *            Denotation der Instanz
     * @param modeIdentifier
     *            Bezeichner des Modus
     * @param configurationFile
     *            Konfigurationsdatei des Moduls
     * @return ein Modul, welches die gestellten Anforderungen adaequat
     *         bewaeltigen kann
     * @throws NoSuchElementException
     * @throws ModuleException
     */
    public Module handleFallback(ModuleException buildingFailure,
            Module module, String moduleInstanceIdentifier,
            String moduleInstanceDenotation, String modeIdentifier,
            File configurationFile)
            throws NoSuchElementException, ModuleException;
}
