/*
 * Renders valid date times with a today-aware formatter built around the given one, while the
 * inherited validation still sends null values and instants at or before the epoch to the
 * invalid-value text.
 */
package com.pririto.framework.gui.data.renderer;

import com.pririto.framework.datetime.SpecificallyMentionTodayDateTimeFormatter;
import com.pririto.framework.i18n.model.I18NResolvableObject;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;

/**
 * A date time renderer that formats valid values with a
 * {@link SpecificallyMentionTodayDateTimeFormatter} built from the supplied
 * formatter.
 */
public class SpecificallyMentionTodayDateTimeRenderer extends
    DateTimeRenderer {

  private static final long serialVersionUID = 6807337898862310450L;

  /**
   * Kept apart from the private formatter held by DateTimeRenderer; getTextForValid uses only this
   * one.
   */
  private final SpecificallyMentionTodayDateTimeFormatter formatter;

  public SpecificallyMentionTodayDateTimeRenderer(
      DateTimeFormatter formatter,
      I18NResolvableObject invalidValueText) {
    super(formatter, invalidValueText);
    this.formatter =
        new SpecificallyMentionTodayDateTimeFormatter(formatter,
            invalidValueText);
  }

  @Override
  protected String getTextForValid(DateTime dateTime) {
    return formatter.textFor(dateTime);
  }



}
