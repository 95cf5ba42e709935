package com.pririto.framework.gui;

import com.jgoodies.looks.plastic.PlasticLookAndFeel;
import com.jgoodies.looks.plastic.PlasticTheme;
import com.pririto.framework.gui.lookandfeel.PriritoLookAndFeel;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.text.StringUtil;
import com.pririto.framework.threading.ThreadLock;

import java.io.IOException;

import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;
import javax.swing.plaf.metal.MetalTheme;

/**
 * Implementiert eine Verwaltung des LookAndFeels, welche die Umsetzung
 * unssere Darstellungsartikeln erlaubt.
 */
public final class LookAndFeelManager extends LoggedObject {

	// Konstanten:
	private static final String THE_GIVEN_COLOR_SCHEME = "Das angegebene Farbschema '";
	/**
	 * The leading apostrophe closes the quote opened before the class or theme name.
	 */
	private static final String COULD_NOT_BE_LOADED = "' konnte nicht geladen werden.";

	/**
	 * ThreadLock fuer ThreadSafety von LookAndFeelManager
	 */
	private final ThreadLock callerLock;

	/**
	 * Matches the display name only. If Nimbus is not installed, nothing changes and nothing is
	 * logged.
	 */
	public static void switchToNimbusLookAndFeel() {
		final UIManager.LookAndFeelInfo[] lookAndFeels = UIManager.getInstalledLookAndFeels();
		for (final UIManager.LookAndFeelInfo current : lookAndFeels) {
			if ("Nimbus".equals(current.getName())) {
				switchTo(current.getClassName());
				break;
			}
		}
	}

	public static void switchToPriritoLookAndFeel() {
		switchTo(PriritoLookAndFeel.class.getName());
	}

	public static void switchToMetalLookAndFeel() {
		switchTo(MetalLookAndFeel.class.getName());
	}

	// Lokal:
	protected static void switchTo(final String className) {
		// Each call creates its own manager and lock, so these static switches are not serialized
		// against each other.
		new LookAndFeelManager().setLookAndFeel(className);
	}

	// Konstruktoren & Initialisierungen:
	/**
	 * Erzeugt eine neue Instanz an.
	 */
	public LookAndFeelManager() {
		// The lock belongs to the instance and only serializes calls on the same manager.
		callerLock = new ThreadLock();
	}

	// Methoden der Schnittstelle:
	/**
	 * Aktiviert das angegebene LookAndFeel, welches mit <code>classname</code>
	 * identifiziert wird.
	 * 
	 * @param classname Ueber diesen Bezeichner wird das gewuenschte LookAndFeel
	 *        identifiziert.
	 */
	public void setLookAndFeel(final String classname) {
		// With no theme, installTheme returns at once and the current theme stays.
		setLookAndFeel(classname, null);
	}

	/**
	 * Aktiviert das angegebene LookAndFeel, welches mit <code>classname</code>
	 * identifiziert wird und dessen Farbschema siehe
	 * <code>themeClassname</code> geladen wird.
	 * 
	 * @param classname Ueber diesen Bezeichner wird das gewuenschte LookAndFeel
	 *        identifiziert.
	 * @param themeClassname Ueber diesen Bezeichner wird das gewuenschte
	 *        Farbschema identifiziert. Wird dies auf <code>null</code> gesetzt,
	 *        wird ein definiertes Standard-Farbschema verwendet. Es sollten
	 *        jedoch immer die Farbklassen uebergeben werden, damit das
	 *        Farbschema einmal an einer zentralen Stelle gepflegt werden kann.
	 */
	public void setLookAndFeel(final String classname, final String themeClassname) {
		synchronized (callerLock) {
			switchToLookAndFeel(classname, themeClassname);
		}
	}

	// Lokal:
	/**
	 * 
	 * @see #setLookAndFeel(String, String)
	 */
	protected void switchToLookAndFeel(final String classname, final String themeClassname) {
		// Installed first so UIManager reports the requested look and feel and the theme handler
		// can be chosen by its type. If installing fails, the theme is chosen for the previous
		// look and feel.
		installLookAndFeel(classname);

		final LookAndFeel actualLookAndFeel = UIManager.getLookAndFeel();
		getLogger().info("Verwendetes LookAndFeel: " + actualLookAndFeel.getName());

		installTheme(themeClassname, actualLookAndFeel);

		// Installed again so the theme just set is applied to the UI defaults. Metal-based look
		// and feels read their current theme only when installed.
		installLookAndFeel(classname);
	}

