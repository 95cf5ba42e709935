/*
 * Starts the memory dumper with a 200 ms interval and polls a recording logger from the BaseState
 * rule until three usage lines appear or about four seconds pass. It then checks the line format,
 * and checks that the third dump came no earlier than three intervals after the start.
 */
package com.pririto.framework.debug;

import static org.junit.Assert.assertTrue;

import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.testsupport.BaseState.RecordingLogger;

import java.util.List;

import javax.measure.Measure;
import javax.measure.unit.SI;

import org.junit.Rule;
import org.junit.Test;

public class MemoryInformationDumperTest {

	@Rule
	public final BaseState base = new BaseState();

	@Test
	public void dumpsTheMemoryUsageAtItsInterval() throws Exception {
		RecordingLogger logger = base.recordLogs();
		MemoryInformationDumper dumper = new MemoryInformationDumper(Measure.valueOf(200, SI.MILLI(SI.SECOND)));
		long start = System.nanoTime();
		dumper.startExecution();
		try {
			// At most 400 sleeps of 10 ms, about four seconds, leaving early once three dumps have
			// been logged.
			for (int i = 0; i < 400 && logger.linesStartingWith("DEBUG Memory usage").size() < 3; i++) {
				Thread.sleep(10);
			}
		} finally {
			dumper.stopExecution();
			// Waits up to five seconds for the dumper thread to end after it is told to stop.
			dumper.getThread().join(5000);
		}

		List<String> dumps = logger.linesStartingWith("DEBUG Memory usage");
		assertTrue(dumps.toString(), dumps.size() >= 3);
		assertTrue(dumps.get(0), dumps.get(0).matches("DEBUG Memory usage: \\d+[.,]\\dM of \\d+[.,]\\dM\\."));
		// three dumps, each after a full interval
		List<String> lines = logger.lines();
		List<Long> times = logger.times();
		int seen = 0;
		for (int i = 0; i < lines.size(); i++) {
			if (lines.get(i).startsWith("DEBUG Memory usage") && ++seen == 3) {
				// The recorded time of each line is used, and the third dump must come at least
				// 600 ms after the start, three intervals of 200 ms.
				assertTrue((times.get(i) - start) / 1000000 >= 3 * 200);
			}
		}
	}
}
