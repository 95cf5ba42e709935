/*
 * A passing result whose message is empty. Because needsDisplay is false, SwingValidator leaves it
 * out of the dialog, so it adds nothing to what the user sees.
 */
package com.pririto.framework.input.validation;

import com.pririto.framework.i18n.EmptyI18NText;
import com.pririto.framework.input.inputs.generic.Input;

/**
 * Valid input result that won't cause any visible errors or other notifications.
 * @see ValidInputResult
 */
public class IgnoredInputResult extends AbstractValidationResult {
    public IgnoredInputResult(final Input source) {
        super(source, new EmptyI18NText());
    }

    @Override
    public boolean isCorrect() {
        return true;
    }

    @Override
    public ValidationMessageType getMessageType() {
        return ValidationMessageType.HINT;
    }

    @Override
    public boolean needsDisplay() {
        // SwingValidator skips any result that returns false here before grouping results by type.
        return false;
    }

    @Override
    public String getCategoryMessage() {
        return "";
    }

}