	/**
	 * Installiert das angegebene Farbschema.
	 */
	protected void installTheme(final String themeClassname,
	                            final LookAndFeel actualLookAndFeel) {
		// A null or empty name skips theme loading and the log entry.
		if (StringUtil.isEmptyOrNull(themeClassname)) {
			return;
		}

		String themeName = "";
		// Plastic is tested first because PlasticLookAndFeel derives from MetalLookAndFeel and
		// would otherwise take the Metal branch. Any other look and feel logs an empty theme name.
		if (actualLookAndFeel instanceof PlasticLookAndFeel) {
			themeName = handlePlasticLookAndFeel(themeClassname);
		}
		else if (actualLookAndFeel instanceof MetalLookAndFeel) {
			themeName = handleMetalLookAndFeel(themeClassname);
		}
		getLogger().info("Verwendetes Farbschema: " + themeName);
	}

	/**
	 * Installiert das angegebene LookAndFeel.
	 */
	protected void installLookAndFeel(final String classname) {
		try {
			// Failures are only logged, and the previous look and feel stays active.
			UIManager.setLookAndFeel(classname);
		}
		catch (final Exception e) {
			getLogger().error(
					"Das angegebene Look&Feel '" + classname + COULD_NOT_BE_LOADED, e);
		}
	}

	/**
	 * 
	 * @see MetalLookAndFeel
	 */
	protected String handleMetalLookAndFeel(final String themeClassname) {
		try {
			final Object theme = loadColorTheme(themeClassname);

			// A loaded object of another type is ignored and reported as an empty name.
			if (!(theme instanceof MetalTheme)) {
				return "";
			}

			final MetalTheme metalTheme = (MetalTheme) theme;
			MetalLookAndFeel.setCurrentTheme(metalTheme);
			return metalTheme.getName();
		}
		catch (final IOException e1) {
			// loadColorTheme has already logged the cause, so a failure produces two log entries.
			getLogger().error("Lesefehler.", e1);
			return "";
		}
	}

	/**
	 * 
	 * @see PlasticLookAndFeel
	 */
	protected String handlePlasticLookAndFeel(final String themeClassname) {
		try {
			final Object theme = loadColorTheme(themeClassname);

			// PlasticTheme is checked first since it is itself a MetalTheme. A plain MetalTheme is
			// still accepted.
			if (theme instanceof PlasticTheme) {
				final PlasticTheme plasticTheme = (PlasticTheme) theme;
				PlasticLookAndFeel.setPlasticTheme(plasticTheme);
				return plasticTheme.getName();
			}
			else if (theme instanceof MetalTheme) {
				final MetalTheme metalTheme = (MetalTheme) theme;
				MetalLookAndFeel.setCurrentTheme(metalTheme);
				return metalTheme.getName();
			}
			return "";
		}
		catch (final IOException e1) {
			getLogger().error("Lesefehler.", e1);
			return "";
		}
	}

	/**
	 * Lade das uebergebene Farbschema.
	 * 
	 * @param themeClassname Ueber diesen Bezeichner wird das gewuenschte
	 *        Farbschema identifiziert.
	 * @return Farbschema.
	 * @throws IOException falls das Farbschema nicht geladen werden konnte.
	 */
	@SuppressWarnings("rawtypes")
	protected Object loadColorTheme(final String themeClassname) throws IOException {
		try {
			// The theme class needs an accessible no-argument constructor.
			final Class themeClass = Class.forName(themeClassname);
			@SuppressWarnings("unchecked")
			final Object theme = themeClass.newInstance();

			return theme;
		}
		catch (final ClassNotFoundException e1) {
			getLogger().error(
					THE_GIVEN_COLOR_SCHEME + themeClassname
							+ "' konnte nicht gefunden werden.", e1);
		}
		catch (final InstantiationException e1) {
			getLogger().error(THE_GIVEN_COLOR_SCHEME + themeClassname
					+ COULD_NOT_BE_LOADED, e1);
		}
		catch (final IllegalAccessException e1) {
			getLogger().error(
					THE_GIVEN_COLOR_SCHEME + themeClassname
							+ "' konnte nicht verwendet werden.", e1);
		}

		// Reached only through one of the catches. It turns every reflective failure into one
		// IOException for the callers.
		throw new IOException(THE_GIVEN_COLOR_SCHEME + themeClassname
				+ COULD_NOT_BE_LOADED);
	}
}
