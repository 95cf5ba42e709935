package com.pririto.framework.text;

import com.pririto.framework.text.transformation.TextModification;

import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * Decorator around {@link String}, providing additional methods. This object references the wrapped {@link String}
 * instance via delegation, instead of extension.
 * <p>
 * In contrast to {@link StringBuffer}, this {@link Text} object is meant to be unmodifiable. Therefore absolutely no
 * modifying method is included.
 * </p>
 *
 * @see TextBuffer
 */
public class Text implements CharSequence {

    /** The empty string. */
    public static final String EMPTY = "";

    /**
     * @see #EMPTY
     */
    public static final String SPACE = " ";

    /**
     * @see #EMPTY
     */
    public static final String BLANK = " ";

    /**
     * @see #EMPTY
     */
    public static final String NEWLINE = "\n";

    /**
     * @see #EMPTY
     */
    public static final String UNDERSCORE = "_";

    /**
     * @see #EMPTY
     */
    public static final String DASH = "-";

    /**
     * @see #EMPTY
     */
    public static final String BULLET = "\u2022";

    /** The text to decorate all methods around. */
    private final String text;

    /** Creates an empty text. */
    public Text() {
        // The default is "" rather than null, so isNull() is false for a new Text().
        this(EMPTY);
    }

    /**
     * Creates a new {@link Text} with the given text.
     *
     * @param text
     *         the text
     */
    public Text(final String text) {
        super();
        // The text may be null. containsNull and the static hasContent helpers handle that, but
        // the delegating methods throw a NullPointerException for it.
        this.text = text;
    }

    /**
     * Checks for containment of the given searched string.
     *
     * @param searchString
     *         the search string
     * @return true, if successful
     */
    public boolean contains(final String searchString) {
        // This delegates to the static variant, so a null text or a null search string throws a
        // NullPointerException.
        return contains(this.getText(), searchString);
    }

    /** @return <code>true</code>, if the underlying text is <code>null</code>. */
    public boolean containsNull() {
        // Comparing with == works because toString returns the wrapped field itself, null
        // included.
        return this.toString() == null;
    }

    /** @see #containsNull() */
    public boolean isNull() {
        return this.containsNull();
    }

    /**
     * Checks, if the <code>reference</code> contains the given <code>searchString</code>.
     */
    public static boolean contains(final String reference, final String searchString) {
        // An empty searchString is always found, since indexOf("") returns 0.
        return reference.indexOf(searchString) >= 0;
    }

    /**
     * Checks, if the <code>reference</code> contains the given <code>searchString</code> ignoring
     * case-sensitiveness.
     *
     * @param reference
     *         the text to search in
     * @param searchString
     *         the search string
     * @return <code>true</code>, if successful
     */
    public static boolean containsIgnoreCase(final String reference, final String searchString) {
        // Both sides are upper-cased in the default locale, so matches follow that locale's case
        // rules.
        return reference.toUpperCase().indexOf(searchString.toUpperCase()) >= 0;
    }

    /**
     * Determines, if this {@link Text} is <code>null</code>, empty or only white spaces.
     *
     * @param considerWhiteSpaces
     *         if <code>false</code> the text is trimmed before the check. The check itself trims as well, see
     *         {@link StringUtil#isEmptyOrNull(String)}.
     * @return true if empty
     */
    public boolean isEmpty(final boolean considerWhiteSpaces) {
        if (!considerWhiteSpaces) {
            return isEmpty(this.trim());
        } else {
            // isEmpty() takes this branch, so it also reports true for a Text wrapping null.
            return isEmpty(this);
        }
    }

    /**
     * Checks if empty.
     *
     * @param s
     *         the text
     * @return true, if is empty
     */
    public static boolean isEmpty(final Text s) {
        // A null Text throws here. A Text wrapping null returns true.
        return isEmpty(s.toString());
    }

    /**
     * Determines, if the given string is <code>null</code> or empty after trimming.
     *
     * @return true, if after trimming there is no character left.
     */
    public static boolean isEmpty(final String string) {
        // Whitespace-only strings count as empty, because StringUtil.isEmptyOrNull trims.
        return StringUtil.isEmptyOrNull(string);
    }

