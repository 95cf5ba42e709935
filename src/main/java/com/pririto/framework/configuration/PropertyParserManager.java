/*
 * Returns the first parser, in ParsedProperties.getPropertyParsers order, whose isLikely accepts
 * the given name and value, or null if none does.
 */
package com.pririto.framework.configuration;

import com.pririto.framework.configuration.parsers.PropertyParser;

public class PropertyParserManager {
	
	private final PropertyParser[] parsers = ParsedProperties.getPropertyParsers();

	public PropertyParser getMatchingParser(final String propertyName,
			final String propertyValue) {
		for (PropertyParser element : parsers) {
			if (element.isLikely(propertyName, propertyValue))
				return element;
		}
		return null;
	}
	
}
