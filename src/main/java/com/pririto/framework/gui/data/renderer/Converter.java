package com.pririto.framework.gui.data.renderer;

/**
 * A small converter class that is used by renderer to convert data from DB to
 * UI representative values.
 * 
 * @param <SOURCETYPE>
 *            Type that comes from the database.
 * @param <TARGETTYPE>
 *            Type that is needed to be shown in the UI.
 */
public interface Converter<SOURCETYPE, TARGETTYPE> {

  /**
   * Converts the given sourceValue to a targetValue.
   * 
   * @param sourceValue
   *            value from the database (or an intermediary layer).
   * @return the value that needs to be represented to the user.
   */
  public TARGETTYPE convert(SOURCETYPE sourceValue);

}
