/*
 * Turns a key and parameters into an I18NSpecification. getFullKeyFor is the hook a subclass
 * overrides to rewrite the key; here the key stays as given.
 */
package com.pririto.framework.i18n.implementation;

import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.i18n.model.I18NProvider;
import com.pririto.framework.i18n.model.I18NResolvableObject;

public class DefaultI18NProvider implements I18NProvider {

	@Override
	public I18NResolvableObject getI18NFor(String key, Object... parameters) {
		return new I18NSpecification(getFullKeyFor(key), parameters);
	}

	@Override
	public String getFullKeyFor(String key) {
		return key;
	}
}
