/*
 * Checks the file helpers on a temporary folder. FileUtil copies files, saves streams, cleans
 * names, computes relative paths, avoids name clashes, splits extensions and deletes trees. The
 * second test covers the small path and directory builders. The first test's steps share one
 * folder, so report.pdf must exist before the clash check, and x is deleted last.
 */
package com.pririto.framework.io.file;

import static com.pririto.framework.io.TestFiles.read;
import static com.pririto.framework.io.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void filesAreCopiedSavedNamedAndDeleted() throws IOException {
		File root = folder.getRoot();
		File source = write(new File(root, "a.txt"), "alpha");
		File copy = new File(root, "b.txt");
		FileUtil.copyFile(source, copy);
		File saved = new File(root, "x/y/saved.txt");
		// Saving creates the missing folders x/y before writing.
		FileUtil.saveStreamAsFile(new ByteArrayInputStream("beta".getBytes("UTF-8")), saved);
		write(new File(root, "report.pdf"), "");

		assertEquals("alpha", read(copy));
		assertEquals("beta", read(saved));
		// Both ':' and '?' are replaced by '_'.
		assertEquals("a_b_.txt", FileUtil.getWellFormattedFilenameFor("a:b?.txt"));
		// From x/z to x/y/saved.txt is one step up to x, then down into y, joined with
		// File.separator.
		assertEquals(".." + File.separator + "y" + File.separator + "saved.txt",
				FileUtil.getRelativePath(new File(root, "x/z"), saved));
		// Relative inputs work too: from "a" the path goes one step up, then into b/c.txt.
		assertEquals(".." + File.separator + "b" + File.separator + "c.txt",
				FileUtil.getRelativePath(new File("a"), new File("b/c.txt")));
		// Because report.pdf exists, "-1" goes before the extension. A free name comes back
		// unchanged.
		assertEquals("report-1.pdf", FileUtil.getNewNonConflictingFilename(root, "report.pdf"));
		assertEquals("free.pdf", FileUtil.getNewNonConflictingFilename(root, "free.pdf"));
		// getExtensionOf and getWithoutExtension split at the last dot, while getWithoutExtensions
		// cuts at the first dot.
		assertEquals(".gz", FileUtil.getExtensionOf("data.tar.gz"));
		assertEquals("data.tar", FileUtil.getWithoutExtension("data.tar.gz"));
		assertEquals("data", FileUtil.getWithoutExtensions("data.tar.gz"));
		assertTrue(FileUtil.deleteAll(new File(root, "x")));
		assertFalse(new File(root, "x").exists());
	}

	@Test
	public void directoriesFilesAndPathsAreMade() throws IOException {
		File root = folder.getRoot();
		CreateDirectories.beneath(root).forPath("p/q/r");
		File created = CreateFile.forPath(new File(root, "s/t/new.txt").getPath());
		File ensured = Directory.ensureForPath(new File(root, "u/v").getPath());

		assertTrue(new File(root, "p/q/r").isDirectory());
		assertTrue(created.isFile());
		assertTrue(ensured.isDirectory());
		assertEquals(new File(root, "w"), Directory.forPath(root, "w"));
		assertEquals("archive.tar", new Filename("archive.tar.gz").withoutExtension().name());
		// Parts are joined with '/', backslashes become slashes, and a joined part's leading slash
		// is dropped.
		assertEquals("a/b/c/d", new FilePath("a").with("b\\c").with(new FilePath("/d")).asText());
		assertEquals("a\\b", new FilePath("a/b").forWindowsPlatform());
		// Doubled separators collapse to one, and the trailing slash is removed.
		assertEquals("a/b/c", FilePathCorrector.correctPathString("a\\\\b//c/"));
	}
}
