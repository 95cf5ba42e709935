/*
 * Tests how display information reaches Swing buttons. Titles and tooltips are read from keys
 * below a base, with placeholders filled by arguments. A missing tooltip or a blank one leaves the
 * button's tooltip alone, and a missing title keeps the button's old text. I18NContext builds full
 * keys below its base and reads their entries.
 */
package com.pririto.framework.gui.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.pririto.framework.i18n.TextsFixture;

import javax.swing.JButton;
import javax.swing.JToggleButton;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class DisplayInformationTest {

	@Rule
	public final TextsFixture texts = new TextsFixture();

	@Before
	public void installTexts() throws Exception {
		// Texts for two bases; "open" has no tooltip entry.
		texts.install("save.title=Speichern {0}", "save.tooltip=Sichert {0}", "open.title=Öffnen");
	}

	@Test
	public void buttonsTakeTitleAndTooltipFromTheKeysBelowTheirBase() {
		// The base "save" leads to "save.title" and "save.tooltip", and the argument fills {0} in
		// both.
		final JButton save = SwingI18NBuilder.buildButton(new DefaultI18NDisplayInformation("save", "den Brief"));
		assertEquals("Speichern den Brief", save.getText());
		assertEquals("Sichert den Brief", save.getToolTipText());

		final JToggleButton open = SwingI18NBuilder.buildToggleButton(new I18NDisplayInformation("open.title", "open.tooltip"));
		assertEquals("Öffnen", open.getText());
		// "open.tooltip" is not installed, so the button gets no tooltip.
		assertNull(open.getToolTipText());

		final JButton applied = new JButton("Alt");
		applied.setToolTipText("alter Tipp");
		// A blank tooltip leaves the button's earlier tooltip in place while the title is still
		// applied.
		DisplayInformationApplier.applyTo(applied, new DirectDisplayInformation("Direkt", " "));
		assertEquals("Direkt", applied.getText());
		assertEquals("alter Tipp", applied.getToolTipText());
		// Empty display information clears the button text to "".
		DisplayInformationApplier.applyTo(applied, new EmptyDisplayInformation());
		assertEquals("", applied.getText());
	}

	@Test
	public void aMissingTitleLeavesTheButtonTextEvenAfterItWasShownOnce() {
		final I18NDisplayInformation missing = new I18NDisplayInformation("gone.title");
		// For a missing key the title reads as the key itself, yet hasTitle stays false.
		assertEquals("gone.title", missing.getTitle());
		assertFalse(missing.hasTitle());
		assertFalse(missing.hasTooltip());

		final JButton kept = new JButton("Alt");
		// The title was already read above; the button still keeps its old text.
		SwingI18NBuilder.setDisplayInformationAt(kept, missing);
		assertEquals("Alt", kept.getText());
	}

	@Test
	public void aContextResolvesTheKeysBelowItsBase() {
		final I18NContext context = new I18NContext("save") {
			@Override
			public String toString() {
				// getFullKey puts the base before "title"; an entry read with an argument has {0}
				// filled, while one read without keeps the raw pattern "Sichert {0}".
				return getFullKey("title").getKey() + "|" + getTextEntry("title", "alles") + "|" + getTextEntry("tooltip");
			}
		};
		assertEquals("save.title|Speichern alles|Sichert {0}", context.toString());
	}
}
