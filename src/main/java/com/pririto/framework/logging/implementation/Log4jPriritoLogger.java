package com.pririto.framework.logging.implementation;

import com.pririto.framework.io.file.Directory;
import com.pririto.framework.logging.LoggingConfigurator;
import com.pririto.framework.logging.PriritoLogger;
import com.pririto.framework.text.TextBuffer;
import com.pririto.framework.text.transformation.Embrace;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JOptionPane;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.xml.DOMConfigurator;

/**
 * <p>
 * Wrapper zum log4j logger. Lese hierzu bitte die Doku von log4j ...
 * </p>
 * <p>
 * Die Konfiguration wird beim Laden der Klasse aus der Konfigurationsdatei
 * des LoggingConfigurator gelesen, sofern diese vorhanden ist.
 * </p>
 */
public final class Log4jPriritoLogger
	extends AbstractLogger
	implements PriritoLogger {

	/**
	 * Holds one wrapper per logger name. Access goes only through the synchronized static getters,
	 * because HashMap is not thread-safe on its own.
	 */
	private static Map<String, Log4jPriritoLogger> instances = 
		new HashMap<String, Log4jPriritoLogger>();

	static {
		// The "logs" directory is created before log4j is configured. A failure throws out of the
		// static initializer, so the JVM reports ExceptionInInitializerError and the class cannot
		// be used afterwards.
		setupLoggingDirectory();

		final URL loggingConfigUrl = Thread
				.currentThread()
				.getContextClassLoader()
				.getResource(LoggingConfigurator.getConfigFile());

		// Without the configuration resource, log4j is left unconfigured here. The path is read
		// only once, so setConfigFile has no effect after this class is loaded.
		if (null != loggingConfigUrl) {
			System.out
					.println("Konfiguration für Logging (URL): "
							+ loggingConfigUrl.getPath());
			DOMConfigurator.configure(loggingConfigUrl);
		}
	}

			private static void setupLoggingDirectory() {
		try {
			Directory.ensureForPath("logs");
		} catch (IOException e) {
			throw new RuntimeException("Cannot create logging directory.", e); //$NON-NLS-1$
		}
	}

	/**
	 * log4j records the caller of the outermost frame of this class as the location of an event.
	 */
	private static final String FQCN = Log4jPriritoLogger.class.getName();

	private final Logger logger;

	/**
	 * Konstruktor des Loggers.
	 *
	 * @param name Name des Logger an hand deren Konfiguration verwendet wird
	 */
	private Log4jPriritoLogger(String name) {
		super();
		this.logger = Logger.getLogger(name);
	}

	/**
	 * Liefert einen Logger für den übergebenen Namen.
	 *
	 * @param name Name des Logger
	 * @return Der Logger
	 */
	public synchronized static Log4jPriritoLogger getLogger(String name) {
		// The same name always returns the same wrapper.
		Log4jPriritoLogger logger = instances.get(name);
		if (logger == null) {
			logger = new Log4jPriritoLogger(name);
			instances.put(name, logger);
		}
		return logger;
	}

	/**
	 * Convenience Funktion, die getLogger(name) aufruft.
	 *
	 * @param clazz Klasse
	 * @return Der Logger
	 */
	public synchronized static Log4jPriritoLogger getStaticLogger(Class<?> clazz) {
		return getLogger(clazz.getName());
	}

	/**
	 * Erzeugt einen Logger für das übergebene Objekt.
	 *
	 * @param instance Objekt für den Logger
	 * @return Der Logger
	 */
	public synchronized static Log4jPriritoLogger getLogger(Object instance) {
		// Keyed by the runtime class, so a subclass instance gets the subclass name. A null
		// instance throws NullPointerException.
		return getLogger(instance.getClass().getName());
	}

	/**
	 * Ruft getStaticLogger(...) auf.
	 *
	 * @param clazz Klasse
	 * @return Der Logger
	 */
	public synchronized static Log4jPriritoLogger getLogger(Class<?> clazz) {
		return getStaticLogger(clazz);
	}

	/**
	 * Erzeugt einen Logger für das übergebene Objekt
	 * und loggt die Instanziierung.
	 *
	 * @param instance Objekt für den Logger
	 * @return Der Logger
	 */
	public synchronized static Log4jPriritoLogger getObjectLogger(Object instance) {
		Log4jPriritoLogger result = getLogger(instance);
		result.logInstantiation(instance);
		return result;
	}

	/**
	 * Erzeugt einen Logger für das übergebene Singleton-Objekt
	 * und loggt die Instanziierung.
	 *
	 * @param singletonInstance Objekt für den Logger
	 * @return Der Logger
	 */
	public synchronized static Log4jPriritoLogger getSingletonLogger(Object singletonInstance) {
		Log4jPriritoLogger result = getLogger(singletonInstance);
		result.logSingletonInstantiation(singletonInstance);
		return result;
	}

	/**
	 * Returns the underlying log4j logger, not this wrapper.
	 */
	private Logger getLogger() {
		return logger;
	}

	@Override
	public void attachAppender(LoggingConfigurator activator, Appender newAppender) {
		// Methods taking an activator act only when it is non-null. With null, they log a fatal
		// unauthorized-access entry carrying the current stack and do nothing else.
		if (activator == null) {
			logUnauthorizedAccess(new Throwable());
		} else {
			getLogger().addAppender(newAppender);
		}
	}

	@Override
	public void debug(Object msg) {
		getLogger().log(FQCN, Level.DEBUG, msg, null);
	}

	@Override
	public void debug(Object msg, Throwable x) {
		getLogger().log(FQCN, Level.DEBUG, msg, x);
	}

	@Override
	public void error(Object msg) {
		getLogger().log(FQCN, Level.ERROR, msg, null);
	}

	@Override
	public void error(Object msg, Throwable x) {
		getLogger().log(FQCN, Level.ERROR, msg, x);
	}

	@Override
	protected void performFatalLogging(Object msg) {
		// Called from AbstractLogger.fatal, so the caller of that frame is the location.
		getLogger().log(AbstractLogger.class.getName(), Level.FATAL, msg, null);
	}

	@Override
	protected void performFatalLogging(Object msg, Throwable x) {
		// Only this throwable variant also shows a modal Swing dialog. The dialog blocks until it
		// is closed, so the shutdown in AbstractLogger waits for it, and without a display
		// JOptionPane throws HeadlessException.
		getLogger().log(AbstractLogger.class.getName(), Level.FATAL, msg, x);
		TextBuffer messageBuffer = new TextBuffer();
		messageBuffer.addln("A serious, not recoverable error occurred."); //$NON-NLS-1$
		messageBuffer.addln();
		messageBuffer.addln("Error message:"); //$NON-NLS-1$
		messageBuffer.addln(msg);
		JOptionPane.showMessageDialog(
				null, messageBuffer.toString(), "Fatal system error", JOptionPane.ERROR_MESSAGE); //$NON-NLS-1$
	}

	@Override
	public Enumeration<Appender> getAllAppenders(LoggingConfigurator activator) {
		if (activator == null) {
			logUnauthorizedAccess(new Throwable());
			// A null return means the activator was missing, not that there are no appenders.
			return null;
		} else {
			return getLogger().getAllAppenders();
		}
	}

	@Override
	public Appender getAppender(LoggingConfigurator activator, String appenderName) {
		if (activator == null) {
			logUnauthorizedAccess(new Throwable());
			return null;
		} else {
			return getLogger().getAppender(appenderName);
		}
	}

	@Override
	public Level getLevel(LoggingConfigurator activator) {
		if (activator == null) {
			logUnauthorizedAccess(new Throwable());
			return null;
		} else {
			return getLogger().getLevel();
		}
	}

	@Override
	public String getName(LoggingConfigurator activator) {
		if (activator == null) {
			logUnauthorizedAccess(new Throwable());
			return null;
		} else {
			return getLogger().getName();
		}
	}

	@Override
	public void info(Object msg) {
		getLogger().log(FQCN, Level.INFO, msg, null);
	}

	@Override
	public void info(Object msg, Throwable x) {
		getLogger().log(FQCN, Level.INFO, msg, x);
	}

	@Override
	public boolean isEnabledFor(LoggingConfigurator activator, int logLevel) {
		if (activator == null) {
			logUnauthorizedAccess(new Throwable());
			return false;
		} else {
			// Level.toLevel maps the PriritoLogger constants 10000 to 50000 onto the log4j levels
			// of the same value; any other number becomes DEBUG.
			return getLogger().isEnabledFor(Level.toLevel(logLevel));
		}
	}

	@Override
	public void log(int logLevel, Object msg) {
		// A level number that log4j does not know is logged at DEBUG.
		getLogger().log(FQCN, Level.toLevel(logLevel), msg, null);
	}

	@Override
	public void log(int logLevel, Object msg, Throwable x) {
		getLogger().log(FQCN, Level.toLevel(logLevel), msg, x);
	}

	@Override
	public void logInstantiation(Object instance) {
		getLogger().log(FQCN, Level.DEBUG, "Objekt vom Typ " + instance.getClass().getName() + " instantiiert", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void logIsNull(String variableName) {
		getLogger().log(FQCN, Level.ERROR, "Variable " + variableName + " ist null!", null); //$NON-NLS-1$ //$NON-NLS-2$
	}

	@Override
	public void logSingletonInstantiation(Object instance) {
		// Without an id, the message reads "Singleton vom Typ ...".
		logSingletonInstantiation(instance, null);
	}

	@Override
	public void logSingletonInstantiation(Object instance, String identifier) {
		getLogger().log(FQCN, Level.DEBUG,
				"Singleton" + getIDRepresentation(identifier) + " vom Typ " //$NON-NLS-1$ //$NON-NLS-2$
				+ instance.getClass().getName() + " instantiiert", null); //$NON-NLS-1$
	}

	private String getIDRepresentation(String identifier) {
		if (null == identifier) {
			return ""; //$NON-NLS-1$
		} else {
			// The id "main" gives "(main)", so the message becomes "Singleton(main) vom Typ ...".
			return Embrace.withRoundBrackets(identifier);
		}
	}

	@Override
	public void logUnauthorizedAccess(Throwable x) {
		// Logged at fatal on the log4j logger directly, so unlike fatal() this does not shut the
		// application down.
		getLogger().log(FQCN, Level.FATAL, "Unauthorisierter Zugriff von ", x); //$NON-NLS-1$
	}

	@Override
	public void logFileException(File file, String msg, Throwable x) {
		logSpecialFileException("Datei", file, msg, x); //$NON-NLS-1$
	}

	@Override
	public void logSpecialFileException(String fileType, File file, String msg, Throwable x) {
		// fileType "Datei", file /tmp/a and msg "fehlt" give "Die Datei '/tmp/a' fehlt". A null
		// file throws NullPointerException.
		getLogger().log(FQCN, Level.ERROR,
				"Die " + fileType + " '" + file.getAbsolutePath() + "' " + msg, x); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}

	@Override
	public void removeAllAppenders(LoggingConfigurator activator) {
		if (activator == null) {
			logUnauthorizedAccess(new Throwable());
		} else {
			getLogger().removeAllAppenders();
		}
	}

	@Override
	public void removeAppender(LoggingConfigurator activator, Appender appender) {
		if (activator == null) {
			logUnauthorizedAccess(new Throwable());
		} else {
			getLogger().removeAppender(appender);
		}
	}

	@Override
	public void removeAppender(LoggingConfigurator activator, String appenderName) {
		if (activator == null) {
			logUnauthorizedAccess(new Throwable());
		} else {
			getLogger().removeAppender(appenderName);
		}
	}

	@Override
	public void setLogLevel(LoggingConfigurator activator, int logLevel) {
		if (activator == null) {
			logUnauthorizedAccess(new Throwable());
		} else {
			getLogger().setLevel(Level.toLevel(logLevel));
		}
	}

	@Override
	public void shutdown(LoggingConfigurator activator) {
		if (activator == null) {
			logUnauthorizedAccess(new Throwable());
		} else {
			// Shuts down all of log4j, not only this logger's appenders.
			LogManager.shutdown();
		}
	}

	@Override
	public void warn(Object msg) {
		getLogger().log(FQCN, Level.WARN, msg, null);
	}

	@Override
	public void warn(Object msg, Throwable x) {
		getLogger().log(FQCN, Level.WARN, msg, x);
	}

	@Override
	public void debugI18N(String id, Object... parameters) {
		// Passes through this class, so that log4j records the caller of this frame and not
		// AbstractLogger as the location.
		super.debugI18N(id, parameters);
	}

	@Override
	public void debugI18N(String id, Throwable throwable, Object... parameters) {
		super.debugI18N(id, throwable, parameters);
	}

	@Override
	public void errorI18N(String id, Object... parameters) {
		super.errorI18N(id, parameters);
	}

	@Override
	public void errorI18N(String id, Throwable throwable, Object... parameters) {
		super.errorI18N(id, throwable, parameters);
	}

	@Override
	public void infoI18N(String id, Object... parameters) {
		super.infoI18N(id, parameters);
	}

	@Override
	public void infoI18N(String id, Throwable throwable, Object... parameters) {
		super.infoI18N(id, throwable, parameters);
	}

	@Override
	public void warnI18N(String id, Object... parameters) {
		super.warnI18N(id, parameters);
	}

	@Override
	public void warnI18N(String id, Throwable throwable, Object... parameters) {
		super.warnI18N(id, throwable, parameters);
	}
}
