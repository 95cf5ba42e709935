/*
 * Marks an input as empty. It fails validation, is classed as an error and is displayed, with a
 * fixed localized message prefixed by the input's title.
 */
package com.pririto.framework.input.validation;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.input.inputs.generic.Input;

public class EmptyInputResult extends AbstractValidationResult {
    public EmptyInputResult(final Input source) {
        super(source, new I18NKey("EmptyInputResult.message"));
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
        // The category text is resolved anew on every call.
        return new I18NKey("EmptyInputResult.category.message").getResolvedText();
    }
}
