package com.pririto.framework.datatypes;

import java.util.ArrayList;
import java.util.EmptyStackException;
import java.util.List;

/**
 * Generic stack object.
 */
public final class ObjectStack
{
    /**
     * The list of objects which are being pushed into the stack.
     */
    private final List<Object> stackList;


    /**
     * Default constructor. It initialises the internal stack list.
     */
    public ObjectStack()
    {
        // The end of the list is the top of the stack. push appends and pop removes the last
        // element.
        this.stackList = new ArrayList<Object>();
    }


    /**
     * Returns the top object from the stack and removes it from the stack.
     *
     * @return The top <code>Object</code> of the stack.
     *
     * @throws EmptyStackException If there is no element in the stack, an
     *                             exception is thrown because returning one of
     *                             the in objects would be misleading.
     */
    public synchronized Object pop()
            throws EmptyStackException
    {
        // peek runs first so that an empty stack throws before anything is removed. Its lock is
        // simply entered again because this thread already holds it.
        Object result = peek();
        // getTopPosition returns an int, so the index overload of remove is chosen, not
        // remove(Object).
        stackList.remove(getTopPosition());
        return result;
    }


    /**
     * Pushes an object onto the stack. The object can be retrieved again using
     * the pop() function. The object is appended to the internal list,
     * therefore it is treated as the "uppermost" or "highest" object.
     * <code>null</code> objects are ignored.
     *
     * @param object The object to push into the stack.
     */
    public synchronized void push(Object object)
    {
        // Since nulls are never stored, peek and pop never return null and contains(null) is
        // always false.
        if (null != object)
        {
            stackList.add(object);
        }
    }


    /**
     * Returns the index that can be used to access the internal storage to
     * retrieve an object stored on top of the stack. An index is only a valid
     * position if there is an object stored at that position. The index of the
     * top position is obtained by changing the size value by -1.
     *
     * @return Returns an <code>int</code> value used as the index for
     *         accessing the internal storage.
     *
     * @see #isEmpty()
     */
    private int getTopPosition()
    {
        // On an empty stack this is -1, so callers check isEmpty first.
        return getSize() - 1;
    }


    /**
     * Returns whether this stack is empty. If the stack is empty,
     * <code>true</code> is returned; otherwise <code>false</code> is returned.
     *
     * @return Returns <code>true</code> if there is no object in the stack or
     *         <code>false</code> otherwise.
     */
    public boolean isEmpty()
    {
        return 0 == getSize();
    }


    /**
     * Returns the number of objects that are in stored in the stack.
     *
     * @return An <code>int</code> value is returned that describes how many
     *         objects are in this stack.
     */
    public int getSize()
    {
        return stackList.size();
    }


    /**
     * Returns the on-top object of the stack. The object is not removed
     * from the stack.
     *
     * @return The top object of the stack is returned.
     *
     * @throws EmptyStackException If there is no element in the stack, an
     *                             exception is thrown because returning one of
     *                             the in objects would be misleading.
     */
    public synchronized Object peek()
            throws EmptyStackException
    {
        if (isEmpty())
        {
            throw new EmptyStackException();
        }
        return stackList.get(getTopPosition());
    }


    /**
     * Checks whether this stack contains the specified object.
     *
     * @param object The object that is contained or not contained in this
     *               stack.
     *
     * @return <code>true</code> if the specified object is in this stack, or
     *         <code>false</code> otherwise.
     */
    public synchronized boolean contains(Object object)
    {
        return stackList.contains(object);
    }
}
