/*
 * Runs ForeachFile over a small tree and checks that excepted entries are skipped, for counting,
 * for visiting directories, and for size checks that throw on the first failing file. The tree
 * holds a.txt and sub/b.txt with four bytes each, sub/deeper/c.log with four bytes, and skip.log
 * with one byte.
 */
package com.pririto.framework.io.virtual.visitor;

import static com.pririto.framework.io.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.filter.FilesWithExtension;
import com.pririto.framework.io.virtual.filter.VirtualFileFilter;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.io.virtual.operation.CountFiles;
import com.pririto.framework.io.virtual.operation.FilesystemOperation;
import com.pririto.framework.io.virtual.operation.SizeIsGreater;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ForeachFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private LocalVirtualFile root;

	@Before
	public void makeTree() throws IOException {
		write(new File(folder.getRoot(), "a.txt"), "aaaa");
		write(new File(folder.getRoot(), "skip.log"), "l");
		write(new File(folder.getRoot(), "sub/b.txt"), "bbbb");
		write(new File(folder.getRoot(), "sub/deeper/c.log"), "cccc");
		root = new LocalVirtualFile(folder.getRoot());
	}

	@Test
	public void operationsRunOnEveryFileUnderTheDirectoryButTheExcepted() throws IOException {
		CountFiles count = new CountFiles();
		final List<String> seen = new ArrayList<String>();

		// Leaving out .log files, a.txt and sub/b.txt remain, hence the count of 2 asserted below.
		ForeachFile.in(root).except(new FilesWithExtension("log")).perform(count);
		// Excepting all files leaves only the directories beneath the root, which the anonymous
		// operation records in angle brackets.
		ForeachFile.in(root).except(VirtualFileFilter.FILES_ONLY_FILTER).apply(new FilesystemOperation() {
			@Override
			public void onFile(VirtualFile file) {
				seen.add(file.getName());
			}

			@Override
			public void onDirectory(VirtualFile directory) {
				seen.add("<" + directory.getName() + ">");
			}
		});
		Collections.sort(seen);

		assertEquals(2, count.getResult());
		assertEquals("[<deeper>, <sub>]", seen.toString());
		// With .log files excepted, this check raises nothing.
		ForeachFile.in(root).except(new FilesWithExtension("log")).check(SizeIsGreater.than(4));
		try {
			// Including skip.log and its single byte, the check throws an IOException whose
			// message begins with that file's name.
			ForeachFile.in(root).check(SizeIsGreater.than(2));
			fail();
		} catch (IOException e) {
			assertTrue(e.getMessage(), e.getMessage().startsWith("skip.log"));
		}
	}
}
