package com.pririto.framework.datatypes;

import com.pririto.framework.random.RandomnessGenerator;

/**
 * Application wide identifier generator. The generator creates strings by
 * adding the current counter value and return it as a string. The starting
 * value of the counter is set in the constructor; if none is given, a random
 * non-negative value is used.
 * <p>
 * To allow for more <em>unique</em> identifiers, different id generator
 * instances can be created that have different dennotations (prefixes), so
 * that they do not interfere with each other.
 */
public class IdentifierGenerator
{
    /**
     * Returns a random non-negative start index for the counter.
     *
     * @return A random non-negative <code>int</code> value.
     */
    private static int getRandomStartIndex()
    {
        // nextInt covers the whole int range, so the start lies in 0..Integer.MAX_VALUE.
        int nextInt = RandomnessGenerator.getInstance()
                .getRandom()
                .nextInt();
        // Math.abs cannot make Integer.MIN_VALUE positive, so draw again
        if (Integer.MIN_VALUE == nextInt)
            nextInt = getRandomStartIndex();
        return Math.abs(nextInt);
    }


    /**
     * The constant prefix that is added before the counter value.
     */
    private final String prefix;

    /**
     * The constant suffix that is added after the counter value.
     */
    private final String suffix;

    /**
     * The counter increased by the generator each time a function call is made.
     */
    private long index;


    /**
     * Default constructor. The generator is set to a random non-negative
     * start value.
     */
    public IdentifierGenerator()
    {
        // Without a prefix or suffix, identifiers are plain numbers such as "1500", then "1501".
        this(getRandomStartIndex());
    }


    /**
     * Constructor with the starting value for the id generator.
     *
     * @param startIndex The first value that is used by the generator as a
     *                   start index.
     */
    public IdentifierGenerator(int startIndex)
    {
        this(startIndex, "");
    }


    /**
     * Constructor with the basic string that is used before the counter value.
     *
     * @param prefix The prefix that is used before the counter value to make
     *               the id (and therefore the string) <em>unique</em> for other
     *               generators.
     */
    public IdentifierGenerator(String prefix)
    {
        // Constructors that take a String but no start index draw a random start.
        this(prefix, "");
    }


    /**
     * Constructor with the basic string that is used before the counter value
     * and the boilerplate for ending the string.
     *
     * @param prefix The prefix that is used before the counter value to make
     *               the id (and therefore the string) <em>unique</em> for other
     *               generators.
     * @param suffix The suffix that is used after the counter value to produce
     *               the unique string representation.
     */
    public IdentifierGenerator(String prefix, String suffix)
    {
        // Separate generators with the same prefix and suffix can still produce equal identifiers.
        this(getRandomStartIndex(), prefix, suffix);
    }


    /**
     * Constructor with the initial value of the counter and the basic string
     * that is used before the counter value.
     *
     * @param startIndex The first value that is used by the generator as a
     *                   start index.
     * @param prefix     The prefix that is used before the counter value to
     *                   make the id (and therefore the string) <em>unique</em>
     *                   for other generators.
     */
    public IdentifierGenerator(int startIndex, String prefix)
    {
        this(startIndex, prefix, "");
    }


    /**
     * Constructor with the initial value of the counter and the basic string
     * that is used before and after the counter value.
     *
     * @param startIndex The first value that is used by the generator as a
     *                   start index.
     * @param prefix     The prefix that is used before the counter value to
     *                   make the id (and therefore the string) <em>unique</em>
     *                   for other generators.
     * @param suffix     The suffix that is used after the counter value to
     *                   produce the unique string representation.
     */
    public IdentifierGenerator(int startIndex, String prefix, String suffix)
    {
        this.prefix = prefix;
        this.suffix = suffix;
        // The counter is a long while the start is an int, so counting past Integer.MAX_VALUE goes
        // on without wrapping: 2147483647 is followed by 2147483648. A negative start is kept and
        // gives ids such as "-3".
        this.index = startIndex;
    }


    /**
     * Returns the constant prefix that has been passed to the generator at
     * construction-time.
     *
     * @return A <code>String</code> with the prefix used by the generator.
     */
    private String getPrefix()
    {
        return this.prefix;
    }


    /**
     * Returns the constant suffix that has been passed to the generator at
     * construction-time.
     *
     * @return A <code>String</code> with the suffix used by the generator.
     */
    private String getSuffix()
    {
        return this.suffix;
    }


    /**
     * Returns the current counter value.
     *
     * @return A <code>long</code> value used by the generator as a counter.
     */
    private long getCurrentIndex()
    {
        return this.index;
    }


    /**
     * Increases the current counter value.
     */
    private void increaseCurrentIndex()
    {
        // This method is not synchronized itself; it relies on the lock held by getNextIdentifier.
        this.index++;
    }


    /**
     * Returns the next string id that has been generated from the counter
     * value. This string is constructed by adding the basic prefix and the
     * current counter value. After retrieving the current counter value, it
     * is increased for the next call.
     *
     * @return A <code>String</code> used as the next idnetifier based on
     *         the internal counter.
     */
    public synchronized String getNextIdentifier()
    {
        StringBuffer result = new StringBuffer();
        // Reading and increasing the counter happen under the same lock, so concurrent callers
        // never get the same value from one generator. With prefix "item-", suffix ".xml" and
        // start 7, the results are "item-7.xml" and then "item-8.xml".
        result.append(getPrefix()).append(getCurrentIndex())
                .append(getSuffix());
        // The value is used before the increment, so the first identifier carries the start index
        // itself.
        increaseCurrentIndex();
        return result.toString();
    }
}
