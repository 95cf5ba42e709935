/*
 * Creates zip archives on disk with DefaultZipper and LocalVirtualZipFile, and checks how they are
 * listed, read, extended, extracted and disposed of. It also checks that ZippedReadOnlyVirtualFile
 * reads a read-only archive, that filters see archive entries, that nested archives read as plain
 * files, and that a non-zip file has no children. Most tests start from zipWithAAndB, which writes
 * a.txt and b.txt into an archive whose name lacks .zip.
 */
package com.pririto.framework.io.virtual.zip;

import static com.pririto.framework.io.TestFiles.namesOf;
import static com.pririto.framework.io.TestFiles.read;
import static com.pririto.framework.io.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocalVirtualZipFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Writes the content to the given path under the temporary folder and wraps the resulting
	 * File.
	 */
	private VirtualFile file(String path, String content) throws IOException {
		return new LocalVirtualFile(write(new File(folder.getRoot(), path), content));
	}

	/** Named without .zip, as the temporary copies that ZipFileValidator and HttpVirtualFile open. */
	private LocalVirtualFile zipWithAAndB() throws IOException {
		LocalVirtualFile zipFile = new LocalVirtualFile(new File(folder.getRoot(), "httpVirtualFile42-archive"));
		// The result of createAndFillZipFileFrom is closed at once, so the archive is complete on
		// disk before a test opens it.
		new DefaultZipper().createAndFillZipFileFrom(zipFile,
				Arrays.asList(file("in/a.txt", "alpha"), file("in/b.txt", "beta"))).close();
		return zipFile;
	}

	@Test
	public void zipIsCreatedListedReadExtendedAndExtracted() throws IOException {
		LocalVirtualFile zipFile = zipWithAAndB();
		file("more/c.txt", "gamma");
		file("extra/d.txt", "delta");

		LocalVirtualZipFile zip = (LocalVirtualZipFile) new DefaultZipper().getZipFileFrom(zipFile);
		// The entries sit at the top level as a.txt and b.txt, not under the in folder their
		// sources came from.
		assertEquals(Arrays.asList("a.txt", "b.txt"), namesOf(zip.listDirectory()));
		assertTrue(zip.hasChild("b.txt"));
		assertFalse(zip.hasChild("c.txt"));
		assertEquals("alpha", read(zip.getChild("a.txt").getInputStream()));
		// addAllFrom adds the folder's contents without the folder itself, so c.txt lands at the
		// top level, while addAllIncludingParent keeps extra as a directory.
		zip.addAllFrom(new LocalVirtualFile(new File(folder.getRoot(), "more")));
		zip.addAllIncludingParent(new LocalVirtualFile(new File(folder.getRoot(), "extra")));
		// Closing writes out the additions, which the reopened archive has to show.
		zip.close();

		VirtualZipFile reopened = new DefaultZipper().getZipFileFrom(zipFile);
		assertEquals("delta", read(reopened.getChild("extra").getChild("d.txt").getInputStream()));
		File target = folder.newFolder("target");
		reopened.extractTo(new LocalVirtualFile(target));
		// dispose removes the archive file itself, as the last assertion confirms.
		reopened.dispose();

		assertEquals("alpha beta gamma delta", read(new File(target, "a.txt")) + " " + read(new File(target, "b.txt"))
				+ " " + read(new File(target, "c.txt")) + " " + read(new File(target, "extra/d.txt")));
		assertFalse(zipFile.exists());
	}

	@Test
	public void readOnlyZipIsReadThroughZippedReadOnlyVirtualFile() throws IOException {
		LocalVirtualFile zipFile = zipWithAAndB();
		// The archive is made read-only, so ZippedReadOnlyVirtualFile has to list and read it
		// without write access; setReadOnly must succeed for this to hold.
		assertTrue(zipFile.getLocalFile().setReadOnly());

		ZippedReadOnlyVirtualFile zipped = new ZippedReadOnlyVirtualFile(zipFile);
		try {
			assertEquals(Arrays.asList("a.txt", "b.txt"), namesOf(zipped.listDirectory()));
			assertTrue(zipped.hasChild("a.txt"));
			assertEquals("beta", read(zipped.getChild("b.txt").getInputStream()));
			// A missing entry comes back as a child that reports it does not exist, not as an
			// exception.
			assertFalse(zipped.getChild("missing.txt").exists());
		} finally {
			zipped.close();
		}
	}

	@Test
	public void filterSeesEntriesAsArchiveEntries() throws IOException {
		LocalVirtualFile zipFile = zipWithAAndB();
		LocalVirtualZipFile zip = new LocalVirtualZipFile(zipFile);
		// An empty folder added along with its parent appears as a directory entry, which
		// DIRECTORY_FILTER finds and FILES_ONLY_FILTER leaves out.
		zip.addAllIncludingParent(new LocalVirtualFile(folder.newFolder("sub")));
		try {
			assertEquals(Arrays.asList("a.txt", "b.txt"), namesOf(zip.listDirectory(VirtualFileFilter.FILES_ONLY_FILTER)));
			assertEquals(Arrays.asList("sub"), namesOf(zip.listDirectory(VirtualFileFilter.DIRECTORY_FILTER)));
		} finally {
			zip.close();
		}
	}

	@Test
	public void zipsInsideTheZipAreFilesThatCanBeRead() throws IOException {
		File inner = zipWithAAndB().getLocalFile();
		File content = folder.newFolder("content");
		write(new File(content, "plain.txt"), "plain");
		// The same archive is copied in as inner.zip and as lib/tool.jar, and both must read back
		// with the content of inner rather than be opened as directories.
		Files.copy(inner.toPath(), new File(content, "inner.zip").toPath());
		Files.copy(inner.toPath(), Files.createDirectory(content.toPath().resolve("lib")).resolve("tool.jar"));
		LocalVirtualZipFile zip = new LocalVirtualZipFile(new File(folder.getRoot(), "outer.zip"));
		zip.addAllFrom(new LocalVirtualFile(content));
		try {
			assertEquals(Arrays.asList("inner.zip", "plain.txt"), namesOf(zip.listDirectory(VirtualFileFilter.FILES_ONLY_FILTER)));
			assertEquals(read(inner), read(zip.getChild("inner.zip").getInputStream()));
			assertEquals(read(inner), read(zip.getChild("lib").getChild("tool.jar").getInputStream()));
		} finally {
			zip.close();
		}
	}

	@Test
	public void fileThatIsNoZipHasNoChildren() throws IOException {
		// A text file named like a zip: both views must report no child for it instead of failing.
		VirtualFile text = file("bad.zip", "no zip at all");

		LocalVirtualZipFile zip = new LocalVirtualZipFile(text);
		ZippedReadOnlyVirtualFile zipped = new ZippedReadOnlyVirtualFile(text);
		try {
			assertFalse(zip.hasChild("a.txt"));
			assertFalse(zipped.hasChild("a.txt"));
		} finally {
			// close has to work even on views of a file that is no zip.
			zip.close();
			zipped.close();
		}
	}
}
