/*
 * Tests the lazy life cycle of two generic wrappers: a PriritoComponent whose hooks run on its
 * first prepare, and a PriritoWidget whose content is built on its first show. Hook calls are
 * appended to calls and compared as one string, so each assertion checks both the count and the
 * order of calls. Every dialog made goes into dialogs, and the @After method disposes them on the
 * event thread.
 */
package com.pririto.framework.gui.component.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.testsupport.Gui;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JLabel;

import org.junit.After;
import org.junit.Test;

public class GenericWidgetsTest {

	private final List<String> calls = new ArrayList<String>();
	private final List<JDialog> dialogs = new ArrayList<JDialog>();

	@After
	public void dispose() throws Exception {
		Gui.onEdt(() -> {
			for (final JDialog dialog : dialogs) {
				dialog.dispose();
			}
		});
	}

	@Test
	public void componentIsPreparedOnceAndShownAndHidden() throws Exception {
		final PriritoComponent<JDialog> component = new PriritoComponent<JDialog>() {
			@Override
			protected void setupUI() {
				calls.add("setup");
			}

			@Override
			protected JDialog buildComponent() {
				calls.add("build");
				final JDialog dialog = new JDialog((JDialog) null, "Komponente");
				dialog.setSize(200, 100);
				dialogs.add(dialog);
				return dialog;
			}
		};
		final JDialog dialog = component.prepare();
		// A second prepare returns the same dialog and runs neither hook again, as the final call
		// list shows.
		assertSame(dialog, component.prepare());

		component.show();
		assertTrue(dialog.isShowing());
		component.hide();
		// The test waits until the hidden dialog is closed so the next show starts from a closed
		// window.
		Gui.awaitClosed(dialog);
		component.show();
		assertTrue(dialog.isShowing());
		assertEquals("[setup, build]", calls.toString());
	}

	@Test
	public void widgetIsBuiltOnFirstShowAndPackedWhenItAsks() throws Exception {
		final JDialog[] dialog = new JDialog[1];
		// One-element arrays let the lambda below set values that the test reads afterwards.
		final PriritoWidget<?>[] widget = new PriritoWidget<?>[1];
		Gui.onEdt(() -> {
			dialog[0] = new JDialog((JDialog) null, "Widget");
			dialogs.add(dialog[0]);
			widget[0] = new PriritoWidget<JDialog>(dialog[0]) {
				@Override
				protected NeedsPack buildWidget() {
					calls.add("build");
					final JLabel label = new JLabel("Inhalt");
					label.setPreferredSize(new Dimension(150, 40));
					getComponent().add(label);
					return NeedsPack.YES;
				}
			};
		});
		widget[0].hide();
		// Hiding before the first show builds nothing, as the empty call list shows.
		assertEquals("[]", calls.toString());
		widget[0].show();
		assertTrue(dialog[0].isShowing());
		// buildWidget answered NeedsPack.YES, so the dialog was packed to its preferred size.
		assertEquals(dialog[0].getPreferredSize(), dialog[0].getSize());
		widget[0].hide();
		Gui.awaitClosed(dialog[0]);
		widget[0].show();
		// The second show reuses the built content, so there is still only one build.
		assertEquals("[build]", calls.toString());
	}
}
