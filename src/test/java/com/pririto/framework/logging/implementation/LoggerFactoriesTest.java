/*
 * Checks the logger factories that Base can use. A single-file factory writes only to its file,
 * and a file-and-console factory writes to both. Loggers accept a null throwable.
 * PriritoLoggerFactory hands out log4j loggers only when its configuration file can be found.
 */
package com.pririto.framework.logging.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.logging.Logger;
import com.pririto.framework.logging.LoggingConfigurator;
import com.pririto.framework.system.Base;
import com.pririto.framework.testsupport.BaseState;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoggerFactoriesTest {

	@Rule
	public final BaseState base = new BaseState();

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private static List<String> lines(File file) throws Exception {
		return Files.readAllLines(file.toPath(), Charset.defaultCharset());
	}

	@Test
	public void singleFileLoggerWritesDateLevelAndMessage() throws Exception {
		File file = folder.newFile("app.log");
		Base.setCurrentLoggerFactory(new SingleFileLoggerFactory(file));
		base.captureOut();

		Base.getLogger("a").warn("Platte voll");
		Base.getLogger("b").info("weiter");

		List<String> lines = lines(file);
		assertEquals(2, lines.size());
		// Loggers of different names share the one file, and each line ends with a four-digit
		// year, the level with a colon, and the message.
		assertTrue(lines.get(0), lines.get(0).matches(".* \\d{4} WARN: Platte voll"));
		assertTrue(lines.get(1), lines.get(1).matches(".* \\d{4} INFO: weiter"));
		// With this factory nothing reaches the console.
		assertEquals("", base.out());
	}

	@Test
	public void fileAndConsoleLoggerWritesToBoth() throws Exception {
		File file = folder.newFile("app.log");
		Base.setCurrentLoggerFactory(new OneFileAndConsoleLoggerFactory(file));
		base.captureOut();

		Base.getLogger(this).error("beides");

		assertTrue(lines(file).get(0).endsWith(" ERROR: beides"));
		// The console gets the same line as the file, ending in a newline.
		assertTrue(base.out(), base.out().endsWith(" ERROR: beides\n"));
	}

	@Test
	public void loggersTakeAMissingThrowable() throws Exception {
		File file = folder.newFile("app.log");
		base.captureOut();

		// A null throwable must neither throw nor add a trace, so the console line is just WARN,
		// tab, text.
		new ConsoleLogger().warn("ohne Ursache", null);
		new OneFileAndConsoleLoggerFactory(file).getLogger("a").warn("ohne Ursache", null);

		assertTrue(lines(file).get(0).endsWith(" WARN: ohne Ursache"));
		assertTrue(base.out(), base.out().startsWith("WARN\tohne Ursache\n"));
	}

	@Test
	public void priritoLoggerFactoryUsesLog4jOnlyWithItsConfiguration() {
		// The configuration file path is static state, so it is restored in finally.
		String configFile = LoggingConfigurator.getConfigFile();
		try {
			// With a resource path that cannot be found, the factory falls back to a
			// ConsoleLogger.
			LoggingConfigurator.setConfigFile("com/pririto/framework/logging/implementation/missing.xml");
			Logger console = new PriritoLoggerFactory().getLogger("com.pririto.framework.logging.implementation.configured");
			assertTrue(console instanceof ConsoleLogger);

			LoggingConfigurator.setConfigFile("com/pririto/framework/logging/implementation/logging-test.xml");
			Logger log4j = new PriritoLoggerFactory().getLogger("com.pririto.framework.logging.implementation.configured");
			// With the configuration found, the factory returns the same Log4jPriritoLogger
			// instance that getLogger gives for that name.
			assertSame(Log4jPriritoLogger.getLogger("com.pririto.framework.logging.implementation.configured"), log4j);
		} finally {
			LoggingConfigurator.setConfigFile(configFile);
		}
	}
}
