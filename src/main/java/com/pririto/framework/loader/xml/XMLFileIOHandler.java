package com.pririto.framework.loader.xml;

import com.pririto.framework.loader.FileWrapper;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Handles reading and writing of xml files to and from the file system or
 * {@link Document}s. The file's source is given to this object during
 * construction. XMLFileIOHandler allows to set the root element and the
 * {@link Document} to use and writing it.
 * 
 * During creation, no document is set, yet.
 * 
 */
public class XMLFileIOHandler {

	private final FileWrapper source;

	/**
	 * Null until a document is loaded, set or written. Every successful write replaces it with the
	 * written document.
	 */
	private Document document;

	/**
	 * Creates a new configuration file handler, that handles the file given to
	 * it. There are few possibilities to get content to this object:
	 * <ul>
	 * <li>Load a file, whose name has been passed to this object by its
	 * constructor, by the method {@link #loadDocument() loadDocument}.</li>
	 * <li>Load a file whose name was passed to the method
	 * {@link #loadDocument(File) loadDocument(File)}.</li>
	 * <li>Review the content of the file again and change what you need with
	 * the {@link #getDocument() getDocument} and
	 * {@link #setDocument(Document) setDocument(Document)} methods.</li>
	 * <li>Set the content of the file with the {@link #setDocument(Document)
	 * setDocument(Document)} from a file, that is not named by this object and
	 * return to the {@link XMLFileIOHandler object}.</li>
	 * </ul>
	 * 
	 * To check if this object as content, call {@link #hasContent()}.
	 * 
	 * @param source The information regarding the source of the document.
	 */
	public XMLFileIOHandler(FileWrapper source) {

		this.source = source;
		document = null;
	}

	/**
	 * Returns <code>True</code> if the object already has or obtained content.
	 * 
	 * @return <code>True</code> if the object already has or obtained content.
	 * @see #setDocument(Document)
	 */
	public final boolean hasContent() {
		return document != null;
	}

	/**
	 * Returns the XML document handled by this object. If it is not loaded,
	 * yet, <code>null</code> is returned.
	 * 
	 * @return the XML document handled by this object.
	 * @see #setDocument(Document)
	 */
	public final Document getDocument() {
		return document;
	}

	/**
	 * This sets the document to be handled by this object, which can than be
	 * written to an location on the file system.
	 * 
	 * @param document Document to set as the new handled document. This has to
	 *        be from the same file. This needs to be set before {@link #writeDocument() writing the document}!
	 */
	public final void setDocument(Document document) {
		this.document = document;
	}

	/**
	 * Returns the root node of the document as an element.
	 * <p>
	 * Shortcut for {@code getDocument().getRootElement();}.
	 * </p>
	 * 
	 * @return the document root node.
	 */
	public final Element getRootElement() {
		// Throws NullPointerException while no document is held.
		return document.getRootElement();
	}

	/**
	 * Sets the ROOT node of the document.
	 * <p>
	 * Shortcut for {@code getDocument().setRootElement(root)}.
	 * </p> 
	 * 
	 * @param root the root element of the XML document.
	 */
	public final void setRootElement(Element root) {
		// Throws NullPointerException while no document is held; the root is changed in place.
		this.document.setRootElement(root);
	}

	/**
	 * Loads the document from the file handled by this object.
	 * 
	 * @throws IOException If an I/O error occurs reading from the underlying
	 *         stream or parsing document.
	 * @throws JDOMException thrown for all kind of errors in XML document structure.
	 */
	protected final void loadDocument() throws IOException, JDOMException {
		loadDocument(getSource());
	}

	/**
	 * Loads the document from the file given and handles its document.
	 * 
	 * @param file Document to read.
	 * @throws IOException If an I/O error occurs reading when reading from
	 *         stream or parsing document.
	 * @throws JDOMException thrown for all kind of errors in XML document structure.
	 */
	protected final void loadDocument(File file) throws IOException, JDOMException {
		// The document read from another file becomes the handled document, so a later
		// writeDocument() stores it to the constructor's source.
		loadDocument(new FileWrapper(file));
	}

	/**
	 * Reads and parses an xml document from the given file wrapper and makes
	 * the parsed document available.
	 * 
	 * @param file The file wrapper to use as the document source.
	 * @throws IOException If an I/O error occurs reading when reading from
	 *         stream or parsing document. See {@link #loadDocument(File)} for
	 *         details.
	 * @throws JDOMException thrown for all kind of errors in XML document structure.
	 */
	private void loadDocument(FileWrapper file) throws IOException, JDOMException {
		loadDocument(file.getInputStream());
	}

	/**
	 * Reads and parses an xml document from the given input stream and makes
	 * the parsed document available.
	 * 
	 * @param inputStream the input stream to use as a source for the document.
	 * @throws JDOMException thrown for all kind of errors in XML document structure.
	 * @throws IOException thrown when reading or closing the stream fails.
	 */
	private final void loadDocument(InputStream inputStream) throws IOException, JDOMException {
		// On a parse failure the assignment is skipped and the previous document is kept. The
		// finally block closes the stream in both cases.
		try {
			document = XmlTools.readDocument(inputStream);
		} finally {
			inputStream.close();
		}
	}

