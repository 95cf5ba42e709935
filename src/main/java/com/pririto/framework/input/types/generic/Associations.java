package com.pririto.framework.input.types.generic;

import com.pririto.framework.datatypes.collections.ArrayIterable;
import com.pririto.framework.util.Parameter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

/**
 * This class is like a mixture of list and map, as it allows access by string
 * and by int.
 *
 * @param <X>
 *          The type of the values, which are associated.
 */
public class Associations<X> {
  /**
   * The map gives lookup by key and the list keeps key order; the list may hold a key more than
   * once.
   */
  private final Map<String, X> map;
  private final List<String> list;

  /**
   * The objects are iterated twice, once here and once in createFrom, so the iterable must yield
   * the same sequence both times.
   */
  public static <T> Associations<T> createFor(final Iterable<T> objects, final KeyProvider<T> keyProvider) {
    final List<String> keys = new ArrayList<String>();

    for (final T object : objects) {
      keys.add(keyProvider.getKeyFor(object));
    }

    return Associations.createFrom(keys.toArray(new String[keys.size()]), objects);
  }

  /**
   * @see #createFor(Iterable, KeyProvider)
   */
  public static <T> Associations<T> createFor(final T[] objects, final KeyProvider<T> keyProvider) {
    return createFor(new ArrayIterable<T>(objects), keyProvider);
  }

  /**
   * This method creates an Association instance, that maps the keys to the
   * objects in their respective order. Meaning, that the first element of the
   * keys array is mapped onto the first element of the objects iterable.
   * The same goes for the second pair, third pair, etc.
   * </p>
   * If keys and objects do not have the same size, an exception is thrown.
   *
   * @param <T>
   *          The type of values, which are stored.
   * @param keys
   *          The keys, which are mapped onto the corresponding objects. This
   *          may not be null.
   * @param objects
   *          The objects associated with the keys in the keys array. This may
   *          not be null.
   * @return A fresh and new Association instance.
   */
  public static <T> Associations<T> createFrom(final String[] keys, final Iterable<T> objects)
      throws IllegalArgumentException {
    Parameter.arePresent(keys, objects);

    final Map<String, T> associationMap = new HashMap<String, T>();
    final Iterator<T> objectIterator = objects.iterator();

    // Sizes are checked in both directions, and a mismatch throws. A duplicate key overwrites the
    // earlier value in the map but stays twice in the key list.
    for (int i = 0; i < keys.length; i++) {
      if (!objectIterator.hasNext()) {
        throw new IllegalArgumentException("Association parameter array lengths differ.");
      }
      associationMap.put(keys[i], objectIterator.next());
    }

    if (objectIterator.hasNext()) {
      throw new IllegalArgumentException("Association parameter array lengths differ.");
    }

    return new Associations<T>(associationMap, keys);
  }

  /**
   * @see #createFrom(String[], Iterable)
   */
  public static <T> Associations<T> createFrom(final Collection<String> keys, final Collection<T> objects)
      throws IllegalArgumentException {
    Parameter.arePresent(keys, objects);

    return createFrom(keys.toArray(new String[keys.size()]), objects);
  }

  /**
   * @see #createFrom(String[], Iterable)
   */
  public static <T> Associations<T> createFrom(final String[] keys, final T[] objects)
      throws IllegalArgumentException {
    return createFrom(keys, new ArrayIterable<T>(objects));
  }

  public Associations(final Map<String, X> filledMap, final Iterable<String> keys) {
    // The map is kept as given, while the keys are copied. The two are not checked to agree.
    map = filledMap;

    list = new ArrayList<String>();

    for (final String key : keys) {
      list.add(key);
    }
  }

  public Associations(final Map<String, X> filledMap, final String[] keys) {
    this(filledMap, new ArrayIterable<String>(keys));
  }

  public Associations() {
    this(new HashMap<String, X>(), new String[0]);
  }

  public synchronized void sort() {
    // Sorting reorders only the key list; the map is untouched.
    Collections.sort(list);
  }

  public synchronized void sort(final Comparator<String> keyComparator) {
    Collections.sort(list, keyComparator);
  }

  public synchronized String[] getKeys() {
    return list.toArray(new String[list.size()]);
  }

  public synchronized boolean hasKey(final String key) {
    return map.containsKey(key);
  }

  public synchronized boolean hasValue(final X value) {
    return map.containsValue(value);
  }

  /**
   * This is a linear scan. When several keys hold equal values, which key is returned depends on
   * the order of the hash map.
   */
  public synchronized String getKeyFor(final X value) throws NoSuchElementException {
    if (null == value) {
      throw new NoSuchElementException("The object null definitly has no key.");
    }

    final Set<Map.Entry<String, X>> pairEntries = map.entrySet();
    final Iterator<Map.Entry<String, X>> iter = pairEntries.iterator();

    while (iter.hasNext()) {
      final Map.Entry<String, X> element = iter.next();

      if (value.equals(element.getValue())) {
        return element.getKey();
      }
    }

    throw new NoSuchElementException("Could not find key for object " + value);
  }

  public synchronized X getValueFor(final String key) throws NoSuchElementException {
    // An unknown key yields null.
    return map.get(key);
  }

  /**
   * Adds the given key-value combination to this map. </p>
   * The key is added at the end of the key array.
   *
   * @return the index of the added position
   */
  public synchronized int addValue(final String key, final X value) {
    return addValue(key, value, list.size());
  }

  /**
   * Adds the given key-value combination to this map. </p>
   * The key is inserted at the given position in the key array.
   *
   * @return the index of the added position
   */
  public synchronized int addValue(final String key, final X value, final int position) {
    // An existing key gets its value replaced and is listed again. The map is updated before the
    // list insert, so a position outside 0..size throws after the map already holds the pair.
    map.put(key, value);
    list.add(position, key);
    return position;
  }

  public synchronized void addValues(final Associations<X> otherAssociations) {
    // getKeys returns a copy, so adding an instance to itself does not alter the loop.
    for (final String key : otherAssociations.getKeys()) {
      addValue(key, otherAssociations.getValueFor(key));
    }
  }
}
