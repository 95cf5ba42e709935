package com.pririto.framework.gui.i18n;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.i18n.model.I18NKeyedObject;
import com.pririto.framework.logging.LoggedObject;

/**
 * Base class for all i18n dependent classes.
 */
public abstract class I18NContext extends LoggedObject {
	private final I18NKey	i18nKeyBase;

	/** Constructs an internationalized context using the empty string as base key. */
	public I18NContext() {
		this("");
	}

	/**
	 * Constructs an internationalized context using the provided key as base key.
	 * 
	 * @param directKeyBase
	 *          as base key to use.
	 */
	public I18NContext(String directKeyBase) {
		this(new I18NKey(directKeyBase));
	}

	/**
	 * Constructs an internationalized context using the provided object's key as
	 * base key.
	 * 
	 * @param keyBase
	 *          object to get base key from.
	 */
	public I18NContext(final I18NKeyedObject keyBase) {
		// The key is read once, at construction. All later lookups append to this stored base.
		this.i18nKeyBase = keyBase.getI18NKey();
	}

	/** @return the base key as itself. */
	protected final I18NKey getI18NBase() {
		return this.i18nKeyBase;
	}

	/**
	 * @param keyPart
	 *          to append.
	 * @return the current base key with the given part appended.
	 */
	protected final I18NKey getFullKey(final String keyPart) {
		return getI18NBase().getAppended(keyPart);
	}

	/**
	 * @param keyPart
	 *          to append.
	 * @return the resolved text of the current base key with the given part
	 *         appended.
	 */
	protected final String getTextEntry(final String keyPart) {
		// Resolves without parameters. A call with only a key part selects this overload, not the
		// varargs one.
		return getI18NBase().getAppended(keyPart).getResolvedText();
	}

	/**
	 * @param keyPart
	 *          to append.
	 * @param parameters
	 *          to resolve parameters.
	 * @return the text of the current base key with the given part appended
	 *         resolved with the given parameters.
	 */
	protected final String getTextEntry(final String keyPart,
	    Object... parameters) {
		// Wraps the full key in a specification so the parameters are applied when the text is
		// resolved.
		return new I18NSpecification(getFullKey(keyPart), parameters).getResolvedText();
	}
}
