/*
 * Builds a folder with three files and one directory whose name looks like a text file. It then
 * lists the folder through each stock filter, and through filters combined with or, with and, and
 * with exclusion, comparing the names returned.
 */
package com.pririto.framework.io.virtual.filter;

import static com.pririto.framework.io.TestFiles.namesOf;
import static com.pririto.framework.io.TestFiles.write;
import static org.junit.Assert.assertEquals;

import com.pririto.framework.datetime.Time;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.joda.time.Period;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VirtualFileFilterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void filtersSelectByKindNameAgeAndCombination() throws IOException {
		File root = folder.getRoot();
		write(new File(root, "notes.TXT"), "");
		write(new File(root, "catalog"), "");
		File old = write(new File(root, "old.log"), "");
		// Backdates old.log far enough that it is the only entry the two-day age filter below
		// accepts; the other entries keep their current time.
		assertEquals(true, old.setLastModified(System.currentTimeMillis() - 3 * Time.DAY * Time.MS_HOUR));
		// A directory whose name ends in .txt shows that the file filters skip directories.
		new File(root, "dir.txt").mkdir();
		LocalVirtualFile dir = new LocalVirtualFile(root);

		assertEquals(Arrays.asList("dir.txt"), namesOf(dir.listDirectory(VirtualFileFilter.DIRECTORY_FILTER)));
		assertEquals(Arrays.asList("catalog", "notes.TXT", "old.log"), namesOf(dir.listDirectory(VirtualFileFilter.FILES_ONLY_FILTER)));
		assertEquals(4, namesOf(dir.listDirectory(VirtualFileFilter.EVERYTHING_THAT_EXISTS)).size());
		// FilesWithEnding matches the tail of the name without a dot, so catalog passes as well as
		// old.log.
		assertEquals(Arrays.asList("catalog", "old.log"), namesOf(dir.listDirectory(new FilesWithEnding("log"))));
		// FilesWithExtension matches notes.TXT despite the case, and leaves out dir.txt because it
		// is a directory.
		assertEquals(Arrays.asList("notes.TXT"), namesOf(dir.listDirectory(new FilesWithExtension("txt"))));
		assertEquals(Arrays.asList("old.log"), namesOf(dir.listDirectory(new AgeBasedFileFilter(Period.days(2)))));
		assertEquals(Arrays.asList("dir.txt", "notes.TXT"), namesOf(dir.listDirectory(
				CombineWithOr.startingAt(false).with(VirtualFileFilter.DIRECTORY_FILTER).or(new FilesWithExtension("txt")))));
		// An or-chain starting at true accepts all four entries even though its only filter
		// accepts nothing.
		assertEquals(4, namesOf(dir.listDirectory(CombineWithOr.startingAt(true).with(VirtualFileFilter.NOTHING))).size());
		// Keeps entries ending in log that the two-day age filter rejects, which leaves only
		// catalog.
		assertEquals(Arrays.asList("catalog"), namesOf(dir.listDirectory(MultipleVirtualFileFilters
				.combine(new FilesWithEnding("log")).and(new ExcludeFilter(new AgeBasedFileFilter(Period.days(2)))))));
		// A combination with no filters in it accepts every entry.
		assertEquals(4, namesOf(dir.listDirectory(MultipleVirtualFileFilters.empty())).size());
	}
}
