/*
 * Shows the editors that the ParsedProperties parsers create in a visible frame, changes them
 * through their Swing components, and checks the string each editor then returns. The boolean,
 * string, integer and quantity editors are covered directly. For the file and directory editors, a
 * file chooser is opened through their "..." button and a name is typed into it. UI changes run on
 * the event thread through Gui.onEdt, and the frame is disposed after each test.
 */
package com.pririto.framework.configuration.editor;

import static org.junit.Assert.assertEquals;

import com.pririto.framework.configuration.ParsedProperties;
import com.pririto.framework.testsupport.Gui;

import java.awt.Container;
import java.awt.GridLayout;
import java.awt.Window;
import java.io.File;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JSpinner;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PropertyEditorTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private JFrame frame;

	@After
	public void closeFrame() throws Exception {
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				if (null != frame) {
					frame.dispose();
				}
			}
		});
	}

	/** Shows the editors in a frame, each in a panel of its own, and returns the panels. */
	private JPanel[] show(final PropertyEditor... editors) throws Exception {
		final JPanel[] panels = new JPanel[editors.length];
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				frame = new JFrame("Editoren");
				// Uses one column with any number of rows; giving each editor its own panel lets
				// Gui.find and Gui.allTexts look inside one editor only.
				frame.getContentPane().setLayout(new GridLayout(0, 1));
				for (int i = 0; i < editors.length; i++) {
					panels[i] = new JPanel();
					panels[i].add(editors[i].getEditorComponent());
					frame.getContentPane().add(panels[i]);
				}
				frame.pack();
				frame.setVisible(true);
			}
		});
		// The panels are only returned once the frame is showing, so the lookups that follow find
		// its components.
		Gui.awaitWindow("Editoren");
		return panels;
	}

	@Test
	public void editorsShowTheEntryAndReturnWhatTheUserSets() throws Exception {
		PropertyEditor flag = ParsedProperties.PARSER_BOOLEAN.getEditor("on", "ja");
		PropertyEditor name = ParsedProperties.PARSER_STRING.getEditor("name", "x");
		PropertyEditor count = ParsedProperties.PARSER_INTEGER.getEditor("count", "23");
		PropertyEditor length = ParsedProperties.PARSER_QUANTITY.getEditor("length.value", "2.5");
		JPanel[] panels = show(flag, name, count, length);

		final JComboBox choice = Gui.find(panels[0], JComboBox.class, null);
		assertEquals("ja", String.valueOf(choice.getSelectedItem()));
		// The combo box shows "ja", while getValue returns "true".
		assertEquals("true", flag.getValue());
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				// Index 1 is "nein", as the next assertion confirms.
				choice.setSelectedIndex(1);
			}
		});
		assertEquals("nein", String.valueOf(choice.getSelectedItem()));
		assertEquals("false", flag.getValue());
		// Typing replaces the text, so the editor returns "neu" and not a mix with "x".
		Gui.type(panels[1], "neu");
		assertEquals("neu", name.getValue());
		// The first JButton found inside the spinner is the one that raises its value, so one
		// click turns 23 into 24.
		final JButton up = Gui.find(Gui.find(panels[2], JSpinner.class, null), JButton.class, null);
		Gui.onEdt(new Runnable() {
			@Override
			public void run() {
				up.doClick();
			}
		});
		assertEquals("24", count.getValue());
		// The quantity editor shows the value followed by a "unit" label.
		assertEquals("2.5\nunit\n", Gui.allTexts(panels[3]));
	}

	@Test
	public void theFileButtonOpensAChooserWhoseChoiceIsTheValue() throws Exception {
		final File chosen = folder.newFile("chosen.cfg");
		// The current value names a file that does not exist yet; the choice must replace it.
		PropertyEditor file = ParsedProperties.PARSER_FILE.getEditor("log", new File(folder.getRoot(), "app.log").getPath());
		chooseThroughTheButton(file, chosen);
		assertEquals(chosen.getPath(), file.getValue());
	}

	@Test
	public void theDirectoryChooserMakesTheChosenDirectoryTheValue() throws Exception {
		final File chosen = folder.newFolder("chosenDir");
		PropertyEditor directory = ParsedProperties.PARSER_DIRECTORY.getEditor("dir", folder.newFolder("cache").getPath());
		chooseThroughTheButton(directory, chosen);
		assertEquals(chosen.getPath(), directory.getValue());
	}

	/** Clicks the editor's "..." button, types the chosen name in the chooser and approves it. */
	private void chooseThroughTheButton(PropertyEditor editor, File chosen) throws Exception {
		final Container panel = show(editor)[0];
		// The click runs in the background, because the chooser keeps the click from returning
		// until it closes.
		FutureTask<Void> clicked = Gui.inBackground(new Callable<Void>() {
			@Override
			public Void call() throws Exception {
				Gui.click(panel, "...");
				return null;
			}
		});
		Window chooser = Gui.awaitWindow("Auswählen");
		// Only the name is typed, so the chooser is expected to open in the folder of the current
		// value, which is the temporary folder in both tests.
		Gui.type(chooser, chosen.getName());
		Gui.click(chooser, "Auswählen");
		Gui.awaitClosed(chooser);
		// Waits for the button's click to return and brings up any exception it threw.
		Gui.result(clicked);
	}
}
