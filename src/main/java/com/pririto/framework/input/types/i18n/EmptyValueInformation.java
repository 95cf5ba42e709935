package com.pririto.framework.input.types.i18n;

/**
 * Basic implementation for {@see ValueInformation} which only contains empty
 * everything but is still an valid object.
 */
public class EmptyValueInformation extends AbstractValueInformation {

}
