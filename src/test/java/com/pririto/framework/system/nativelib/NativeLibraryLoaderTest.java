/*
 * Tests loading a native library by name. One test compiles a tiny JNI library with gcc into a
 * folder of the class path, loads it and calls its function. The other expects a LoaderException
 * whose message names the platform file of a missing library.
 */
package com.pririto.framework.system.nativelib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pririto.framework.testsupport.BaseState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class NativeLibraryLoaderTest {

	private static final String LIBRARY = "pririto_nativelib_test";

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Rule
	public final BaseState base = new BaseState();

	/** Bound to the function of the library built by the test. */
	private static native int answer();

	/** Builds the tiny library with gcc into the given file. */
	private void build(File library) throws Exception {
		File source = folder.newFile("tiny.c");
		// JNI names the function Java_, then the class name with dots as underscores, then
		// _answer, so the native method answer binds to it.
		String function = "Java_" + NativeLibraryLoaderTest.class.getName().replace('.', '_') + "_answer";
		// void pointers stand for the JNI parameters, so no jni.h is needed; the function returns
		// 42.
		Files.write(source.toPath(), ("int " + function + "(void *env, void *cls) { return 42; }\n")
				.getBytes(StandardCharsets.US_ASCII));
		Process gcc = new ProcessBuilder("gcc", "-shared", "-fPIC", "-o", library.getPath(), source.getPath())
				.inheritIO().start();
		assertTrue(gcc.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, gcc.exitValue());
	}

	@Test
	public void libraryOnTheClassPathIsLoaded() throws Exception {
		base.recordLogs();
		// a folder of the class path: where this test class was loaded from
		File classPathFolder = new File(NativeLibraryLoaderTest.class.getProtectionDomain().getCodeSource().getLocation().toURI());
		// mapLibraryName adds the platform's prefix and suffix, e.g. libpririto_nativelib_test.so
		// on Linux.
		File library = new File(classPathFolder, System.mapLibraryName(LIBRARY));
		try {
			build(library);
			NativeLibraryLoader.loadLibrary(LIBRARY);
			assertEquals(42, answer());
		} finally {
			// Deleting the file in finally keeps the built library out of the class path folder
			// even when the test fails.
			library.delete();
		}
	}

	@Test
	public void missingLibraryIsRefused() {
		try {
			NativeLibraryLoader.loadLibrary("pririto_no_such_library");
			fail();
		} catch (LoaderException expected) {
			assertTrue(expected.getMessage().contains(System.mapLibraryName("pririto_no_such_library")));
		}
	}
}
