package com.pririto.framework.text.transformation;

import java.util.ArrayList;
import java.util.List;

/**
 * Removes everything from strings that doesn't match a valid
 * character pre-filter.
 *
 * @see StringBuilder
 */
public final class KeepOnly {
	/**
	 * Inclusion tests the character for e.g. isLetter{@link Character#isLetter(char)}.
	 */
	protected interface Inclusion {
		/**
		 * @param character The character to test.
		 * @return {@code true} if a previously defined behaviour indicates to
		 *         use this character.
		 */
		public boolean appliesTo(char character);
	}

	/**
	 * Tested in the order added. The builder methods mutate and return this same instance.
	 */
	private final List<Inclusion> inclusions = new ArrayList<Inclusion>();

	/**
	 * Instances come only from the static starters, so at least one inclusion is always present.
	 */
	private KeepOnly() {
	}

	protected void withInclusion(Inclusion inclusion) {
		this.inclusions.add(inclusion);
	}

	/**
	 * Starts this configuration with {@link #andLetters()}.
	 *
	 * @return New and initialized {@code KeepOnly} task.
	 */
	public static KeepOnly letters() {
		return new KeepOnly().andLetters();
	}

	/**
	 * Stateless and shared by all instances.
	 */
	private final static Inclusion LETTERS = new Inclusion() {
		@Override
		public boolean appliesTo(char character) {
			// Works on single UTF-16 units. Surrogate halves of supplementary letters fail this
			// test and are dropped.
			return Character.isLetter(character);
		}
	};

	private final static Inclusion DIGITS = new Inclusion() {
		@Override
		public boolean appliesTo(char character) {
			return Character.isDigit(character);
		}
	};

	private final static Inclusion WHITESPACES = new Inclusion() {
		@Override
		public boolean appliesTo(char character) {
			return Character.isWhitespace(character);
		}
	};

	public KeepOnly andLetters() {
		withInclusion(LETTERS);
		return this;
	}

	public static KeepOnly digits() {
		return new KeepOnly().andDigits();
	}

	public KeepOnly andDigits() {
		withInclusion(DIGITS);
		return this;
	}

	public static KeepOnly whitespaces() {
		return new KeepOnly().andWhitespaces();
	}

	public KeepOnly andWhitespaces() {
		withInclusion(WHITESPACES);
		return this;
	}

	public String from(String text) {
		final StringBuilder result = new StringBuilder();

		for (char character : text.toCharArray()) {
			// A character matching several inclusions is appended once per match.
			// letters().andLetters() turns "ab" into "aabb".
			for (Inclusion inclusion : inclusions) {
				if (inclusion.appliesTo(character)) {
					result.append(character);
				}
			}
		}

		return result.toString();
	}
}
