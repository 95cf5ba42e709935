/*
 * Base for read-only files that provides the delay feature: withAccessDelay wraps this file in a
 * ReadOnlyFileDelayer that carries the given Delay and returns that wrapper.
 */
package com.pririto.framework.io.virtual.readonly;

import com.pririto.framework.io.virtual.feature.ReadOnlyFileDelayer;
import com.pririto.framework.io.virtual.feature.ReadOnlySlowable;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.threading.delay.Delay;

public abstract class ReadOnlyVirtualFileBase extends LoggedObject implements ReadOnlyVirtualFile, ReadOnlySlowable {

	public ReadOnlyVirtualFile withAccessDelay(Delay delay) {
		return new ReadOnlyFileDelayer(this, delay);
	}
	
}
