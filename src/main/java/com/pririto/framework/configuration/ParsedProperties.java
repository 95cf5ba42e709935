/*
 * Keeps a named java.util.Properties table and registers every instance in a static map under its
 * identifier, so getProperties can find it from anywhere. A typed read hands the raw string value
 * to the shared parser constant for that type and then calls notifyRead. A typed write turns the
 * value into a string, stores it and calls notifyWrite; both hooks are empty here so subclasses
 * can fill them. Subclasses supply the content by replacing the table through createNewProperties
 * or setNewProperties, loading it from a stream, and persisting it with storePropertiesTo.
 */
package com.pririto.framework.configuration;

import com.pririto.framework.configuration.parsers.BooleanPropertyParser;
import com.pririto.framework.configuration.parsers.DirectoryPropertyParser;
import com.pririto.framework.configuration.parsers.DoublePropertyParser;
import com.pririto.framework.configuration.parsers.FilePropertyParser;
import com.pririto.framework.configuration.parsers.IntegerPropertyParser;
import com.pririto.framework.configuration.parsers.LongPropertyParser;
import com.pririto.framework.configuration.parsers.PropertyParser;
import com.pririto.framework.configuration.parsers.QuantityPropertyParser;
import com.pririto.framework.configuration.parsers.StringPropertyParser;
import com.pririto.framework.logging.LoggedObject;
import com.pririto.framework.text.TextBuffer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Properties;
import java.util.Set;

/**
 * Base class for all properties stuff.
 * 
 */
public abstract class ParsedProperties extends LoggedObject {
	
	/**
	 * Shared parser instances used by the parse methods below and by getPropertyParsers.
	 */
	public static final StringPropertyParser PARSER_STRING = new StringPropertyParser(); 
			
	public static final BooleanPropertyParser PARSER_BOOLEAN = new BooleanPropertyParser(); 
			
	public static final IntegerPropertyParser PARSER_INTEGER = new IntegerPropertyParser();
	
	public static final LongPropertyParser PARSER_LONG = new LongPropertyParser(); 
			
	public static final DoublePropertyParser PARSER_DOUBLE = new DoublePropertyParser(); 
			
	public static final FilePropertyParser PARSER_FILE = new FilePropertyParser(); 
	
	public static final DirectoryPropertyParser PARSER_DIRECTORY = new DirectoryPropertyParser(); 
			
	public static final QuantityPropertyParser PARSER_QUANTITY = new QuantityPropertyParser();
	
	/**
	 * Order matters. PropertyParserManager takes the first parser whose isLikely accepts the
	 * entry, so the narrower number types come before the wider ones, and the string parser comes
	 * last.
	 */
	public static PropertyParser[] getPropertyParsers() {
		// A new array is built on each call, so a caller that reorders or overwrites its copy does
		// not change what other callers get.
		return new PropertyParser[] {
				PARSER_BOOLEAN,
				PARSER_INTEGER,
				PARSER_LONG,
				PARSER_DOUBLE,
				PARSER_QUANTITY,
				PARSER_DIRECTORY,
				PARSER_FILE,
				PARSER_STRING};
	}
	
	/**
	 * Registry of all instances by identifier. The constructor locks ParsedProperties.class
	 * explicitly, and the static synchronized methods lock the same monitor, so every access to
	 * the map is serialized.
	 */
	private final static Map<String,ParsedProperties> PROPERTIES_INSTANCES = new HashMap<String,ParsedProperties>();
	
	protected ParsedProperties(String identifier) {
		super();
		this.identifier = identifier;
		
		// A duplicate identifier is logged with a fresh Throwable to record the creating stack,
		// and the new instance then replaces the earlier one. The most recently constructed
		// instance wins.
		synchronized(ParsedProperties.class) {
			if(PROPERTIES_INSTANCES.containsKey(identifier))
				getLogger().warn("Ein Eigenschaftenobjekt mit der Identität '" + identifier + "' ist bereits registriert.", new Throwable());
			
			PROPERTIES_INSTANCES.put(identifier, this);
		}
		this.properties = new Properties();
	}
	
