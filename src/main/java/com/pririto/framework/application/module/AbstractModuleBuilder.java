/*
 * Base class for builders that tie one module type to one mode and turn a bare instance identifier
 * and denotation into a full module specification before construction is delegated. The
 * constructors chain down to the two-argument form, so a mode identifier alone yields a
 * GenericModuleMode whose description is resolved from an I18N key. buildModule then combines the
 * instance data with that fixed mode and type and hands the result to buildSpecificModule.
 */
package com.pririto.framework.application.module;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.logging.LoggedObject;

import java.io.File;

/**
 * Default-Implementation für einen {@link ModuleBuilder}.
 * 
 * @param <M>
 *            Der generische Modultyp, welcher durch den Builder erzeugt wird
 */
public abstract class AbstractModuleBuilder<M extends Module> extends
        LoggedObject implements ModuleBuilder<M> {

    private final ModuleMode mode;
    private final ModuleTypeSpecification module;

    public AbstractModuleBuilder(ModuleTypeSpecification module,
            String modeIdentifier) {
        // The key is derived from the mode identifier, so mode "csv" gives the key
        // module.mode.csv.description.
        this(module, modeIdentifier, new I18NKey("module.mode."
                + modeIdentifier + ".description"));
    }

    public AbstractModuleBuilder(ModuleTypeSpecification module,
            String modeIdentifier, I18NResolvableObject description) {
        // The text is resolved once here and stored as a plain string in the mode, so the mode
        // keeps the text that was current when the builder was created.
        this(module, modeIdentifier, description.getResolvedText());
    }

    public AbstractModuleBuilder(ModuleTypeSpecification module,
            String modeIdentifier, String description) {
        this(module, new GenericModuleMode(modeIdentifier, description));
    }

    public AbstractModuleBuilder(ModuleTypeSpecification module,
            ModuleMode mode) {
        this.module = module;
        this.mode = mode;
    }

    @Override
    public final ModuleMode getMode() {
        return this.mode;
    }

    @Override
    public final ModuleTypeSpecification getModuleSpecification() {
        return this.module;
    }

    @Override
    public final M buildModule(String moduleInstanceIdentifier,
            String moduleInstanceDenotation, File configurationFile,
            Object... additionalObjects) throws ModuleException {
        // Each call creates a new specification, so two modules built with the same identifier
        // still get separate specification objects.
        GenericModuleSpecification moduleSpecification = new GenericModuleSpecification(
                moduleInstanceIdentifier, moduleInstanceDenotation,
                getMode(), this.module);
        return this.buildSpecificModule(moduleSpecification, configurationFile,
                additionalObjects);
    }

    /**
     * Liefert eine typspezifische Instanz einer Implementation des definierten
     * Modultypen.
     * 
     * @param moduleSpecification
     *            Die spezielle Instanz welche erzeugt werden soll
     * @param configurationFile
     *            Die Konfigurationsdatei für das Modul
     * @param additionalObjects
     *            optionale Parameter
     * @return Typspezifisches Modul
     * @throws ModuleException
     */
    protected abstract M buildSpecificModule(
            ModuleSpecification moduleSpecification, File configurationFile,
            Object... additionalObjects) throws ModuleException;
}
