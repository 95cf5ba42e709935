package com.pririto.framework.input.helper;

import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.inputs.generic.InputProvider;
import com.pririto.framework.input.types.generic.Value;

/**
 * Helper class for inputs.
 */
public final class InputUtil {

  private InputUtil() {
    // instances are not allowed
  }

  /**
   * Fetches all input instances of the given input providers.
   * 
   * @param inputProviders requested input providers
   * @return all input instances extracted from the providers
   */
  public static Input[] retrieveInputsFrom(InputProvider... inputProviders) {
    // The result has the same length and order as the providers. A null provider element throws
    // NullPointerException at getInput.
    Input[] result = new Input[inputProviders.length];
    for (int i = 0; i < result.length; i++) {
      result[i] = inputProviders[i].getInput();
    }
    return result;
  }

  /**
   * Requests for every given value its default input.
   * 
   * @param values values on which the default input is requested
   * @return default inputs for the given values
   */
  public static Input[] createDefaultInputsFor(final Value... values) {
    // Creates one new input per value, in argument order. No arguments gives an empty array, and a
    // null element throws NullPointerException.
    Input[] inputs = new Input[values.length];
    for (int i = 0; i < inputs.length; i++) {
      inputs[i] = values[i].createNaturalInput();
    }
    return inputs;
  }
}
