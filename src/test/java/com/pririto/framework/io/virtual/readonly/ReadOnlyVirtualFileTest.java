/*
 * Checks the read-only file views. A local folder wrapped in a delayer and then in
 * ReadOnlyVirtualFileExtender can be read through its children, but every writing call fails with
 * the message "Read only!" and leaves the disk unchanged. A NonExistingReadOnlyVirtualFile reports
 * no existence for itself or its children, and refuses to open a stream.
 */
package com.pririto.framework.io.virtual.readonly;

import static com.pririto.framework.io.TestFiles.read;
import static com.pririto.framework.io.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.feature.ReadOnlyFileDelayer;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.threading.delay.NoDelay;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadOnlyVirtualFileTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * One write attempt as a callback, so the loop below can run each against the same child and
	 * expect the same failure.
	 */
	private interface Write {
		void on(VirtualFile file) throws IOException;
	}

	@Test
	public void extendedReadOnlyFileIsReadButNeverWritten() throws IOException {
		File a = write(new File(folder.getRoot(), "a.txt"), "alpha");
		// The extender makes a read-only file usable as a VirtualFile whose write methods throw;
		// here it wraps a delayer that never waits.
		VirtualFile dir = new ReadOnlyVirtualFileExtender(new ReadOnlyFileDelayer(new LocalVirtualFile(folder.getRoot()), new NoDelay()));
		final VirtualFile child = dir.getChild("a.txt");

		assertEquals("alpha", read(child.getInputStream()));
		Write[] writes = { new Write() {
			public void on(VirtualFile file) throws IOException {
				file.saveContent(new ByteArrayInputStream(new byte[1]));
			}
		}, new Write() {
			public void on(VirtualFile file) throws IOException {
				file.getOutputStream();
			}
		}, new Write() {
			public void on(VirtualFile file) throws IOException {
				file.getAppendingOutputStream();
			}
		}, new Write() {
			public void on(VirtualFile file) throws IOException {
				// Moving and creating a sibling go through the parent and child the view hands
				// out, so those have to be read-only as well.
				file.move(file.getParent().getChild("b.txt"));
			}
		}, new Write() {
			public void on(VirtualFile file) throws IOException {
				file.dispose();
			}
		}, new Write() {
			public void on(VirtualFile file) throws IOException {
				file.getParent().createFile("new.txt");
			}
		} };
		for (Write write : writes) {
			try {
				write.on(child);
				fail();
			} catch (IOException e) {
				assertEquals("Read only!", e.getMessage());
			}
		}
		// The file still holds its content and the folder still holds only a.txt, so no attempt
		// reached the disk.
		assertEquals("alpha", read(a));
		assertEquals(1, folder.getRoot().list().length);
	}

	@Test
	public void nonExistingFileHasNoContent() {
		NonExistingReadOnlyVirtualFile missing = new NonExistingReadOnlyVirtualFile(new LocalVirtualFile(folder.getRoot()), "gone.txt");
		// Children of a missing file are missing too, but they still get a path built from the
		// parent's path.
		ReadOnlyVirtualFile deeper = missing.getChild("deeper");

		assertFalse(deeper.exists() || deeper.isFile() || deeper.isDirectory() || missing.hasChild("deeper"));
		// The path is the folder's absolute path followed by /gone.txt/deeper, joined with forward
		// slashes.
		assertEquals(folder.getRoot().getAbsolutePath() + "/gone.txt/deeper", deeper.getAbsoluteName());
		try {
			missing.getInputStream();
			fail();
		} catch (IOException e) {
			assertEquals("Cannot obtain InputStream from non-existent file: " + folder.getRoot().getAbsolutePath() + "/gone.txt",
					e.getMessage());
		}
	}
}