    /**
     * Determines, if this {@link Text} is empty. Equivalent to {@link #isEmpty(boolean) <code>isEmpty(true)</code>},
     * see {@link Text#trim()}
     *
     * @return true, if after trimming there is no character left.
     */
    public boolean isEmpty() {
        return isEmpty(true);
    }

    /**
     * The number of characters (UTF-16 code units), not to be confused with the number of bytes.
     */
    public int getLength() {
        // Same as length(), so a Text wrapping null throws here.
        return this.length();
    }

    /**
     * The number of characters (UTF-16 code units), not to be confused with the number of bytes.
     */
    public int getSize() {
        return this.length();
    }

    /**
     * These static methods pass straight through to the matching String methods and return plain
     * Strings, not Text.
     */
    public static String copyValueOf(final char[] data) {
        return String.copyValueOf(data);
    }

    public static String copyValueOf(final char[] data, final int offset, final int count) {
        return String.copyValueOf(data, offset, count);
    }

    public static String valueOf(final boolean b) {
        return String.valueOf(b);
    }

    public static String valueOf(final char c) {
        return String.valueOf(c);
    }

    public static String valueOf(final char[] data) {
        return String.valueOf(data);
    }

    public static String valueOf(final char[] data, final int offset, final int count) {
        return String.valueOf(data, offset, count);
    }

    public static String valueOf(final double d) {
        return String.valueOf(d);
    }

    public static String valueOf(final float f) {
        return String.valueOf(f);
    }

    public static String valueOf(final int i) {
        return String.valueOf(i);
    }

    /**
     * A null object gives the four-character string "null", not null.
     */
    public static String valueOf(final Object obj) {
        return String.valueOf(obj);
    }

    public static String valueOf(final long l) {
        return String.valueOf(l);
    }

    /**
     * The instance methods below forward to the wrapped String and return String results, not
     * Text. All of them throw a NullPointerException when the text is null.
     */
    @Override
    public char charAt(final int index) {
        return this.getText().charAt(index);
    }

    public int compareTo(final String anotherString) {
        return this.getText().compareTo(anotherString);
    }

    public int compareToIgnoreCase(final String str) {
        return this.getText().compareToIgnoreCase(str);
    }

    public String concat(final String str) {
        return this.getText().concat(str);
    }

    public boolean contentEquals(final StringBuffer sb) {
        return this.getText().contentEquals(sb);
    }

    public boolean endsWith(final String suffix) {
        return this.getText().endsWith(suffix);
    }

    public boolean equalsIgnoreCase(final String anotherString) {
        return this.getText().equalsIgnoreCase(anotherString);
    }

    public byte[] getBytes() {
        // This uses the platform default charset, so the bytes can differ between systems.
        return this.getText().getBytes();
    }

    public byte[] getBytes(final String charsetName) throws UnsupportedEncodingException {
        return this.getText().getBytes(charsetName);
    }

    public void getChars(final int srcBegin, final int srcEnd, final char[] dst, final int dstBegin) {
        this.getText().getChars(srcBegin, srcEnd, dst, dstBegin);
    }

    public int indexOf(final int ch) {
        return this.getText().indexOf(ch);
    }

    public int indexOf(final int ch, final int fromIndex) {
        return this.getText().indexOf(ch, fromIndex);
    }

    public int indexOf(final String str) {
        return this.getText().indexOf(str);
    }

    public int indexOf(final String str, final int fromIndex) {
        return this.getText().indexOf(str, fromIndex);
    }

    public String intern() {
        return this.getText().intern();
    }

    public int lastIndexOf(final int ch) {
        return this.getText().lastIndexOf(ch);
    }

    public int lastIndexOf(final int ch, final int fromIndex) {
        return this.getText().lastIndexOf(ch, fromIndex);
    }

    public int lastIndexOf(final String str) {
        return this.getText().lastIndexOf(str);
    }

    public int lastIndexOf(final String str, final int fromIndex) {
        return this.getText().lastIndexOf(str, fromIndex);
    }

