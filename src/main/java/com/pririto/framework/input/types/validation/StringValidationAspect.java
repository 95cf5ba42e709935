/*
 * A single check on a text that reports its outcome as a ValidationResult tied to the given input.
 */
package com.pririto.framework.input.types.validation;

import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.validation.ValidationResult;

public interface StringValidationAspect {
    public ValidationResult validate(String text, Input source);
}
