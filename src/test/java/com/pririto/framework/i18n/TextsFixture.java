package com.pririto.framework.i18n;

import com.pririto.framework.i18n.implementation.PropertyFileBasedTextualContent;
import com.pririto.framework.logging.Logger;
import com.pririto.framework.logging.implementation.GenericSingleInstanceLoggerFactory;
import com.pririto.framework.system.Base;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.rules.TemporaryFolder;

/**
 * A temporary folder for small property files made for the test, texts installed from them and a
 * logger that records its entries; puts Base's text content and logger factory back afterwards.
 */
public class TextsFixture extends TemporaryFolder {

	private final List<String> log = Collections.synchronizedList(new ArrayList<String>());

	@Override
	protected void before() throws Throwable {
		super.before();
		final Logger logger = (Logger) Proxy.newProxyInstance(Logger.class.getClassLoader(), new Class<?>[] { Logger.class },
				(proxy, method, args) -> {
					if (method.getDeclaringClass() == Object.class) {
						return "toString".equals(method.getName()) ? "recording logger" : null;
					}
					log.add(method.getName() + " " + args[0]);
					return null;
				});
		Base.setCurrentLoggerFactory(new GenericSingleInstanceLoggerFactory(logger));
		Base.setCurrentTextContentFactory(null);
	}

	@Override
	protected void after() {
		Base.setCurrentTextContentFactory(null);
		Base.setCurrentLoggerFactory(null);
		super.after();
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

	/** The entries logged so far, each as "level message". */
	public List<String> log() {
		synchronized (log) {
			return new ArrayList<String>(log);
		}
	}

	public boolean logged(final String level, final String part) {
		for (final String entry : log()) {
			if (entry.startsWith(level + " ") && entry.contains(part)) {
				return true;
			}
		}
		return false;
	}
}
