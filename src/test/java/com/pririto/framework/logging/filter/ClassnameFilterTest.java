/*
 * Checks ClassnameFilter, a log4j filter that compares a pattern with the class that issued a
 * logging event. On a match it accepts or denies, depending on acceptOnMatch; otherwise it stays
 * neutral. Chaining a catch-all deny after an accepting filter therefore lets only one class
 * through an appender.
 */
package com.pririto.framework.logging.filter;

import static org.junit.Assert.assertEquals;

import com.pririto.framework.logging.implementation.RecordingAppender;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;
import org.junit.Test;

public class ClassnameFilterTest {

	/**
	 * Logs from another class, so the event's location is not this test class.
	 */
	static class Other {
		static void log(Logger logger) {
			logger.info("other");
		}
	}

	private static ClassnameFilter filter(String classToMatch, boolean acceptOnMatch) {
		ClassnameFilter filter = new ClassnameFilter();
		filter.setClassToMatch(classToMatch);
		filter.setAcceptOnMatch(acceptOnMatch);
		return filter;
	}

	@Test
	public void onlyTheMatchingClassPassesTheAppender() {
		Logger logger = Logger.getLogger(ClassnameFilterTest.class.getName() + ".appender");
		RecordingAppender appender = new RecordingAppender();
		// The pattern is a regular expression on the full class name, hence the escaped dots.
		// Events from this class are accepted, and all others fall through to the second filter,
		// which denies them.
		appender.addFilter(filter("com\\.pririto\\.framework\\.logging\\.filter\\.ClassnameFilterTest", true));
		appender.addFilter(filter(".*", false));
		logger.addAppender(appender);
		try {
			logger.info("own");
			Other.log(logger);
		} finally {
			logger.removeAppender(appender);
		}
		assertEquals("[INFO own]", appender.lines().toString());
	}

	/** The filter's decision on an event logged by this class or by {@link Other}. */
	private static int decisionOn(final ClassnameFilter filter, boolean fromOther) {
		Logger logger = Logger.getLogger(ClassnameFilterTest.class.getName() + ".decide");
		// A one-element array lets the anonymous filter hand its decision out.
		final int[] decision = new int[1];
		RecordingAppender appender = new RecordingAppender();
		// the location of an event is read while it is appended, as log4j does
		appender.addFilter(new Filter() {
			@Override
			public int decide(LoggingEvent event) {
				decision[0] = filter.decide(event);
				return decision[0];
			}
		});
		logger.addAppender(appender);
		try {
			if (fromOther) {
				Other.log(logger);
			} else {
				logger.info("own");
			}
		} finally {
			logger.removeAppender(appender);
		}
		return decision[0];
	}

	@Test
	public void decidesOnTheClassOfTheEvent() {
		// A pattern must match the whole class name. .*Test matches this class but not the nested
		// Other, whose name ends in $Other, and com\.pririto is only a prefix, so both give
		// NEUTRAL. A null pattern matches nothing.
		assertEquals(Filter.ACCEPT, decisionOn(filter(".*Test", true), false));
		assertEquals(Filter.DENY, decisionOn(filter(".*Test", false), false));
		assertEquals(Filter.NEUTRAL, decisionOn(filter(".*Test", true), true));
		assertEquals(Filter.NEUTRAL, decisionOn(filter("com\\.pririto", true), false));
		assertEquals(Filter.NEUTRAL, decisionOn(filter(null, true), false));
	}
}
