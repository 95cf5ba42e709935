/*
 * Checks Log4jPriritoLogger, whose level and appender operations take a LoggingConfigurator and
 * refuse a null one. A RecordingAppender is attached through the configurator before each test.
 * Afterwards it is removed and the level reset directly on the log4j logger, so the shared named
 * logger is left as found. The tests cover level filtering, refusal of a null configurator, and
 * events carrying the calling class for ClassnameFilter.
 */
package com.pririto.framework.logging.implementation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.logging.LoggingConfigurator;
import com.pririto.framework.logging.PriritoLogger;
import com.pririto.framework.logging.filter.ClassnameFilter;

import java.util.Arrays;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class Log4jPriritoLoggerTest {

	private static final String NAME = "com.pririto.framework.logging.implementation.Log4jPriritoLoggerTest.levels";

	/**
	 * Any instance serves as the configurator, so an anonymous subclass is created here.
	 */
	private final LoggingConfigurator configurator = new LoggingConfigurator() {
	};
	private final RecordingAppender appender = new RecordingAppender();
	private PriritoLogger logger;

	@Before
	public void attach() {
		logger = Log4jPriritoLogger.getLogger(NAME);
		logger.attachAppender(configurator, appender);
	}

	@After
	public void detach() {
		Logger.getLogger(NAME).removeAppender(appender);
		// A null level makes the log4j logger take its parent's level again.
		Logger.getLogger(NAME).setLevel(null);
	}

	@Test
	public void levelSetThroughTheConfiguratorFiltersMessages() {
		// With WARN set, info is dropped while warn and error pass.
		logger.setLogLevel(configurator, PriritoLogger.WARN);

		logger.info("leise");
		logger.warn("warnung");
		logger.log(PriritoLogger.ERROR, "fehler");

		assertEquals(Arrays.asList("WARN warnung", "ERROR fehler"), appender.lines());
		assertEquals(Level.WARN, logger.getLevel(configurator));
		assertFalse(logger.isEnabledFor(configurator, PriritoLogger.INFO));
		assertTrue(logger.isEnabledFor(configurator, PriritoLogger.ERROR));
		assertEquals(NAME, logger.getName(configurator));

		// Once the appender is removed it gets no further events, so the count stays 2.
		logger.removeAppender(configurator, appender);
		logger.error("nicht mehr");
		assertEquals(2, appender.lines().size());
	}

	@Test
	public void nullConfiguratorIsRefusedAndLogged() {
		logger.setLogLevel(configurator, PriritoLogger.INFO);

		// Each call with a null configurator is refused: the level stays INFO and getLevel answers
		// null. Each refusal logs a FATAL event with a throwable, which makes three events here.
		logger.setLogLevel(null, PriritoLogger.ERROR);
		assertNull(logger.getLevel(null));
		logger.removeAppender(null, appender);

		assertEquals(Level.INFO, logger.getLevel(configurator));
		assertEquals(3, appender.events().size());
		assertEquals("FATAL Unauthorisierter Zugriff von ", appender.lines().get(0));
		assertNotNull(appender.events().get(0).getThrowableInformation());
	}

	@Test
	public void eventsCarryTheClassThatCalledTheLogger() {
		ClassnameFilter own = new ClassnameFilter();
		own.setClassToMatch(".*\\.Log4jPriritoLoggerTest");
		ClassnameFilter none = new ClassnameFilter();
		none.setClassToMatch(".*");
		none.setAcceptOnMatch(false);
		appender.addFilter(own);
		appender.addFilter(none);

		// Only events whose class is this test pass the two filters. Both lines appearing shows
		// the logger records its caller, not itself, as the event's class.
		logger.info("x");
		logger.warnI18N("y");

		assertEquals(Arrays.asList("INFO x", "WARN y"), appender.lines());
	}
}
