/*
 * Holds the full description of one module instance: its own identifier and denotation plus the
 * mode and type it was built under. AbstractModuleBuilder creates one for each build call, and
 * AbstractModule keeps it for getModuleSpecification.
 */
package com.pririto.framework.application.module;

/**
 * Default-Implementation für eine {@link ModuleSpecification}.
 * 
 * 
 */
public class GenericModuleSpecification implements ModuleSpecification {

    private final ModuleTypeSpecification typeSpecification;
    private final ModuleMode mode;
    private final String denotation;
    private final String identifier;

    /**
     * All four references are final and set only here, so a module's specification object cannot
     * be repointed after construction.
     */
    public GenericModuleSpecification(String identifier, String denotation,
            ModuleMode mode, ModuleTypeSpecification typeSpecification) {
        this.identifier = identifier;
        this.denotation = denotation;
        this.mode = mode;
        this.typeSpecification = typeSpecification;
    }

    @Override
    public String getDenotation() {
        return this.denotation;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public ModuleMode getMode() {
        return this.mode;
    }

    @Override
    public ModuleTypeSpecification getType() {
        return this.typeSpecification;
    }

}
