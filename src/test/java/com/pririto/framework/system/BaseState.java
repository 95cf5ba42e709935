package com.pririto.framework.system;

import com.pririto.framework.logging.implementation.DefaultLoggerBase;
import com.pririto.framework.logging.implementation.GenericSingleInstanceLoggerFactory;

import com.pririto.framework.i18n.model.TextualContent;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.rules.ExternalResource;

/**
 * Keeps Base's logger factory and text content (and System.out) as they were before a test and
 * puts them back after it; records log lines or console output on request.
 */
public class BaseState extends ExternalResource {

	private Object loggerFactory;
	private Object textContentFactory;
	private PrintStream systemOut;
	private ByteArrayOutputStream captured;

	@Override
	protected void before() throws Throwable {
		loggerFactory = field("currentLoggerFactory").get(null);
		textContentFactory = field("currentTextContentFactory").get(null);
		systemOut = System.out;
	}

	@Override
	protected void after() {
		System.setOut(systemOut);
		try {
			field("currentLoggerFactory").set(null, loggerFactory);
			field("currentTextContentFactory").set(null, textContentFactory);
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Sends every logger of Base to the returned recorder. */
	public RecordingLogger recordLogs() {
		RecordingLogger logger = new RecordingLogger();
		Base.setCurrentLoggerFactory(new GenericSingleInstanceLoggerFactory(logger));
		return logger;
	}

	/** Makes Base resolve the given keys to the given texts (key, text, key, text, ...). */
	public void useTexts(String... keysAndTexts) {
		final Map<String, String> texts = new HashMap<String, String>();
		for (int i = 0; i < keysAndTexts.length; i += 2) {
			texts.put(keysAndTexts[i], keysAndTexts[i + 1]);
		}
		Base.setCurrentTextContent(new TextualContent() {
			@Override
			public boolean hasTextFor(String fullKey) {
				return texts.containsKey(fullKey);
			}

			@Override
			public String getText(String fullKey) {
				return hasTextFor(fullKey) ? texts.get(fullKey) : fullKey;
			}

			@Override
			public String getParametrizedText(String fullKey, Object... userParams) {
				return MessageFormat.format(getText(fullKey), userParams);
			}

			@Override
			public void reload() {
			}

			@Override
			public void clearCache() {
			}
		});
	}

	/** Sends System.out to a buffer, read with {@link #out()}. */
	public void captureOut() {
		captured = new ByteArrayOutputStream();
		System.setOut(new PrintStream(captured, true));
	}

	public String out() {
		System.out.flush();
		return captured.toString().replace("\r\n", "\n");
	}

	private static Field field(String name) throws IllegalStateException {
		try {
			Field field = Base.class.getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Records "LEVEL message" lines, their times and the throwables logged with them. */
	public static class RecordingLogger extends DefaultLoggerBase {

		private final List<String> lines = new ArrayList<String>();
		private final List<Long> times = new ArrayList<Long>();
		private final List<Throwable> throwables = new ArrayList<Throwable>();

		@Override
		protected synchronized void logObject(LogLevel logLevel, Object obj) {
			lines.add(logLevel + " " + obj);
			times.add(System.nanoTime());
		}

		@Override
		protected synchronized void logException(Throwable throwable) {
			throwables.add(throwable);
		}

		public synchronized List<String> lines() {
			return new ArrayList<String>(lines);
		}

		public synchronized List<Long> times() {
			return new ArrayList<Long>(times);
		}

		public synchronized List<Throwable> throwables() {
			return new ArrayList<Throwable>(throwables);
		}

		/** The recorded lines that start with the prefix. */
		public List<String> linesStartingWith(String prefix) {
			List<String> result = new ArrayList<String>();
			for (String line : lines()) {
				if (line.startsWith(prefix)) {
					result.add(line);
				}
			}
			return result;
		}
	}
}
