package com.pririto.framework.loader.xml;

import com.pririto.framework.loader.AbstractModelHandler;
import com.pririto.framework.loader.FileTopicalityHandler;

import java.io.File;
import java.io.IOException;

import org.jdom.Document;
import org.jdom.JDOMException;

/**
 * This class provides a generic implementation for accessing a data model
 * residing in an XML data source. It takes a {@link FileTopicalityHandler
 * file topicality handler} and allows to load a model into an application and
 * to save models to the data source (if the handler allows as such).
 * 
 * To {@link #unmarshalModel(Document) unmarshal} and
 * {@link #marshalModel(Object) marshal} the model to and from a
 * {@link Document} this has to be implemented by the sub-classes.
 */
public abstract class AbstractXMLModelHandler extends AbstractModelHandler {

	private final XMLFileIOHandler ioHandler;

	/**
	 * Creates a new model handler which works with a topicality handler and
	 * determines if the model can be saved. This implementation must check for
	 * errors, so that all implementations throw no exceptions.
	 * 
	 * @param xmlFile The file to use al XML source for the model.
	 * @param canSave defines if the handled information can be saved back to
	 *        the XML source (<code>true</code>).
	 */
	public AbstractXMLModelHandler(File xmlFile, boolean canSave) {
		this(new FileTopicalityHandler(xmlFile), canSave);
	}

	/**
	 * Creates a new model handler using the given topicality handler's file
	 * wrapper as its underlying data source.
	 * 
	 * @param topicalityHandler The topicality handler for the model.
	 * @param canSave defines if the handled information can be saved back to
	 *        the XML source (<code>true</code>).
	 */
	protected AbstractXMLModelHandler(FileTopicalityHandler topicalityHandler, boolean canSave) {
		// The IO handler wraps the same FileWrapper that the topicality handler watches, so loads
		// and saves use the file whose stamp is compared.
		this(topicalityHandler, new XMLFileIOHandler(topicalityHandler.getFileWrapper()), canSave);
	}

	/**
	 * With this constructor the caller supplies the IO handler. Keeping its source on the same
	 * file as the topicality handler is the caller's responsibility.
	 */
	protected AbstractXMLModelHandler(FileTopicalityHandler topicalityHandler, XMLFileIOHandler ioHandler, boolean canSave) {
		super(topicalityHandler, canSave);
		this.ioHandler = ioHandler;
	}

	/**
	 * Gives access to the XML document handled by this class. If the XML
	 * document was not loaded before, yet, the return value of this method will
	 * be <code>null</code>.
	 * 
	 * @return The handled XML document. <code>Null</code>, if the model is
	 *         empty and not loaded, yet.
	 */
	protected final Document getXMLDocument() {
		// Null before the first load. After a save it is the document produced by marshalModel,
		// because writing stores that document.
		return getXMLFileIO().getDocument();
	}

	private final XMLFileIOHandler getXMLFileIO() {
		return ioHandler;
	}

	/**
	 * Loads an handles the XML document pointed to by the model source, this is
	 * handled with {@link XMLFileIOHandler}.
	 */
	@Override
	protected final Object loadModel() throws IOException {
		try {
			// The handled document is replaced before unmarshalling, so it already holds the new
			// content even if unmarshalModel fails.
			getXMLFileIO().loadDocument();
			return unmarshalModel(getXMLFileIO().getDocument());
		} catch (JDOMException e) {
			// Wrapping the JDOMException as an IOException lets AbstractModelHandler log parse
			// errors the same way as read errors.
			throw new IOException(e);
		}
	}

	/**
	 * Writes the XML document handled by this model the handler as specified in
	 * {@link XMLFileIOHandler}.
	 */
	@Override
	protected final void saveModel(Object theModel) throws IOException {
		// If marshalModel returns null, the IO handler throws an IOException, which the base class
		// logs. The argument may be null when no model was ever loaded.
		getXMLFileIO().writeDocument(marshalModel(theModel));
	}

	/**
	 * Implementations of this method must convert the model given as
	 * {@link Document XML object} to the model object handled by the
	 * application.
	 * 
	 * @param document The XML document to convert to the model.
	 * @return Object handled by the application based on the given XML
	 *         document.
	 */
	protected abstract Object unmarshalModel(Document document);

	/**
	 * Implementations of this method must convert the given model object to a
	 * XML document to store it to the file system.
	 * 
	 * @param theModel The model to transform.
	 * @return The XML document based on the given model object.
	 */
	protected abstract Document marshalModel(Object theModel);
}
