package com.pririto.framework.input.inputs.data;

/**
 * A default config of 4x40 components.
 * 
 */
public class DefaultTextareaDimension extends GenericTextareaDimension {
	
	/**
	 * Rows are fixed at 4; only the column count can be chosen, and it defaults to 40.
	 */
	public DefaultTextareaDimension() {
		this(40);
	}

	public DefaultTextareaDimension(int columns) {
		super(4, columns);
	}

}
