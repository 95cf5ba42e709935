/*
 * Checks that LoggingExceptionHandler, set as the JVM-wide default uncaught-exception handler,
 * logs a thread's uncaught exception as an error naming the thread, and passes the exception
 * object itself to the logger.
 */
package com.pririto.framework.logging.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.testsupport.BaseState.RecordingLogger;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;

public class LoggingExceptionHandlerTest {

	@Rule
	public final BaseState base = new BaseState();

	@Test
	public void uncaughtExceptionsOfThreadsAreLogged() throws Exception {
		RecordingLogger logger = base.recordLogs();
		final IllegalStateException failure = new IllegalStateException("kaputt");
		// The default handler is JVM-wide, so the previous one is put back in finally.
		Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new LoggingExceptionHandler());
		try {
			Thread thread = new Thread(new Runnable() {
				@Override
				public void run() {
					throw failure;
				}
			}, "Arbeiter");
			thread.start();
			// The uncaught-exception handler runs on the dying thread before it ends, so after the
			// join the log entry is in place.
			thread.join(10000);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(previous);
		}

		assertEquals(Arrays.asList("ERROR Uncaught Exception in Arbeiter"), logger.lines());
		assertSame(failure, logger.throwables().get(0));
	}
}
