package com.pririto.framework.datetime;

import javax.measure.quantity.Duration;

import org.jscience.physics.amount.Amount;

/**
 * Abstraction of something having a duration.
 * In most cases may be handled as though
 * this is a Duration.
 */
public interface DurationAmountProvider {

	/**
	 * The amount carries its own unit, so callers convert it to whatever unit they need.
	 */
	Amount<Duration> getAmountOfDuration();
	
}
