package com.pririto.framework.input.helper;

import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.types.generic.Value;

/**
 * Interface for creating inputs from given values
 */
public interface InputCreator {

  /**
   * @param value source value
   * @return input which represents the value
   */
  Input createFor(Value value);
}
