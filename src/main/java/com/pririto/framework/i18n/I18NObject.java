/*
 * Base class for objects that need text lookups. Both accessors return the content Base currently
 * holds.
 */
package com.pririto.framework.i18n;

import com.pririto.framework.i18n.model.TextualContent;
import com.pririto.framework.system.Base;

public class I18NObject {
	protected I18NObject() {
	}

	protected final TextualContent getTextContent() {
		return Base.getTextContent();
	}

	protected final TextualContent getI18N() {
		return getTextContent();
	}
}
