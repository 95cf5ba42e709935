/*
 * Tests helper classes on virtual files: Copy in its all, files-only and spare-existing modes,
 * CountElements, LocalFileUtil's lookup of a local File, and the log output of
 * FileStructureDumper. makeSource starts log recording and builds a src tree holding a.txt and
 * sub/b.txt before each test. Log assertions read the RecordingLogger taken from BaseState.
 */
package com.pririto.framework.io.virtual.util;

import static com.pririto.framework.io.TestFiles.read;
import static com.pririto.framework.io.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.io.virtual.string.StringVirtualFile;
import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.testsupport.BaseState.RecordingLogger;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VirtualFileUtilTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Rule
	public final BaseState base = new BaseState();

	private RecordingLogger log;
	private LocalVirtualFile source;

	@Before
	public void makeSource() throws IOException {
		// Recording starts before anything is logged, so the recorded calls hold only this test's
		// lines.
		log = base.recordLogs();
		write(new File(folder.getRoot(), "src/a.txt"), "new a");
		write(new File(folder.getRoot(), "src/sub/b.txt"), "new b");
		source = new LocalVirtualFile(new File(folder.getRoot(), "src"));
	}

	/**
	 * Each target starts with an a.txt containing "old a", so a copy that overwrites it leaves
	 * "new a" instead.
	 */
	private File target(String name) throws IOException {
		File target = folder.newFolder(name);
		write(new File(target, "a.txt"), "old a");
		return target;
	}

	@Test
	public void copyTakesAllOnlyFilesOrSparesExisting() throws IOException {
		File all = target("all");
		File files = target("files");
		File spared = target("spared");

		// all copies the subdirectories and overwrites existing files, onlyFiles takes only the
		// top-level files, and butExisting keeps the a.txt already present.
		Copy.all().from(source).to(new LocalVirtualFile(all));
		Copy.onlyFiles().from(source).to(new LocalVirtualFile(files));
		Copy.all().butExisting().from(source).to(new LocalVirtualFile(spared));

		assertEquals("new a new b", read(new File(all, "a.txt")) + " " + read(new File(all, "sub/b.txt")));
		assertEquals("new a", read(new File(files, "a.txt")));
		assertFalse(new File(files, "sub").exists());
		assertEquals("old a new b", read(new File(spared, "a.txt")) + " " + read(new File(spared, "sub/b.txt")));
	}

	@Test
	public void onlyFilesAreCounted() throws IOException {
		StringVirtualFile directory = new StringVirtualFile("count-root").createAsDirectory();
		directory.createFile("a.txt");
		directory.createFile("b.txt");
		directory.createSubDirectory("sub").createFile("c.txt");

		// The two top-level files are counted, while the sub directory and the c.txt inside it are
		// not.
		assertEquals(2, CountElements.in(directory).onlyFiles());
	}

	@Test
	public void localFileIsHandedOutWhereThereIsOne() throws IOException {
		File file = write(new File(folder.getRoot(), "local.txt"), "");
		assertEquals(file, LocalFileUtil.getSafeLocalFile(new LocalVirtualFile(file)));
		// An in-memory file has no local file, so null is returned and a single fatal line naming
		// the file is logged.
		assertNull(LocalFileUtil.getSafeLocalFile(StringVirtualFile.createFileFromContent("in-memory", "")));
		assertEquals("[fatal Error while retrieving local file out of in-memory]", log.calls().toString());
	}

	@Test
	public void structureIsDumpedIndentedToTheLog() throws IOException {
		new FileStructureDumper().dumpStructureOf(source);

		// The first line is the root. After sorting, the lines show four spaces of indent per
		// level, and each file carries its size, 5 for both "new a" and "new b".
		List<String> lines = log.calls();
		assertEquals("debug <src>", lines.get(0));
		Collections.sort(lines);
		assertEquals("[debug         b.txt (5), debug     <sub>, debug     a.txt (5), debug <src>]", lines.toString());
	}
}
