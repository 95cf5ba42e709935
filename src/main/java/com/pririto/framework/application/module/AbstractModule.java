/*
 * Base class for modules that stores the specification passed to its constructor and returns it
 * unchanged from getModuleSpecification, leaving starting and stopping to subclasses.
 */
package com.pririto.framework.application.module;

import com.pririto.framework.logging.LoggedObject;

/**
 * Diese Klasse dient als Basis für konkrete Module-Implementationen.
 * 
 * 
 */
public abstract class AbstractModule extends LoggedObject implements Module {

    private final ModuleSpecification specification;

    public AbstractModule(ModuleSpecification specification) {
        this.specification = specification;
    }

    @Override
    public ModuleSpecification getModuleSpecification() {
        return specification;
    }
}
