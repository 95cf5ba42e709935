/*
 * Wraps a local folder in AccessLoggingVirtualFileDecorator. Calls on the folder, and on files it
 * hands out through getChild or listDirectory, must each log one debug line giving the file's
 * absolute path, the method name and the calling test method.
 */
package com.pririto.framework.io.virtual.wrapper;

import static com.pririto.framework.io.TestFiles.read;
import static com.pririto.framework.io.TestFiles.write;
import static org.junit.Assert.assertEquals;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.testsupport.BaseState.RecordingLogger;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AccessLoggingVirtualFileDecoratorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Rule
	public final BaseState base = new BaseState();

	@Test
	public void accessToTheFileAndToFilesReachedThroughItIsLogged() throws IOException {
		RecordingLogger log = base.recordLogs();
		File a = write(new File(folder.getRoot(), "a.txt"), "alpha");
		VirtualFile dir = new AccessLoggingVirtualFileDecorator(new LocalVirtualFile(folder.getRoot()));

		VirtualFile child = dir.getChild("a.txt");
		assertEquals("alpha", read(child.getInputStream()));
		for (VirtualFile listed : dir.listDirectory()) {
			listed.getSize();
		}

		// The expected text ends at the opening parenthesis after the test's method name, because
		// cut drops whatever follows it in each logged line.
		String caller = " from " + getClass().getName() + ".accessToTheFileAndToFilesReachedThroughItIsLogged(";
		// Four calls produced four lines: two on the folder and two on a.txt, the only entry
		// listed.
		assertEquals(4, log.calls().size());
		assertEquals("debug " + folder.getRoot().getAbsolutePath() + ": getChild" + caller, cut(log.calls().get(0)));
		assertEquals("debug " + a.getAbsolutePath() + ": getInputStream" + caller, cut(log.calls().get(1)));
		assertEquals("debug " + folder.getRoot().getAbsolutePath() + ": listDirectory" + caller, cut(log.calls().get(2)));
		assertEquals("debug " + a.getAbsolutePath() + ": getSize" + caller, cut(log.calls().get(3)));
	}

	/**
	 * Keeps the line up to and including its first '('; with no '(' indexOf gives -1, so an empty
	 * string is returned.
	 */
	private static String cut(String line) {
		return line.substring(0, line.indexOf('(') + 1);
	}
}
