package com.pririto.framework.text;

import com.pririto.framework.datatypes.collections.ArrayIterable;
import com.pririto.framework.datatypes.collections.ArrayUtil;
import com.pririto.framework.text.buffer.ChunkBuffer;
import com.pririto.framework.text.buffer.DirectChunkBuffer;
import com.pririto.framework.text.parsing.StringChunker;
import com.pririto.framework.util.StringProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides some additional, helping-methods for string instances.
 */
public final class StringUtil {

    private StringUtil() {
        super();
    }

    /**
     * Checks equals ignoring case sensitivity. The iterable and the instance might be <code>null</code>.
     *
     * @param toCheck
     *         the toCheck
     * @param instance
     *         the instance
     * @param stringProvider
     *         the string provider
     * @return the boolean
     */
    public static <T> boolean containsIgnoreCase(final Iterable<T> toCheck, final String instance,
            final StringProvider<T> stringProvider) {
        // Each element goes to the provider as is. A null result from it never matches, because
        // equalsIgnoreCase(null) is false.
        if ((null == toCheck) || (null == instance)) {
            return false;
        }

        for (final T element : toCheck) {
            if (instance.equalsIgnoreCase(stringProvider.getAsString(element))) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks equals ignoring case sensitivity. The array and the instance might be <code>null</code>.
     *
     * @param <T>
     *         the generic type
     * @param toCheck
     *         the toCheck
     * @param instance
     *         the instance
     * @param provider
     *         the provider
     * @return the boolean
     */
    public static <T> boolean containsIgnoreCase(final T[] toCheck, final String instance,
            final StringProvider<T> provider) {
        // An empty array returns false before any element is passed to the provider.
        if ((null == instance) || (ArrayUtil.isEmptyOrNull(toCheck))) {
            return false;
        }

        final Iterable<T> toCheckIterable = new ArrayIterable<T>(toCheck);

        return containsIgnoreCase(toCheckIterable, instance, provider);
    }

    /**
     * Checks equals ignoring case sensitivity. All parameters might be <code>null</code>.
     *
     * @param toCheck
     *         the to check (may be null)
     * @param instance
     *         the instance to check (may be null)
     * @return <code>true</code> if it contains ignoring case.
     */
    public static boolean containsIgnoreCase(final Iterable<String> toCheck, final String instance) {
        if ((null == toCheck) || (null == instance)) {
            return false;
        }

        for (final String element : toCheck) {
            // A null element never matches, so null entries in the iterable are harmless.
            if (instance.equalsIgnoreCase(element)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Checks equals ignoring case sensitivity. All parameters might be <code>null</code>.
     *
     * @param toCheck
     *         the to check (might be null)
     * @param instance
     *         the instance (might be null)
     * @return <code>true</code> if contained, <code>false</code> otherwise.
     */
    public static boolean containsIgnoreCase(final String[] toCheck, final String instance) {
        // An empty or null array returns false without building the Iterable wrapper.
        if ((null == instance) || (ArrayUtil.isEmptyOrNull(toCheck))) {
            return false;
        }

        final Iterable<String> toCheckIterable = new ArrayIterable<String>(toCheck);

        return containsIgnoreCase(toCheckIterable, instance);
    }

    /**
     * Checks if the specified string is <code>null</code> or empty after trimming.
     *
     * @param instance
     *         may be null
     * @return true if the specified string is null or empty
     */
    public static boolean isEmptyOrNull(final String instance) {
        if (null == instance) {
            return true;
        } else {
            // Trimming first makes whitespace-only strings such as "  " count as empty too.
            return (instance.trim().length() == 0);
        }
    }

    /**
     * Splits the given text at blanks into lines. Words are added to a line until the line reaches the given line
     * length, so lines may be longer than this length; no word will be split.
     *
     * @param text
     *         the text
     * @param lineLength
     *         the line length
     * @return the string[]
     */
    public static String[] splitText(final String text, final int lineLength) {
        // Each chunk is added before the length check. A line is closed once it reaches
        // lineLength, so it may run past it by the chunk just added.
        final List<String> result = new ArrayList<String>();
        final StringChunker stringChunker = new StringChunker(text, " ");
        ChunkBuffer chunkBuffer = new DirectChunkBuffer(" ");
        while (stringChunker.hasMoreChunks()) {
            final String nextChunk = stringChunker.getNextChunk();
            chunkBuffer.add(nextChunk);
            if (chunkBuffer.toString().length() >= lineLength) {
                result.add(chunkBuffer.toString());
                // A new buffer is created instead of clearing the old one, whose text is already
                // stored in the result.
                chunkBuffer = new DirectChunkBuffer(" ");
            }
        }
        final String currentChunk = chunkBuffer.toString();
        // A final buffer holding nothing or only blanks is dropped, so no blank last line is
        // returned.
        if (!currentChunk.trim().isEmpty()) {
            result.add(currentChunk);
        }

        return result.toArray(new String[result.size()]);
    }

    /**
     * Does the given String end with any of the given endings?
     *
     * @param possiblyEndingText
     *         the text that might have an ending
     * @param endings
     *         all possible endings
     * @return true if the text ends with any of the endings.
     */
    public static boolean endsWithOneOf(final String possiblyEndingText, final String... endings) {
        // No endings gives false. An empty ending matches any text, since every string ends with
        // "".
        for (final String ending : endings) {
            if (possiblyEndingText.endsWith(ending)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Checks, if only digits (char-wise) are contained in the given String, so there are no signs, white spaces or
     * decimal separators.
     *
     * @param instance
     *         the String to check
     * @return if only digits.
     */
    public static boolean isOnlyDigits(final String instance) {
        // Null and empty return false, because the loop alone would return true for an empty
        // string.
        if ((null == instance) || instance.isEmpty()) {
            return false;
        }

        for (final char character : instance.toCharArray()) {
            // Character.isDigit also accepts Unicode digits from other scripts, not only 0-9.
            if (!Character.isDigit(character)) {
                return false;
            }
        }
        return true;
    }
}
