/*
 * Shows the same warning confirmation through the desktop and the touchscreen dialog factory. Both
 * fill the message from an I18NSpecification with the key "delete" and the argument "Brief.txt",
 * and both return true only when "Ja" is clicked. Texts under "delete" are installed before the
 * test, giving the title "Löschen" and the message "Brief.txt wirklich löschen?".
 */
package com.pririto.framework.gui.dialog.factory;

import static com.pririto.framework.gui.dialog.DialogDriver.click;
import static com.pririto.framework.gui.dialog.DialogDriver.closeWindow;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.gui.dialog.DialogDriver;
import com.pririto.framework.gui.dialog.DialogDriver.Answer;
import com.pririto.framework.gui.dialog.factory.touchscreen.TouchscreenPriritoDialogFactory;
import com.pririto.framework.gui.model.WindowStack;
import com.pririto.framework.i18n.I18NSpecification;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;

public class PriritoDialogFactoryTest {

	@Rule
	public final DialogDriver driver = new DialogDriver();

	private final WindowStack stack = driver.stack;

	@Before
	public void installTexts() throws Exception {
		// The {0} in the message is filled with the specification's argument.
		driver.install("delete.title=Löschen", "delete.message={0} wirklich löschen?");
	}

	@Test
	public void bothFactoriesConfirmAWarningOnlyByYes() throws Exception {
		final I18NSpecification delete = new I18NSpecification("delete", "Brief.txt");
		final PriritoDialogFactory desktop = new DesktopPriritoDialogFactory();
		// The touchscreen factory is built with null, which this dialog works with.
		final PriritoDialogFactory touchscreen = new TouchscreenPriritoDialogFactory(null);

		final Answer<Boolean> onDesktop = driver.answer(() -> desktop.warningConfirmationDialog(stack, delete), "Löschen", click("Ja"));
		assertTrue(onDesktop.result);
		assertTrue(onDesktop.texts, onDesktop.texts.contains("Brief.txt wirklich löschen?"));
		// "Nein" gives false on the desktop as well.
		assertFalse(driver.answer(() -> desktop.warningConfirmationDialog(stack, delete), "Löschen", click("Nein")).result);

		final Answer<Boolean> onTouchscreen = driver.answer(() -> touchscreen.warningConfirmationDialog(stack, delete), "Löschen", click("Ja"));
		assertTrue(onTouchscreen.result);
		assertTrue(onTouchscreen.texts, onTouchscreen.texts.contains("Brief.txt wirklich löschen?"));
		assertFalse(driver.answer(() -> touchscreen.warningConfirmationDialog(stack, delete), "Löschen", click("Nein")).result);
		// Closing the touchscreen window also counts as false.
		assertFalse(driver.answer(() -> touchscreen.warningConfirmationDialog(stack, delete), "Löschen", closeWindow()).result);
	}
}
