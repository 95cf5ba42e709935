package com.pririto.framework.text.transformation;

/**
 * Extracts the common leading part of two strings.
 *
 */
public final class LeadingSimilarity {
	private final String first;

	private LeadingSimilarity(final String first) {
		this.first = first;
	}

	/**
	 * Initialize the similarity comparison with the first string to transform.
	 *
	 * @param first any string
	 *
	 * @return {@code LeadingSimilarity}
	 */
	public static LeadingSimilarity between(final String first) {
		return new LeadingSimilarity(first);
	}

	/**
	 * Extracts the similar and leading string of max. the same length as the
	 * shortest string.
	 *
	 * @param second any string
	 *
	 * @return {@code String} the part of the first string that is similar in as
	 *         much leading characters as possible.
	 */
	public String and(final String second) {
		return retrieveSimilarityWith(second);
	}

	/**
	 * Extracts the maximum identical substring starting at character 0 to both strings.
	 *
	 * @param second The string to get the similarity with.
	 * @return Substring of first and second until the first difference inside
	 *         them, null when first or second is null.
	 */
	protected String retrieveSimilarityWith(final String second) {
		// Either argument null gives null. An empty string gives "".
		if (null == first || null == second) {
			return null;
		}

		StringBuilder result = new StringBuilder();
		// count the similarity by prefixing similar chars
		for (int index = 0; isEqualAt(index, second); index++) {
			result.append(second.charAt(index));
		}

		return result.toString();
	}

	protected boolean isEqualAt(int index, String second) {
		// Bounds are checked first, so charAt never goes out of range.
		if (first.length() > index && second.length() > index) {
			return first.charAt(index) == second.charAt(index);
		} else {
			return false;
		}
	}
}
