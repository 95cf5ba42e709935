/*
 * Exercises LocalVirtualFile on a temporary folder: creating files and directories along with
 * their missing parents, writing and reading content, listing, moving, renaming, and deleting a
 * whole tree.
 */
package com.pririto.framework.io.virtual.local;

import static com.pririto.framework.io.TestFiles.namesOf;
import static com.pririto.framework.io.TestFiles.read;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LocalVirtualFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void filesAreCreatedFilledListedMovedAndDisposed() throws IOException {
		String root = folder.getRoot().getPath();
		// directoryAt and fileAt create the named path, including the missing dir parent, as the
		// isDirectory and isFile checks below require.
		LocalVirtualFile dir = LocalVirtualFile.directoryAt(root + "/dir/inner");
		LocalVirtualFile empty = LocalVirtualFile.fileAt(root + "/dir/empty.txt");
		VirtualFile a = dir.createFile("a.txt");
		a.saveContent(new ByteArrayInputStream("alpha".getBytes("UTF-8")));
		// withCreatedParentDirectories makes x/y so that createAsFile can create deep.txt inside
		// it.
		LocalVirtualFile deep = new LocalVirtualFile(new File(folder.getRoot(), "x/y/deep.txt"))
				.withCreatedParentDirectories().createAsFile();

		assertTrue(empty.isFile() && dir.isDirectory() && deep.isFile());
		assertEquals("alpha", read(a.getInputStream()));
		assertEquals(5, a.getSize());
		// The listing is expected in name order, empty.txt before inner; the filtered listing
		// drops the directory.
		assertEquals(Arrays.asList("empty.txt", "inner"), namesOf(dir.getParent().listDirectory()));
		assertEquals(Arrays.asList("empty.txt"), namesOf(dir.getParent().listDirectory(VirtualFileFilter.FILES_ONLY_FILTER)));

		// a is moved to b.txt inside inner, then moveInto moves that file up into dir under its
		// own name.
		a.move(dir.getChild("b.txt"));
		dir.getChild("b.txt").moveInto(dir.getParent());
		assertEquals("alpha", read(dir.getParent().getChild("b.txt").getInputStream()));
		assertTrue(dir.isEmpty());
		// Moving onto an existing b.txt must throw IOException and leave the source file in place.
		try {
			empty.move(dir.getParent().getChild("b.txt"));
			fail();
		} catch (IOException expected) {
			assertTrue(empty.exists());
		}

		// dispose removes the directory together with everything in it.
		dir.getParent().dispose();
		assertFalse(new File(root, "dir").exists());
	}

	@Test
	public void aFileIsRenamedWithinItsOwnFolder() throws IOException {
		LocalVirtualFile file = LocalVirtualFile.fileAt(folder.getRoot().getPath() + "/a.txt");
		file.renameTo("b.txt");
		assertTrue(new File(folder.getRoot(), "b.txt").isFile());

		// A relative path resolves against the working directory, so the parent is that directory
		// as an absolute File.
		LocalVirtualFile bare = new LocalVirtualFile("bare.txt").withCreatedParentDirectories();
		assertEquals(new File("bare.txt").getAbsoluteFile().getParentFile(), bare.getParent().getLocalFile());
	}
}
