/*
 * A check across all gathered inputs at once. Validator treats a null returned holder as empty.
 */
package com.pririto.framework.input.validation;

import com.pririto.framework.input.inputs.generic.Input;

public interface ValidationAspect {
    public ValidationResultHolder validate(Input[] inputs);
}
