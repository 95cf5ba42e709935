/*
 * Runs a two-task benchmark with System.out captured and checks the printed report and the order
 * of the task hooks; the BaseState rule restores System.out afterwards.
 */
package com.pririto.framework.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.testsupport.BaseState;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;

public class BenchmarkTest {

	@Rule
	public final BaseState base = new BaseState();

	/**
	 * Static and never cleared, so the exact list asserted below holds only while this one test
	 * feeds it.
	 */
	static final List<String> CALLS = new ArrayList<String>();

	static class SortingBenchmark extends Benchmark {

		static class Counting extends BenchmarkTask {
			Counting() {
				// Three rounds, so perform must appear three times between begin and end.
				super(3, "zaehlen");
			}

			@Override
			public void setUp() {
				CALLS.add("setUp");
			}

			@Override
			public void begin() {
				CALLS.add("begin");
			}

			@Override
			public void perform() {
				CALLS.add("perform");
			}

			@Override
			public void end() {
				CALLS.add("end");
			}

			@Override
			public void tearDown() {
				CALLS.add("tearDown");
			}
		}

		SortingBenchmark() {
			super("Sortieren", new Counting());
			// A zero-round task is still reported, but "never" must not reach CALLS.
			addTask(new BenchmarkTask(0, "leer") {
				@Override
				public void perform() {
					CALLS.add("never");
				}
			});
		}
	}

	@Test
	public void performRunsEachTaskForItsRoundsAndPrintsItsTime() {
		base.captureOut();
		new SortingBenchmark().perform();

		String[] lines = base.out().split("\n");
		assertEquals(3, lines.length);
		assertEquals("Performing benchmark: Sortieren", lines[0]);
		// Only digits followed by ms are required, as the time varies from run to run.
		assertTrue(lines[1], lines[1].matches("  Benchmarking: zaehlen \\(3 rounds\\) --> \\d+ms"));
		assertTrue(lines[2], lines[2].matches("  Benchmarking: leer \\(0 rounds\\) --> \\d+ms"));
		assertEquals("[setUp, begin, perform, perform, perform, end, tearDown]", CALLS.toString());
	}
}
