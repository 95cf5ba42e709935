/*
 * Checks the file listing and location helpers against a tree built in a temporary folder and
 * against the test classpath. FileLister lists one folder or a whole tree, filtered by
 * FILES_ONLY_FILTER, by a file ending or by an ImageFileFilter. FileLocator resolves classpath
 * resource paths to files. TemporaryFileProvider names and creates temporary files and folders in
 * a given directory. Results are compared after namesOf sorts them.
 */
package com.pririto.framework.io.file;

import static com.pririto.framework.io.TestFiles.namesOf;
import static com.pririto.framework.io.TestFiles.write;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.io.filter.ImageFileFilter;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileListerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void filesAreListedFlatRecursivelyAndByEnding() throws IOException {
		File root = folder.getRoot();
		write(new File(root, "a.java"), "");
		write(new File(root, "b.png"), "");
		write(new File(root, "sub/c.java"), "");
		write(new File(root, "sub/deep/d.jpg"), "");

		// A flat listing includes the folder "sub" itself but none of its contents.
		assertEquals(Arrays.asList("a.java", "b.png", "sub"), namesOf(Arrays.asList(FileLister.listFiles(root))));
		assertEquals(Arrays.asList("a.java", "b.png", "c.java", "d.jpg"),
				namesOf(Arrays.asList(FileLister.listFilesRecursively(root, FileLister.FILES_ONLY_FILTER))));
		// Listing by ending is flat, so c.java below sub is not found.
		assertEquals(Arrays.asList("a.java"), namesOf(Arrays.asList(FileLister.listFilesWithEnding(root, ".java"))));
		// The third argument true makes the filtered listing recursive, which reaches d.jpg two
		// levels down.
		assertEquals(Arrays.asList("b.png", "d.jpg"),
				namesOf(Arrays.asList(FileLister.listFiles(root, new ImageFileFilter(false), true))));
		// ImageFileFilter(true) also accepts folders, so sub appears beside b.png.
		assertEquals(Arrays.asList("b.png", "sub"), namesOf(Arrays.asList(FileLister.listFiles(root, new ImageFileFilter(true)))));
		// A missing folder gives an empty array rather than null.
		assertEquals(0, FileLister.listFiles(new File(root, "missing")).length);
	}

	@Test
	public void classpathResourcesAreLocated() {
		// Turns this class's own name into its resource path, which must exist as a compiled class
		// file.
		String path = FileListerTest.class.getName().replace('.', '/') + ".class";
		File located = FileLocator.getFile(path);

		assertTrue(located.isFile());
		assertTrue(Arrays.asList(FileLocator.getAllContentOf("com/pririto/framework/io/file")).contains(located));
		// With the second argument true, a path that cannot be found comes back as a File of that
		// path as given.
		assertEquals(new File("no/such/resource.txt"), FileLocator.getFile("no/such/resource.txt", true));
		// a resource inside a jar (JDOM's) has no file of its own: the relative path stands in
		assertEquals(new File("org/jdom/Element.class"), FileLocator.getFile("org/jdom/Element.class", true));
	}

	@Test
	public void occurrencesInsideJarsAreSkipped() {
		// com is a folder of the build, of its tests and of JGoodies' jar
		File[] occurrences = FileLocator.getAllOccurrencesOf("com");
		// The expected count ties this test to the classpath it runs with.
		assertEquals(2, occurrences.length);
		assertTrue(occurrences[0].isDirectory() && occurrences[1].isDirectory());
	}

	@Test
	public void temporaryFilesAreNamedAndCreatedInTheirDirectory() throws IOException {
		File directory = new File(folder.getRoot(), "temp");
		// The test never creates this directory, yet the folder made below lies in it, so the
		// provider creates it on demand.
		TemporaryFileProvider provider = new TemporaryFileProvider(directory);

		File named = provider.getTemporaryFile("pre", ".suf");
		File file = provider.createUniqueTemporaryFile("report", ".pdf");
		File dir = provider.createUniqueTemporaryDirectory("extract");

		assertEquals(directory, named.getParentFile());
		assertTrue(named.getName().startsWith("pre") && named.getName().endsWith(".suf"));
		// getTemporaryFile only names a file. Unlike the create methods, it leaves nothing on
		// disk.
		assertFalse(named.exists());
		assertTrue(file.isFile() && file.getName().endsWith(".pdf"));
		assertTrue(dir.isDirectory() && dir.getName().startsWith("extract"));
		assertEquals(directory, dir.getParentFile());
	}
}
