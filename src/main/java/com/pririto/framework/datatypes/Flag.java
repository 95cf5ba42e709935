package com.pririto.framework.datatypes;

/**
 * Class to handle Flags. Flags are boolean predicates. At any point in time
 * they are either true or false and they may be enabled or disabled.
 */
public class Flag
{
    /**
     * Storage for the current state of the flag.
     */
    private boolean value;
    /**
     * Name of the flag for debugging reasons.
     */
    private final String name;


    /**
     * Constructor for the class. The new flag's state is initialized with
     * "false". The name is a non-functional attribute which is mainly used
     * for debugging purposes.
     *
     * @param name The colloquial name of the flag in language.
     */
    public Flag(String name)
    {
        this.name = name;
        // A new flag always starts disabled.
        this.value = false;
    }


    /**
     * A convenience method which returns the same as isEnabled.
     *
     * @return The current state of the flag.
     */
    public boolean booleanValue()
    {
        return isEnabled();
    }


    /**
     * Convenience wrapper method for booleanValue(). Returns the state of the
     * flag as an object of class Boolean.
     *
     * @return Boolean value signifying whether the flag is true (Boolean.TRUE)
     *         or false (Boolean.FALSE).
     */
    public Boolean getValue()
    {
        // Autoboxing returns the shared Boolean.TRUE or Boolean.FALSE instance.
        return booleanValue();
    }


    /**
     * Sets the flag's state to true.
     */
    public void enable()
    {
        // enable and disable only assign, so calling either one twice leaves the same state.
        this.value = true;
    }


    /**
     * Sets the flag's state to false.
     */
    public void disable()
    {
        this.value = false;
    }


    /**
     * Returns the state of the flag. If it is true, true is returned.
     * Otherwise false is returned.
     *
     * @return Whether the flag is set (true) or not (false).
     */
    public boolean isEnabled()
    {
        return this.value;
    }


    /**
     * Returns a string representation of the flag. It contains the flag's name
     * and its state.
     *
     * @return A string in the form of "name: state"
     */
    public String toString()
    {
        // A flag named "debug" that was enabled prints "debug: true". A null name prints "null:
        // false" while the flag is disabled.
        return name + ": " + String.valueOf(value);
    }
}
