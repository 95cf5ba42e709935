package com.pririto.framework.text;

/**
 * Some frequently used unicode characters. Use this class to hold all unicode character constants.
 */
public final class Unicodes {

    /** Greek small letter alpha. */
    public static final String ALPHA = "\u03B1";

    /**
     * @see #ALPHA
     */
    public static final String BETA = "\u03B2";

    /**
     * @see #ALPHA
     */
    public static final String PI = "\u03C0";

    /**
     * @see #ALPHA
     */
    public static final String SIGMA = "\u03C3";

    /**
     * @see #ALPHA
     */
    public static final String LAMBDA = "\u03BB";

    /**
     * @see #ALPHA
     */
    public static final String OMEGA = "\u03C9";

    /**
     * @see #ALPHA
     */
    public static final String MU = "\u03BC";

    /** Not instantiable. */
    private Unicodes() {
        // The class only holds one-character String constants that can be concatenated directly,
        // and it is never instantiated.
        super();
    }
}
