/*
 * A DirectI18NText with empty text and no parameters, which resolves to an empty string.
 */
package com.pririto.framework.i18n;

public class EmptyI18NText extends DirectI18NText {
	public EmptyI18NText() {
		super("");
	}
}
