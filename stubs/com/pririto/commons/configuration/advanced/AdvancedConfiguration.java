/*
 * Stand-in for AdvancedConfiguration of the maker's other library com.pririto.commons, which is
 * not served: a configuration that the typed properties of configuration/advanced/types read,
 * change and commit, with only the members they call.
 */
package com.pririto.commons.configuration.advanced;

import java.io.IOException;

public interface AdvancedConfiguration {

	boolean hasProperty(AdvancedPropertyReference reference);

	String getPropertyValue(AdvancedPropertyReference reference);

	void setProperty(AdvancedPropertyReference reference, String value);

	void commit() throws IOException;
}
