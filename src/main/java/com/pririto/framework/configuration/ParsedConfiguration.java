package com.pririto.framework.configuration;

import com.pririto.framework.io.tools.IOCloser;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.text.buffer.ChunkBuffer;
import com.pririto.framework.text.buffer.DirectChunkBuffer;
import com.pririto.framework.text.transformation.Embrace;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * A sort of model or report as it reads out the configuration (if possible) at
 * creation time and provides that information as a DAO object.
 */
public class ParsedConfiguration extends ParsedProperties {

	/**
	 * Die Konfigurationsdatei mit den Anwendungseigenschaften.
	 */
	private final VirtualFile configurationFile;

	/**
	 * Reads the file immediately. A missing or unreadable file is logged as fatal but does not
	 * throw.
	 */
	public ParsedConfiguration(File configFile, String identifier) {
		this(configFile, identifier, true, true);
	}

	public ParsedConfiguration(File configFile, String identifier,
			boolean isAbsenceFatal) {
		this(configFile, identifier, true, isAbsenceFatal);
	}

	protected ParsedConfiguration(File configFile, String identifier,
			boolean readOut, boolean absenceIsFatal) {
		this(new LocalVirtualFile(configFile), identifier, readOut,
				absenceIsFatal);
	}

	/**
	 * The superclass constructor registers the identifier first, and only then is the file
	 * optionally read. Read failures are only logged, as fatal or as a warning depending on
	 * absenceIsFatal. The object then stays usable with empty or partly loaded properties.
	 */
	protected ParsedConfiguration(VirtualFile configFile, String identifier,
			boolean readOut, boolean absenceIsFatal) {
		super(identifier);

		this.configurationFile = configFile;

		if (readOut) {
			try {
				readProperties();
				// Subclass hook that runs only after a successful read.
				readOutProperties();
			} catch (UnreadableConfigurationException e) {
				ChunkBuffer buffer = new DirectChunkBuffer(" ");
				buffer.add("Die");
				buffer.add(identifier);
				buffer.add(Embrace.withRoundBrackets(configFile
						.getAbsoluteName()));
				buffer.add("konnten nicht gelesen werden.");
				if (absenceIsFatal) {
					getLogger().fatal(buffer.toString(), e);
				} else {
					getLogger().warn(buffer.toString(), e);
				}
			}
		}

	}

	/**
	 * Creates a new instance. The properties that are passed, are written
	 * directly to disk without being read out. Thus, the configuration file is
	 * guaranteed to exist after this operation and the configuration object
	 * serves as a sort of data transfer object (DTO).
	 * 
	 * @param properties
	 * @param targetFile
	 * @param identifier
	 */
	public ParsedConfiguration(Properties properties, File targetFile,
			String identifier) {
		this(properties, new LocalVirtualFile(targetFile), identifier);
	}

	/**
	 * Creates a new instance. The properties that are passed, are written
	 * directly to disk without being read out. Thus, the configuration file is
	 * guaranteed to exist after this operation and the configuration object
	 * serves as a sort of data transfer object (DTO).
	 * 
	 * @param properties
	 * @param targetFile
	 * @param identifier
	 */
	public ParsedConfiguration(Properties properties, VirtualFile targetFile,
			String identifier) {
		super(identifier);

		this.configurationFile = targetFile;
		// The given Properties object is kept by reference, so later changes to it show up in this
		// configuration.
		setNewProperties(properties);
		uncriticalWriteProperties();
	}

	/**
	 * Liest die Eigenschaftswerte der <code>Configuration</code> aus der Datei
	 * ein.
	 * 
	 * @throws UnreadableConfigurationException
	 */
	protected void readProperties() throws UnreadableConfigurationException {
		// Starts from an empty Properties object, so no old entries remain after a read, even a
		// failed one.
		InputStream input = null;
		try {
			createNewProperties();
			input = configurationFile.getInputStream();
			loadPropertiesFrom(input);
			// Closing here lets close errors count as read failures; the close in finally covers
			// the error paths.
			input.close();
		} catch (FileNotFoundException f) {
			throwUnreadableConfigurationException("konnte nicht gefunden werden.");
		} catch (IOException x) {
			throwUnreadableConfigurationException("konnte nicht ausgelesen werden.");
		} finally {
			IOCloser.close(input);
		}
	}

	/**
	 * Always throws. The catch blocks that call it therefore never fall through.
	 */
	private void throwUnreadableConfigurationException(String mainMessagePart)
			throws UnreadableConfigurationException {
		throw new UnreadableConfigurationException(createMessage(mainMessagePart));
	}

	/**
	 * Names the file and the configuration before the given part of the message.
	 */
	private String createMessage(String mainMessagePart) {
		ChunkBuffer message = new DirectChunkBuffer(" ");
		message.append("Die Konfigurationsdatei");
		message.append(Embrace.withSingleQuotes(configurationFile
				.getAbsoluteName()));
		message.append("für die Konfiguration");
		message.append(Embrace.withSingleQuotes(getIdentifier()));
		message.append(mainMessagePart);
		return message.toString();
	}

	/**
	 * Rereads the properties of that configuration.
	 * 
	 * @throws UnreadableConfigurationException
	 */
	public void reloadProperties() throws UnreadableConfigurationException {
		// Replaces all entries with the current file content; readOutProperties is not run again.
		readProperties();
	}

	/**
	 * Schreibt die Eigenschaftenwerte der <code>Configuration</code> in die
	 * konfigurierte <code>Configuration</code> Datei.
	 * 
	 * @throws UnwriteableConfigurationException
	 */
	protected void writeProperties()
			throws UnwriteableConfigurationException {
		OutputStream output = null;
		try {
			// Creates the parent directory first, so writing to a new location does not fail for
			// lack of it.
			configurationFile.getParent().createAsDirectory();
			output = configurationFile.getOutputStream();
			storePropertiesTo(output);
			output.close();
		} catch (FileNotFoundException f) {
			throw new UnwriteableConfigurationException(createMessage("konnte nicht zum Schreiben gefunden werden."));
		} catch (IOException x) {
			throw new UnwriteableConfigurationException(createMessage("konnte nicht geschrieben werden."));
		} finally {
			IOCloser.close(output);
		}
	}

	/**
	 * Passes on the call to {@link #writeProperties()}, but prevents any
	 * thrown exceptions from spreading by catching them and logging a
	 * corrsponding error message. Contains logging functionality, therefore,
	 * but nothing more.
	 * 
	 */
	public void uncriticalWriteProperties() {
		try {
			writeProperties();
		} catch (UnwriteableConfigurationException e) {
			getLogger()
					.error("Die Konfiguration wurde aufgrund von Fehlern nicht geschrieben.",
							e);
		}
	}

	/**
	 * Hook for subclasses to take typed values from the loaded properties; empty by default.
	 */
	protected void readOutProperties() throws UnreadableConfigurationException {
	}

}
