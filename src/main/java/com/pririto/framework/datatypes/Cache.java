package com.pririto.framework.datatypes;

import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.util.EqualsBuilder;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * Generic caching class. The caching instance itself has no expiration or
 * any mechanism. It serves as a singular place where instances can be stored,
 * retrieved and even removed after use.
 * <p>
 * To secure access, methods are synchronized on the internal map.
 *
 * @param <V> The type of values that are stored inside the cache.
 * @param <K> The type that is used to identify instances uniquely.
 */
public abstract class Cache<K, V> extends LoggedObject
        implements EqualsBuilder.EqualComparable, Serializable
{
    private static final long serialVersionUID = -3714520015315045485L;


    /**
     * This exception should be thrown by creation methods if something goes
     * really wrong.
     */
    public static class ValueCreationException extends RuntimeException
    {
        private static final long serialVersionUID = -2184726231527037992L;

        public ValueCreationException(Throwable cause)
        {
            super(cause);
        }
    }


    /**
     * Internal data structure of the cache. The data and operations are
     * actually delegated to a map instance.
     */
    private final Map<K, V> cache;


    /**
     * Default constructor of the cache. Initializes the cache to an
     * empty state.
     */
    public Cache()
    {
        // A HashMap accepts a null key and null values. Every access below locks on this map.
        cache = new HashMap<K, V>();
    }


    /* (non-Javadoc)
     * @see com.pririto.framework.util.EqualsBuilder.EqualComparable
     * #getValuesToCompare()
     */
    public Object[] getValuesToCompare()
    {
        // Only the map is offered for comparison; state added by subclasses is not part of it.
        return new Object[]{this.cache};
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object obj)
    {
        return EqualsBuilder.isEqual(this, obj);
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override public int hashCode()
    {
        return EqualsBuilder.getHashCodeFor(this);
    }


    /**
     * Returns whether this cache is filled (<code>false</code>) or whether it
     * is empty (<code>true</code>).
     *
     * @return The empty state of this cache is returned.
     */
    public boolean isEmpty()
    {
        synchronized (cache)
        {
            return cache.isEmpty();
        }
    }


    /**
     * Returns a copy of the currently cached elements.
     * <p>
     * Please note that only the mapping between keys and values is altered when
     * externalized at any time. Once the keys and values themselves change,
     * they still affect each other in all instances of this caching instances.
     *
     * @return A copy of all cached elements is returned.
     */
    public Map<K, V> getCopyOf()
    {
        synchronized (cache)
        {
            Map<K, V> copy = new HashMap<K, V>();
            // This is a shallow copy. Later puts or removes on either map do not affect the other,
            // but the key and value objects are shared.
            copy.putAll(cache);
            return copy;
        }
    }


    /**
     * Pushes an instance into the cache for future usage. The instance is
     * associated with the key.
     *
     * @param key   The key object that can be used to retrieve the instance
     *              again.
     * @param value The value object that should be stored.
     */
    public void addInstanceFor(K key, V value)
    {
        synchronized (cache)
        {
            cache.put(key, value);
        }
    }


    /**
     * Adds all given elements to the cache. If any element that is handed over
     * is already present in the cache, it is updated with the new value.
     *
     * @param map The set of elements that shall be added to the cache.
     */
    public void fillCache(Map<K, V> map)
    {
        synchronized (cache)
        {
            // Entries from map replace existing values for equal keys. A null map raises
            // NullPointerException.
            cache.putAll(map);
        }
    }


    /**
     * Returns the cached instance for the given key. If there is no cached key
     * instance, it will not be created. It must be in the collection already.
     *
     * @param key The key object that was used to retrieve the instance again.
     *
     * @return The value object cached for the given key.
     *
     * @throws NoSuchElementException If there is no cached instance for the
     *                                given key.
     */
    @SuppressWarnings("unchecked")
    public V getCachedInstanceFor(K key)
            throws NoSuchElementException
    {
        synchronized (cache)
        {
            // This uses containsKey rather than a null test, so a key stored with a null value
            // returns null instead of throwing.
            if (hasCachedInstanceFor(key))
            {
                return cache.get(key);
            }
            else
            {
                throw new NoSuchElementException("No cached instance found for "
                    + key);
            }
        }
    }


    /**
     * Removes the instance from the cache that has been referenced by the key.
     *
     * @param key The key object that references a specific instance in the
     *            cache.
     */
    public void clearCacheFor(K key)
    {
        synchronized (cache)
        {
            // Removing an absent key does nothing.
            cache.remove(key);
        }
    }


    /**
     * Clears this cache completely. All referenced instances are removed.
     */
    public void clearCache()
    {
        synchronized (cache)
        {
            cache.clear();
        }
    }


    /**
     * If there is a cached instance associated with the key, then that instance
     * is returned directly. If not, it is created and added to the cache. The
     * instance is returned after caching it.
     *
     * @param key The key object that is used to identify the instance.
     *
     * @return The cached or newly created value.
     *
     * @throws ValueCreationException If an error occurred while creating the
     *                                instance.
     */
    public V getInstanceFor(K key) throws ValueCreationException
    {
        // The check, the creation and the put happen under one lock, so concurrent callers for the
        // same key create the value only once. All other access to the cache waits while
        // createInstanceFor runs.
        synchronized (cache)
        {
            if (hasCachedInstanceFor(key))
            {
                // Entering the same monitor again inside getCachedInstanceFor is allowed, since
                // Java locks are reentrant.
                return getCachedInstanceFor(key);
            }
            else
            {
                // If creation throws, nothing is put and the exception reaches the caller; a later
                // call tries again. The lock is held here, so an implementation may call back into
                // this cache on the same thread but must not wait for another thread that uses it.
                V newValue = createInstanceFor(key);
                cache.put(key, newValue);
                return newValue;
            }
        }
    }


    /**
     * This method must be overwritten to produce value objects that identify
     * value instances by key objects.
     *
     * @param key The key instance of the value that is available. This object
     *            identifies the value uniquely.
     *
     * @return The value object that is associated with the key object.
     *
     * @throws ValueCreationException If an error occurred while creating the
     *                                instance.
     */
    public abstract V createInstanceFor(K key)
            throws ValueCreationException;


    /**
     * Returns whether there is a value instance associated to the given key.
     *
     * @param key The key that identifies the value uniquely.
     *
     * @return <code>true</code> if there is already an instance associated or
     *         <code>false</code> otherwise.
     */
    public boolean hasCachedInstanceFor(K key)
    {
        synchronized (cache)
        {
            return cache.containsKey(key);
        }
    }
}
