/*
 * Takes the heap's total and free byte counts when getCurrent is called and serves them as
 * Megabyte values, each built on first request and then cached. Used memory is worked out from the
 * same two stored numbers, so repeated reads of one snapshot stay consistent even as the heap
 * changes.
 */
package com.pririto.framework.system.util;

/**
 * Provides information about the current memory usage.
 */
public final class MemoryUsage {

	private MemoryUsage() {

	}
	
	/**
	 * Returns the current memory usage.
	 */
	public static synchronized MemoryInformation getCurrent() {

		return new MemoryUsageInformation(Runtime.getRuntime().totalMemory(),
				Runtime.getRuntime().freeMemory());
	}

	private static class MemoryUsageInformation implements MemoryInformation {

		private final long total;

		private final long free;

		private Megabyte totalMegabyte;

		private Megabyte freeMegabyte;

		private Megabyte usedMegabyte;

		public MemoryUsageInformation(long total, long free) {

			super();

			this.total = total;
			this.free = free;
		}

		@Override
		public synchronized Megabyte getFreeMemory() {

			if (freeMegabyte == null) {

				freeMegabyte = Megabyte.fromBytes(free);
			}

			return freeMegabyte;
		}

		@Override
		public synchronized Megabyte getTotalMemory() {

			if (totalMegabyte == null) {

				totalMegabyte = Megabyte.fromBytes(total);
			}

			return totalMegabyte;
		}

		@Override
		public synchronized Megabyte getUsedMemory() {

			if (usedMegabyte == null) {

				// Derived from the stored pair: total 512 MB and free 200 MB give 312 MB used.
				usedMegabyte = Megabyte.fromBytes(total - free);
			}

			return usedMegabyte;
		}

	}
}
