package com.pririto.framework.properties;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Writes and reads the files that the configuration tests work on, as UTF-8 text.
 */
public final class TextFile {

	private TextFile() {
	}

	/** Writes the text, creating missing parent directories, and returns the file. */
	public static File write(File file, String text) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	public static String read(File file) throws IOException {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
