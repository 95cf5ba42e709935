package com.pririto.framework.configuration.advanced.types;

import com.pririto.commons.configuration.advanced.AdvancedConfiguration;
import com.pririto.commons.configuration.advanced.AdvancedPropertyReference;
import com.pririto.framework.io.file.FileLocator;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;

import java.text.ParseException;

/**
 * Property retrieval for {@link VirtualFile}s.
 */
public class VirtualFilePropertyType extends
		AbstractPropertyType<VirtualFile> {

	/**
	 * Constructor
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 */
	public VirtualFilePropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference) {
		// No default, so a missing property makes getValue throw NoSuchElementException.
		super(configuration, propertyReference);
	}

	/**
	 * Constructor
	 * 
	 * @param configuration
	 *            the configuration to search and default-adopt the property
	 * @param propertyReference
	 *            the reference to the property
	 * @param defaultValue
	 *            the default value of the property, or <code>null</code>, if
	 *            no default value should be set
	 */
	public VirtualFilePropertyType(AdvancedConfiguration configuration,
			AdvancedPropertyReference propertyReference,
			VirtualFile defaultValue) {
		super(configuration, propertyReference, defaultValue);
	}

	@Override
	protected VirtualFile parseValue(String value) throws ParseException {
		// Never throws ParseException, so the default applies only to a missing property. The
		// result is always a LocalVirtualFile, whatever type the default has.
		return new LocalVirtualFile(FileLocator.getFile(value));
	}

}
