package com.pririto.framework.logging.filter;

import org.apache.log4j.spi.Filter;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Dieser Filter ist dazu da, um Logging-Messages anhand ihrer LocationInformation
 * bzgl. der Klasse selektiert/gefiltert werden können.
 * Dieser Filter markiert eine "matching Log-Message", die dann weitergereicht werden kann, dann entweder
 * accept oder deny kann. (default = accept)
 * Für das Matching wird die Klasse anhand eines regulären Ausdruckes geprüft,
 * eine RegularExpression, die ein Matching enthält, löst dann die Aktion aus
 *
 * Mit diesem Filter ist es möglich, LoggMessages bestimmter Klassen oder Klassenpackage
 * ein und auszuschließen. Soll nur eine bestimmte Klasse/Klassenpackage geloggt werden
 * hängt man an den Appender einen Filter
 * "nur (<code>acceptOnMatch=true</code>) ein bestimmtes Packet
 * (z.B. <code>classToMatch="^de\.pririto.*"</code> )
 * und einen weiteren Filter
 * "keines" (<code>acceptOnMatch=false</code>) == jedes
 * (z.B. <code>classToMatch=".*</code>) greift.
 */
public class ClassnameFilter extends Filter {

	/**
	 * Defaults to accept, so a filter with only classToMatch set passes matching events.
	 */
	private boolean acceptOnMatch = true;

	private String classToMatch;

	/**
	 * @param newClassToMatch  classToMatch to set
	 */
	public void setClassToMatch(String newClassToMatch) {
		this.classToMatch = newClassToMatch;
	}

	/**
	 * @return classToMatch
	 */
	public String getClassToMatch() {
		return classToMatch;
	}

	/**
	 * @param newAcceptOnMatch  acceptOnMatch to set
	 */
	public void setAcceptOnMatch(boolean newAcceptOnMatch) {
		this.acceptOnMatch = newAcceptOnMatch;
	}

	/**
	 * @return acceptOnMatch
	 */
	public boolean getAcceptOnMatch() {
		return acceptOnMatch;
	}

	/**
	 * Prüft den Klassennamen des Events gegen den regulären Ausdruck.
	 *
	 * @param le Logging-Event
	 * @return ACCEPT oder DENY bei Treffer, sonst NEUTRAL
	 */
	public int decide(LoggingEvent le) {
		// Events without location information, or without a class name in it, are left to the next
		// filter.
		if (le.getLocationInformation() == null) {
			return Filter.NEUTRAL;
		} else if (le.getLocationInformation().getClassName() == null) {
			return Filter.NEUTRAL;
		}

		// With no pattern set, the filter stays neutral instead of matching anything.
		if (getClassToMatch() == null) {
			return Filter.NEUTRAL;
		}

		String className = le.getLocationInformation().getClassName();

		// String.matches requires the whole class name to match, so "com\.pririto" alone matches
		// no class below it and needs ".*" appended. The pattern is compiled again for every
		// event.
		if (className.matches(getClassToMatch())) {
			if (getAcceptOnMatch()) {
				return Filter.ACCEPT;
			} else { // "DENY"
				return Filter.DENY;
			}
		} else {
			return Filter.NEUTRAL;
		}
	}
}
