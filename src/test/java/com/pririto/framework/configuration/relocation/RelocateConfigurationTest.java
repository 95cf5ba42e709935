/*
 * Copies a tree of original configuration files into a target folder through
 * RelocateConfiguration. Files that already exist in the target are kept, and only missing ones
 * are added. The second test uses the default locations, resolved against the working directory,
 * and removes them again afterwards.
 */
package com.pririto.framework.configuration.relocation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pririto.framework.io.virtual.local.LocalVirtualFile;
import com.pririto.framework.properties.TextFile;

import java.io.File;
import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class RelocateConfigurationTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Deletes children first, since File.delete fails on a folder that is not empty; listFiles
	 * returns null for a plain file or a missing path.
	 */
	private static void delete(File file) {
		File[] children = file.listFiles();
		if (null != children) {
			for (File child : children) {
				delete(child);
			}
		}
		file.delete();
	}

	@Test
	public void copiesTheOriginalsWithoutOverwriting() throws IOException {
		File source = folder.newFolder("original");
		File target = new File(folder.getRoot(), "configuration");
		TextFile.write(new File(source, "app.cfg"), "neu");
		TextFile.write(new File(source, "sub/db.cfg"), "db");
		// The target already holds a changed app.cfg, which the copy must not overwrite.
		TextFile.write(new File(target, "app.cfg"), "geändert");

		RelocateConfiguration.from(new LocalVirtualFile(source)).to(new LocalVirtualFile(target));

		assertEquals("geändert", TextFile.read(new File(target, "app.cfg")));
		// A file that is missing in the target is copied, along with its subfolder.
		assertEquals("db", TextFile.read(new File(target, "sub/db.cfg")));
	}

	@Test
	public void theDefaultLocationsLieInTheWorkingDirectory() throws IOException {
		File resources = new File("resources");
		File target = new File("configuration");
		// Relative paths point into the working directory; the test stops if either folder already
		// exists, so the cleanup never deletes folders it did not create.
		assertFalse(resources.exists() || target.exists());
		try {
			TextFile.write(new File(resources, "original-configuration/app.cfg"), "neu");

			// The call is expected to copy resources/original-configuration into configuration.
			RelocateConfiguration.silently();

			assertEquals("neu", TextFile.read(new File(target, "app.cfg")));
		} finally {
			delete(resources);
			delete(target);
		}
	}
}
