/*
 * Tests two exception helpers. The first is a template whose perform runs a failing step and hands
 * the failure to a handler, which either returns an exception to throw or null to swallow the
 * failure. The second is a not-found exception whose message is built from a text template set
 * through the BaseState rule.
 */
package com.pririto.framework.datatypes.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.util.NoSuchElementException;

import org.junit.Rule;
import org.junit.Test;

import com.pririto.framework.testsupport.BaseState;

public class ExceptionsTest {

	@Rule
	public final BaseState base = new BaseState();

	private static class Reading extends RegardingExceptions<IllegalStateException> {
		private final boolean rethrow;

		Reading(final boolean rethrow) {
			this.rethrow = rethrow;
		}

		@Override
		protected void ifSomethingGoesWrongHere() throws Exception {
			throw new IOException("disk gone");
		}

		@Override
		protected IllegalStateException thenHandle(final Throwable cause) {
			// Returning null lets perform finish quietly; otherwise the returned exception, with
			// the IOException as its cause, comes out of perform.
			return this.rethrow ? new IllegalStateException(cause) : null;
		}
	}

	@Test
	public void regardingExceptionsRethrowsOrSwallows() {
		new Reading(false).perform();
		try {
			new Reading(true).perform();
			fail();
		} catch (IllegalStateException e) {
			assertEquals("disk gone", e.getCause().getMessage());
		}
	}

	@Test
	public void notFoundMessageComesFromTextContent() {
		// {0} and {1} take the two constructor arguments in order, so "File" and "a.txt" fill the
		// template.
		base.useTexts("notfound.exception.default.message", "{0} \"{1}\" was not found.");
		final NoSuchElementException e = new NotFoundException("File", "a.txt");
		assertEquals("File \"a.txt\" was not found.", e.getMessage());
	}
}
