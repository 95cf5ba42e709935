/*
 * Represents a non-null key naming a text entry and resolves it by looking it up in whatever
 * TextualContent Base currently holds. Keys are composed by joining parts through appendKeyParts,
 * which drops parts without content. Equality and hash code rest solely on the key string, through
 * EqualsBuilder. Parameters passed to getResolvedText are expanded first: any resolvable parameter
 * is replaced by its own resolved text.
 */
package com.pririto.framework.i18n;

import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.system.Base;
import com.pririto.framework.text.Text;
import com.pririto.framework.text.buffer.ChunkBuffer;
import com.pririto.framework.text.buffer.DirectChunkBuffer;
import com.pririto.framework.util.EqualsBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class I18NKey implements I18NResolvableObject, EqualsBuilder.EqualComparable, Serializable {
	private static final long		serialVersionUID	= 8402921459853781509L;

	/**
	 * Represents an empty key.
	 */
	public final static I18NKey		NOT_GIVEN			= new I18NKey();
	private final String		key;

	public I18NKey() {
		this("");
	}

	/**
	 * The base must not be null, because its key is read immediately.
	 */
	public I18NKey(I18NKey base, String part) {
		this(appendKeyParts(base.getKey(), part));
	}

	@Override
	public boolean isI18Ned() {
		return true;
	}

	/**
	 * Builds an appended {@link I18NKey} by appending the given part.
	 */
	public static I18NKey buildFromContext(I18NKey context, String part) {
		return new I18NKey(context, part);
	}

	/**
	 * Builds an {@link I18NKey} directly of the given parts.
	 */
	public static I18NKey buildFromParts(String... parts) {
		return new I18NKey(appendKeyParts(parts));
	}

	public I18NKey(String key) {
		super();
		// Null is rejected, but an empty key is allowed; NOT_GIVEN relies on it.
		if(key == null) {
			throw new IllegalArgumentException("An I18N-Key must not be null.");
		}
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	@Override
	public I18NKey getI18NKey() {
		return this;
	}

	@Override
	public Object[] getParameters() {
		// A bare key carries no parameters of its own. They are supplied through
		// getResolvedText(Object...) instead.
		return new Object[0];
	}

	@Override
	public I18NKey getAppended(String keyPart) {
		return new I18NKey(appendKeyParts(getKey(), keyPart));
	}

	@Override
	public String getResolvedText() {
		// toString also goes through this method, so printing a key triggers a lookup, including
		// the content's handling of missing keys.
		return Base.getTextContent().getText(getKey());
	}

	@Override
	public boolean isResolvableWithoutFallback() {
		// Asks only whether the content holds the key, without any replacement text.
		return Base.getTextContent().hasTextFor(getKey());
	}

	public String getResolvedText(Object... parameters) {
		return Base.getTextContent().getParametrizedText(getKey(), getExpandedParameters(parameters));
	}
	
	/**
	 * Replaces every parameter that is itself resolvable by its resolved text.
	 */
	protected Object[] getExpandedParameters(Object... parameters) {
		// When nothing needs expanding, the caller's own array is returned and no copy is made.
		if(!containsExpandables(parameters)) {
			return parameters;
		}
		
		List<Object> result = new ArrayList<Object>();
		
		for(Object parameter : parameters) {
			if(isExpandable(parameter)) {
				// A parameter such as new I18NKey("unit.kg") is formatted as its looked-up text
				// rather than as the key object.
				result.add(((I18NResolvableObject) parameter).getResolvedText());
			} else {
				result.add(parameter);
			}
		}
		return result.toArray(new Object[result.size()]);
	}
	
	private boolean isExpandable(Object parameter) {
		return parameter instanceof I18NResolvableObject;
	}
	
	private boolean containsExpandables(Object... parameters) {
		for(Object object : parameters) {
			if(isExpandable(object)) {
				return true;
			}
		}
		return false;
	}

	public static String appendKeyParts(String... parts) {
		ChunkBuffer buffer = new DirectChunkBuffer(".");

		for(String string : parts) {
			// Parts without content are skipped, so no empty segment ends up in the joined key.
			if(Text.hasContent(string)) {
				buffer.append(string);
			}
		}

		return buffer.toString();
	}

	@Override
	public Object[] getValuesToCompare() {
		// Only the key string is compared, so two keys are equal exactly when their strings are
		// equal.
		return new Object[] {key};
	}

	@Override
	public int hashCode() {
		return EqualsBuilder.getHashCodeFor(this);
	}

	@Override
	public boolean equals(Object obj) {
		return EqualsBuilder.isEqual(this, obj);
	}

	@Override
	public String toString() {
		return getResolvedText();
	}
}
