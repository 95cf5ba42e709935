/*
 * Orders DateTime values chronologically by delegating to their own compareTo, and is serializable
 * so sorted collections holding it can be serialized.
 */
package com.pririto.framework.datetime;

import java.io.Serializable;
import java.util.Comparator;

import org.joda.time.DateTime;

public class DateTimeComparator implements Comparator<DateTime>, Serializable {

	private static final long serialVersionUID = -2947184003242951552L;

	@Override
	public int compare(final DateTime o1, final DateTime o2) {
		return o1.compareTo(o2);
	}

}
