/*
 * Checks ExtensionFileFilter and SingleFileSelector. Selecting a file blocks until its dialog
 * closes, so it runs in the background through Gui.inBackground. Meanwhile the test thread finds
 * the dialog by its title and drives it by button text. The selector's result comes back through
 * Gui.result once the dialog has been confirmed or cancelled.
 */
package com.pririto.framework.gui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.gui.ExtensionFileFilter;
import com.pririto.framework.gui.GenericWindowStack;
import com.pririto.framework.gui.util.SingleFileSelector.SelectionResult;
import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.testsupport.Gui;

import java.awt.Window;
import java.io.File;
import java.util.concurrent.FutureTask;

import javax.swing.JFileChooser;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SingleFileSelectorTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	private final ExtensionFileFilter filter = new ExtensionFileFilter(".txt", new I18NKey("text files"));

	@Test
	public void extensionFilterAcceptsItsExtensionAndAdjustsNames() throws Exception {
		// The extension is matched regardless of case.
		assertTrue(filter.accept(folder.newFile("A.TXT")));
		assertTrue(filter.accept(folder.newFolder("sub.dir")));
		// Directories are accepted whatever their name, but a file only counts by its last
		// extension, so "a.txt.bak" is refused.
		assertFalse(filter.accept(folder.newFile("a.txt.bak")));
		assertEquals("text files", filter.getDescription());

		// adjust appends ".txt" only when the name lacks it; "A.TXT" stays unchanged, so the check
		// ignores case here too.
		assertEquals("report.txt", filter.adjust("report"));
		assertEquals("report.txt", filter.adjust("report.txt"));
		assertEquals("A.TXT", filter.adjust("A.TXT"));
	}

	@Test
	public void selectedFileComesBackWithItsExtension() throws Exception {
		final File start = folder.getRoot();
		// The selection blocks until the dialog closes, so it runs in the background while this
		// thread operates the dialog.
		final FutureTask<SelectionResult> selection = Gui.inBackground(() -> {
			return new SingleFileSelector("reportChooser", filter)
					.selectFileAt(GenericWindowStack.getParentlessWindowStack(), start);
		});
		final Window dialog = Gui.awaitWindow("Open");
		final JFileChooser chooser = Gui.awaitComponent(dialog, JFileChooser.class, null);
		assertEquals("reportChooser", chooser.getName());
		// The chooser carries the name passed to the selector, and the filter is preselected.
		assertEquals(filter, chooser.getFileFilter());
		Gui.type(dialog, "report");
		Gui.click(dialog, "Open");

		final SelectionResult result = Gui.result(selection);
		assertTrue(result.hasSelectedFile());
		// getSelectedFile is the name as typed, while getAdjustedSelectedFile adds the filter's
		// extension: "report" becomes "report.txt" in the start folder.
		assertEquals(new File(start, "report"), result.getSelectedFile());
		assertEquals(new File(start, "report.txt"), result.getAdjustedSelectedFile());
		Gui.awaitClosed(dialog);
	}

	@Test
	public void cancelledChooserGivesNoFile() throws Exception {
		// This variant has no chooser name and a null parent window, and both must be accepted.
		final FutureTask<SelectionResult> selection = Gui.inBackground(() -> new SingleFileSelector(filter).selectFileAt((Window) null, folder.getRoot()));
		final Window dialog = Gui.awaitWindow("Open");
		Gui.click(dialog, "Cancel");

		final SelectionResult result = Gui.result(selection);
		assertFalse(result.hasSelectedFile());
		// Cancelling gives no selected file, and the adjusted file is then null.
		assertNull(result.getAdjustedSelectedFile());
	}
}
