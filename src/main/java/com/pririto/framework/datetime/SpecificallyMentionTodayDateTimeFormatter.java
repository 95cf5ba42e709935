package com.pririto.framework.datetime;

import com.pririto.framework.i18n.I18N;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.timing.Clock;

import org.joda.time.DateMidnight;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

/**
 * Allows to create descriptions of dates as known from messages
 * displayed in timelines.
 * 
 * General formatter is used for every date except for today.
 * Dates from today are represented by the translated word for today followed by the time as HH:mm.
 */
public class SpecificallyMentionTodayDateTimeFormatter {

	private final DateTimeFormatter todayFormatter;
	
	private DateTimeFormatter formatter;

	private I18NResolvableObject invalidValueText;
	
	public SpecificallyMentionTodayDateTimeFormatter(final DateTimeFormatter formatter, final I18NResolvableObject invalidValueText) {
		this.formatter = formatter;
		this.invalidValueText = invalidValueText;
		
		// Looked up once here, so the today pattern is fixed for the instance's lifetime.
		final I18N todayText = new I18N("heute");
		// Quoting makes the translated word literal pattern text; a quote inside the translation
		// would end the literal early.
		this.todayFormatter = DateTimeFormat.forPattern("'" + todayText.text() + "' HH:mm");
	}
	
	public String textFor(final DateTime dateTime) {
		if (!isValidValue(dateTime)) {
			return invalidValueText.getResolvedText();
		}
		
		return formatterFor(dateTime).print(dateTime);
	}
	
	protected boolean isValidValue(final DateTime dateTime) {
		// Null and anything at or before the epoch count as invalid and show the fallback text.
		return (null != dateTime) && dateTime.isAfter(0L);
	}
	
	protected DateTimeFormatter formatterFor(final DateTime date) {
		if (isToday(date)) {
			return this.todayFormatter;
		}
		return this.formatter;
	}
	
	protected boolean isToday(final DateTime dateTime) {
		final DateMidnight todayAtMidnight = Clock.now().toDateMidnight();
		final DateMidnight tomorrowAtMidnight = todayAtMidnight.plusDays(1);
		// Today is the half-open range from this midnight up to, not including, the next, in the
		// zone of Clock.now().
		return !dateTime.isBefore(todayAtMidnight)
			&&  dateTime.isBefore(tomorrowAtMidnight);
	}

}
