/*
 * Tests LookAndFeelManager: switching between the Pririto, Nimbus and Metal looks, installing a
 * theme given by class name, and only logging when the names cannot be resolved. Before each test
 * it starts log recording through the BaseState rule and saves the current look and feel together
 * with the Metal and Plastic themes. After each test it puts them back, themes first, so that the
 * look and feel set last is built with the saved theme. This gives each test the same UI state to
 * start from.
 */
package com.pririto.framework.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticTheme;
import com.jgoodies.looks.plastic.theme.SkyBlue;
import com.pririto.framework.gui.lookandfeel.PriritoLookAndFeel;
import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.testsupport.BaseState.RecordingLogger;

import java.awt.Color;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;
import javax.swing.plaf.metal.OceanTheme;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class LookAndFeelManagerTest {

	@Rule
	public final BaseState base = new BaseState();

	private RecordingLogger log;
	private LookAndFeel previous;
	private MetalTheme previousMetalTheme;
	private PlasticTheme previousPlasticTheme;

	@Before
	public void remember() {
		// Logging is recorded before anything else, so every message the manager writes during the
		// test is captured.
		log = base.recordLogs();
		previous = UIManager.getLookAndFeel();
		previousMetalTheme = MetalLookAndFeel.getCurrentTheme();
		previousPlasticTheme = PlasticLookAndFeel.getPlasticTheme();
	}

	@After
	public void restore() throws Exception {
		MetalLookAndFeel.setCurrentTheme(previousMetalTheme);
		PlasticLookAndFeel.setPlasticTheme(previousPlasticTheme);
		UIManager.setLookAndFeel(previous);
	}

	@Test
	public void switchesBetweenTheLookAndFeels() {
		LookAndFeelManager.switchToPriritoLookAndFeel();
		assertSame(PriritoLookAndFeel.class, UIManager.getLookAndFeel().getClass());
		// Installing the Pririto look must also set its own disabled text field background.
		assertEquals(new Color(212, 208, 200), UIManager.getColor("TextField.disabledBackground"));

		LookAndFeelManager.switchToNimbusLookAndFeel();
		assertEquals("Nimbus", UIManager.getLookAndFeel().getName());

		LookAndFeelManager.switchToMetalLookAndFeel();
		assertSame(MetalLookAndFeel.class, UIManager.getLookAndFeel().getClass());
		// The log message names the Metal look, and the message of the assertion lists every
		// recorded call.
		assertTrue(log.callsWithLoggerNames(), log.callsWithLoggerNames().contains("Verwendetes LookAndFeel: Metal"));
	}

	@Test
	public void installsTheThemeForTheLookAndFeel() {
		// The look and the theme are both given as class names, and the named theme must become
		// Metal's current theme.
		new LookAndFeelManager().setLookAndFeel(MetalLookAndFeel.class.getName(), OceanTheme.class.getName());
		assertSame(OceanTheme.class, MetalLookAndFeel.getCurrentTheme().getClass());

		new LookAndFeelManager().setLookAndFeel(PriritoLookAndFeel.class.getName(), SkyBlue.class.getName());
		// With the Pririto look, the named theme is installed as the Plastic theme and is logged
		// by its display name.
		assertSame(SkyBlue.class, PlasticLookAndFeel.getPlasticTheme().getClass());
		assertTrue(log.callsWithLoggerNames(), log.callsWithLoggerNames().contains("Verwendetes Farbschema: Sky Blue"));
	}

	@Test
	public void wrongNamesAreOnlyLogged() {
		LookAndFeelManager.switchToMetalLookAndFeel();
		// The theme object is kept so that the test can check later that the failing call left it
		// untouched.
		final MetalTheme theme = MetalLookAndFeel.getCurrentTheme();

		// Neither name resolves to a class. The test expects the Metal look and its theme to stay
		// in place, with one log entry for each name and no exception.
		new LookAndFeelManager().setLookAndFeel("no.such.LookAndFeel", "no.such.Theme");

		assertSame(MetalLookAndFeel.class, UIManager.getLookAndFeel().getClass());
		assertSame(theme, MetalLookAndFeel.getCurrentTheme());
		assertTrue(log.callsWithLoggerNames(), log.callsWithLoggerNames().contains("error " + LookAndFeelManager.class.getName()
				+ ": Das angegebene Look&Feel 'no.such.LookAndFeel' konnte nicht geladen werden."));
		assertTrue(log.callsWithLoggerNames(), log.callsWithLoggerNames().contains("Das angegebene Farbschema 'no.such.Theme' konnte nicht gefunden werden."));
	}
}
