/*
 * Prepends a fixed context prefix to each key via I18NKey.appendKeyParts. The inherited getI18NFor
 * then builds the specification from that full key.
 */
package com.pririto.framework.i18n.implementation;

import com.pririto.framework.i18n.I18NKey;

public class ContextI18NProvider extends DefaultI18NProvider {
	private final String contextPrefix;

	public ContextI18NProvider(String contextPrefix) {
		this.contextPrefix = contextPrefix;
	}

	@Override
	public String getFullKeyFor(String key) {
		return I18NKey.appendKeyParts(contextPrefix, key);
	}
}
