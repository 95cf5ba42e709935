package com.pririto.framework.general;

/**
 * Listener for changes in a {@link TickCounter}.
 */
public interface TickListener {
	/** TickCounter has incremented. */
	public void newTick(TickCounter tickCounter);

	/** TickCounter has overflown. */
	public void newOverflow(TickCounter tickCounter);
}
