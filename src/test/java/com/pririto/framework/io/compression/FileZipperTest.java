/*
 * Checks that FileZipper gathers single files, folders under a path prefix and ZipperEntry
 * streams, then writes them all in one writeZip call with a comment and a compression level. The
 * target can be a file or an output stream. Archives are read back with java.util.zip to compare
 * entry names and contents. ZipFileValidator is checked against a real archive and against a text
 * file named like one.
 */
package com.pririto.framework.io.compression;

import static com.pririto.framework.io.TestFiles.read;
import static com.pririto.framework.io.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.io.virtual.local.LocalVirtualFile;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileZipperTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void zipHoldsFilesFoldersAndStreamsWithTheComment() throws IOException {
		File single = write(new File(folder.getRoot(), "a.txt"), "alpha");
		File src = folder.newFolder("src");
		write(new File(src, "b.txt"), "beta");
		write(new File(src, "sub/c.txt"), "gamma");
		File zip = new File(folder.getRoot(), "out.zip");

		FileZipper zipper = new FileZipper(zip, "made by a test");
		zipper.addFile(single);
		// The path is prefixed to the folder's own name, so src/b.txt becomes docs/src/b.txt and
		// src/sub/c.txt becomes docs/src/sub/c.txt.
		zipper.addFileUnder(src, "docs");
		byte[] data = "delta".getBytes("UTF-8");
		// The stream entry carries its name, its byte length and a folder, which gives
		// stream/d.txt.
		zipper.addZipperEntry(new ZipperEntry(new ByteArrayInputStream(data), "d.txt", data.length, "stream"));
		// Everything added so far is written by this call, and the archive is opened only after
		// it.
		zipper.writeZip(FileZipper.CompressionLevel.HIGHEST);

		ZipFile zipFile = new ZipFile(zip);
		try {
			assertEquals("made by a test", zipFile.getComment());
			// A TreeMap sorts entries by name, so the comparison below does not depend on the
			// order inside the archive.
			Map<String, String> entries = new TreeMap<String, String>();
			for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements();) {
				ZipEntry entry = e.nextElement();
				entries.put(entry.getName(), read(zipFile.getInputStream(entry)));
			}
			assertEquals("{a.txt=alpha, docs/src/b.txt=beta, docs/src/sub/c.txt=gamma, stream/d.txt=delta}",
					entries.toString());
		} finally {
			zipFile.close();
		}
	}

	@Test
	public void folderAddedWithoutPathGivesEntriesWithoutLeadingSeparator() throws IOException {
		File src = folder.newFolder("src");
		write(new File(src, "sub/c.txt"), "gamma");
		ByteArrayOutputStream target = new ByteArrayOutputStream();

		FileZipper zipper = new FileZipper(target, "");
		// A folder added without a path keeps its own name as the first part, giving
		// "src/sub/c.txt" with no leading separator.
		zipper.addFile(src);
		zipper.writeZip(FileZipper.CompressionLevel.NONE);

		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(target.toByteArray()));
		try {
			// Only the first entry is checked, since the folder holds one file.
			assertEquals("src/sub/c.txt", in.getNextEntry().getName());
		} finally {
			in.close();
		}
	}

	@Test
	public void validatorAcceptsZipAndRejectsTextNamedZip() throws IOException {
		File zip = new File(folder.getRoot(), "good.zip");
		FileZipper zipper = new FileZipper(zip, "");
		zipper.addFile(write(new File(folder.getRoot(), "a.txt"), "alpha"));
		zipper.writeZip(FileZipper.CompressionLevel.MEDIUM);
		// This file has a .zip name but text content, so the validator must judge the content, not
		// the ending.
		File bad = write(new File(folder.getRoot(), "bad.zip"), "no zip at all");

		ZipFileValidator validator = new ZipFileValidator();
		assertTrue(validator.isValid(new LocalVirtualFile(zip)));
		assertFalse(validator.isValid(new LocalVirtualFile(bad)));
	}
}
