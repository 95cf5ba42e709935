/*
 * One key=value line, split at the first equals sign with both sides trimmed. Its text is rebuilt
 * from the current key and value, and a null value marks the entry deleted.
 */
package com.pririto.framework.properties.fileLevel;

public class PropertyEntry extends ActiveElement {

    /**
     * Separates a key from a value, i.e. "key = value".
     */
    private final static String KEY_VALUE_SEPARATOR = "=";

    private String key;
    private String value;

    public PropertyEntry(final String line) {
        super(line);
        parseEntry(line);
    }

    /**
     * Formats key=value and reparses it, so key and value come back trimmed; for example, (" a ",
     * " b ") gives key a and value b.
     */
    public PropertyEntry(final String key, final String value) {
        this(getRepresentation(key, value));
    }

    private void parseEntry(final String line) {
        // The limit of 2 keeps later equals signs in the value: "a = b=c" gives key a and value
        // b=c. A line without = yields an empty value.
        String[] chunks = line.split(KEY_VALUE_SEPARATOR, 2);
        key = chunks[0].trim();
        value = chunks.length > 1 ? chunks[1].trim() : "";
    }

    @Override
    public boolean isDeleted() {
        return null == value;
    }

    private static String getRepresentation(final String key, final String value) {
        StringBuffer result = new StringBuffer();
        result.append(key);
        result.append(KEY_VALUE_SEPARATOR);
        result.append(value);
        return result.toString();
    }

    @Override
    public String getRepresentation() {
        return getRepresentation(getKey(), getValue());
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    /**
     * Marks the entry deleted; the holder skips it when writing and then drops it from its list.
     */
    public void delete() {
        setValue(null);
    }
}
