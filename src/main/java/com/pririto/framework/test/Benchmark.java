package com.pririto.framework.test;

import java.util.ArrayList;
import java.util.List;

/**
 * This class defines a Benchmark that can be used to estimate an estimation of
 * an algorithm's performance.
 * 
 */
public class Benchmark {

	/**
	 * Describes for which roles this benchmark is.
	 */
	private final String denotation;

	/**
	 * Storage for performed benchmark tasks.
	 */
	private final List<BenchmarkTask> taskList;

	/**
	 * Creates an instance of the Benchmark with the specified benchmark task to
	 * perform.
	 * 
	 * @param tasks
	 *            BenchmarkTasks that will be performed.
	 */
	public Benchmark(BenchmarkTask... tasks) {

		this("", tasks);
	}

	/**
	 * Creates an instance of the Benchmark with the specified benchmark task to
	 * perform.
	 * 
	 * @param denotation
	 *            Describes for which roles this benchmark is.
	 * @param tasks
	 *            BenchmarkTasks that will be performed.
	 */
	public Benchmark(String denotation, BenchmarkTask... tasks) {

		super();

		this.denotation = denotation;
		this.taskList = new ArrayList<Benchmark.BenchmarkTask>();

		addTask(tasks);
	}

	/**
	 * Returns description of the benchmark.
	 * 
	 * @return description of the benchmark.
	 */
	public String getDenotation() {

		return denotation;
	}

	/**
	 * Adds further BenchmarkTasks to perform with this Benchmark.
	 * 
	 * @param tasks
	 *            task to add to a benchmark run.
	 */
	protected void addTask(BenchmarkTask... tasks) {

		// Holding the list lock makes additions wait while perform iterates, so the loop never
		// sees the list change.
		synchronized (taskList) {

			for (BenchmarkTask task : tasks) {

				taskList.add(task);
			}
		}
	}

	/**
	 * Executes the benchmark and writes information onto the standard out.
	 */
	public void perform() {

		synchronized (taskList) {

			System.out.println("Performing benchmark: " + this.getDenotation());

			// Tasks run in the order they were added.
			for (BenchmarkTask task : taskList) {

				performTask(task);
			}
		}
	}

	/**
	 * Executes a {@link BenchmarkTask} and writes it's result to the standard
	 * out.
	 * 
	 * @param task
	 *            the benchmark task to perform.
	 */
	private void performTask(BenchmarkTask task) {

		System.out.print("  Benchmarking: " + task.getDenotation() + " ("
				+ task.getRounds() + " rounds) --> ");

		long i = 0;
		long rounds = task.getRounds();
		long start;
		long end;

		// setUp and tearDown lie outside the timed span; begin and end lie inside it.
		task.setUp();
		{
			start = System.currentTimeMillis();

			task.begin();
			{
				// With zero or negative rounds perform is never called, so only begin and end are
				// timed.
				for (i = 0; i < rounds; i++) {

					task.perform();
				}
			}
			task.end();

			end = System.currentTimeMillis();
		}
		// Skipped if any earlier step throws. The exception then propagates out of
		// Benchmark.perform.
		task.tearDown();
		
		// Wall-clock milliseconds from currentTimeMillis, so very short tasks may show 0ms.
		System.out.println((end - start) + "ms");
	}

	/**
	 * Represents the atom of a single benchmark.
	 */
	protected static abstract class BenchmarkTask {

		/**
		 * Defines what will be benchmarked.
		 */
		private final String taskDenotation;

		/**
		 * Defines how many run rounds will collected for the {@link #perform()}
		 * method.
		 */
		private final long rounds;

		public BenchmarkTask(long rounds) {

			this(rounds, "");
		}

		public BenchmarkTask(long rounds, String denotation) {

			super();

			this.rounds = rounds;
			this.taskDenotation = denotation;
		}

		public final String getDenotation() {

			return taskDenotation;
		}

		public final long getRounds() {

			return rounds;
		}

		/**
		 * This method is called before the {@link #perform()} method to prepare
		 * an environment for the call.
		 */
		public void setUp() {

		}

		/**
		 * This method indicates the begin of the benchmark time measurement.
		 * Both {@link #begin()} and {@link #end()} are inside the
		 * measurement.
		 */
		public void begin() {

		}

		/**
		 * The core of the task. This will be called by {@link Benchmark}
		 * multiple times.
		 */
		public abstract void perform();

		/**
		 * This method indicates the end of the benchmark time measurement.
		 * Both {@link #begin()} and {@link #end()} are inside the
		 * measurement.
		 */
		public void end() {

		}

		/**
		 * This method is called after the {@link #perform()} method to tear the
		 * environment down.
		 */
		public void tearDown() {

		}
	}
}
