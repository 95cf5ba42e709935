/*
 * Checks Base's default loggers. With no logger factory set, messages go to standard output as
 * level, tab, text. The i18n forms resolve their keys through the texts set up by BaseState. fatal
 * runs in a child JVM because it ends the process.
 */
package com.pririto.framework.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.application.shutdown.SpecialReturnCode;
import com.pririto.framework.system.Base;
import com.pririto.framework.system.ChildJvm;
import com.pririto.framework.testsupport.BaseState;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Rule;
import org.junit.Test;

public class LoggingTest {

	@Rule
	public final BaseState base = new BaseState();

	static class Worker extends LoggedObject {
		void work() {
			getLogger().info("arbeite");
			getStaticLogger().warn("allgemein");
		}
	}

	@Test
	public void loggersWriteToTheConsoleByDefault() {
		// null selects the default factory, which writes to the console.
		Base.setCurrentLoggerFactory(null);
		base.captureOut();

		new Worker().work();
		Base.getLogger(this).error("fehler");

		assertEquals("INFO\tarbeite\nWARN\tallgemein\nERROR\tfehler\n", base.out());
	}

	@Test
	public void i18nFormsLogTheResolvedText() {
		Base.setCurrentLoggerFactory(null);
		// Texts are given as key and text pairs. errorI18N's key io.read is expected to resolve
		// under problem.io.read.
		base.useTexts("greeting", "Hallo {0}", "problem.io.read", "Datei {0} nicht lesbar");
		base.captureOut();
		PrintStream err = System.err;
		ByteArrayOutputStream trace = new ByteArrayOutputStream();
		// The throwable's stack trace goes to System.err, so System.err is captured here and
		// restored in finally.
		System.setErr(new PrintStream(trace, true));
		try {
			Logger logger = Base.getLogger(LoggingTest.class);
			logger.infoI18N("greeting", "Welt");
			logger.errorI18N("io.read", new IllegalStateException("kaputt"), "a.txt");
		} finally {
			System.setErr(err);
		}

		// After the resolved error text, the key itself follows in brackets on a line of its own.
		assertEquals("INFO\tHallo Welt\nERROR\tDatei a.txt nicht lesbar\n[io.read]\n", base.out());
		assertTrue(trace.toString(), trace.toString().startsWith("java.lang.IllegalStateException: kaputt"));
	}

	/** Logs a fatal error with Base's default logger. */
	public static class Fatal {
		/**
		 * Entry point for the child JVM. "still running" must not appear, because fatal ends the
		 * process first.
		 */
		public static void main(String[] args) {
			Base.getLogger(Fatal.class).fatal("nicht zu retten");
			System.out.println("still running");
		}
	}

	@Test
	public void fatalLogsAndEndsTheApplication() throws Exception {
		ChildJvm child = ChildJvm.run(Fatal.class);

		assertEquals(child.output, "FATAL\tnicht zu retten\n", child.output);
		// The operating system reports exit codes as one byte, so the expected code is masked to
		// its low 8 bits.
		assertEquals(SpecialReturnCode.FATAL_SHUTDOWN_NO_RESTART.getCode() & 0xff, child.exitCode);
	}
}
