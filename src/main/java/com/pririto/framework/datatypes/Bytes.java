package com.pririto.framework.datatypes;

/**
 * This is just a collection of static field that define some of the byte
 * multiples.
 */
public final class Bytes
{
    public static final int KILOBYTE = 1024;
    /**
     * 1024 * 1024 = 1048576, well inside the int range.
     */
    public static final int MEGABYTE = 1024 * KILOBYTE;


    /**
     * The private constructor is here to prevent instantiation of this class.
     */
    private Bytes()
    {
        // Do not try to instantiate me...
    }
}
