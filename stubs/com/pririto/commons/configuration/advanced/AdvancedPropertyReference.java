/*
 * Stand-in for AdvancedPropertyReference of the maker's other library com.pririto.commons, which
 * is not served: the reference to one property of an AdvancedConfiguration, passed through by the
 * typed properties and read by the configuration as section and key.
 */
package com.pririto.commons.configuration.advanced;

public interface AdvancedPropertyReference {

	String getSection();

	String getKey();
}
