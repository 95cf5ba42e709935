package com.pririto.framework.logging;

import java.io.File;
import java.util.Enumeration;

import org.apache.log4j.Appender;
import org.apache.log4j.Level;

/**
 * Interface für Klassen, die einen erweiterten Logger bieten.
 */
public interface PriritoLogger extends ConfigurableLogger {

	/** 10000. */
	int DEBUG = 10000;

	/** 20000. */
	int INFO = 20000;

	/** 30000. */
	int WARN = 30000;

	/** 40000. */
	int ERROR = 40000;

	/** 50000. */
	int FATAL = 50000;

	/**
	 * Fügt dem Logger ein Anhängsel hinzu, welches dann mitgeloggt wird.
	 *
	 * @param activator Klasse, die das Logging konfiguriert
	 * @param newAppender Neues Anhängsel
	 */
	void attachAppender(LoggingConfigurator activator, Appender newAppender);

	/**
	 * Gibt eine Aufzählung mit allen Anhängsel des Loggers zurück.
	 *
	 * @param activator Klasse, die das Logging konfiguriert
	 * @return Alle Anhängsel
	 */
	Enumeration<Appender> getAllAppenders(LoggingConfigurator activator);

	/**
	 * Gibt ein Anhängsel anhand seiner Bezeichnung zurück.
	 *
	 * @param activator Klasse, die das Logging konfiguriert
	 * @param appenderName Bezeichnung des Anhängsels
	 * @return Anhängsel
	 */
	Appender getAppender(LoggingConfigurator activator, String appenderName);

	/**
	 * Gibt zurück, welches Loglevel verwendet wird.
	 *
	 * @param activator Klasse, die das Logging konfiguriert
	 * @return Aktuelles Loglevel
	 */
	Level getLevel(LoggingConfigurator activator);

	/**
	 * Gibt die Bezeichnung An hand des Konfigurierers
	 *
	 * @param activator Klasse, die das Logging konfiguriert
	 * @return Bezeichnung
	 */
	String getName(LoggingConfigurator activator);

	/**
	 * Prüft, ob übergebenes Loglevel verwendet wird.
	 *
	 * @param activator Klasse, die das Logging konfiguriert
	 * @param logLevel Loglevel, das geprüft werden soll
	 * @return Gesetzt, wenn übergebenes Loglevel verwendet wird
	 */
	boolean isEnabledFor(LoggingConfigurator activator, int logLevel);

	/**
	 * Loggt uns Logdatei bei Verwendung des übergebenen Levels.
	 *
	 * @param logLevel das Level zum Loggen
	 * @param msg das zu Loggende Objekt
	 */
	void log(int logLevel, Object msg);

	/**
	 * Loggt uns Logdatei bei Verwendung des übergebenen Levels.
	 *
	 * @param logLevel das Level zum Loggen
	 * @param msg das zu Loggende Objekt
	 * @param x Eine Exception die geloggt werden soll
	 */
	void log(int logLevel, Object msg, Throwable x);

	/**
	 * Loggt eine Instanziierung im Debuglevel.
	 *
	 * @param instance Das instanziierte Objekt
	 */
	void logInstantiation(Object instance);

	/**
	 * Wird gerufen wenn eine Variable `null´ ist.
	 *
	 * @param variableName Name der Variable
	 */
	void logIsNull(String variableName);

	/**
	 * Loggt eine Instanziierung im Debuglevel.
	 *
	 * @param instance Das instanziierte Objekt
	 */
	void logSingletonInstantiation(Object instance);

	/**
	 * Loggt eine Instanziierung im Debuglevel.
	 *
	 * @param instance Das instanziierte Objekt
	 * @param id Eine optionale Id des Objektes
	 */
	void logSingletonInstantiation(Object instance, String id);

	/**
	 * Wird gerufen, wenn die Zugriffsautorisierung versagt.
	 *
	 * @param x Die zugehörige Exception
	 */
	void logUnauthorizedAccess(Throwable x);

	/**
	 * Loggt spezielle Fälle von Dateiausnahmen.
	 *
	 * @param file Die betroffene Datei
	 * @param msg Eine zum Verständnis benötigte Ausgabe
	 * @param x Die entsprechende Exception
	 */
	void logFileException(File file, String msg, Throwable x);

	/**
	 * Loggt spezielle Fälle von Dateiausnahmen.
	 *
	 * @param fileType Hinweis auf den Verwendungszweck der Datei
	 * @param file Die betroffene Datei
	 * @param msg Eine zum Verständnis benötigte Ausgabe
	 * @param x Die entsprechende Exception
	 */
	void logSpecialFileException(String fileType, File file, String msg, Throwable x);

	/**
	 * Entfernt alle Anhängsel aus dem Logger.
	 *
	 * @param activator Klasse, die das Logging konfiguriert
	 */
	void removeAllAppenders(LoggingConfigurator activator);

	/**
	 * Entfernt das Anhängsel aus dem Logger.
	 *
	 * @param activator Klasse, die das Logging konfiguriert
	 * @param appender Anhängsel
	 */
	void removeAppender(LoggingConfigurator activator, Appender appender);

	/**
	 * Entfernt das Anhängsel aus dem Logger.
	 *
	 * @param activator Klasse, die das Logging konfiguriert
	 * @param appenderName Anhängselbezeichnung
	 */
	void removeAppender(LoggingConfigurator activator, String appenderName);

	/**
	 * Setzt das Loglevel des Loggers.
	 *
	 * @param activator Klasse, die das Logging konfiguriert
	 * @param logLevel Das Loglevel
	 */
	void setLogLevel(LoggingConfigurator activator, int logLevel);

	/**
	 * Fährt das Logging herunter.
	 *
	 * @param activator Klasse, die das Logging konfiguriert
	 */
	@Override
	void shutdown(LoggingConfigurator activator);

}
