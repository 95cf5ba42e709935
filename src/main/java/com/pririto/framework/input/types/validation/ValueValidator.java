/*
 * A generic check of a bound value, typed by the value class and by the input that supplied it,
 * that returns a ValidationResult.
 */
package com.pririto.framework.input.types.validation;

import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.generic.Value;
import com.pririto.framework.input.validation.ValidationResult;

public interface ValueValidator<V extends Value, I extends Input> {
    public ValidationResult validate(V value, I source);
}
