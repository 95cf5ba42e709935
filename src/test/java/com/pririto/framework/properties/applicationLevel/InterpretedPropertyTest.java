/*
 * Tests typed properties that read one key of a Configuration, turn its text into a boolean,
 * number, file, directory or list of strings, and write changes back on commit. buildConfigured
 * binds a property to a configuration or section, optionally with a default that is written when
 * the key is missing; buildUnbound gives a property with no file behind it. configurationOf writes
 * app.properties into the temporary folder and remembers the file, so saved() can read what commit
 * wrote.
 */
package com.pririto.framework.properties.applicationLevel;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.properties.Configuration;
import com.pririto.framework.properties.TextFile;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class InterpretedPropertyTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private File file;

	private Configuration configurationOf(String content) throws IOException {
		file = TextFile.write(new File(folder.getRoot(), "app.properties"), content);
		return new Configuration(file);
	}

	private String saved() throws IOException {
		return TextFile.read(file);
	}

	@Test
	public void typedValuesReadAndWriteTheirConfiguration() throws IOException {
		File dir = new File(folder.getRoot(), "data/sub");
		// dir points to a folder below the temporary folder that does not exist yet.
		Configuration configuration = configurationOf("flag=ja\nname=x\ncount=3\nbig=12345678901\nratio=2.5\n"
				+ "log=logs/app.txt\ndir=" + dir.getPath() + "\nlist=a\nlist=b\n");

		// The stored text "ja" reads as true; false is later saved as "nein".
		BooleanProperty flag = BooleanProperty.buildConfigured(configuration, PropertyReference.forKey("flag"));
		assertTrue(flag.getValue());
		assertEquals("x", StringProperty.buildConfigured(configuration, PropertyReference.forKey("name")).getValue());
		assertEquals(3, IntegerProperty.buildConfigured(configuration, PropertyReference.forKey("count")).getValue());
		assertEquals(12345678901L, LongProperty.buildConfigured(configuration, PropertyReference.forKey("big")).getValue());
		assertEquals(2.5, DoubleProperty.buildConfigured(configuration, PropertyReference.forKey("ratio")).getValue(), 0);
		assertEquals(new File("logs/app.txt"), FileProperty.buildConfigured(configuration, PropertyReference.forKey("log")).getValue());
		// The folder did not exist before, so this assertion only holds if handleValue creates it.
		assertTrue(DirectoryProperty.buildConfigured(configuration, PropertyReference.forKey("dir")).handleValue().isDirectory());
		assertArrayEquals(new String[] {"a", "b"},
				StringsProperty.buildConfigured(configuration, PropertyReference.forKey("list")).getValues());
		// An unbound property returns its default.
		assertEquals(7, IntegerProperty.buildUnbound(PropertyReference.forKey("n"), 7).getValue());

		flag.setValue(false);
		flag.commit();

		// Only the flag line changes; the following lines keep their order.
		assertTrue(saved().startsWith("flag=nein\nname=x\n"));
	}

	@Test
	public void listenersAreToldOfAChange() throws IOException {
		final List<Object> told = new ArrayList<Object>();
		PropertyChangeListener listener = new PropertyChangeListener() {
			@Override
			public void propertyChanged(InterpretedProperty property) {
				// getGenericValue gives the value as an Object: an Integer for the integer
				// property and a String[] for the list.
				told.add(property.getGenericValue());
			}
		};
		IntegerProperty bound = IntegerProperty.buildConfigured(configurationOf("count=3\n"), PropertyReference.forKey("count"));
		StringsProperty unbound = StringsProperty.buildUnbound(PropertyReference.forKey("list"));
		bound.addPropertyChangeListener(listener);
		unbound.addPropertyChangeListener(listener);

		bound.setValue(4);
		// An unbound property tells its listeners as well.
		unbound.setValues(new String[] {"a"});

		assertEquals(4, told.get(0));
		assertArrayEquals(new String[] {"a"}, (String[]) told.get(1));
	}

	@Test
	public void storedValuesWinOverDefaults() throws IOException {
		Configuration configuration = configurationOf("log=a.txt\ndir=d\nlist=x\nlist=y\n");

		assertEquals(new File("a.txt"),
				FileProperty.buildConfigured(configuration, PropertyReference.forKey("log"), new File("b.txt")).getValue());
		assertEquals(new File("d"),
				DirectoryProperty.buildConfigured(configuration, PropertyReference.forKey("dir"), new File("e")).getValue());
		assertArrayEquals(new String[] {"x", "y"},
				StringsProperty.buildConfigured(configuration, PropertyReference.forKey("list"), "z").getValues());
	}

	@Test
	public void aMissingKeyIsWrittenWithItsDefault() throws IOException {
		Configuration configuration = configurationOf("[s]\nk=v\n");

		// count is missing, so the default 7 is used and written into the configuration.
		IntegerProperty count = IntegerProperty.buildConfigured(configuration, PropertyReference.forKey("count"), 7);
		// Bound to section s, the list's default lines go after that section's keys.
		StringsProperty list = StringsProperty.buildConfigured(configuration.getSection("s"), PropertyReference.forKey("list"),
				new String[] {"y", "z"});
		// An empty default adds no line, so no "none=" appears in the saved text.
		StringsProperty.buildConfigured(configuration, PropertyReference.forKey("none"), new String[0]);
		// Committing count alone also saves the list lines, since both properties write the same
		// configuration.
		count.commit();

		assertEquals(7, count.getValue());
		assertArrayEquals(new String[] {"y", "z"}, list.getValues());
		// count lands before the first header, so it stays a top-level key.
		assertEquals("count=7\n[s]\nk=v\nlist=y\nlist=z\n", saved());
	}

	@Test
	public void everyValueOfAMultiPropertyIsWritten() throws IOException {
		Configuration configuration = configurationOf("file=a\nother=1\nfile=b\n");
		StringsProperty files = StringsProperty.buildConfigured(configuration, PropertyReference.forKey("file"));

		// Three values over two existing lines: x takes the first line's place, y takes the
		// second's after other, and z is added after y.
		files.setValues(new String[] {"x", "y", "z"});
		files.commit();
		assertEquals("file=x\nother=1\nfile=y\nfile=z\n", saved());

		// An empty array removes every line of the key.
		files.setValues(new String[0]);
		files.commit();
		assertEquals("other=1\n", saved());
		assertFalse(new Configuration(file).hasProperty("file"));
	}
}
