/*
 * Base for validation results. It resolves the localized message once at construction and, when an
 * input is given, wraps it with that input's title through a parametrized text, then stores the
 * final string. Subclasses decide correctness, message type, display and category text.
 */
package com.pririto.framework.input.validation;

import com.pririto.framework.i18n.EmptyI18NText;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.system.Base;

public abstract class AbstractValidationResult implements ValidationResult {
    private final String message;
    private final Input source;

    protected AbstractValidationResult() {
        this(new EmptyI18NText());
    }

    protected AbstractValidationResult(final I18NResolvableObject message) {
        this(null, message);
    }
    
    /**
     * The message is built eagerly here, so a later change to the input's title is not reflected
     * in getMessage.
     */
    protected AbstractValidationResult(final Input source, final I18NResolvableObject message) {
        this.source = source;
        this.message = createValidationMessageFrom(source, message.getResolvedText());
    }

    private static String createValidationMessageFrom(final Input source, final String resolvedBaseMessage) {
        // Without a source there is no title to add, so the resolved text is used unchanged.
        if (null == source) {
            return resolvedBaseMessage;
        }
        return Base.getTextContent().getParametrizedText("AbstractValidationResult.input.source.message.title",
            source.getTitle(), resolvedBaseMessage);
    }

    @Override
    public abstract boolean isCorrect();

    @Override
    public abstract ValidationMessageType getMessageType();

    @Override
    public abstract boolean needsDisplay();

    @Override
    public abstract String getCategoryMessage();

    @Override
    public String getMessage() {
        return message;
    }

    public Input getSource() {
        return source;
    }
}
