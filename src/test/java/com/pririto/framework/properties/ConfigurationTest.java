/*
 * Tests the sectioned configuration file: top-level keys, sections written as [type] or [type
 * "name"], keys repeated for several values, and comment lines. Each test writes a file into a
 * temporary folder and loads it, then changes it through the API and commits. The result is
 * checked against the exact saved text or against a fresh load of the file.
 */
package com.pririto.framework.properties;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File write(String name, String content) throws IOException {
		return TextFile.write(new File(folder.getRoot(), name), content);
	}

	@Test
	public void readsChangesAndSavesASectionedFileKeepingCommentsAndAllValues() throws IOException {
		// The sample has a header comment, a top-level key, a section general with spaces around
		// "=", a comment inside it, a key given twice, and a section of type db named main.
		File file = write("app.properties", "# Kopf\ntop=1\n\n[general]\nk = v\n# Mitte\nmulti=a\nmulti=b\n\n[db \"main\"]\nurl=jdbc\n");
		Configuration configuration = new Configuration(file);

		assertEquals("1", configuration.getProperty("top").getValue());
		assertEquals("v", configuration.getProperty("general", "k").getValue());
		// A repeated key yields all its values in file order.
		assertArrayEquals(new String[] {"a", "b"}, configuration.getProperty("general", "multi").getValues());
		assertEquals("jdbc", configuration.getSection("db", "main").getProperty("url").getValue());

		configuration.addProperty("neu", "2");
		configuration.addSection("extra", "x").addProperty("n", "3");
		// With one argument, getSection finds the section named main, so this removes the db
		// section together with its url line.
		configuration.removeSection(configuration.getSection("main"));
		configuration.commit();

		// The new top-level key follows the old ones, the spaces around "=" are dropped, and
		// comments stay. The removed section's lines are gone while the blank lines stay, and the
		// new section is appended with its name in quotes.
		assertEquals("# Kopf\ntop=1\nneu=2\n\n[general]\nk=v\n# Mitte\nmulti=a\nmulti=b\n\n\n[extra \"x\"]\nn=3\n", TextFile.read(file));
		Configuration reread = new Configuration(file);
		assertEquals("2", reread.getProperty("neu").getValue());
		// The two-argument lookup takes the section name, so the section of type extra is found as
		// x.
		assertEquals("3", reread.getProperty("x", "n").getValue());
		assertArrayEquals(new String[] {"a", "b"}, reread.getProperty("general", "multi").getValues());
		assertFalse(reread.hasSection("db", "main"));
	}

	@Test
	public void aOneWordSectionKeepsTheDefaultSection() throws IOException {
		// A header with one word makes a section whose type and name are both general. The key
		// above it stays in the default section.
		Configuration configuration = new Configuration(write("a.properties", "top=1\n[general]\nk=v\n"));

		assertTrue(configuration.hasProperty("top"));
		assertEquals("v", configuration.getProperty("general", "k").getValue());
		assertEquals("general", configuration.getSection("general").getType());
	}

	@Test
	public void newTopLevelKeysAreSavedAboveTheFirstSection() throws IOException {
		File file = write("a.properties", "[s]\nk=v\n");
		Configuration configuration = new Configuration(file);

		// The default section holds the keys above the first header; setPropertyValue adds the key
		// because it is missing.
		configuration.getSection(Configuration.DEFAULT_SECTION).setPropertyValue("set", "1");
		configuration.commit();

		// The new key is saved before the first header; at the end of the file it would belong to
		// section s when read again.
		assertEquals("set=1\n[s]\nk=v\n", TextFile.read(file));
		assertTrue(new Configuration(file).hasProperty("set"));
	}

	@Test
	public void updateSavesTheTopLevelKeysAndSectionsOfTheOther() throws IOException {
		File file = write("a.properties", "old=0\n[gone]\nx=1\n");
		Configuration other = new Configuration(write("b.properties", "top=1\n[s \"t\"]\nk=v\n"));
		Configuration configuration = new Configuration(file);

		// update replaces this configuration's content with the other's and saves it, so the old
		// key and the section gone disappear from the file.
		configuration.update(other);

		Configuration reread = new Configuration(file);
		assertEquals("1", reread.getProperty("top").getValue());
		assertEquals("v", reread.getProperty("t", "k").getValue());
		assertFalse(reread.hasProperty("old"));
		assertFalse(reread.hasSection("gone", "gone"));
	}

	@Test
	public void aValueKeepsItsEqualsSignsAlsoWhenSaved() throws IOException {
		// Only the first "=" separates key and value, so the value keeps its later "=" signs.
		File file = write("a.properties", "url = jdbc:db://alpha/x?a=b&c=d\nother=1\n");
		Configuration configuration = new Configuration(file);

		assertEquals("jdbc:db://alpha/x?a=b&c=d", configuration.getProperty("url").getValue());
		configuration.getProperty("other").setValue("2");
		configuration.commit();
		// Only the spacing of the unchanged url line differs; the changed line gets its new value.
		assertEquals("url=jdbc:db://alpha/x?a=b&c=d\nother=2\n", TextFile.read(file));
	}

	@Test
	public void updateSavesEveryValueOfAMultiValuedKey() throws IOException {
		File file = write("a.properties", "old=0\n");
		Configuration updated = new Configuration(file);
		// The other file repeats keys both at top level and in a named section; every value must
		// be copied.
		updated.update(new Configuration(write("b.properties", "multi=1\nmulti=2\n[s \"t\"]\nm=a\nm=b\n")));

		// Checked both in memory and after reading the saved file again.
		for (Configuration configuration : new Configuration[] {updated, new Configuration(file)}) {
			assertArrayEquals(new String[] {"1", "2"}, configuration.getProperty("multi").getValues());
			assertArrayEquals(new String[] {"a", "b"}, configuration.getProperty("t", "m").getValues());
		}
	}
}
