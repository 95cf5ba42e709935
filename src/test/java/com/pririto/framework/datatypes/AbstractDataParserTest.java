/*
 * Round-trips a record through the element helpers of AbstractDataParser, using a small subclass.
 * write builds one child element per field, and read parses the children back by position. The
 * test covers the text a date is written as, the loss of seconds, and a ParseException for a
 * number that cannot be read.
 */
package com.pririto.framework.datatypes;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import org.jdom.Element;
import org.junit.Test;

public class AbstractDataParserTest {

	/** A parser as a user writes one: it stores a record as an element and reads it back. */
	private static class AppointmentParser extends AbstractDataParser {
		/**
		 * The children are added in a fixed order, and read depends on it, since it reads by index
		 * and not by name.
		 */
		Element write(final Date when, final int room, final double hours, final boolean confirmed) {
			final Element appointment = new Element("appointment");
			appointment.addContent(factorDateElement(when, "when"));
			appointment.addContent(factorIntegerElement(room, "room"));
			appointment.addContent(factorDoubleElement(hours, "hours"));
			appointment.addContent(factorBooleanElement(confirmed, "confirmed"));
			appointment.addContent(factorStringElement("Anna", "with"));
			return appointment;
		}

		Object[] read(final Element appointment) throws ParseException {
			// The indices 0 to 4 match the order used in write.
			final Element[] children = toElementArray(appointment.getChildren());
			return new Object[] { parseDateElement(children[0]), parseIntegerElement(children[1]),
					parseDoubleElement(children[2]), parseBooleanElement(children[3]),
					parseStringElement(children[4]) };
		}

		int readRoom(final Element room) throws ParseException {
			return parseIntegerElement(room);
		}
	}

	@Test
	public void elementsRoundTrip() throws ParseException {
		final Date when = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30, 59).getTime();
		final AppointmentParser parser = new AppointmentParser();
		final Element appointment = parser.write(when, 12, 1.5, true);
		// The date text holds day, month, year, hours and minutes only, so the 59 seconds are not
		// written.
		assertEquals("05.03.2024 14:30", appointment.getChildText("when"));

		// Reading the date back gives the same moment with zero seconds, and the test compares
		// against that.
		final Date minute = new GregorianCalendar(2024, Calendar.MARCH, 5, 14, 30).getTime();
		// The int and double come back as Integer 12 and Double 1.5, matching the autoboxed
		// expected values.
		assertArrayEquals(new Object[] { minute, 12, 1.5, true, "Anna" }, parser.read(appointment));
		// A false flag also survives the round trip.
		assertFalse((Boolean) parser.read(parser.write(when, 1, 0, false))[3]);
	}

	@Test
	public void badNumberIsAParseException() {
		try {
			new AppointmentParser().readRoom(new Element("room").setText("twelve"));
		} catch (ParseException e) {
			assertTrue(e.getMessage().contains("twelve"));
			return;
		}
		// Only reached when parsing "twelve" did not throw.
		throw new AssertionError("no ParseException");
	}
}
