/*
 * Checks that callers pass text keys without the "sowl." prefix while the texts themselves are
 * stored under it, and that a double value builds its full description from those texts as HTML.
 * useTexts is given alternating keys and texts.
 */
package com.pririto.framework.input.i18n;

import static org.junit.Assert.assertEquals;

import com.pririto.framework.input.types.DoubleValue;
import com.pririto.framework.input.types.i18n.DirectValueInformation;
import com.pririto.framework.testsupport.BaseState;

import org.junit.Rule;
import org.junit.Test;

public class LocalisationTest {

	@Rule
	public final BaseState base = new BaseState();

	@Test
	public void textsAreLookedUpBelowTheInputNamespace() {
		base.useTexts("sowl.value.fulldescription.unit", "Einheit",
				"sowl.value.fulldescription.optional", "optional", "sowl.value.action.description", "Eingabe",
				"sowl.value.abstractDouble.input.description", "Zahl");
		assertEquals("Einheit", Localisation.getLocalizedString("value.fulldescription.unit"));
		assertEquals("optional", Localisation.getLocalizedText("value.fulldescription.optional").getResolvedText());
		final DoubleValue length = new DoubleValue(new DirectValueInformation("Len", "Länge"), "mm");
		length.setCanBeEmpty(true);
		// Expected layout: the title in bold, the action and input descriptions joined by a colon,
		// the unit text followed by "mm", and the italic optional marker, which appears because
		// setCanBeEmpty(true) was called.
		assertEquals("<HTML><B>Länge</B><BR>Eingabe: Zahl (Einheit mm) <I>(optional)</I></HTML>",
				length.getFullDescription());
	}
}
