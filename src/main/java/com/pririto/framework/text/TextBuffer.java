/*
 * Delegates to one StringBuffer that it either creates or receives from the caller. Every add,
 * append, insert, delete and replace writes to that buffer and returns the StringBuffer itself
 * rather than this wrapper, so chained calls continue on the raw buffer. The add and append
 * overloads do the same thing, and each addln or appendln variant appends its value and then "\n"
 * through addNewline. Query methods such as length, indexOf and substring read the same buffer,
 * and isEmpty and hasVisibleContent inspect its current toString result.
 */
package com.pririto.framework.text;

/**
 * Wrapper around {@link StringBuffer}, using delegation.
 */
public class TextBuffer {

    /**
     * Each delegated call is synchronized by StringBuffer, but addln makes two calls, so another
     * thread sharing the buffer can write between a value and its newline.
     */
    private final StringBuffer buffer;

    /** Creates a new, empty {@link TextBuffer}. */
    public TextBuffer() {
        // Creates a buffer owned by this instance; the String constructor relies on this call to
        // set buffer before it appends.
        this(new StringBuffer());
    }

    /**
     * Creates a new {@link TextBuffer}, filled with this text.
     *
     * @param text
     *         the text
     */
    public TextBuffer(final String text) {
        this();
        // StringBuffer.append writes a null String as the four characters "null", so isEmpty then
        // returns false.
        buffer.append(text);
    }

    /**
     * Creates a new {@link TextBuffer}, using the passed buffer as the underlying {@link StringBuffer} instance.
     *
     * @param buffer
     *         the buffer
     */
    public TextBuffer(final StringBuffer buffer) {
        super();
        // Keeps the reference without copying, so writes through this TextBuffer show up in the
        // caller's buffer and vice versa.
        this.buffer = buffer;
    }

    /**
     * Returns the underlying StringBuffer, so a chained call such as add(x).append(y) goes
     * straight to StringBuffer and no addln is available on the result.
     */
    public StringBuffer add(final boolean b) {
        return this.buffer.append(b);
    }

    public StringBuffer append(final boolean b) {
        return this.add(b);
    }

    public StringBuffer addln(final boolean b) {
        this.add(b);
        // The terminator is always a bare "\n" from Text.NEWLINE, not the platform separator that
        // Text.newLine() returns. For example, addln(true) adds "true\n".
        return addNewline(this.buffer);
    }

    public StringBuffer add(final char c) {
        return this.buffer.append(c);
    }

    public StringBuffer append(final char c) {
        return this.add(c);
    }

    public StringBuffer addln(final char c) {
        this.add(c);
        return addNewline(this.buffer);
    }

    public StringBuffer add(final char[] str) {
        return this.buffer.append(str);
    }

    public StringBuffer append(final char[] str) {
        return this.add(str);
    }

    public StringBuffer addln(final char[] str) {
        this.add(str);
        return addNewline(this.buffer);
    }

    public StringBuffer add(final char[] str, final int offset, final int len) {
        return this.buffer.append(str, offset, len);
    }

    public StringBuffer append(final char[] str, final int offset, final int length) {
        return this.add(str, offset, length);
    }

    public StringBuffer add(final double d) {
        return this.buffer.append(d);
    }

    public StringBuffer append(final double d) {
        return this.add(d);
    }

    public StringBuffer addln(final double d) {
        this.add(d);
        return addNewline(this.buffer);
    }

    public StringBuffer add(final float f) {
        return this.buffer.append(f);
    }

    public StringBuffer append(final float f) {
        return this.add(f);
    }

    public StringBuffer addln(final float f) {
        this.add(f);
        return addNewline(this.buffer);
    }

    public StringBuffer add(final int i) {
        return this.buffer.append(i);
    }

    public StringBuffer append(final int i) {
        return this.add(i);
    }

    public StringBuffer addln(final int i) {
        this.add(i);
        return addNewline(this.buffer);
    }

    public StringBuffer add(final Object obj) {
        return this.buffer.append(obj);
    }

    public StringBuffer append(final Object obj) {
        return this.add(obj);
    }

    public StringBuffer addln(final Object obj) {
        this.add(obj);
        return addNewline(this.buffer);
    }

    public StringBuffer add(final String str) {
        return this.buffer.append(str);
    }

    public StringBuffer append(final String text) {
        return this.add(text);
    }

    public StringBuffer addln(final String s) {
        this.add(s);
        return addNewline(this.buffer);
    }

    public StringBuffer appendln(final String s) {
        this.add(s);
        return addNewline(this.buffer);
    }

    public StringBuffer appendln(final long longValue) {
        // Resolves to add(long), so appendln(42L) adds "42\n", the same as addln(42L).
        this.add(longValue);
        return addNewline(this.buffer);
    }

    public StringBuffer add(final StringBuffer sb) {
        return this.buffer.append(sb);
    }

    public StringBuffer append(final StringBuffer sb) {
        return this.add(sb);
    }

    public StringBuffer addln(final StringBuffer sb) {
        this.add(sb);
        return addNewline(this.buffer);
    }

    public StringBuffer add(final CharSequence s) {
        return this.buffer.append(s);
    }

