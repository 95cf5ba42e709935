package com.pririto.framework.testsupport;

import com.pririto.framework.i18n.model.TextualContent;
import com.pririto.framework.logging.Logger;
import com.pririto.framework.logging.LoggerFactory;
import com.pririto.framework.system.Base;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.rules.ExternalResource;

/**
 * Keeps Base's logger factory and text content (and System.out) as they were before a test and
 * puts them back after it; records log lines, installs texts or captures console output on request.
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
		Base.setCurrentLoggerFactory(logger);
		return logger;
	}

	/**
	 * Makes Base resolve the given keys to the given texts (key, text, key, text, ...); a text takes
	 * its parameters as MessageFormat does, any other key stands for itself followed by the list of
	 * its parameters.
	 */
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
				if (hasTextFor(fullKey)) {
					return MessageFormat.format(getText(fullKey), userParams);
				}
				return 0 == userParams.length ? fullKey : fullKey + " " + Arrays.asList(userParams);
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

	/**
	 * Hands out loggers that record every call: the level (the name of the logger method), the
	 * logger's name, the message, its time and the throwable logged with it. A fatal entry is
	 * recorded only; it ends no program.
	 */
	public static class RecordingLogger implements LoggerFactory {

		private final List<String> levels = new ArrayList<String>();
		private final List<String> names = new ArrayList<String>();
		private final List<Object> messages = new ArrayList<Object>();
		private final List<Long> times = new ArrayList<Long>();
		private final List<Throwable> throwables = new ArrayList<Throwable>();

		@Override
		public Logger getLogger(final String name) {
			return (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[] { Logger.class },
					new InvocationHandler() {
						@Override
						public Object invoke(Object proxy, Method method, Object[] args) {
							if (Object.class == method.getDeclaringClass()) {
								return "equals".equals(method.getName()) ? proxy == args[0]
										: "hashCode".equals(method.getName()) ? System.identityHashCode(proxy) : name;
							}
							record(method, name, args);
							return null;
						}
					});
		}

		private synchronized void record(Method method, String name, Object[] args) {
			levels.add(method.getName());
			names.add(name);
			messages.add(args[0]);
			times.add(System.nanoTime());
			Class<?>[] parameters = method.getParameterTypes();
			if (parameters.length > 1 && Throwable.class == parameters[1]) {
				throwables.add((Throwable) args[1]);
			}
		}

		/** The entries as "LEVEL message". */
		public synchronized List<String> lines() {
			List<String> result = new ArrayList<String>();
			for (int i = 0; i < levels.size(); i++) {
				result.add(levels.get(i).toUpperCase(Locale.ROOT) + " " + messages.get(i));
			}
			return result;
		}

		/** The entries as "level message", the level as the logger method is named. */
		public synchronized List<String> calls() {
			List<String> result = new ArrayList<String>();
			for (int i = 0; i < levels.size(); i++) {
				result.add(levels.get(i) + " " + messages.get(i));
			}
			return result;
		}

		/** The entries as "level logger: message", one a line. */
		public synchronized String callsWithLoggerNames() {
			List<String> result = new ArrayList<String>();
			for (int i = 0; i < levels.size(); i++) {
				result.add(levels.get(i) + " " + names.get(i) + ": " + messages.get(i));
			}
			return String.join("\n", result);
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

		/** Whether a message of the level (as the logger method is named) contains the part. */
		public boolean logged(String level, String part) {
			for (String call : calls()) {
				if (call.startsWith(level + " ") && call.contains(part)) {
					return true;
				}
			}
			return false;
		}
	}
}
