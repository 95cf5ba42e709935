package com.pririto.framework.logging.implementation;

import com.pririto.framework.application.shutdown.SpecialReturnCode;
import com.pririto.framework.application.shutdown.SystemExitApplicationShutdown;
import com.pririto.framework.i18n.model.TextualContent;
import com.pririto.framework.logging.Logger;
import com.pririto.framework.system.Base;
import com.pririto.framework.text.buffer.ChunkBuffer;
import com.pririto.framework.text.buffer.DirectChunkBuffer;
import com.pririto.framework.text.transformation.Embrace;

/**
 * Logger-Basisklasse, die den Kompromiss aus OOP und linearen Algorithmen
 * versucht, um Inhalte in Callbackmethoden aufzuteilen. Dies geht
 * in Richtung "linearer Code" auf Kosten der Generalisierung.
 */
public abstract class AbstractLogger implements Logger {

	private static final String EXCEPTION_KEY_PREFIX = "problem";

	protected AbstractLogger() {
		super();
	}

	/**
	 * Für die Verfügbarkeit von getTextContent()
	 *
	 * @return Static instance of text content
	 */
	protected TextualContent getTextualContent() {
		return Base.getTextContent();
	}

	/**
	 * Final so that subclasses cannot skip the shutdown; they only supply performFatalLogging.
	 */
	@Override
	public final void fatal(Object msg) {
		performFatalLogging(msg);
		// Runs after logging so the message is written before the shutdown with
		// FATAL_SHUTDOWN_NO_RESTART.
		performFatalShutdown();
	}

	/**
	 * Performs fatal logging of the message, must never shut down the application.
	 *
	 * @param msg Message
	 */
	protected abstract void performFatalLogging(Object msg);

	/**
	 * Performs fatal logging of the message, must never shut down the application.
	 *
	 * @param msg Message
	 * @param throwable Throwable to be logged
	 */
	protected abstract void performFatalLogging(Object msg, Throwable throwable);

	@Override
	public final void fatal(Object msg, Throwable x) {
		performFatalLogging(msg, x);
		performFatalShutdown();
	}

	private void performFatalShutdown() {
		new SystemExitApplicationShutdown().shutdownApplication(SpecialReturnCode.FATAL_SHUTDOWN_NO_RESTART);
	}

	/**
	 * Builds the text key for the throwable variants: id "io.read" gives "problem.io.read".
	 */
	private String buildProblemI18NKey(String id) {
		ChunkBuffer keyBuffer = new DirectChunkBuffer(".");
		keyBuffer.add(EXCEPTION_KEY_PREFIX);
		keyBuffer.add(id);
		return keyBuffer.toString();
	}

	private String getProblemIdOutputString(String id) {
		return Embrace.withSquareBrackets(id);
	}

	/**
	 * Produces the localized text on one line and the bare id in square brackets on the next, e.g.
	 * "...\n[io.read]".
	 */
	private String getProblemOutputString(String id, Object... parameters) {
		ChunkBuffer problemBuffer = new DirectChunkBuffer("\n");
		problemBuffer.add(getTextualContent().getParametrizedText(buildProblemI18NKey(id), parameters));
		problemBuffer.add(getProblemIdOutputString(id));
		return problemBuffer.toString();
	}

	@Override
	public void debugI18N(String id, Object... parameters) {
		// Without a throwable, the id is used as the text key directly, with no "problem." prefix.
		debug(getTextualContent().getParametrizedText(id, parameters));
	}

	@Override
	public void debugI18N(String id, Throwable throwable, Object... parameters) {
		debug(getProblemOutputString(id, parameters), throwable);
	}

	@Override
	public void errorI18N(String id, Object... parameters) {
		error(getTextualContent().getParametrizedText(id, parameters));
	}

	@Override
	public void errorI18N(String id, Throwable throwable, Object... parameters) {
		error(getProblemOutputString(id, parameters), throwable);
	}

	@Override
	public void fatalI18N(String id, Object... parameters) {
		// Goes through fatal, so this also shuts the application down.
		fatal(getTextualContent().getParametrizedText(id, parameters));
	}

	@Override
	public void fatalI18N(String id, Throwable throwable, Object... parameters) {
		fatal(getProblemOutputString(id, parameters), throwable);
	}

	@Override
	public void infoI18N(String id, Object... parameters) {
		info(getTextualContent().getParametrizedText(id, parameters));
	}

	@Override
	public void infoI18N(String id, Throwable throwable, Object... parameters) {
		info(getProblemOutputString(id, parameters), throwable);
	}

	@Override
	public void warnI18N(String id, Object... parameters) {
		warn(getTextualContent().getParametrizedText(id, parameters));
	}

	@Override
	public void warnI18N(String id, Throwable throwable, Object... parameters) {
		warn(getProblemOutputString(id, parameters), throwable);
	}

}
