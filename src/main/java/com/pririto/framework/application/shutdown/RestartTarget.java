package com.pririto.framework.application.shutdown;

import com.pririto.framework.io.file.SystemDirectoriesProvider;
import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.io.writer.WriteTo;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.text.transformation.Embrace;
import com.pririto.framework.text.transformation.IsSurrounded;

import java.io.IOException;
import java.io.PrintWriter;

/**
 * A <code>RestartTarget</code> represents an entity that can be restarted.
 */
public class RestartTarget extends LoggedObject {

	/**
	 * Name of the file in the program directory that holds the command for the next start.
	 */
	public final static String NEXT_START_TARGET_FILENAME = "startnext.txt";
	private final VirtualFile programDirectory;

	/**
	 * Uses the current working directory of the process as the program directory.
	 */
	public static RestartTarget forWorkingDirectory() {
		return new RestartTarget(new LocalVirtualFile(SystemDirectoriesProvider.getCurrentWorkingDirectory()));
	}

	public static class UpdateCommand {

		private final String commandLine;

		public UpdateCommand(String commandLine) {
			super();
			this.commandLine = commandLine;
		}

		public String getCommandLine() {
			return commandLine;
		}

	}

	/**
	 * Creates a new restart target for the specified location.
	 * 
	 * @param programDirectory
	 */
	public RestartTarget(VirtualFile programDirectory) {
		super();
		this.programDirectory = programDirectory;
	}

	/**
	 * Sets the command that will be used on the next restart
	 * to update the application.
	 * 
	 * @param newCommand
	 * @throws IOException
	 */
	public void setCommandTo(final UpdateCommand newCommand) throws IOException {
		final VirtualFile commandFile = getCommandFile();
		// The file holds only the quoted command line, printed without a trailing line break.
		WriteTo.virtualFile(commandFile).using(new WriteTo.Writing() {
			@Override
			public void writeTo(PrintWriter writer) {
				writer.print(getCommandString(newCommand.getCommandLine()));
			}
		});
	}

	/**
	 * Adds double quotes unless the command is already surrounded by them, so it is never quoted
	 * twice. For example, C:\a b.exe becomes "C:\a b.exe" and "C:\a b.exe" stays as it is.
	 */
	protected String getCommandString(String command) {
		if (IsSurrounded.byDoubleQuotes(command)) {
			return command;
		} else {
			return Embrace.withDoubleQuotes(command);
		}
	}

	/**
	 * Returns the file holding the update command, creating it if necessary.
	 * 
	 * @return the command file
	 * @throws IOException
	 */
	protected VirtualFile getCommandFile() throws IOException {
		// createAsFile runs on every lookup. Even removeCommand first obtains the file this way
		// and only then disposes it.
		return programDirectory.getChild(NEXT_START_TARGET_FILENAME).createAsFile();
	}

	public void removeCommand() throws IOException {
		getCommandFile().dispose();
	}

	/**
	 * Same as removeCommand, but an IOException is only logged as a warning and never reaches the
	 * caller.
	 */
	public void attemptToRemoveCommand() {
		try {
			removeCommand();
		} catch (IOException e) {
			getLogger().warn("Could not remove restart target command.", e);
		}
	}

}
