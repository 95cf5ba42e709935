package com.pririto.framework.random;

/**
 * Categories of characters to pick random characters from.
 */
public enum CharacterCategory {
	/** the letters a-z, A-Z and the space. */
	ALPHABETIC_CHARACTERS_AND_SPACE("abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ ");

	private final String characters;

	private CharacterCategory(final String characters) {
		this.characters = characters;
	}

	public Character[] getCharacters() {
		final Character[] result = new Character[this.characters.length()];
		for (int i = 0; i < result.length; i++) {
			result[i] = Character.valueOf(this.characters.charAt(i));
		}
		return result;
	}
}
