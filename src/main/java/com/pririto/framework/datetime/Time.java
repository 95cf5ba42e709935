package com.pririto.framework.datetime;

import com.pririto.framework.text.buffer.ChunkBuffer;
import com.pririto.framework.text.buffer.DirectChunkBuffer;

import java.text.DecimalFormat;

/**
 * Helper methods for times of the day
 */
public final class Time {
	
	public static final long MS_SECOND = 1000;
	public static final long MS_MINUTE = MS_SECOND * 60;
	public static final long MS_HOUR = MS_MINUTE * 60;
	/**
	 * DAY counts hours, not milliseconds.
	 */
	public static final long DAY = 24;
	
	private static final DecimalFormat TWO_DIGIT_FORMAT = new DecimalFormat("00");

	private Time() {
		
	}
	
	/**
	 * Format time in milliseconds to a readable format like HH:MM:SS
	 * 
	 * @param milliseconds time in milliseconds
	 * @return formated time
	 */
	public static String formatTimeInMilliseconds(long milliseconds) {
		long hour = 0;
		long minute = 0;
		long second = 0;

		// Hours wrap at 24 and leftover milliseconds are dropped. Example: 90061000 ms is 25 h 1
		// min 1 s and formats as 01:01:01.
		hour = (milliseconds / MS_HOUR) % DAY;
		milliseconds = milliseconds % MS_HOUR;
		minute = milliseconds / MS_MINUTE;
		milliseconds = milliseconds % MS_MINUTE;
		second = milliseconds / MS_SECOND;

		ChunkBuffer buffer = new DirectChunkBuffer(":");
		synchronized (TWO_DIGIT_FORMAT) {
			buffer.add(TWO_DIGIT_FORMAT.format(hour));
			buffer.add(TWO_DIGIT_FORMAT.format(minute));
			buffer.add(TWO_DIGIT_FORMAT.format(second));
		}

		return buffer.toString();
	}

}
