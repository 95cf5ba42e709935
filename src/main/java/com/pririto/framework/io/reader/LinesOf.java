/*
 * Reads whole texts from a virtual file, a file or a string into lists of lines through one
 * scanner loop that always closes the scanner, or wraps a stream in a lazy line reader.
 */
package com.pririto.framework.io.reader;

import com.pririto.framework.io.virtual.VirtualFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Scanner;

public final class LinesOf {

	private LinesOf() {
		// do not instantiate
	}

	public static List<String> virtualFile(final VirtualFile input) throws IOException {
		return readFrom(new Scanner(input.getInputStream()));
	}

	public static List<String> textFile(final File input) throws IOException {
		return readFrom(new Scanner(input));
	}

	/**
	 * Reads the lines one by one as they are asked for; the stream is closed with the reader.
	 */
	public static Iterator<String> stream(final InputStream input) {
		return new LineReader(new InputStreamReader(input));
	}

	public static List<String> string(final String input) {
		return readFrom(new Scanner(input));
	}

	protected static List<String> readFrom(final Scanner scanner) {
		try {
			List<String> result = new ArrayList<>();
			while (scanner.hasNextLine()) {
				result.add(scanner.nextLine());
			}
			// Scanner hides read failures and simply stops, so its stored exception is checked
			// here and rethrown unchecked rather than returning a shortened list.
			if (scanner.ioException() != null) {
				throw new UncheckedIOException(scanner.ioException());
			}
			return result;
		} finally {
			scanner.close();
		}
	}
}
