package com.pririto.framework.input.inputs.generic;

/**
 * Bridge between the generic input framework and the {@link InputCollector}.
 * With help of this marker, the collector is enabled to handle with ease every class, that can provide an Input belonging
 * to it.
 * 
 */
public interface InputProvider {

	/**
	 * @return the input instance, this provider beholds.
	 */
	Input getInput();
}
