package com.pririto.framework.gui.data.bindings;

/**
 * A wrapping result object for a table value. Execution must be controlled by the
 * implementation itself.
 * <p>
 * Attention! Never allow more than one thread to have call rights to this object!
 * 
 */
public interface DataResult<ELEMENT, VALUE> {

    public ELEMENT getElement();

    public boolean hasLoaded();

    /**
     * May throw; TableDoubleClickListener logs such failures and does not pass them on.
     */
    public VALUE getValue() throws Exception;

    public void execute();
}
