package com.pririto.framework.application.module;

/**
 * Diese Schnittstelle muss jedes Modul im Module-Framework implementieren.
 * 
 * 
 */
public interface Module {

    /**
     * Startet das Modul, d.h. erzeugt alle Ressourcen, Threads, lauscht ggf.
     * Events, etc.
     * 
     * @throws ModuleException
     */
    public void startModule() throws ModuleException;

    /**
     * Leitet alle Vorgänge ein um das Modul anzuhalten.
     * <p>
     * Entgegen einer JavaDoc-Spezifizierung muss die Freigabe zugreifbarer
     * Ressourcen nicht verzögert nach dem Stoppen erfolgen.
     * 
     * <p>
     * Diese Methode ist injektiv zur Methode <code>startModule</code>. Wurde
     * ein Modul gestartet, so muss es immer gestoppt werden können.
     * 
     * @see Module#startModule()
     * @throws ModuleException
     */
    public void stopModule() throws ModuleException;

    /**
     * Liefert die Spezifikation des Moduls
     * 
     * @return
     */
    public ModuleSpecification getModuleSpecification();
}
