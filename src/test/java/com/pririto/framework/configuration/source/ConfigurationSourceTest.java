/*
 * Checks that a file-based and a URL-based ConfigurationSource both stream the same properties
 * file, by loading each stream and reading its "key" entry.
 */
package com.pririto.framework.configuration.source;

import static org.junit.Assert.assertEquals;

import com.pririto.framework.properties.TextFile;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationSourceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Loads the stream as properties and closes it in finally, even when loading fails.
	 */
	private static String keyOf(ConfigurationSource source) throws IOException {
		Properties properties = new Properties();
		InputStream input = source.getContentStream();
		try {
			properties.load(input);
		} finally {
			input.close();
		}
		return properties.getProperty("key");
	}

	private File file() throws IOException {
		return TextFile.write(new File(folder.getRoot(), "app.properties"), "key=value\n");
	}

	@Test
	public void aFileSourceStreamsTheFile() throws IOException {
		assertEquals("value", keyOf(new FileConfigurationSource(file())));
	}

	@Test
	public void anUrlSourceStreamsTheResource() throws IOException {
		// The URL is the file: URL of the same temporary file, so both sources must yield "value".
		assertEquals("value", keyOf(new URLConfigurationSource(file().toURI().toURL())));
	}
}
