package com.pririto.framework.configuration.source;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ConfigurationSourceTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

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
		File file = folder.newFile("app.properties");
		Files.write(file.toPath(), "key=value\n".getBytes(StandardCharsets.ISO_8859_1));
		return file;
	}

	@Test
	public void aFileSourceStreamsTheFile() throws IOException {
		assertEquals("value", keyOf(new FileConfigurationSource(file())));
	}

	@Test
	public void anUrlSourceStreamsTheResource() throws IOException {
		assertEquals("value", keyOf(new URLConfigurationSource(file().toURI().toURL())));
	}
}
