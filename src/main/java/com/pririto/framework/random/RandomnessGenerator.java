package com.pririto.framework.random;

import java.util.Random;

/**
 * Class for the generation of pseudo-random entities. 
 */
public class RandomnessGenerator {

	/**
	 * Shared by every caller of getInstance, so calling setRandom on it changes the source for all
	 * of them.
	 */
	private static final RandomnessGenerator DEFAULT_GENERATOR = new RandomnessGenerator();
	
	private Random random;
	
	public RandomnessGenerator() {
		this(new Random());
	}
	
	/**
	 * The same seed always yields the same sequence of results.
	 */
	public RandomnessGenerator(long seed) {
		this(new Random(seed));
	}
	
	public RandomnessGenerator(Random random) {
		this.random = random;
	}
	
	public static RandomnessGenerator getInstance() {
		return DEFAULT_GENERATOR;
	}

	public void setRandom(Random newRandom) {
		this.random = newRandom; 
	}
	
	public Random getRandom() {
		return random;
	}
	
	public String getRandomStringOf( String[] array ) {
		
		return (String) getRandomEntryOf(array);
	}

	/**
	 * An empty array makes nextInt(0) throw IllegalArgumentException.
	 */
	public Object getRandomEntryOf( Object[] array ) {

		return array[ random.nextInt(array.length) ];
	}
	
	public <T> T getGenericRandomEntryOf( T[] array ) {
		
		return (T) getRandomEntryOf(array);
	}

	protected Character getRandomCharacterOf( Character[] array ) {

		return (Character) getRandomEntryOf(array);
	}

	/**
	 * Generates a random string of the given length from a character category.
	 */
	public String getRandomReadableString(CharacterCategory characters,int length) {

		StringBuffer result = new StringBuffer();

		// A length of zero or less gives an empty string.
		for (int i = 0; i < length; i++) {

			result.append(getRandomCharacterOf(
					characters.getCharacters()).charValue());
		}

		return result.toString();
	}
	
	/**
	 * Generates a random string from alphabetic characters and space of the given length.
	 */
	public String getRandomReadableString(int length) {
		
		return getRandomReadableString(CharacterCategory.ALPHABETIC_CHARACTERS_AND_SPACE, length);
	}

	/**
	 * Returns a random integer value from 0 up to (excluding) the specified maximal value.
	 */
	public int getRandomInteger( int maximalValue ) {

		return getRandomInteger(0, maximalValue);
	}

	/**
	 * Returns a random integer value from a range of integer values. The maximum value is not included in the range.
	 */
	public int getRandomInteger( int minimal, int maximal ) {

		// Requires maximal greater than minimal, otherwise nextInt throws; for example (5, 8)
		// yields 5, 6 or 7.
		return random.nextInt(maximal - minimal) + minimal;
	}

	/**
	 * Decides randomly if an event may take place using the probability formulated as double value between 0 and 1.
	 */
	public boolean isMaybeTrue(double factor) {

		// nextDouble lies in [0, 1), so a factor of 0 is never true and a factor of 1 or more is
		// always true.
		return random.nextDouble() < factor;
	}

	/**
	 * Decides randomly if an event may take place.
	 */
	public boolean isMaybeTrue() {

		return random.nextBoolean();
	}
}
