/*
 * Pairs an I18NKey with a parameter list, copied at construction into its own list. It resolves by
 * formatting the key's text with those parameters, and I18NKey expands any resolvable ones.
 * Appending a key part yields a new specification that carries the same parameters.
 */
package com.pririto.framework.i18n;

import com.pririto.framework.datatypes.collections.ArrayIterable;
import com.pririto.framework.datatypes.collections.CollectionUtil;
import com.pririto.framework.datatypes.collections.IterableUtil;
import com.pririto.framework.i18n.model.I18NResolvableObject;

import java.util.ArrayList;
import java.util.List;

public class I18NSpecification implements I18NResolvableObject {
	private final I18NKey		key;
	private final List<Object>	parameters;

	public I18NSpecification(String i18NKey, Object... parameters) {
		this(new I18NKey(i18NKey), parameters);
	}

	public I18NSpecification(I18NKey key, Object... parameters) {
		// Varargs are wrapped in an ArrayIterable so that every constructor ends in the one that
		// copies into the list.
		this(key, new ArrayIterable(parameters));
	}

	public I18NSpecification(I18NKey key, Iterable<Object> parameters) {
		super();
		this.key = key;
		this.parameters = new ArrayList<Object>();
		CollectionUtil.addAll(this.parameters, parameters);
	}

	@Override
	public boolean isI18Ned() {
		return true;
	}

	@Override
	public Object[] getParameters() {
		return IterableUtil.toArray(Object.class, parameters);
	}

	@Override
	public I18NKey getI18NKey() {
		return key;
	}

	@Override
	public String getResolvedText() {
		return getI18NKey().getResolvedText(getParameters());
	}

	@Override
	public I18NResolvableObject getAppended(String keyPart) {
		// The key is rebuilt from its string plus the new part, and the parameters are carried
		// over unchanged.
		return new I18NSpecification(I18NKey.appendKeyParts(getI18NKey().getKey(), keyPart), getParameters());
	}

	@Override
	public boolean isResolvableWithoutFallback() {
		// Depends on the key alone. Parameters play no part in whether the text exists.
		return getI18NKey().isResolvableWithoutFallback();
	}

	@Override
	public String toString() {
		return getResolvedText();
	}

}
