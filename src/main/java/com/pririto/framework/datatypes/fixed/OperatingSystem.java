package com.pririto.framework.datatypes.fixed;

/**
 * Operating system platforms that are treated specially.
 */
public enum OperatingSystem {
	WINDOWS
}
