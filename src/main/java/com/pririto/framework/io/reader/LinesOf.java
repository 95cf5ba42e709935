package com.pririto.framework.io.reader;

import com.pririto.framework.io.virtual.VirtualFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Each method reads all lines without their terminators. Empty input gives an empty list, and a
 * trailing newline adds no extra empty line.
 */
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

	public static List<String> string(final String input) {
		return readFrom(new Scanner(input));
	}

	/**
	 * The scanner is always closed, which also closes the file or stream underneath it.
	 */
	protected static List<String> readFrom(final Scanner scanner) {
		try {
			List<String> result = new ArrayList<>();
			while (scanner.hasNextLine()) {
				result.add(scanner.nextLine());
			}
			return result;
		} finally {
			scanner.close();
		}
	}
}
