/*
 * Static helpers shared by the io tests. write stores a string as UTF-8, creating missing parent
 * folders first. The read overloads turn a stream or a file back into a UTF-8 string. namesOf
 * lists file names in sorted order. Both read overloads close the stream they read.
 */
package com.pririto.framework.io;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Small helpers for the io tests: writes and reads test files, collects names.
 */
public final class TestFiles {

	private TestFiles() {
	}

	public static File write(File file, String content) throws IOException {
		// Creating the parents lets tests write paths such as "sub/c.txt" beneath a fresh folder.
		// The result of mkdirs is ignored, since it is false when the folders already exist.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			out.write(content.getBytes("UTF-8"));
		} finally {
			out.close();
		}
		return file;
	}

	public static String read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream buffer = new ByteArrayOutputStream();
			byte[] chunk = new byte[1024];
			// Reads 1024-byte chunks until read returns -1. Only the count actually read is
			// copied, so a short last chunk adds no stale bytes.
			for (int read; -1 != (read = in.read(chunk));) {
				buffer.write(chunk, 0, read);
			}
			return buffer.toString("UTF-8");
		} finally {
			// Callers hand the stream over, for example a zip entry stream, and it is closed here
			// even when reading fails.
			in.close();
		}
	}

	public static String read(File file) throws IOException {
		return read(new java.io.FileInputStream(file));
	}

	/**
	 * @return the sorted names of the given files or virtual files.
	 */
	public static List<String> namesOf(Iterable<?> files) {
		List<String> names = new ArrayList<String>();
		for (Object file : files) {
			// Any element that is not a File is cast to ReadOnlyVirtualFile, so other types fail
			// with ClassCastException.
			if (file instanceof File) {
				names.add(((File) file).getName());
			} else {
				names.add(((com.pririto.framework.io.virtual.readonly.ReadOnlyVirtualFile) file).getName());
			}
		}
		// Sorting lets results be compared with fixed lists whatever order the files were listed
		// in.
		Collections.sort(names);
		return names;
	}
}
