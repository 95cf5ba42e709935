/*
 * Collects log4j events in memory so tests can read what was logged. append stores each event that
 * reaches it, and events and lines read the same list, all under the instance lock so logging
 * threads and the reading test do not interfere.
 */
package com.pririto.framework.logging.implementation;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.LoggingEvent;

/** A log4j appender that keeps the events that pass its filters. */
public class RecordingAppender extends AppenderSkeleton {

	private final List<LoggingEvent> events = new ArrayList<LoggingEvent>();

	@Override
	protected synchronized void append(LoggingEvent event) {
		events.add(event);
	}

	public synchronized List<LoggingEvent> events() {
		// Hands out a copy, so a caller can iterate while other threads keep appending.
		return new ArrayList<LoggingEvent>(events);
	}

	/** "LEVEL message" of each event. */
	public synchronized List<String> lines() {
		List<String> lines = new ArrayList<String>();
		for (LoggingEvent event : events) {
			lines.add(event.getLevel() + " " + event.getMessage());
		}
		return lines;
	}

	@Override
	public void close() {
	}

	@Override
	public boolean requiresLayout() {
		return false;
	}
}
