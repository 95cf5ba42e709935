/*
 * Declares a way to get a read-only view of a file whose accesses wait on the given Delay.
 */
package com.pririto.framework.io.virtual.feature;

import com.pririto.framework.io.virtual.readonly.ReadOnlyVirtualFile;
import com.pririto.framework.threading.delay.Delay;

public interface ReadOnlySlowable {
	ReadOnlyVirtualFile withAccessDelay(Delay delay);
}
