package com.pririto.framework.gui.data.renderer;

/**
 * A simple converter that simply returns the value that will be supplied over
 * the the Object.
 * 
 * @param <T>
 *            the type of the object to 'convert'.
 */
public class IdentityConverter<T> implements Converter<T, T> {

  @Override
  public T convert(T sourceValue) {
    // Returns the same reference. A ConvertingValueRenderer using this converter therefore renders
    // exactly like its inner renderer.
    return sourceValue;
  }

}
