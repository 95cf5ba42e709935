package com.pririto.framework.i18n;

import com.pririto.framework.i18n.implementation.PropertyFileBasedTextualContent;
import com.pririto.framework.system.Base;
import com.pririto.framework.testsupport.BaseState;
import com.pririto.framework.testsupport.BaseState.RecordingLogger;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.rules.TemporaryFolder;
import org.junit.runner.Description;
import org.junit.runners.model.Statement;

/**
 * A temporary folder for small property files made for the test and texts installed from them;
 * starts without texts and with a log that records its entries, and puts Base's state back
 * afterwards (by a {@link BaseState}).
 */
public class TextsFixture extends TemporaryFolder {

	private final BaseState base = new BaseState();
	private RecordingLogger log;

	@Override
	public Statement apply(final Statement statement, final Description description) {
		return base.apply(super.apply(statement, description), description);
	}

	@Override
	protected void before() throws Throwable {
		super.before();
		log = base.recordLogs();
		Base.setCurrentTextContentFactory(null);
	}

	/** Writes a property file of the given lines (ISO-8859-1, as Properties reads it). */
	public File file(final String name, final String... lines) throws IOException {
		final File file = new File(getRoot(), name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.ISO_8859_1);
		return file;
	}

	/** Installs a text content made of one property file with the given lines. */
	public PropertyFileBasedTextualContent install(final String... lines) throws IOException {
		final PropertyFileBasedTextualContent content = new PropertyFileBasedTextualContent(file("texts.properties", lines));
		Base.setCurrentTextContent(content);
		return content;
	}

	/** What was logged since the test began. */
	public RecordingLogger log() {
		return log;
	}
}
