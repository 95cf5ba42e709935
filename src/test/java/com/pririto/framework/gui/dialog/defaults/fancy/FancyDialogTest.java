/*
 * Tests the fancy dialogs. FancyDialog shows the title, headline and message of a
 * GenericDialogInformation together with its type's icon. ExceptionDialog lists the exception's
 * class and stack frames in details that a check box reveals. ExceptionTextProvider escapes
 * constructor frame names as HTML, and CommonDialogs.question answers true only for "Ja".
 */
package com.pririto.framework.gui.dialog.defaults.fancy;

import static com.pririto.framework.gui.dialog.DialogDriver.click;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.gui.dialog.DialogDriver;
import com.pririto.framework.gui.dialog.DialogDriver.Answer;
import com.pririto.framework.i18n.DirectI18NText;
import com.pririto.framework.i18n.I18N;
import com.pririto.framework.testsupport.Gui;

import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;

import org.junit.Rule;
import org.junit.Test;

public class FancyDialogTest {

	@Rule
	public final DialogDriver driver = new DialogDriver();

	@Test
	public void aFancyDialogShowsItsInformationWithTheIconOfItsType() throws Exception {
		final DialogType type = DialogType.WARNING;
		// The title is built from the type's toString, and the same string is the window title the
		// driver waits for.
		final GenericDialogInformation information = new GenericDialogInformation().withTitle("Typ " + type)
				.withHeadline(new I18N("Kopf {0}", type)).withMessage("Nachricht").forType(type);
		// One-element array that lets the window action hand the icon out of its lambda.
		final Icon[] icon = new Icon[1];
		final Answer<Void> answer = driver.answer(() -> {
			new FancyDialog(information).show();
			return null;
		}, "Typ " + type, window -> {
			// The icon is read on the event dispatch thread, where Swing state is meant to be
			// touched.
			Gui.onEdt(() -> icon[0] = Gui.find(window, JLabel.class, "").getIcon());
			Gui.click(window, "OK");
		});
		// The label holds the very icon object of the type.
		assertSame(type.getIcon(), icon[0]);
		assertTrue(answer.texts, answer.texts.contains("Kopf " + type));
		assertTrue(answer.texts, answer.texts.contains("Nachricht"));
	}

	@Test
	public void anExceptionDialogHasTheStackTraceInItsDetails() throws Exception {
		final IllegalStateException exception = new IllegalStateException("kaputt");
		final Answer<Void> answer = driver.answer(() -> {
			new ExceptionDialog().showFor(exception, "Speichern ging schief");
			return null;
		}, "Programmfehler", window -> {
			// The details label appears only after the check box is clicked, so the test waits for
			// it rather than finding it at once.
			Gui.onEdt(Gui.find(window, JCheckBox.class, null)::doClick);
			final String details = Gui.awaitComponent(window, JLabel.class, "IllegalStateException").getText();
			assertTrue(details, details.contains("<b>java.lang.IllegalStateException</b>"));
			// The first frame, the line of this test method that created the exception, must
			// appear in the details.
			assertTrue(details, details.contains(exception.getStackTrace()[0].toString()));
			Gui.click(window, "OK");
		});
		assertTrue(answer.texts, answer.texts.contains("Speichern ging schief"));
		// The exception's message is shown in bold after "Fehlermeldung:".
		assertTrue(answer.texts, answer.texts.contains("Fehlermeldung: <b>kaputt</b>"));
	}

	@Test
	public void exceptionDetailsShowConstructorFramesAsText() {
		// The field initializer of an anonymous class runs inside its constructor, so the
		// exception's top frame is <init>; the details must show it with the angle brackets
		// escaped.
		final Exception fromConstructor = new Object() {
			final Exception made = new Exception();
		}.made;
		final String details = new ExceptionTextProvider(fromConstructor, new DirectI18NText("")).getDetails();
		assertTrue(details, details.contains(".&lt;init&gt;(FancyDialogTest.java:"));
	}

	@Test
	public void aCommonQuestionIsTrueOnlyForJa() throws Exception {
		final Answer<Boolean> yes = driver.answer(() -> CommonDialogs.question().withTitle("Frage").withIntroduction("Einleitung")
				.withQuestion(new I18N("Weiter?")).withAdditionalDetails("Mehr dazu").ask(), "Frage", click("Ja"));
		assertTrue(yes.result);
		assertTrue(yes.texts, yes.texts.contains("Einleitung") && yes.texts.contains("Weiter?"));
		// A question with only a title still opens and gives false for "Nein".
		assertFalse(driver.answer(() -> CommonDialogs.question().withTitle("Frage").ask(), "Frage", click("Nein")).result);
	}
}
