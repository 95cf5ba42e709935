/*
 * Finds the input whose bound value is the given value object, comparing by identity rather than
 * equals. The first match wins, and null is returned when nothing matches.
 */
package com.pririto.framework.input.validation;

import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.generic.Value;

public final class InputLocator {

    private InputLocator() {
        // prevent instantiation
    }

    public static Input getInputFor(final Value value, final Input... inputs) {
        for (final Input input : inputs) {
            if (value == input.getBoundValue()) {
                return input;
            }
        }
        return null;
    }
}
