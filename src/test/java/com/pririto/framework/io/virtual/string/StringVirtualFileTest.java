/*
 * Exercises the in-memory StringVirtualFile: building a tree of directories and files, reading
 * content as text and as lines, moving, and child handles that only exist once created. It also
 * covers disposal and the indented listing of the tree that dumpContent produces.
 */
package com.pririto.framework.io.virtual.string;

import static com.pririto.framework.io.TestFiles.namesOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StringVirtualFileTest {

	@Test
	public void filesLiveInMemoryAndCanBeMovedAndDisposed() throws IOException {
		StringVirtualFile root = new StringVirtualFile("memory-root").createAsDirectory();
		StringVirtualFile docs = root.createSubDirectory("docs");
		StringVirtualFile a = docs.createFile("a.txt");
		a.setContent("one\ntwo\n");
		StringVirtualFile b = root.createFile("b.txt");
		b.setContent("bee");

		// Absolute names join the names from the root down, separated by slashes.
		assertEquals("memory-root/docs/a.txt", a.getAbsoluteName());
		List<String> lines = new ArrayList<String>();
		// asLines splits on newlines and yields no empty entry after the trailing newline.
		for (String line : a.asLines()) {
			lines.add(line);
		}
		assertEquals(Arrays.asList("one", "two"), lines);

		b.move(root.getChild("c.txt"));
		assertEquals("bee", root.getChild("c.txt").getContent());
		// getChild returns a handle for a name that does not exist yet, and repeating the call
		// must not add an entry; createAsFile on the first handle is what makes d.txt appear in
		// the listing.
		StringVirtualFile later = root.getChild("d.txt");
		root.getChild("d.txt");
		later.createAsFile();
		// Disposing docs also removes a.txt, which then reports that it does not exist.
		docs.dispose();
		assertEquals(Arrays.asList("c.txt", "d.txt"), namesOf(root.listDirectory()));
		assertFalse(a.exists());
	}

	@Test
	public void dumpIndentsEachLevelOnceWithoutBlankLines() throws IOException {
		StringVirtualFile root = new StringVirtualFile("dump-root").createAsDirectory();
		root.createSubDirectory("a").createSubDirectory("b").createFile("c.txt");
		root.createSubDirectory("empty");
		root.createFile("d.txt");

		String n = System.getProperty("line.separator");
		// Each level of depth adds four spaces, an empty directory gets a line of its own, and no
		// blank lines appear.
		assertEquals("a" + n + "    b" + n + "        c.txt" + n + "empty" + n + "d.txt" + n, root.dumpContent());
	}

	@Test
	public void dumpListsWhatListDirectoryLists() throws IOException {
		StringVirtualFile root = new StringVirtualFile("dump-known").createAsDirectory();
		root.createFile("a.txt");
		root.createSubDirectory("sub").createFile("b.txt");
		// getChild on an unknown name creates nothing, so the dump shows only the entries that
		// were created.
		assertFalse(root.getChild("unknown").exists());

		String n = System.getProperty("line.separator");
		assertEquals("a.txt" + n + "sub" + n + "    b.txt" + n, root.dumpContent());
	}
}