	/**
	 * Throws NoSuchElementException for a null or unregistered identifier instead of returning
	 * null.
	 */
	public static synchronized ParsedProperties getProperties(String identifier) throws NoSuchElementException {
		if(null == identifier || !PROPERTIES_INSTANCES.containsKey(identifier))
			throw new NoSuchElementException("Kein Eigenschaftenobjekt mit der Identität '" + identifier + "' gefunden.");
		return PROPERTIES_INSTANCES.get(identifier);
	}
	
	/**
	 * Properties.containsKey looks only at the table's own entries, not at any defaults table.
	 */
	public boolean containsProperty(final String propertyName) {
		return properties.containsKey(propertyName);
	}
	
	/** 
	 * The <code>ParsedProperties</code> access
	 * to a specific (or deployed) content provider.
	 */
	private Properties properties;
	
	/**
	 * Registry key, fixed at construction and never changed by this class.
	 */
	private final String identifier;
	
	/**
	 * Properties.load adds to the current table without clearing it. Callers that want a fresh
	 * read call createNewProperties first, so keys left out of the new input are dropped.
	 */
	protected void loadPropertiesFrom(InputStream input) throws IOException {
		properties.load(input);
	}
	
	protected void storePropertiesTo(OutputStream output) throws IOException {
		// Properties.store writes the header with a leading '#', so the file's first line begins
		// "#//".
		storePropertiesTo(output, "// Diese Datei wurde maschinengeschrieben.");
	}
	
	protected void storePropertiesTo(OutputStream output, String headerComment) throws IOException {
		properties.store(output, headerComment);
	}

	/**
	 * Returns a snapshot of the keys. Keys that are not strings are converted with String.valueOf,
	 * and the order follows the hash table's iteration, not insertion.
	 */
	public synchronized String[] getPropertyKeys() {
		Set<Object> keySet = properties.keySet();
		Object[] preResult = keySet.toArray(new Object[keySet.size()]);
		
		String[] result = new String[preResult.length];
		for(int i = 0; i < result.length; i++) {
			result[i] = String.valueOf(preResult[i]);
		}
				
		return result;
	}
	
	/**
	 * Returns null when the key is absent; the typed parse methods pass that null straight to
	 * their parser.
	 */
	public String getPropertyValue(String propertyKey) {	
		return properties.getProperty(propertyKey);
	}
	
	/**
	 * Changes only keys that already exist. An unknown key is silently ignored and does not
	 * trigger notifyWrite, unlike the typed setters, which add new keys.
	 */
	public void setPropertyEntry(String key, String value) {		
		if(properties.containsKey(key)) {
			properties.setProperty(key, value);
			notifyWrite(key);
		}
	}
	
	/**
	 * Snapshot of the registered identifiers in HashMap order, which is unspecified.
	 */
	public static synchronized String[] getIdentifiers() {
		String[] result = new String[PROPERTIES_INSTANCES.size()];
		
		int index = 0;
		for(Iterator<String> iter = PROPERTIES_INSTANCES.keySet().iterator(); iter.hasNext();) {
			result[index] = iter.next(); 
			index++;
		}
		
		return result;
	}
	
	public int getSize() {
		return properties.size();
	}
	
	/**
	 * Replaces the table instead of clearing it, so the previous Properties object is left
	 * untouched.
	 */
	protected void createNewProperties() {
		setNewProperties(new Properties());
	}
	
	/**
	 * Keeps the given object by reference, so later changes the caller makes to it show up here
	 * too.
	 */
	protected void setNewProperties(Properties newProperties) {
		this.properties = newProperties;
	}
	
	public String getIdentifier() {
		return identifier;
	}
	
	/**
	 * Called only after a parse succeeds, so a value that fails to parse never reaches this hook.
	 */
	protected void notifyRead(String propertyName) {}

	protected void notifyWrite(String propertyName) {}

	/**
	 * The parser receives the property name along with the value, so its errors can name the
	 * entry.
	 */
	protected int parseIntegerProperty(String propertyName) throws ConfigurationException {
		final int result = PARSER_INTEGER.parse(propertyName, getPropertyValue(propertyName));
		notifyRead(propertyName);
		return result;
	}
	
