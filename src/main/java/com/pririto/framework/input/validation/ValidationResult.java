package com.pririto.framework.input.validation;

import com.pririto.framework.input.inputs.generic.Input;

public interface ValidationResult {
    public boolean isCorrect();
    public ValidationMessageType getMessageType();

    /**
     * @return whether this result should be informed to the user
     */
    public boolean needsDisplay();

    public String getMessage();
    public String getCategoryMessage();
    /**
     * May be null for results built without a source.
     */
    public Input getSource();
}
