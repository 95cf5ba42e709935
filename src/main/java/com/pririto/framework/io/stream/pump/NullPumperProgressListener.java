/*
 * A progress listener that ignores every report, for pumping without tracking.
 */
package com.pririto.framework.io.stream.pump;

import java.io.InputStream;
import java.io.OutputStream;

public class NullPumperProgressListener implements PumperProgressListener {

	@Override
	public void progressMade(InputStream source, OutputStream target, long bytesProcessed) {
		// do nothing
	}
}
