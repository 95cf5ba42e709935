package com.pririto.framework.datatypes;

import java.util.HashMap;
import java.util.Map;

/**
 * Generic in-memory database for runtime usage. The objects will be lost when
 * the application is finished. The main idea is to make some use-case region
 * accessible.
 */
public class DataStorage
{
    /**
     * This denotation is used to identify this instance of data storage.
     */
    private final String denotation;

    /**
     * The hash map used for storing data on a map for accessing the values
     * by keys.
     */
    private final Map<Object,Object> dataMap;


    /**
     * Creates a new data storage instance. The instance uses the empty string
     * as denotation to identify the object.
     */
    public DataStorage()
    {
        this("");
    }

    /**
     * Creates a new data storage instance. The denotation is used to identify
     * the data storage instance.
     * @param denotation A <code>String</code> with the name or identifier of
     *        the storage instance
     */
    public DataStorage(String denotation)
    {
        this.denotation = denotation;
        // A HashMap, so null keys and null values are accepted.
        this.dataMap = new HashMap<Object, Object>();
    }

    /**
     * Returns the denotation that is used to name the data storage instance.
     *
     * @return A <code>String</code> value with the name of this data storage
     *         instance. If not set, it should be the empty string.
     */
    public String getDenotation() { return denotation; }


    //////////////////////
    //  Data retrieving
    //////////////////////

    /**
     * Returns the object value that is stored under the given key. If the key
     * is not managed by the data map, then <code>null</code> is returned.
     * The data map is synchronized during the access.
     *
     * @param key The key object is used for identifying the object that shall be
     * returned.
     * @return An <code>Object</code> with the stored value under the given
     * <code>key</code> is returned.
     */
    private Object getDataValue(Object key)
    {
        synchronized (dataMap)
        {
            // A null result means either no entry or an entry holding null. hasEntry tells the two
            // apart.
            return dataMap.get(key);
        }
    }


    /**
     * Returns an <code>Object</code> instance for the given key.
     *
     * @param key The key object is used for identifying the object that shall be
     * returned.
     * @return An <code>Object</code> value is returned or <code>null</code> if no
     * such key could be found.
     */
    public Object getObject(Object key)
    {
        return getDataValue(key);
    }


    /**
     * Returns a <code>String</code> instance for the given key.
     *
     * @param key The key object is used for identifying the object that shall be
     * returned.
     * @return A <code>String</code> value is returned or <code>null</code> if no
     * such key could be found.
     */
    public String getString(Object key)
    {
        // There is no conversion. A stored value that is not a String raises ClassCastException.
        return (String)getDataValue(key);
    }


    /**
     * Returns a <code>int</code> instance for the given key.
     *
     * @param key A unique identifier for the data entry.
     * @return A <code>int</code> instance is returned.
     */
    public int getInt(Object key)
    {
        // This needs an Integer under the key. A missing key or a null value fails with
        // NullPointerException on unboxing. Any other type, even a Long or Short, fails with
        // ClassCastException.
        return ((Integer)getDataValue(key)).intValue();
    }


    /**
     * Returns a <code>float</code> instance for the given key.
     *
     * @param key A unique identifier for the data entry.
     * @return A <code>float</code> instance is returned.
     */
    public float getFloat(Object key)
    {
        // Only a Float is accepted. A value stored with setDouble raises ClassCastException here.
        return ((Float)getDataValue(key)).floatValue();
    }


    /**
     * Returns a <code>double</code> instance for the given key.
     *
     * @param key A unique identifier for the data entry.
     * @return A <code>double</code> instance is returned.
     */
    public double getDouble(Object key)
    {
        // Only a Double is accepted. A value stored with setFloat or setInt raises
        // ClassCastException.
        return ((Double)getDataValue(key)).doubleValue();
    }


    /**
     * Returns a <code>boolean</code> instance for the given key.
     *
     * @param key A unique identifier for the data entry.
     * @return A <code>boolean</code> instance is returned.
     */
    public boolean getBoolean(Object key)
    {
        // A missing key gives NullPointerException rather than false.
        return ((Boolean)getDataValue(key)).booleanValue();
    }


    //////////////////////
    //  Data storage
    //////////////////////

    /**
     * Sets the value the given <code>key</code> is mapped to. This method can
     * be used to override values. The data map is synchronized during the
     * operation.
     * @param key A unique identifier for the data entry.
     * @param value The <code>Object</code> value to store.
     */
    private void setDataValue(Object key, Object value)
    {
        synchronized (dataMap)
        {
            // Each call locks on its own. A hasEntry followed by a get is not one step, so another
            // thread may change the entry in between.
            dataMap.put(key, value);
        }
    }


    /**
     * Replaces or sets the value that is mapped to the key.
     * @param key A unique identifier for the data entry.
     * @param value The <code>Object</code> value to store.
     */
    public void setObject(Object key, Object value)
    {
        setDataValue(key, value);
    }


    /**
     * Replaces or sets the value that is mapped to the key.
     * @param key A unique identifier for the data entry.
     * @param value The <code>String</code> value to store.
     */
    public void setString(Object key, String value)
    {
        setDataValue(key, value);
    }


    /**
     * Replaces or sets the value that is mapped to the key.
     * @param key A unique identifier for the data entry.
     * @param value The <code>int</code> value to store.
     */
    public void setInt(Object key, int value)
    {
        // The value is autoboxed to Integer, the type getInt expects. A Long stored under the same
        // key through setObject would not satisfy getInt.
        setDataValue(key, value);
    }


    /**
     * Replaces or sets the value that is mapped to the key.
     * @param key A unique identifier for the data entry.
     * @param value The <code>float</code> value to store.
     */
    public void setFloat(Object key, float value)
    {
        // Stored as a Float, so it can be read back only through getFloat or getObject.
        setDataValue(key, value);
    }


    /**
     * Replaces or sets the value that is mapped to the key.
     * @param key A unique identifier for the data entry.
     * @param value The <code>double</code> value to store.
     */
    public void setDouble(Object key, double value)
    {
        setDataValue(key, value);
    }


    /**
     * Replaces or sets the value that is mapped to the key.
     *
     * @param key   A unique identifier for the data entry.
     * @param value The <code>boolean</code> value to store.
     */
    public void setBoolean(Object key, boolean value)
    {
        setDataValue(key, value);
    }


    /**
     * Checks whether there is a value for the given identifier. If it has been
     * set already, or if someone else has set it, then <code>true</code> is
     * returned; otherwise <code>false</code> is returned. The data mapping is
     * not changed by this method.
     *
     * @param key The key identifier can be any object.
     *
     * @return If there was a value present or has been set, then
     *         <code>true</code> is returned; otherwise <code>false</code> is
     *         returned. The data map is not modified by this method.
     */
    public boolean hasEntry(Object key)
    {
        synchronized(dataMap)
        {
            // This is true also for a key that maps to null.
            return dataMap.containsKey(key);
        }
    }


    /**
     * Removes an existing entry from the data map. If the value was present,
     * i.e. if <code>true</code> is returned, then the previous data mapping is
     * removed from the map. If the value was not present and
     * <code>false</code> is returned, then the data mapping is not changed by
     * this method.
     *
     * @param key The key identifier can be any object.
     *
     * @return If there was a value present, then <code>true</code> is returned
     *         and the data map has been modified. If <code>false</code> is
     *         returned, then the data map has not been changed by this method.
     */
    public boolean deleteEntry(Object key)
    {
        synchronized(dataMap)
        {
            // containsKey, not the removed value, since a key may map to null.
            boolean present = dataMap.containsKey(key);
            dataMap.remove(key);
            return present;
        }
    }
}
