/*
 * Declares no constants, so the only possible value of this type is null.
 */
package com.pririto.framework.input.validation;

public enum ValidationCategory {

}
