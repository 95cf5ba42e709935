/*
 * Signals that an element of the given type and identifier is absent, using a parametrized text
 * from Base as the message.
 */
package com.pririto.framework.datatypes.exceptions;

import com.pririto.framework.system.Base;

import java.util.NoSuchElementException;

public class NotFoundException extends NoSuchElementException {

	private static final long serialVersionUID = 1752378240683077548L;

	public NotFoundException(final Object elementType, final Object identifier) {
		super(Base.getTextContent().getParametrizedText("notfound.exception.default.message", elementType, identifier));
	}
	
}
