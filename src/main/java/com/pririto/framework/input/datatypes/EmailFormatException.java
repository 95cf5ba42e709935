package com.pririto.framework.input.datatypes;

/**
 * To distinct if an {@link EmailAddress} could not be initated with current arguments the exception should be thrown.
 * Nevertheless it only passes {@link IllegalArgumentException} to {@link Exception} and should offer no more
 * features.
 *
 *
 */
public class EmailFormatException extends IllegalArgumentException {

    /**
     * See {@link IllegalArgumentException#IllegalArgumentException()}.
     */
    public EmailFormatException() {
        // Being an IllegalArgumentException, this is unchecked: the throws clauses on EmailAddress
        // do not force callers to catch it.
        super();
    }

    /**
     * See
     * {@link IllegalArgumentException#IllegalArgumentException(String)}
     */
    public EmailFormatException(String s) {
        super(s);
    }

    /**
     * Serial-CID
     */
    private static final long serialVersionUID = 130387937956127170L;
}
