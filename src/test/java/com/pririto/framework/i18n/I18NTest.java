/*
 * Checks text resolution. Property-file content is looked up with parameters filled in, and a
 * missing key falls back to the key itself. Miss handlers log and persist missing keys. Setup from
 * a configuration file uses a forced locale and its fallback bundle. Fixed texts, key building and
 * context prefixes are also covered. Each test uses TextsFixture, which starts with no installed
 * text content, records log entries and restores Base's state afterwards.
 */
package com.pririto.framework.i18n;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.i18n.implementation.ContextI18NProvider;
import com.pririto.framework.i18n.implementation.ContextedTextualContent;
import com.pririto.framework.i18n.implementation.DefaultI18NProvider;
import com.pririto.framework.i18n.implementation.FileI18NConfiguration;
import com.pririto.framework.i18n.implementation.PropertyFileBasedTextualContent;
import com.pririto.framework.i18n.missing.LoggedMissingI18NEntryHandler;
import com.pririto.framework.i18n.missing.PersistedMissingI18NEntryHandler;
import com.pririto.framework.i18n.model.TextualContent;
import com.pririto.framework.system.Base;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.StringWriter;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;

public class I18NTest {

	@Rule
	public final TextsFixture texts = new TextsFixture();

	@Test
	public void textsFromPropertyFilesTakeParametersAndTheFirstFileWins() throws Exception {
		final File first = texts.file("first.properties", "dlg.title=Hallo {0}", "both=aus der ersten", "quote=It's {0}");
		final File second = texts.file("second.properties", "both=aus der zweiten", "only.second=zweite");
		// Files are searched in the given order, so a key present in both ("both") takes the first
		// file's value.
		Base.setCurrentTextContent(new PropertyFileBasedTextualContent(first, second));

		assertEquals("Hallo Welt", new I18NSpecification("dlg.title", "Welt").getResolvedText());
		// A bare key can also be resolved with parameters supplied from outside by an I18N.
		assertEquals("Hallo Welt", new I18NKey("dlg.title").getResolvedText(new I18N("Welt")));
		assertEquals("aus der ersten", new I18NKey("both").getResolvedText());
		// toString of a key yields the resolved text, found here in the second file.
		assertEquals("zweite", new I18NKey("only.second").toString());
		// The apostrophe in "It's {0}" must survive, and the parameter must still be filled in.
		assertEquals("It's x", new I18NSpecification("quote", "x").getResolvedText());
		// An unknown key resolves to the key itself, and isResolvableWithoutFallback then reports
		// false.
		assertEquals("no.such.key", new I18NKey("no.such.key").getResolvedText());
		assertFalse(new I18NKey("no.such.key").isResolvableWithoutFallback());
		// Appending joins the key with a dot; the parameter "Welt" is not part of the key.
		assertEquals("dlg.title.message", new I18NSpecification("dlg.title", "Welt").getAppended("message").getI18NKey().getKey());
	}

	@Test
	public void withoutAnInstalledContentKeysShowAsThemselves() {
		// With no content installed, the key is shown as it stands and the parameter is not
		// applied.
		assertEquals("dlg.title", new I18NSpecification("dlg.title", "Welt").getResolvedText());
		// Without installed content, a key still counts as resolvable without fallback.
		assertTrue(new I18NKey("dlg.title").isResolvableWithoutFallback());
	}

	@Test
	public void missingKeysAreLoggedAndPersistedOnce() throws Exception {
		final PropertyFileBasedTextualContent content = texts.install("known=bekannt");
		final StringWriter writer = new StringWriter();
		final ByteArrayOutputStream stream = new ByteArrayOutputStream();
		// Three handlers watch the same content: one logs, one writes plain keys to a writer, and
		// one writes timestamped keys to a stream.
		content.addMissHandler(new LoggedMissingI18NEntryHandler());
		content.addMissHandler(new PersistedMissingI18NEntryHandler(writer, false));
		content.addMissHandler(new PersistedMissingI18NEntryHandler(stream, true));

		assertEquals("bekannt", new I18NKey("known").getResolvedText());
		// The same missing key is resolved twice, yet each handler records it only once, as the
		// single line in the writer shows.
		assertEquals("gone.key", new I18NKey("gone.key").getResolvedText());
		assertEquals("gone.key", new I18NKey("gone.key").getResolvedText());

		assertTrue(texts.log().calls().toString(), texts.log().logged("warn", "I18N key not found: gone.key"));
		assertEquals("gone.key" + System.lineSeparator(), writer.toString());
		// With timestamps on, each line is 8 digits, a dot, 6 digits, a space and the key.
		assertTrue(stream.toString(), stream.toString().matches("\\d{8}\\.\\d{6} gone\\.key\\R"));
	}

