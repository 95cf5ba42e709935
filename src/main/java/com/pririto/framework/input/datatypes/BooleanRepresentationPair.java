package com.pririto.framework.input.datatypes;

/**
 * Some kind of combination of representation for <tt>true</tt> and one for <tt>false</tt> values.
 * The representation here is used to resolve boolean to this form and resolve boolean from this form.
 *
 */
public interface BooleanRepresentationPair {

    /**
     * @return String used to represent a true value.
     */
    String getTrueRepresentation();

    /**
     * @return String used to represent a false value.
     */
    String getFalseRepresentation();
}
