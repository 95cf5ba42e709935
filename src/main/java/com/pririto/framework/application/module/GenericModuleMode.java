/*
 * Value holder that pairs a mode identifier with a denotation; AbstractModuleFactory keys its
 * builders by the identifier and writes the denotation to its build log.
 */
package com.pririto.framework.application.module;

/**
 * Eine Default-Implementation für einen {@link ModuleMode}.
 * 
 * 
 */
public class GenericModuleMode implements ModuleMode {

    private final String identifier;
    private final String denotation;

    public GenericModuleMode(String identifier, String denotation) {
        this.identifier = identifier;
        this.denotation = denotation;
    }

    @Override
    public String getDenotation() {
        return this.denotation;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }
}
