package com.pririto.framework.datatypes.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.IOException;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.NoSuchElementException;

import org.junit.Test;

import com.pririto.framework.i18n.model.TextualContent;
import com.pririto.framework.system.Base;

public class ExceptionsTest {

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

	/** A text content as an application installs one: texts formatted from a fixed table. */
	private static class FormattingContent implements TextualContent {
		@Override
		public boolean hasTextFor(final String fullKey) {
			return "notfound.exception.default.message".equals(fullKey);
		}

		@Override
		public String getText(final String fullKey) {
			return hasTextFor(fullKey) ? "{0} \"{1}\" was not found." : fullKey;
		}

		@Override
		public String getParametrizedText(final String fullKey, final Object... userParams) {
			return MessageFormat.format(getText(fullKey), userParams);
		}

		@Override
		public void reload() {
		}

		@Override
		public void clearCache() {
		}
	}

	@Test
	public void notFoundMessageComesFromTextContent() throws Exception {
		final Field factory = Base.class.getDeclaredField("currentTextContentFactory");
		factory.setAccessible(true);
		final Object before = factory.get(null);
		try {
			Base.setCurrentTextContent(new FormattingContent());
			final NoSuchElementException e = new NotFoundException("File", "a.txt");
			assertEquals("File \"a.txt\" was not found.", e.getMessage());
		} finally {
			factory.set(null, before);
		}
	}
}
