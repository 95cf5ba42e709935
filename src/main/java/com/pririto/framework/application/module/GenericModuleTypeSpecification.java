/*
 * Describes a module type by an identifier and a denotation. equals is not overridden, so the
 * factory's builder check compares object identity, and a factory and its builders must share the
 * same instance.
 */
package com.pririto.framework.application.module;

import com.pririto.framework.i18n.model.I18NResolvableObject;

/**
 * Diese Klasse bietet eine Default-Implementation des Interface
 * {@link ModuleTypeSpecification}.
 * 
 */
public class GenericModuleTypeSpecification implements
        ModuleTypeSpecification {

    private final String identifier;
    private final String denotation;

    public GenericModuleTypeSpecification(String identifier,
            I18NResolvableObject i18nText) {
        // The I18N text is resolved once and only the resulting string is kept.
        this(identifier, i18nText.getResolvedText());
    }

    public GenericModuleTypeSpecification(String identifier, String denotation) {
        this.identifier = identifier;
        this.denotation = denotation;
    }

    @Override
    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public String getDenotation() {
        return this.denotation;
    }

    @Override
    public String toString() {
        // Produces text such as "import: Import module" for log output.
        return getIdentifier() + ": " + getDenotation();
    }

}
