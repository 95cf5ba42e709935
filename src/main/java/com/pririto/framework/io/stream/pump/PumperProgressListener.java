/*
 * Receives the running byte total after each chunk a pump moves.
 */
package com.pririto.framework.io.stream.pump;

import java.io.InputStream;
import java.io.OutputStream;

public interface PumperProgressListener {
	void progressMade(InputStream source, OutputStream target, long bytesProcessed);
}
