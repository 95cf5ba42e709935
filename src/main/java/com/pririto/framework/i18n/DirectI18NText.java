package com.pririto.framework.i18n;

import com.pririto.framework.i18n.model.I18NResolvableObject;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A text shown verbatim instead of being looked up; the text itself also serves as its key.
 */
public class DirectI18NText implements I18NResolvableObject {
	private final String 		text;
	private final List<Object>	parameters;

	/**
	 * Parameters are copied into a list, so later changes to the caller's array are not seen.
	 */
	public DirectI18NText(String text, Object... parameters) {
		super();
		this.text = text;
		this.parameters = new ArrayList<Object>();
		Collections.addAll(this.parameters, parameters);
	}

	@Override
	public boolean isI18Ned() {
		return false;
	}

	@Override
	public I18NResolvableObject getAppended(String keyPart) {
		// Appending a key part has no effect on a direct text.
		return this;
	}

	@Override
	public I18NKey getI18NKey() {
		// A null text makes the key constructor throw IllegalArgumentException.
		return new I18NKey(text);
	}

	@Override
	public String getResolvedText() {
		if(null == text) {
			return "";
		}
		// Placeholders still apply while apostrophes survive: "It's {0}" with "x" gives "It's x".
		return MessageFormat.format(doubleAllSingleQuotes(text), getParameters());
	}

	/**
	 * Doubles all single quotes, so that {@link MessageFormat} treats them as literal quotes instead of as the start of a quoted section.
	 * 
	 * @param s
	 *        a not <code>null</code> <code>String</code>
	 * @return a transformed <code>String</code> with all single quotes doubled.
	 */
	private String doubleAllSingleQuotes(String s) {
		return s.replace("'", "''");
	}

	@Override
	public Object[] getParameters() {
		return parameters.toArray(new Object[parameters.size()]);
	}

	@Override
	public boolean isResolvableWithoutFallback() {
		return true;
	}

	@Override
	public String toString() {
		return getResolvedText();
	}
}
