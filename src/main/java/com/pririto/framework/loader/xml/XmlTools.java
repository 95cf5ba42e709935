/*
 * Parses XML into JDOM Documents from either an InputStream or a StringReader, and both methods
 * set up a fresh SAXBuilder the same way: external general and parameter entities are switched
 * off, and any entity lookup gets empty input.
 */
package com.pririto.framework.loader.xml;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

import org.jdom.Document;
import org.jdom.JDOMException;
import org.jdom.input.SAXBuilder;
import org.xml.sax.InputSource;

public final class XmlTools {

	private XmlTools() {
		// to prevent instantiation of this class
	}

	public static Document readDocument(InputStream inputStream) throws JDOMException, IOException {
		SAXBuilder parser = new SAXBuilder();
		// external entities are not resolved
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		// Any entity the parser still asks to resolve is answered with empty content, so no
		// external resource is read.
		parser.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		// The stream stays open here; XMLFileIOHandler closes it in a finally block.
		return parser.build(inputStream);
	}

	public static Document readDocument(StringReader stringReader) throws JDOMException, IOException {
		SAXBuilder parser = new SAXBuilder();
		// external entities are not resolved
		parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
		parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parser.setEntityResolver((publicId, systemId) -> new InputSource(new StringReader("")));
		Document doc = parser.build(stringReader);
		// The reader is closed after a successful parse, so callers cannot reuse it.
		stringReader.close();
		return doc;
	}

}
