/*
 * Ignores the requested id and always hands out the one TextualContent given at construction, so
 * all callers share its cache and state.
 */
package com.pririto.framework.i18n.implementation;

import com.pririto.framework.i18n.model.TextualContent;
import com.pririto.framework.i18n.model.TextualContentFactory;

public class GenericSingleInstanceTextualContentFactory implements TextualContentFactory {
	private final TextualContent	textualContent;

	public GenericSingleInstanceTextualContentFactory(TextualContent textualContent) {
		super();
		this.textualContent = textualContent;
	}

	@Override
	public TextualContent getTextualContent(String id) {
		return textualContent;
	}
}