    @Override
    public int length() {
        return this.getText().length();
    }

    public boolean matches(final String regex) {
        return this.getText().matches(regex);
    }

    public boolean regionMatches(final boolean ignoreCase, final int toffset, final String other, final int ooffset, final int len) {
        return this.getText().regionMatches(ignoreCase, toffset, other, ooffset, len);
    }

    public boolean regionMatches(final int toffset, final String other, final int ooffset, final int len) {
        return this.getText().regionMatches(toffset, other, ooffset, len);
    }

    public String replace(final char oldChar, final char newChar) {
        return this.getText().replace(oldChar, newChar);
    }

    public String replaceAll(final String regex, final String replacement) {
        return this.getText().replaceAll(regex, replacement);
    }

    public String replaceFirst(final String regex, final String replacement) {
        return this.getText().replaceFirst(regex, replacement);
    }

    public String[] split(final String regex) {
        return this.getText().split(regex);
    }

    public String[] split(final String regex, final int limit) {
        return this.getText().split(regex, limit);
    }

    public boolean startsWith(final String prefix) {
        return this.getText().startsWith(prefix);
    }

    public boolean startsWith(final String prefix, final int toffset) {
        return this.getText().startsWith(prefix, toffset);
    }

    @Override
    public CharSequence subSequence(final int beginIndex, final int endIndex) {
        return this.getText().subSequence(beginIndex, endIndex);
    }

    public String substring(final int beginIndex) {
        return this.getText().substring(beginIndex);
    }

    public String substring(final int beginIndex, final int endIndex) {
        return this.getText().substring(beginIndex, endIndex);
    }

    /**
     * Extracts the text of this instance from the given position on. If the given position is equal to the length of
     * the text, an empty string is returned.
     *
     * @param startIndex
     *         the number of chars to remove from the beginning of the text.
     * @return the substring
     * @see #substring(int)
     */
    public String substringFrom(final int startIndex) {
        // A startIndex equal to the length gives "". A larger or negative index throws
        // StringIndexOutOfBoundsException.
        return this.substring(startIndex);
    }

    /**
     * Extracts the text up to the given position. If the given position is zero, an empty string is returned.
     *
     * @param endIndex
     *         the exact character position where to end the substring.
     * @return the substring
     * @see #substring(int, int)
     */
    public String substringTo(final int endIndex) {
        return this.substring(0, endIndex);
    }

    /**
     * Removes the last characterCount characters of this {@link Text}
     *
     * @param characterCount
     *         the number of characters
     * @return the text with the last characters removed
     */
    public String substringWithoutLast(final int characterCount) {
        // For example, "hello" with 2 gives "hel". A count above the length makes the end index
        // negative and substring throws.
        return this.substringTo(this.getText().length() - characterCount);
    }

    private String getText() {
        return this.text;
    }

    public char[] toCharArray() {
        return this.getText().toCharArray();
    }

    public String toLowerCase() {
        return this.getText().toLowerCase();
    }

    public String toLowerCase(final Locale locale) {
        return this.getText().toLowerCase(locale);
    }

    @Override
    public String toString() {
        // This returns the wrapped String itself, including null. containsNull depends on that.
        return this.getText();
    }

    public String toUpperCase() {
        return this.getText().toUpperCase();
    }

    public String toUpperCase(final Locale locale) {
        return this.getText().toUpperCase(locale);
    }

    public String trim() {
        return this.getText().trim();
    }

    /**
     * Accepts any string and checks, if it is not <code>null</code> and has content.
     *
     * @see StringStringProvider
     * @see #hasVisibleContent(String)
     */
    public static boolean hasContent(final String string) {
        // Null counts as no content. Unlike isEmpty, a string of only blanks has content here.
        return hasContent(new StringStringProvider(string) {
            @Override
            public String provideString() {
                return this.getString();
            }
        });
    }

    /**
     * Accepts {@link Text} and checks, if it is not <code>null</code> and has content.
     *
     * @see TextStringProvider
     * @see #hasVisibleContent(Text)
     */
    public static boolean hasContent(final Text text) {
        // Both a null Text and a Text wrapping null count as no content.
        return hasContent(new TextStringProvider(text) {
            @Override
            public String provideString() {
                return this.getText().toString();
            }
        });
    }

