/*
 * Turns short period text into joda's default long wording and parses that. parseFrom first
 * collapses unit words to single letters and drops spaces, then expands each letter to a space
 * plus its unit word, so "90s" becomes "90 seconds".
 */
package com.pririto.framework.datetime;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.joda.time.Period;

/**
 * Parser that expands short forms of periods, i.e. "1h 22m" or "1h 22min", to "1 hours 22 minutes"
 * and finally resolves this to a proper joda period instance.
 */
public class PeriodInShortFormParser {

	private final Map<String, String> expansions = new HashMap<String, String>();
	
	public PeriodInShortFormParser() {
		expansions.put("s", "seconds");
		expansions.put("m", "minutes");
		expansions.put("h", "hours");
		expansions.put("d", "days");
		expansions.put("w", "weeks");
		expansions.put("M", "months");
		expansions.put("y", "years");
	}

	public Period parseFrom(final String text) {
		// "minutes" is turned into "mutes" by the first replace, and the second replace restores
		// it.
		final String normalized = text.replace("min", "m").replace("mutes", "minutes");
		final String deflated = deflateLongFormsOf(normalized);

		final StringBuilder buffer = new StringBuilder();
		for (final char character : deflated.toCharArray()) {
			buffer.append(replacementFor(character));
		}
		
		return new PeriodParser().parseFrom(buffer.toString());
	}
	
	protected String deflateLongFormsOf(final String text) {
		String result = text;
		
		final Set<Map.Entry<String, String>> deflations = expansions.entrySet();
		for (final Map.Entry<String, String> entry : deflations) {
			// Each full unit word becomes its one-letter key, e.g. "2 days" becomes "2 d", before
			// the spaces are removed.
			result = result.replace(entry.getValue(), entry.getKey());
		}
		
		return result.replace(" ", "");
	}
	
	private String replacementFor(final char character) {
		final String key = String.valueOf(character);
		// Digits and unknown characters pass through unchanged, and "M" and "m" are distinct keys,
		// so letter case decides between months and minutes.
		if (!expansions.containsKey(key)) {
			return key;
		}
		return " " + expansions.get(key);
	}
	
}
