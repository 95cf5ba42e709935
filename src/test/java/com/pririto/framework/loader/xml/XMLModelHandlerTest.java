/*
 * Checks three things: how an AbstractXMLModelHandler reloads its model from an XML file, how
 * XmlTools reads documents that declare external entities, and how FileTopicalityHandler follows a
 * file's modification stamp. ColourSettings keeps the colour attribute of the root element as its
 * model and counts how often it unmarshals the file, so a test can tell a reload from a cached
 * read. File stamps are set explicitly, a minute back and then in steps of seconds, so each write
 * gives a distinctly newer stamp.
 */
package com.pririto.framework.loader.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pririto.framework.loader.FileTopicalityHandler;
import com.pririto.framework.testsupport.BaseState;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class XMLModelHandlerTest {

	@Rule
	public final TemporaryFolder folder = new TemporaryFolder();

	@Rule
	public final BaseState base = new BaseState();

	/** Keeps the colour setting of an XML file as its model. */
	static class ColourSettings extends AbstractXMLModelHandler {
		/**
		 * Number of unmarshalModel calls, that is of model reads from the file.
		 */
		int loads;

		ColourSettings(File file) {
			super(file, true);
		}

		String colour() {
			return (String) getModel();
		}

		/**
		 * marshalModel returns the held document itself, so the attribute changed here is what
		 * saveModel writes.
		 */
		void setColour(String colour) {
			getModel(false);
			Document document = getXMLDocument();
			document.getRootElement().setAttribute("colour", colour);
			saveModel();
		}

		@Override
		protected Object unmarshalModel(Document document) {
			loads++;
			return JDOMHelper.getAttribute(document.getRootElement(), "colour");
		}

		@Override
		protected Document marshalModel(Object theModel) {
			return getXMLDocument();
		}
	}

	private static void write(File file, String xml, long modified) throws Exception {
		// Written as ISO-8859-1, and the check on grün reads the saved bytes back with the same
		// charset.
		Files.write(file.toPath(), xml.getBytes(StandardCharsets.ISO_8859_1));
		assertTrue(file.setLastModified(modified));
	}

	private File file;
	private long start;

	/** Settings on a new file of the given colour, loaded once. */
	private ColourSettings settings(String colour) throws Exception {
		file = folder.newFile("settings.xml");
		// A minute before creation, so the later stamps start + 10 s and start + 20 s are newer
		// and stay apart from each other.
		start = file.lastModified() - 60000;
		write(file, "<settings colour=\"" + colour + "\"/>", start);
		ColourSettings settings = new ColourSettings(file);
		assertEquals(colour, settings.colour());
		return settings;
	}

	@Test
	public void modelIsLoadedAgainOnlyWhenTheFileIsNewer() throws Exception {
		ColourSettings settings = settings("blau");

		assertEquals("blau", settings.colour());
		// The second read is served from the model, so loads is still the 1 from settings.
		assertEquals(1, settings.loads);

		write(file, "<settings colour=\"rot\"/>", start + 10000);
		// A stamp 10 s newer marks the source as changed. The next read then loads rot, which
		// makes 2 loads.
		assertTrue(settings.wasModelSourceChanged());
		assertEquals("rot", settings.colour());
		assertEquals(2, settings.loads);

		settings.setColour("grün");
		String saved = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1);
		assertTrue(saved, saved.contains("colour=\"grün\""));
		// Saving through the handler does not count as an outside change, so no reload follows. A
		// fresh handler on the same file reads grün.
		assertFalse(settings.wasModelSourceChanged());
		assertEquals(2, settings.loads);
		assertEquals("grün", new ColourSettings(file).colour());
	}

	@Test
	public void unreadableFileKeepsTheModelAndIsTriedAgain() throws Exception {
		ColourSettings settings = settings("blau");

		base.recordLogs();
		// A broken file with a newer stamp keeps the old model blau. A later valid file is still
		// loaded, so the failed read did not count as having read the file.
		write(file, "<settings colour=", start + 10000);
		assertEquals("blau", settings.colour());
		write(file, "<settings colour=\"gelb\"/>", start + 20000);
		assertEquals("gelb", settings.colour());
	}

	@Test
	public void readDocumentLeavesExternalEntitiesOut() throws Exception {
		File secret = folder.newFile("secret.txt");
		Files.write(secret.toPath(), "geheim".getBytes(StandardCharsets.ISO_8859_1));
		// An internal DTD declares an entity that points at a local file. The document text must
		// not contain that file's content, whether read from bytes or from characters.
		String xml = "<?xml version=\"1.0\"?><!DOCTYPE r [<!ENTITY e SYSTEM \"" + secret.toURI() + "\">]><r>x&e;</r>";

		Document fromStream = XmlTools.readDocument(new ByteArrayInputStream(xml.getBytes(StandardCharsets.ISO_8859_1)));
		Document fromReader = XmlTools.readDocument(new StringReader(xml));

		assertFalse(fromStream.getRootElement().getValue().contains("geheim"));
		assertFalse(fromReader.getRootElement().getValue().contains("geheim"));
	}

	@Test
	public void topicalityFollowsTheFileStamp() throws Exception {
		File file = folder.newFile("watched.xml");
		long start = file.lastModified() - 60000;
		assertTrue(file.setLastModified(start));
		FileTopicalityHandler handler = new FileTopicalityHandler(file);
		// The handler is created after the stamp is set, so it takes that stamp as known and
		// reports no change yet.
		assertFalse(handler.hasChanged());

		assertTrue(file.setLastModified(start + 5000));
		// Reports the newer stamp and takes it as the known one, so hasChanged is false
		// afterwards.
		assertTrue(handler.checkForChangeAndReset());
		assertFalse(handler.hasChanged());

		// The flag can also be set and cleared by hand, independently of the stamp.
		handler.setChangedFlag();
		assertTrue(handler.hasChanged());
		handler.resetTopicality();
		assertFalse(handler.hasChanged());

		// Writing through XMLFileIOHandler gives the file a stamp newer than start + 5 s, which
		// hasChanged notices.
		XMLFileIOHandler.writeTo(file, new Document(new Element("neu")));
		assertTrue(handler.hasChanged());
	}
}