    private static abstract class TextStringProvider implements IStringProvider {
        private final Text text;

        public TextStringProvider(final Text text) {
            super();
            this.text = text;
        }

        protected Text getText() {
            return this.text;
        }

        @Override
        public final boolean isStringNull() {
            // Both the reference and the wrapped value are checked, so provideString is reached
            // only with a non-null string.
            return this.getText() == null || this.getText().containsNull();
        }
    }

    private static abstract class StringStringProvider implements IStringProvider {
        private final String string;

        public StringStringProvider(final String string) {
            super();
            this.string = string;
        }

        protected String getString() {
            return this.string;
        }

        @Override
        public final boolean isStringNull() {
            return this.getString() == null;
        }
    }

    /**
     * Checks, if the given string contains at least one character that is not removed by {@link String#trim()},
     * i.e. at least one character that is neither a white space nor a control character.
     *
     * @param string
     *         the string
     * @return true if it has visible content, or false otherwise.
     */
    public static boolean hasVisibleContent(final String string) {
        return hasContent(new StringStringProvider(string) {
            @Override
            public String provideString() {
                // trim is only reached for a non-null string, because hasContent checks
                // isStringNull first.
                return this.getString().trim();
            }
        });
    }

    /**
     * Checks, if the given Text contains at least one character that is not removed by {@link String#trim()},
     * i.e. at least one character that is neither a white space nor a control character.
     *
     * @param text
     *         the Text
     * @return true if it has visible content, or false otherwise.
     */
    public static boolean hasVisibleContent(final Text text) {
        return hasContent(new TextStringProvider(text) {
            @Override
            public String provideString() {
                // The wrapped value is known non-null here because isStringNull was checked
                // before.
                return this.getText().trim();
            }
        });
    }

    private static boolean hasContent(final IStringProvider stringProvider) {
        // The null check must run first, because provideString dereferences the string and would
        // throw on null.
        return (!stringProvider.isStringNull() && stringProvider.provideString().length() > 0);
    }

    /**
     * The null test is kept apart from producing the string, so hasContent can check the first
     * before calling the second.
     */
    private static interface IStringProvider {

        public boolean isStringNull();

        public String provideString();

    }

    /** See {@link #reverse(Text)}. */
    public Text reverse() {
        return reverse(this);
    }

    /**
     * Reverse the text in the {@link Text} or <code>null</code> if the {@link Text} parameter is <code>null</code>.
     */
    public static Text reverse(final Text text) {
        // A null Text gives null, not a Text wrapping null.
        if (text == null) {
            return null;
        }

        // A Text wrapping null gives a Text wrapping null, because reverse(String) returns null
        // for it.
        return new Text(reverse(text.toString()));
    }

    /**
     * Reverse the text in the {@link String} or <code>null</code> if the {@link String} parameter is <code>null</code>.
     */
    public static String reverse(final String string) {
        if (string == null) {
            return null;
        }

        final StringBuilder stringBuilder = new StringBuilder(string);
        // StringBuilder.reverse keeps surrogate pairs in order, so characters outside the Basic
        // Multilingual Plane stay intact.
        return stringBuilder.reverse().toString();
    }

    /**
     * Removes all occurrences of the given string from the end of the provided string.
     * If it ends with a different string it will stop removing and returns the string.
     *
     * @param toBeTrimmed
     *         the string to be trimmed
     * @param removeThis
     *         the string to remove from <code>toBeTrimmed</code> string.
     * @return The trimmed string or if <code>toBeTrimmed</code> doesn't end with the string <code>removeThis</code>
     * the given <code>toBeTrimmed</code>.
     */
    public static String trimTrailing(final String toBeTrimmed, final String removeThis) {
        if (null == removeThis) {
            throw new IllegalArgumentException("Cannot remove null string.");
        }
        // An empty removeThis must return early, because every string ends with "" and the loop
        // below would never stop.
        if (removeThis.isEmpty()) {
            return toBeTrimmed;
        }

        String result = toBeTrimmed;
        // Repeated suffixes are all removed, for example "a.b..." with "." gives "a.b". A null
        // toBeTrimmed throws here.
        while (result.endsWith(removeThis)) {
            result = result.substring(0, result.length() - removeThis.length());
        }
        return result;
    }

