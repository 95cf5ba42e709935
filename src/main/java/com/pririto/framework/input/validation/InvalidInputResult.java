/*
 * A failing error result that is always displayed. Callers pass their own localized message, as
 * ForbiddenCharacterStringValidator does, or use the one-argument constructor.
 */
package com.pririto.framework.input.validation;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.input.inputs.generic.Input;

public class InvalidInputResult extends AbstractValidationResult {

    /**
     * Falls back to a generic localized message key when no specific reason is supplied.
     */
    public InvalidInputResult(final Input source) {
        this(source, new I18NKey("InvalidInputResult.message"));
    }

    public InvalidInputResult(final Input source, final I18NResolvableObject message) {
        super(source, message);
    }

    @Override
    public boolean isCorrect() {
        return false;
    }

    @Override
    public ValidationMessageType getMessageType() {
        return ValidationMessageType.ERROR;
    }

    @Override
    public boolean needsDisplay() {
        return true;
    }

    @Override
    public String getCategoryMessage() {
        return new I18NKey("InvalidInputResult.category.message").getResolvedText();
    }

}
