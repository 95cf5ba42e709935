/*
 * Accepts only regular files whose last modification lies further back than a fixed period,
 * measured against the clock on each call.
 */
package com.pririto.framework.io.virtual.filter;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.timing.Clock;
import com.pririto.framework.util.Parameter;

import org.joda.time.DateTime;
import org.joda.time.ReadablePeriod;

public class AgeBasedFileFilter extends LoggedObject implements VirtualFileFilter {
	private final ReadablePeriod maximumAge;

	public AgeBasedFileFilter(final ReadablePeriod maximumAge) {
		this.maximumAge = maximumAge;
	}

	@Override
	public boolean accept(final VirtualFile f) {
		// Directories are rejected before any time is computed; subclasses can veto more files
		// through checkAdditionalConstraints.
		if (f.isFile() && checkAdditionalConstraints(f)) {
			return isTooOld(new DateTime(f.getLastModified()));
		}
		return false;
	}

	protected boolean checkAdditionalConstraints(final VirtualFile file) {
		Parameter.isPresent(file);
		return true;
	}

	protected boolean isTooOld(final DateTime date) {
		// Strictly after: with a one-day period, a file modified at noon yesterday passes only
		// once now is past noon today.
		return getNow().isAfter(date.plus(maximumAge));
	}

	/**
	 * Overridable so a subclass can supply a fixed current time.
	 */
	protected DateTime getNow() {
		return Clock.now();
	}
}