    /**
     * @param objects
     *         a list of objects
     * @return an array of equal length with the string representation according to {@link String#valueOf(Object)}.
     */
    public static String[] toStringArray(final Object[] objects) {
        // Null elements become "null", and a null array throws.
        final String[] result = new String[objects.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = valueOf(objects[i]);
        }
        return result;
    }

    /** Constructs a blank string of the given length. */
    public static String blanks(final int length) {
        // A length of zero or less gives "".
        return of(length, BLANK);
    }

    /** Constructs a dash with the given surrounding blanks. */
    public static String dash(final int surroundingBlanks) {
        final String blanks = Text.blanks(surroundingBlanks);
        // For example, dash(1) gives " - ", and dash(0) gives "-".
        return new StringBuffer().append(blanks).append(DASH).append(blanks).toString();
    }

    /** @return the system dependent line separator. */
    public static String newLine() {
        // This is read on every call and can differ from NEWLINE, which is always "\n".
        return System.getProperty("line.separator");
    }

    /** Returns a {@link String} containing <code>count</code> of the passed <code>characters</code>. */
    public static String of(final int count, final String characters) {
        final StringBuilder result = new StringBuilder();
        // A count of zero or less gives "".
        for (int i = 0; i < count; i++) {
            result.append(characters);
        }
        return result.toString();
    }

    /**
     * Returns the given string, if it is not <code>null</code>, else returns the empty string (equal to "").
     *
     * @param possiblyNullString
     *         a possibly null string
     * @return <code>possiblyNullString !=null ? possiblyNullString : ""</code>
     */
    public static String emptyIfNull(final String possiblyNullString) {
        if (null == possiblyNullString) {
            return EMPTY;
        } else {
            return possiblyNullString;
        }
    }

    /**
     * Elipse this text, meaning that if this text's length is not longer than the given max length, this text is not
     * modified. Otherwise this text is shortened.
     *
     * @param elipse the elips characters to be used to indicate that the text is elipsed, eg. "..."
     * @param maxLength the max length of the resulting text, including those of the elipse parameter
     * @param elipseAfterThis after the last occurrence of this String, everything after it is elipsed.
     * @return either this text, if it is not longer than maxLength, or the elipsed text.
     */
    public String elipse(final String elipse, final int maxLength, final String elipseAfterThis) {
        // A Text wrapping null is returned as null. A text no longer than maxLength is returned
        // uncut.
        if (containsNull() || (maxLength >= this.length())) {
            return this.text;
        }

        // Leave room for the elipse that is appended later.
        final int maxLengthOfOriginalText = maxLength - elipse.length();

        // The kept prefix plus the elipse is exactly maxLength. If maxLength is below
        // elipse.length(), the end index is negative and substring throws.
        String newText = this.text.substring(0, maxLengthOfOriginalText);

        // find last occurence of elipseAfter portion:
        final int lastOccurrence = newText.lastIndexOf(elipseAfterThis);
        if (0 > lastOccurrence) {
            // Not found: cut off at the maximum length.
            return newText + elipse;
        } else {
            // The separator itself is kept. For example, "hello world foo" with "...", 10 and " "
            // keeps "hello w", cuts after index 5, and gives "hello ..." (9 chars).
            newText = newText.substring(0, lastOccurrence + elipseAfterThis.length());
            return newText + elipse;
        }
    }

    /**
     * @param unformattedText any text.
     * @return the text with a beginning bullet character and one white space.
     */
    public static String itemize(final String unformattedText) {
        // The result is BULLET, one blank, then the text. A null text is appended as "null".
        return new StringBuilder().append(BULLET).append(BLANK).append(unformattedText).toString();
    }

    /** @see TextModification */
    public static TextModification modify(final String text) {
        return new TextModification(text);
    }
}