    public StringBuffer append(final CharSequence s) {
        return this.add(s);
    }

    public StringBuffer addln(final CharSequence s) {
        this.add(s);
        return addNewline(this.buffer);
    }

    public StringBuffer add(final long lng) {
        return this.buffer.append(lng);
    }

    public StringBuffer append(final long lng) {
        return this.add(lng);
    }

    public StringBuffer addln(final long lng) {
        this.add(lng);
        return addNewline(this.buffer);
    }

    public StringBuffer addln() {
        return addNewline(this.buffer);
    }

    /**
     * Every line-ending method goes through this one helper, so changing the terminator here
     * changes all of them.
     */
    private static StringBuffer addNewline(final StringBuffer stringBuffer) {
        return stringBuffer.append(Text.NEWLINE);
    }

    public int capacity() {
        return this.buffer.capacity();
    }

    public char charAt(final int index) {
        return this.buffer.charAt(index);
    }

    /**
     * Indices follow StringBuffer: end is exclusive and is clamped to the length. A negative
     * start, or a start beyond the length or beyond end, throws StringIndexOutOfBoundsException.
     */
    public StringBuffer delete(final int start, final int end) {
        return this.buffer.delete(start, end);
    }

    public StringBuffer deleteCharAt(final int index) {
        return this.buffer.deleteCharAt(index);
    }

    public void ensureCapacity(final int minimumCapacity) {
        this.buffer.ensureCapacity(minimumCapacity);
    }

    public void getChars(final int srcBegin, final int srcEnd, final char[] dst, final int dstBegin) {
        this.buffer.getChars(srcBegin, srcEnd, dst, dstBegin);
    }

    public int indexOf(final String str) {
        return this.buffer.indexOf(str);
    }

    public int indexOf(final String str, final int fromIndex) {
        return this.buffer.indexOf(str, fromIndex);
    }

    public StringBuffer insert(final int offset, final boolean b) {
        return this.buffer.insert(offset, b);
    }

    public StringBuffer insert(final int offset, final char c) {
        return this.buffer.insert(offset, c);
    }

    public StringBuffer insert(final int offset, final char[] str) {
        return this.buffer.insert(offset, str);
    }

    public StringBuffer insert(final int index, final char[] str, final int offset, final int len) {
        return this.buffer.insert(index, str, offset, len);
    }

    public StringBuffer insert(final int offset, final double d) {
        return this.buffer.insert(offset, d);
    }

    public StringBuffer insert(final int offset, final float f) {
        return this.buffer.insert(offset, f);
    }

    public StringBuffer insert(final int offset, final int i) {
        return this.buffer.insert(offset, i);
    }

    public StringBuffer insert(final int offset, final Object obj) {
        return this.buffer.insert(offset, obj);
    }

    public StringBuffer insert(final int offset, final String str) {
        return this.buffer.insert(offset, str);
    }

    public StringBuffer insert(final int offset, final long l) {
        return this.buffer.insert(offset, l);
    }

    public int lastIndexOf(final String str) {
        return this.buffer.lastIndexOf(str);
    }

    public int lastIndexOf(final String str, final int fromIndex) {
        return this.buffer.lastIndexOf(str, fromIndex);
    }

    public int length() {
        return this.buffer.length();
    }

    public StringBuffer replace(final int start, final int end, final String str) {
        return this.buffer.replace(start, end, str);
    }

    public StringBuffer reverse() {
        return this.buffer.reverse();
    }

    public void setCharAt(final int index, final char ch) {
        this.buffer.setCharAt(index, ch);
    }

    public void setLength(final int newLength) {
        this.buffer.setLength(newLength);
    }

    public CharSequence subSequence(final int start, final int end) {
        return this.buffer.subSequence(start, end);
    }

    public String substring(final int start) {
        return this.buffer.substring(start);
    }

    public String substring(final int start, final int end) {
        return this.buffer.substring(start, end);
    }

    @Override
    public String toString() {
        return this.buffer.toString();
    }

    /**
     * Add the given <code>String string</code> <code>repetition</code> times to the {@link TextBuffer}.
     *
     * @param string
     *         the {@link String} to be added
     * @param repetition
     *         the number of repetition.
     */
    public void addMultipleTimes(final String string, final int repetition) {
        // Zero or a negative repetition adds nothing. For example, addMultipleTimes("ab", 3)
        // appends "ababab" through three separate appends.
        for (int i = 0; i < repetition; i++) {
            this.add(string);
        }
    }

    /** @return if this buffer is empty. */
    public boolean isEmpty() {
        // Counts whitespace as content, unlike Text.isEmpty, which trims first: a buffer holding "
        // " is not empty here.
        return isEmpty(this.toString());
    }

    /**
     * @see Text#hasVisibleContent(String) and ignoring trailing and leading white spaces.
     * @return if the {@link TextBuffer} has not just white spaces
     */
    public boolean hasVisibleContent() {
        // trim strips every char up to and including the space character, so a buffer of "  \n" is
        // non-empty yet has no visible content. The first check only handles the empty case early.
        return !isEmpty() && !isEmpty(this.toString().trim());
    }

    private static boolean isEmpty(final String str) {
        return str == null || str.length() == 0;
    }
}
