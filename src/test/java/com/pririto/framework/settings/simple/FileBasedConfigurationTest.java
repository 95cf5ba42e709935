/*
 * Tests a key=value configuration over a virtual file. Entries are read on the first lookup and
 * kept until reload, and a missing key yields the fallback the caller passes. AppConfiguration
 * exposes the protected lookup with the fallback "fallback".
 */
package com.pririto.framework.settings.simple;

import static org.junit.Assert.assertEquals;

import com.pririto.framework.io.virtual.VirtualFile;
import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.properties.TextFile;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileBasedConfigurationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static class AppConfiguration extends FileBasedConfiguration {

		AppConfiguration(VirtualFile file) {
			super(file);
		}

		String get(String key) {
			return getEntryFor(key, "fallback");
		}
	}

	@Test
	public void entriesAreLoadedOnFirstLookupWithAFallbackForMissingKeys() throws IOException {
		File file = TextFile.write(new File(folder.getRoot(), "app.properties"), "a=1\nempty=\n");
		AppConfiguration configuration = new AppConfiguration(new LocalVirtualFile(file));

		assertEquals("1", configuration.get("a"));
		// An empty value gives "" rather than the fallback.
		assertEquals("", configuration.get("empty"));
		assertEquals("fallback", configuration.get("missing"));

		TextFile.write(file, "a=2\n");
		// The file has changed, but the entries read earlier stay until reload.
		assertEquals("1", configuration.get("a"));
		configuration.reload();
		assertEquals("2", configuration.get("a"));
	}

	@Test
	public void reloadDropsKeysRemovedFromTheFile() throws IOException {
		File file = TextFile.write(new File(folder.getRoot(), "app.properties"), "a=1\nb=2\n");
		AppConfiguration configuration = new AppConfiguration(new LocalVirtualFile(file));
		// Loading once before the file changes makes the next reload replace the entries; b must
		// vanish rather than remain from the first load.
		configuration.reload();

		TextFile.write(file, "a=1\n");
		configuration.reload();

		assertEquals("fallback", configuration.get("b"));
	}
}