	@Test
	public void aMissingKeyIsAppendedToTheLogFile() throws Exception {
		// The log file already holds one entry; the handler must append after it rather than
		// overwrite it.
		final File log = texts.file("missing.log", "earlier.key");
		final PropertyFileBasedTextualContent content = texts.install();
		content.addMissHandler(new PersistedMissingI18NEntryHandler(log, false));

		new I18NKey("later.key").getResolvedText();

		assertEquals(Arrays.asList("earlier.key", "later.key"), Files.readAllLines(log.toPath()));
	}

	@Test
	public void setupFromAConfigurationFileUsesTheForcedLocaleAndItsFallback() throws Exception {
		final File german = texts.file("texts_de.properties", "greeting=Guten Tag {0}");
		final File english = texts.file("texts_en.properties", "greeting=Good day {0}", "only.english=English only");
		final File missingLog = new File(texts.getRoot(), "logs/missing.log");
		// Global settings come first, then one section per bundle. The de_DE bundle combines a
		// file, a class-path directory and a fallback to the en bundle.
		final File config = texts.file("i18n.cfg",
				"forced.locale.enabled=true",
				"forced.locale=de_DE",
				"missing.i18n.logfile=" + missingLog.getPath(),
				"missing.i18n.timestamp.enabled=false",
				"[bundle \"de_DE\"]",
				"file=" + german.getPath(),
				"directory=com/pririto/framework/i18n/bundle",
				"fallback=en",
				"[bundle \"en\"]",
				"file=" + english.getPath());

		// The setup installs content for the forced locale de_DE and attaches the configured miss
		// handling.
		DefaultPriritoI18NSetup.setupFor(new FileI18NConfiguration(config));

		assertEquals("Guten Tag Anna", new I18NSpecification("greeting", "Anna").getResolvedText());
		// This key is in neither temporary file, so it must come from the bundle directory on the
		// class path.
		assertEquals("aus dem Verzeichnis", new I18NKey("from.directory").getResolvedText());
		// Found only in the English file, so it is reached through the fallback of the de_DE
		// bundle.
		assertEquals("English only", new I18NKey("only.english").getResolvedText());
		// Missing everywhere: the key is shown itself and logged at warn. It is also written,
		// without timestamp, to a log file whose logs directory did not exist before the setup.
		assertEquals("nowhere.key", new I18NKey("nowhere.key").getResolvedText());
		assertTrue(texts.log().logged("warn", "nowhere.key"));
		assertEquals(Arrays.asList("nowhere.key"), Files.readAllLines(missingLog.toPath()));
	}

	@Test
	public void fixedTextsAndKeys() {
		// The given text is formatted directly, without lookup: {0} takes "eins" and {1} takes 2.
		final DirectI18NText direct = new DirectI18NText("It's {0} of {1}", "eins", 2);
		assertEquals("It's eins of 2", direct.getResolvedText());
		// A null text resolves to an empty string.
		assertEquals("", new DirectI18NText(null).getResolvedText());
		assertEquals("", new EmptyI18NText().getResolvedText());

		final I18N i18n = new I18N("Seite {0}", 3);
		assertEquals("Seite 3", i18n.text());

		// Empty and null parts are skipped, and the rest are joined with dots.
		assertEquals("a.b.c", I18NKey.appendKeyParts("a", "", null, "b", "c"));
		assertEquals("base.part", new I18NKey("base").getAppended("part").getKey());
		// Appending to NOT_GIVEN gives just the part, with no leading dot.
		assertEquals("part", I18NKey.NOT_GIVEN.getAppended("part").getKey());
		assertEquals("base.part", I18NKey.buildFromContext(new I18NKey("base"), "part").getKey());
		assertEquals("a.b", I18NKey.buildFromParts("a", "b").getKey());
	}

	@Test
	public void contextsPutTheirPrefixInFrontOfEveryKey() throws Exception {
		final TextualContent content = texts.install("ctx.hello=Hallo {0}", "ctx.plain=schlicht");
		// Every key asked of this wrapper gets "ctx." put in front: "hello" is looked up as
		// "ctx.hello".
		final ContextedTextualContent contexted = new ContextedTextualContent("ctx", content);

		assertEquals("Hallo Du", contexted.getParametrizedText("hello", "Du"));
		assertEquals("schlicht", contexted.getText("plain"));
		assertTrue(contexted.hasTextFor("plain"));
		// "ctx.plain" becomes "ctx.ctx.plain", which does not exist.
		assertFalse(contexted.hasTextFor("ctx.plain"));

		// The provider resolves prefixed keys against the installed content. An empty context adds
		// no prefix and no dot, while DefaultI18NProvider uses the full key as given.
		assertEquals("Hallo Ihr", new ContextI18NProvider("ctx").getI18NFor("hello", "Ihr").getResolvedText());
		assertEquals("ctx.hello", new ContextI18NProvider("ctx").getFullKeyFor("hello"));
		assertEquals("hello", new ContextI18NProvider("").getFullKeyFor("hello"));
		assertEquals("schlicht", new DefaultI18NProvider().getI18NFor("ctx.plain").getResolvedText());
	}
}
