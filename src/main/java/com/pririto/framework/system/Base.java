package com.pririto.framework.system;

import com.pririto.framework.i18n.implementation.GenericSingleInstanceTextualContentFactory;
import com.pririto.framework.i18n.model.TextualContent;
import com.pririto.framework.i18n.model.TextualContentFactory;
import com.pririto.framework.logging.Logger;
import com.pririto.framework.logging.LoggerFactory;
import com.pririto.framework.logging.implementation.ConsoleLoggerFactory;

/**
 * This class provides the starting point to very basic framework services.
 * Filter the java docs for public methods of this class to find them. As this
 * framework code should do without any need for separate configuration,
 * features like this can be used in every part of the code.
 */
public final class Base {

	/**
	 * Constant for the default logger identification.
	 */
	private static final String DEFAULT_LOGGER_IDENTIFICATION = "generic";

	/**
	 * Constant for the null logger identification.
	 */
	private static final String NULL_LOGGER_IDENTIFICATION = "null";

	/**
	 * The currently set logger factory that will create the logger in use.
	 * Initially kept in <code>null</code> so that the first call to
	 * {@link #getLoggerFactory()} will create the first instance of this
	 * factory.
	 */
	private static LoggerFactory currentLoggerFactory;

	/**
	 * The currently set text content factory that will create text content
	 * objects being used. Initially kept in <code>null</code> so that the first
	 * call to {@link #getTextContent()} will create the first instance of this
	 * factory.
	 */
	private static TextualContentFactory currentTextContentFactory;

	/**
	 * Avoids instantiation of that class as it should be treated as a singleton
	 * utility class.
	 */
	private Base() {

		super();
	}

	/**
	 * Returns the default logger. This is the logger that is used e.g. where a
	 * specific logger object does not exist but where logging should occur
	 * anyway somehow.
	 * 
	 * @return the default logger of the framework.
	 */
	public static Logger getDefaultLogger() {

		return getLogger(DEFAULT_LOGGER_IDENTIFICATION);
	}

	/**
	 * Returns a logger for the given object. The object can be any object. The
	 * logger will in fact take the object's class and fetch the logger for that
	 * particular class.
	 * 
	 * @param object
	 *            any instance variable. Could be something like
	 *            <code>new MySpecificObject()</code> as well as
	 *            <code>MySpecificObject.class</code>.
	 * @return the logger for the given object.
	 */
	public static Logger getLogger(Object object) {

		// Overloads are chosen by static type: a Class held in an Object reference reaches this
		// method and gets the logger of java.lang.Class, not of the class it stands for.
		if (object == null) {

			return getNullLogger();
		}

		return getLogger(object.getClass());
	}

	/**
	 * Returns a logger for the given class.
	 * 
	 * @param baseClass
	 *            the class object for which the logger should be acquired.
	 * @return the logger for the given class.
	 */
	public static Logger getLogger(Class<?> baseClass) {

		if (baseClass == null) {

			return getNullLogger();
		}

		return getLogger(baseClass.getName());
	}

	/**
	 * Returns a logger that will have the given identification.
	 * 
	 * @param identification
	 *            the textual identification for the logger. Will be treated in
	 *            special ways. Some thing like
	 *            <code>com.pririto.framework.MyObject</code> or
	 *            <code>myName.subname.name</code> will lead to particular
	 *            treatment in most of the logger facilities in use.
	 * @return the logger for the given identification.
	 */
	public static Logger getLogger(String identification) {

		if (identification == null) {

			return getNullLogger();
		}

		return getLoggerFactory().getLogger(identification);
	}

	/**
	 * Returns the logger with the null logger identification.
	 * 
	 * @return the null logger.
	 */
	private static Logger getNullLogger() {

		// The identification passed here is non-null, so this does not loop back into itself.
		return getLogger(NULL_LOGGER_IDENTIFICATION);
	}

	/**
	 * Returns the current logger factory in use (bound to this base class);
	 */
	private static LoggerFactory getLoggerFactory() {

		// Lazy default. Setting the factory to null makes the next call create a fresh console
		// factory.
		if (currentLoggerFactory == null) {

			/*
			 * The standard logger factory is the console logger factory that is
			 * always available.
			 */
			currentLoggerFactory = new ConsoleLoggerFactory();
		}

		return currentLoggerFactory;
	}

	/**
	 * Sets a new logger factory to that base class. Usually only done
	 * internally by the framework or by the one who creates and sets up the
	 * framework system.
	 * 
	 * @param loggerFactory
	 *            the new logger factory.
	 */
	public static void setCurrentLoggerFactory(
			LoggerFactory loggerFactory) {

		// Loggers that callers already obtained from the previous factory are not replaced.
		currentLoggerFactory = loggerFactory;
	}

	/**
	 * Prints a string that will appear on the console.
	 */
	public static void logOnConsole(String string) {

		System.out.println(string);
	}

	/**
	 * Returns the current text content that was configured via
	 * {@link #setCurrentTextContent(TextualContent)}.
	 */
	public static TextualContent getTextContent() {

		// Until a content or a factory is set, a NullTextualContent is installed, so every text
		// comes back as its own key.
		if (null == currentTextContentFactory) {

			/*
			 * Not yet set. Produce null text content.
			 */
			setCurrentTextContent(new NullTextualContent());
		}

		return currentTextContentFactory.getTextualContent("");
	}
	
	/**
	 * {@link TextualContent} that is empty and returns every key directly.
	 */
	private static class NullTextualContent implements TextualContent {

		public NullTextualContent() {

		}

		@Override
		public String getText(String translationKey) {

			return translationKey;
		}

		@Override
		public boolean hasTextFor(String translationKey) {

			// Always true, because getText answers every key with the key itself.
			return true;
		}

		@Override
		public String getParametrizedText(String translationKey,
				Object... parameters) {

			// Parameters are ignored and the bare key is returned.
			return getText(translationKey);
		}

		@Override
		public void reload() {
			
		}
		
		@Override
		public void clearCache() {
		
		}
	}
	
	/**
	 * Sets the text content for the current base framework. This defines the
	 * framework that is used for i18n text support in the framework.
	 * 
	 * This method will accept only one {@link TextualContent} object and thus
	 * return the same translated text independent from the current locale of
	 * the application.
	 * 
	 * Applications that need a different text content per locale
	 * should use {@link #setCurrentTextContentFactory(TextualContentFactory)}
	 * instead.
	 * 
	 * @param currentTextContent
	 *            the {@link TextualContent} implementation to use.
	 */
	public static void setCurrentTextContent(
			TextualContent currentTextContent) {

		// Wraps the single content so the same instance serves every request regardless of locale.
		setCurrentTextContentFactory(new GenericSingleInstanceTextualContentFactory(
				currentTextContent));
	}

	/**
	 * Sets the text content factory for the current base framework. This
	 * defines the framework that is used for i18n text support in the
	 * framework.
	 * The factory can come up with several
	 * customized factories or reuse one factory depending on the situation.
	 * 
	 * @param currentTextContentFactory
	 *            the {@link TextualContentFactory} implementation to use.
	 */
	public static void setCurrentTextContentFactory(
			TextualContentFactory currentTextContentFactory) {

		// Null is accepted here. The next getTextContent call then installs the null content
		// again.
		Base.currentTextContentFactory = currentTextContentFactory;
	}
}
