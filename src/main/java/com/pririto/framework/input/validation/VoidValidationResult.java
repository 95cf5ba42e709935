/*
 * A passing result with no source and an empty message that is hidden from display. It is built
 * through the base class's no-argument constructor.
 */
package com.pririto.framework.input.validation;

public class VoidValidationResult extends AbstractValidationResult {

    @Override
    public String getCategoryMessage() {
        return "";
    }

    @Override
    public ValidationMessageType getMessageType() {
        return ValidationMessageType.HINT;
    }

    @Override
    public boolean isCorrect() {
        return true;
    }

    @Override
    public boolean needsDisplay() {
        // SwingValidator excludes results returning false here from its dialog.
        return false;
    }

}