	protected long parseLongProperty(String propertyName) throws ConfigurationException {
		final long result = PARSER_LONG.parse(propertyName, getPropertyValue(propertyName));
		notifyRead(propertyName);
		return result;
	}
	
	protected String parseStringProperty(String propertyName) throws NoSuchElementException {
		final String result = PARSER_STRING.parse(propertyName, getPropertyValue(propertyName));
		notifyRead(propertyName);
		return result;
	}
	
	protected double parseDoubleProperty(String propertyName) throws NoSuchElementException {
		final double result = PARSER_DOUBLE.parse(propertyName, getPropertyValue(propertyName));
		notifyRead(propertyName);
		return result;
	}

	protected boolean parseBooleanProperty(String propertyName) throws NoSuchElementException {
		final boolean result = PARSER_BOOLEAN.parse(propertyName, getPropertyValue(propertyName));
		notifyRead(propertyName);
		return result;
	}

	protected File parseDirectoryProperty(String propertyName) throws NoSuchElementException {
		final File result = PARSER_DIRECTORY.parse(propertyName, getPropertyValue(propertyName));
		notifyRead(propertyName);
		return result;
	}
	
	protected File parseFileProperty(String propertyName) throws NoSuchElementException {
		final File result = PARSER_FILE.parse(propertyName, getPropertyValue(propertyName));
		notifyRead(propertyName);
		return result;
	}
	
	/**
	 * Stores String.valueOf of the value, so for example 42 is written as "42"; reading it back
	 * with parseIntegerProperty returns 42.
	 */
	protected void setIntegerProperty(String propertyName, int value) {
		properties.setProperty(propertyName, String.valueOf(value));
		notifyWrite(propertyName);
	}
	
	protected void setLongProperty(String propertyName, long value) {
		properties.setProperty(propertyName, String.valueOf(value));
		notifyWrite(propertyName);
	}

	/**
	 * String.valueOf keeps doubles in Java notation, so 0.5 becomes "0.5" and 1e10 becomes
	 * "1.0E10".
	 */
	protected void setDoubleProperty(String propertyName, double value) {
		properties.setProperty(propertyName, String.valueOf(value));
		notifyWrite(propertyName);
	}
	
	/**
	 * Properties.setProperty rejects a null value with a NullPointerException, so this setter
	 * cannot clear an entry.
	 */
	protected void setStringProperty(String propertyName, String value) {
		properties.setProperty(propertyName, value);
		notifyWrite(propertyName);
	}

	protected void setBooleanProperty(String propertyName, boolean value) {
		properties.setProperty(propertyName, getBooleanRepresentation(value));
		notifyWrite(propertyName);
	}
	
	/**
	 * Gives the same strings as String.valueOf(boolean).
	 */
	private String getBooleanRepresentation(boolean value) {
		if(value)
			return "true";
		return "false";
	}
	
	/**
	 * Stores getPath, so a relative directory stays relative in the table and is not resolved
	 * against any base.
	 */
	protected void setDirectoryProperty(String propertyName, File directory) {
		properties.setProperty(propertyName, directory.getPath());
		notifyWrite(propertyName);
	}	

	protected void setFileProperty(String propertyName, File file) {
		properties.setProperty(propertyName, file.getPath());
		notifyWrite(propertyName);
	}
	
	/**
	 * The dump goes through storePropertiesTo, so it includes the machine-written header line and
	 * the escaping Properties.store applies. The catch is needed only because storePropertiesTo
	 * declares IOException.
	 */
	@Override
	public String toString() {
		TextBuffer result = new TextBuffer();
		result.append("Properties '");
		result.append(getIdentifier());
		result.addln("':");
		result.addln("-------------------------------");
		
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		try {
			storePropertiesTo(buffer);
			result.append(buffer.toString());
		} catch (IOException e) {
			result.append("IOException occurred when printing out the content.");
		}	
		
		result.addln("-------------------------------");
		return result.toString();
	}
}
