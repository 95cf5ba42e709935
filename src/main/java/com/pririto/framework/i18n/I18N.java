package com.pririto.framework.i18n;

import com.pririto.framework.i18n.model.I18NResolvableObject;

/**
 * A typed representation of a text to be presented to the user.
 */
public class I18N implements I18NResolvableObject {

	private final DirectI18NText text;

	public I18N(String text, Object... parameters) {
		// Every method delegates to this direct text, so the text is shown as given and never
		// looked up.
		this.text = new DirectI18NText(text, parameters);
	}

	/**
	 * Returns the I18N-Key representing this object.
	 */
	public I18NKey getKey() {
		return getI18NKey();
	}

	/**
	 * Returns the text for this object. If this object has parameters, these will be provided to the text before returning.
	 */
	public String text() {
		return getResolvedText();
	}

	@Override
	public I18NResolvableObject getAppended(String keyPart) {
		// Returns the inner direct text, not this wrapper, and ignores the key part.
		return text.getAppended(keyPart);
	}

	@Override
	public I18NKey getI18NKey() {
		return text.getI18NKey();
	}

	@Override
	public Object[] getParameters() {
		return text.getParameters();
	}

	@Override
	public String getResolvedText() {
		return text.getResolvedText();
	}

	@Override
	public boolean isI18Ned() {
		return text.isI18Ned();
	}

	@Override
	public boolean isResolvableWithoutFallback() {
		return text.isResolvableWithoutFallback();
	}

	@Override
	public String toString() {
		return text.toString();
	}
}
