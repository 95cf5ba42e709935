package com.pririto.framework.input.datatypes;

/**
 * Basic implementation of {@link BooleanRepresentationPair}.
 *
 */
public class GenericBooleanRepresentationPair implements BooleanRepresentationPair {

    private final String trueString;
    private final String falseString;

    /**
     * Creates a representation pair with the given values.
     * 
     * @param trueRepresentation to use as true
     * @param falseRepresentation to use as false
     */
    public GenericBooleanRepresentationPair(String trueRepresentation, String falseRepresentation) {
        // Values are stored unchecked. null is kept, and equal strings for both make true and
        // false indistinguishable in text form.
        this.trueString = trueRepresentation;
        this.falseString = falseRepresentation;
    }

    @Override
    public String getTrueRepresentation() {
        return this.trueString;
    }

    @Override
    public String getFalseRepresentation() {
        return this.falseString;
    }
}
