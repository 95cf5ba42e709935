/*
 * Decorates another TextualContent. Every lookup is passed to the base content under the context
 * key joined with the given key, while cache clearing and reloading pass straight through.
 */
package com.pririto.framework.i18n.implementation;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.i18n.model.TextualContent;

/**
 * A decorating TextualContent that can help if you have a lot of nested resource keys. It prefixes every key with a given context string.
 */
public class ContextedTextualContent implements TextualContent {

	private final I18NKey		contextKey;
	private final TextualContent	baseContent;

	public ContextedTextualContent(String contextKey, TextualContent baseContent) {
		this(new I18NKey(contextKey), baseContent);
	}

	public ContextedTextualContent(I18NKey contextKey, TextualContent baseContent) {
		super();
		this.contextKey = contextKey;
		this.baseContent = baseContent;
	}

	@Override
	public void clearCache() {
		// Affects the shared base content, and so also every other user of it.
		baseContent.clearCache();
	}

	private String getFullContextKey(String key) {
		// Goes through I18NKey.getAppended, so a key part without content is dropped and the
		// lookup uses the context key itself.
		return contextKey.getAppended(key).getKey();
	}

	@Override
	public String getParametrizedText(String key, Object... parameters) {
		// Only the key is rewritten; the parameters reach the base content unchanged.
		return baseContent.getParametrizedText(getFullContextKey(key), parameters);
	}

	@Override
	public String getText(String key) {
		return baseContent.getText(getFullContextKey(key));
	}

	@Override
	public boolean hasTextFor(String key) {
		return baseContent.hasTextFor(getFullContextKey(key));
	}

	@Override
	public void reload() {
		baseContent.reload();
	}
}
