package com.pririto.framework.application.module;

import com.pririto.framework.application.module.fallback.FallbackManager;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.text.transformation.Embrace;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Diese Modulfabrik bietet eine einfache Möglichkeit, Instanzen von Modulen zu
 * bauen. Jeder Modulfabrik sind eine Menge an spezialisierten, typspezifischen
 * Instanzen von Modulen untergeordnet, die sich {@link ModuleMode}n
 * unterscheiden. Diese Modusse logieren zur Unterscheidung (anhand mitgefuehrter
 * Identifier) der spezifischen Nutzung. Die Modulfabrik ueberfuehrt einen
 * String in ein entsprechendes Modul. Die Instanzierung uebernehmen hierbei die
 * {@link ModuleBuilder}. So kann interne zusaetzliche Dependency-Injection
 * verwendet werden. Als zusaetzliche Sicherheitsmassnahme existiert zusaetzlich
 * ein {@link FallbackManager}, der im Falle eines Fehlers beim Bauen eines
 * Moduls Fallback-Optionen bietet.
 * 
 * @param <M>
 *            Der generische Datentyp des Moduls
 */
public abstract class AbstractModuleFactory<M extends Module> extends
        LoggedObject implements ModuleFactory<M> {

    /**
     * Without a fallback manager, getFallbackManager returns null and hasFallbackManager returns
     * false. A subclass that overrides one of them has to override the other to keep them
     * consistent.
     */
    private static final FallbackManager NO_FALLBACK = null;

    private final ModuleTypeSpecification moduleSpecification;
    private final Map<String, ModuleBuilder<M>> builderMap;

    public AbstractModuleFactory(ModuleTypeSpecification module) {
        this.moduleSpecification = module;
        this.builderMap = new HashMap<String, ModuleBuilder<M>>();
    }

    @Override
    public final M buildModule(String instanceIdentifier,
            String instanceDenotation, ModuleMode mode,
            File configurationFile, Object... additionalObjects)
            throws NoSuchElementException, ModuleException {
        // The builder is chosen only by the mode identifier. Another ModuleMode object with the
        // same identifier selects the same builder.
        if (!this.hasBuilderFor(mode.getIdentifier()))
            throw new NoSuchElementException("Keine Modulfabrik f\u00fcr Typ '"
                    + mode + "' gefunden.");

        ModuleBuilder<M> builder = this.getBuilderFor(mode.getIdentifier());
        // The log shows the builder's mode denotation, not the denotation of the mode that was
        // passed in.
        getLogger().info(
                "Baue Modul "
                        + this.getModuleSpecification().getDenotation()
                        + Embrace.withSquareBrackets(instanceDenotation)
                        + " im Typmodus " + builder.getMode().getDenotation());

        return builder.buildModule(instanceIdentifier, instanceDenotation,
                configurationFile, additionalObjects);
    }

    protected ModuleBuilder<M> getBuilderFor(String mode) {
        return builderMap.get(mode);
    }

    @Override
    public FallbackManager getFallbackManager() {
        return NO_FALLBACK;
    }

    @Override
    public boolean hasFallbackManager() {
        return false;
    }

    protected boolean hasBuilderFor(String mode) {
        return builderMap.containsKey(mode);
    }

    protected void addBuilder(ModuleBuilder<M> builder) {
        // A null builder is ignored without any message.
        if (null == builder)
            return;

        if (hasCorrectModuleDependency(builder.getModuleSpecification())) {
            // Builders are keyed by mode identifier. A second builder with the same identifier
            // replaces the first.
            this.builderMap.put(builder.getMode().getIdentifier(), builder);
        }
    }

    /**
     * Prueft, ob die angegebene Modulspezifikation der eigenen entspricht
     * 
     * @param module
     * @return
     */
    private boolean hasCorrectModuleDependency(ModuleTypeSpecification module) {
        return module.equals(getModuleSpecification());
    }

    @Override
    public ModuleMode getModeFor(String validModeIdentifier)
            throws NoSuchElementException {
        // An unknown identifier throws instead of returning null.
        if (!hasBuilderFor(validModeIdentifier))
            throw new NoSuchElementException(
                    "Module factory does not support mode "
                            + validModeIdentifier);

        return this.getBuilderFor(validModeIdentifier).getMode();
    }

    @Override
    public final Iterable<ModuleMode> getAvailableModes() {
        // Builds a new list on each call. The order follows the HashMap and is not defined.
        List<ModuleMode> result = new ArrayList<ModuleMode>();

        for (ModuleBuilder<M> moduleBuilder : this.builderMap.values()) {
            result.add(moduleBuilder.getMode());
        }

        return result;
    }

    @Override
    public final ModuleTypeSpecification getModuleSpecification() {
        return moduleSpecification;
    }
}
