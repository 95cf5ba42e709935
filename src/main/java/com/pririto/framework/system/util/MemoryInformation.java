package com.pririto.framework.system.util;

/**
 * Interface for memory information provided by {@link MemoryUsage}.
 */
public interface MemoryInformation {

	/**
	 * Returns the total amount of memory currently available in average for
	 * current or future use.
	 */
	Megabyte getTotalMemory();

	/**
	 * Returns the memory currently used by the Java heap.
	 */
	Megabyte getUsedMemory();

	/**
	 * Returns the current free memory for the Java heap.
	 */
	Megabyte getFreeMemory();
}
