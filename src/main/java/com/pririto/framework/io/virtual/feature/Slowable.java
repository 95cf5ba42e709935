/*
 * Narrows the return type to VirtualFile, so callers keep write access after adding a delay.
 */
package com.pririto.framework.io.virtual.feature;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.threading.delay.Delay;

public interface Slowable extends ReadOnlySlowable {
	VirtualFile withAccessDelay(Delay delay);
}