	/**
	 * Writes document and its root node to the file handled by this object.
	 * 
	 * @throws IOException If and I/O error occurs while writeDocument
	 */
	protected final void writeDocument() throws IOException {
		// Throws IOException while no document is held.
		writeDocument(getSource(), getDocument());
	}

	/**
	 * Writes the node given as document and root node to the target file
	 * handled by this object.
	 * 
	 * @param rootNode Node of document to write. This will also set the
	 *        {@link #getRootElement() root node} of this file.
	 * @throws IOException If an I/O error occurs while writing.
	 */
	protected final void writeDocument(Element rootNode) throws IOException {
		// Replaces the root of the current document before writing it, so a document must already
		// be held.
		writeDocument(getSource(), rootNode);
	}

	/**
	 * Writes the whole document to the file that this object handles.
	 * 
	 * @param theDocument Document to write to the file.
	 * @throws IOException If an I/O error occurs while writing.
	 */
	protected final void writeDocument(Document theDocument) throws IOException {
		writeDocument(getSource(), theDocument);
	}

	/**
	 * Writes the document and root node handled by this object to the given
	 * target file.
	 * 
	 * @param file The target file to write.
	 * @throws IOException If an I/O error occurs while writing.
	 */
	protected final void writeDocument(File file) throws IOException {
		writeDocument(file, getDocument());
	}

	/**
	 * Sets the root node of the document handled by this object and writes it
	 * to the file given as argument.
	 * 
	 * @param file The target file to write.
	 * @param rootNode The new root node if the document.
	 * @throws IOException If an I/O error occurs while writing.
	 */
	protected final void writeDocument(File file, Element rootNode) throws IOException {
		// Sets the root first, then writes the whole held document to the given file.
		setRootElement(rootNode);
		writeDocument(file);
	}

	/**
	 * Writes the document given as parameter to the given target file.
	 * 
	 * @param file The target file to write.
	 * @param theDocument The document to write to file.
	 * @throws IOException If and I/O error occurs while writeDocument
	 */
	protected final void writeDocument(File file, Document theDocument) throws IOException {
		writeDocument(new FileWrapper(file), theDocument);
	}

	/**
	 * Writes the internal document of this object to the given target file.
	 * 
	 * @param file The target file to write.
	 * @throws IOException Is thrown in cause of I/O errors.
	 */
	private final void writeDocument(FileWrapper file) throws IOException {
		writeDocument(file, getDocument());
	}

	/**
	 * Writes the document handled by this object with a new root node to the
	 * given target file.
	 * 
	 * @param file The target file to write.
	 * @param rootNode The new root node if the document.
	 * @throws IOException Is thrown in cause of I/O errors.
	 */
	private final void writeDocument(FileWrapper file, Element rootNode) throws IOException {
		setRootElement(rootNode);
		writeDocument(file);
	}

	/**
	 * Writes the document given as argument to file. Also, this handles the
	 * document result as the document.
	 * 
	 * @param fileWrapper The target file to write.
	 * @param theDocument The document to write.
	 * @throws IOException Is thrown in cause of I/O errors.
	 */
	private final void writeDocument(FileWrapper fileWrapper, Document theDocument) throws IOException {
		// Both checks run before any state changes, so a rejected call leaves the held document
		// untouched.
		if (fileWrapper == null) {
			throw new IOException("Zieldatei nicht angegeben (null)");
		}
		if (theDocument == null) {
			throw new IOException("Dokument nicht angegeben (null)");
		}
		// Stored before the write, so the handler holds the new document even if writing to disk
		// fails.
		this.document = theDocument;
		writeToDisk(fileWrapper, theDocument);
	}

	/**
	 * Writes the given document to the given file.
	 * 
	 * @param file The file to write to.
	 * @param doc The document to write to the file.
	 * @throws IOException Thrown when an I/O error occurs opening the file for
	 *         writing, etc.
	 */
	public static final void writeTo(File file, Document doc) throws IOException {
		// Uses no handler state. A null document is passed on to the outputter without a check.
		writeToDisk(new FileWrapper(file), doc);
	}

	/**
	 * Writes the document to the location referred by the given file wrapper.
	 * 
	 * @param fileWrapper The file to write to.
	 * @param theDocument The document to write to the file.
	 * @throws IOException Thrown when an I/O error occurs opening the file for
	 *         writing, etc.
	 */
	private static final void writeToDisk(FileWrapper fileWrapper, Document theDocument) throws IOException {
		// Opening the stream truncates an existing target before any output is written. The
		// finally block always closes it.
		OutputStream out = fileWrapper.getOutputStream();
		try {
			Format xmlTextFormat = Format.getPrettyFormat();
			// The XML declaration names the same encoding that the bytes are written in, so a
			// parser reading the file back through readDocument decodes it consistently.
			xmlTextFormat.setEncoding("ISO-8859-1");
			XMLOutputter outputter = new XMLOutputter(xmlTextFormat);
			outputter.output(theDocument, out);
		} finally {
			out.close();
		}
	}

	/**
	 * Returns the source, that was given to the constructor of this object.
	 * 
	 * @return The source, that was given to the constructor of this object.
	 */
	protected FileWrapper getSource() {
		return source;
	}

}
