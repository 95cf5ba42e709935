/*
 * Checks the configuration classes against real files in a temporary folder. SecureConfiguration
 * returns typed defaults and saves each default it is asked for. It is registered under its name
 * and saves changes at once. ParsedConfiguration reloads its file and ignores unknown keys,
 * ReadConfiguration reads from a stream, and a save that fails leaves the getters working. The
 * helper load reads saved files with plain java.util.Properties, so what is on disk is checked
 * independently of the class under test.
 */
package com.pririto.framework.configuration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.properties.TextFile;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParsedConfigurationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static Properties load(File file) throws IOException {
		Properties result = new Properties();
		InputStream input = new FileInputStream(file);
		try {
			result.load(input);
		} finally {
			// Closing in finally releases the file even when loading throws.
			input.close();
		}
		return result;
	}

	@Test
	public void secureConfigurationReturnsTypedValuesAndWritesTheDefaults() throws IOException {
		// The "conf" folder does not exist yet, and the test expects saving the defaults to create
		// it.
		File file = new File(folder.getRoot(), "conf/app.properties");
		File directory = new File(folder.getRoot(), "work/dir");
		File logFile = new File(folder.getRoot(), "app.log");
		// The second argument is a registry name; ParsedProperties.getProperties later returns
		// this very instance under it.
		SecureConfiguration configuration = new SecureConfiguration(file, "ParsedConfigurationTest.secure");

		assertEquals(5, configuration.getIntegerProperty("count", 5));
		assertEquals(12345678901L, configuration.getLongProperty("big", 12345678901L));
		assertEquals(2.5, configuration.getDoubleProperty("ratio", 2.5), 0);
		assertEquals("x", configuration.getStringProperty("name", "x"));
		assertTrue(configuration.getBooleanProperty("on", true));
		assertEquals(directory, configuration.getDirectoryProperty("dir", directory));
		assertEquals(logFile, configuration.getFileProperty("log", logFile));

		// Asking for a directory default also creates that directory.
		assertTrue(directory.isDirectory());
		Properties saved = load(file);
		assertEquals("5", saved.getProperty("count"));
		assertEquals("true", saved.getProperty("on"));
		assertEquals(directory.getPath(), saved.getProperty("dir"));
		// Seven getters give seven saved entries, one for each default requested.
		assertEquals(7, saved.size());
		assertSame(configuration, ParsedProperties.getProperties("ParsedConfigurationTest.secure"));

		configuration.setPropertyEntry("count", "9");
		assertEquals("9", load(file).getProperty("count"));
		// A second instance, registered under another name, reads the saved 9 rather than the
		// default 5.
		assertEquals(9, new SecureConfiguration(file, "ParsedConfigurationTest.again").getIntegerProperty("count", 5));
	}

	@Test
	public void parsedConfigurationReloadsItsFile() throws IOException {
		File file = TextFile.write(new File(folder.getRoot(), "app.properties"), "a=1\nb=2\n");
		ParsedConfiguration configuration = new ParsedConfiguration(file, "ParsedConfigurationTest.parsed");
		assertEquals("2", configuration.getPropertyValue("b"));

		configuration.setPropertyEntry("unknown", "3");
		// Setting a key the file does not hold leaves the key absent.
		assertFalse(configuration.containsProperty("unknown"));

		TextFile.write(file, "a=5\n");
		configuration.reloadProperties();
		assertEquals("5", configuration.getPropertyValue("a"));
		// Reloading replaces the old content: "b" is no longer in the file, so it is gone.
		assertFalse(configuration.containsProperty("b"));
	}

	@Test
	public void readConfigurationReadsAStream() {
		InputStream input = new ByteArrayInputStream("a=1\nb = zwei\n".getBytes(StandardCharsets.UTF_8));

		// The empty anonymous class body is the only way this test creates a ReadConfiguration.
		ReadConfiguration configuration = new ReadConfiguration(input, "ParsedConfigurationTest.read") {
		};

		// The spaces around '=' are expected not to be part of the value.
		assertEquals("zwei", configuration.getPropertyValue("b"));
		assertEquals(2, configuration.getSize());
	}

	@Test
	public void aWriteFailureIsOnlyLogged() throws IOException {
		// blocker is a plain file, so "blocker/app.properties" cannot be created; the getter must
		// still return its default without throwing.
		File blocker = folder.newFile("blocker");
		SecureConfiguration configuration = new SecureConfiguration(new File(blocker, "app.properties"),
				"ParsedConfigurationTest.unwriteable");

		assertEquals(5, configuration.getIntegerProperty("count", 5));
	}
}
