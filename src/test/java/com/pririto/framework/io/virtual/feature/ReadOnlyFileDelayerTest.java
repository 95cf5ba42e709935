/*
 * Checks that an access delay attached to a read-only file stays in force on files reached from it
 * by navigation. A CountingDelay records each completed wait, and the test reads the count after
 * each of these steps: the parent lookup, the listing, the read and the size query.
 */
package com.pririto.framework.io.virtual.feature;

import static com.pririto.framework.io.TestFiles.read;
import static com.pririto.framework.io.TestFiles.write;
import static org.junit.Assert.assertEquals;

import com.pririto.framework.io.virtual.readonly.NonExistingReadOnlyVirtualFile;
import com.pririto.framework.io.virtual.readonly.ReadOnlyVirtualFile;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.threading.delay.NoDelay;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ReadOnlyFileDelayerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Counts calls to performComplete instead of waiting, so the test can tell which operations
	 * passed through the delay.
	 */
	private static class CountingDelay extends NoDelay {
		int count;

		@Override
		public void performComplete() {
			count++;
		}
	}

	@Test
	public void accessWaitsOnTheDelayAlsoAfterNavigation() throws IOException {
		write(new File(folder.getRoot(), "dir/a.txt"), "alpha");
		CountingDelay delay = new CountingDelay();
		NonExistingReadOnlyVirtualFile missing = new NonExistingReadOnlyVirtualFile(new LocalVirtualFile(new File(folder.getRoot(), "dir")), "x");

		ReadOnlyVirtualFile slow = missing.withAccessDelay(delay);
		ReadOnlyVirtualFile dir = slow.getParent();
		assertEquals("dir", dir.getName());
		// Getting the parent and its name completed no wait; the listing below is the first call
		// that does.
		assertEquals(0, delay.count);
		ReadOnlyVirtualFile a = dir.listDirectory().iterator().next();
		assertEquals(1, delay.count);
		assertEquals("alpha", read(a.getInputStream()));
		assertEquals(5, a.getSize());
		// Reading the stream and asking for the size each waited once more on the listed file,
		// giving 1 + 2 = 3.
		assertEquals(3, delay.count);
	}
}
