package com.pririto.framework.gui.component;

import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.text.HTMLText;

import javax.swing.Icon;
import javax.swing.JLabel;

/**
 * Label for titles
 */
public class TitleLabel extends JLabel {

	private static final long serialVersionUID = -723522548403811517L;

	public TitleLabel() {
		super();
	}

	public TitleLabel(Icon image, int horizontalAlignment) {
		super(image, horizontalAlignment);
	}

	public TitleLabel(Icon image) {
		super(image);
	}

	public TitleLabel(String text, Icon icon, int horizontalAlignment) {
		super(bold(text), icon, horizontalAlignment);
	}

	public TitleLabel(String text, int horizontalAlignment) {
		super(bold(text), horizontalAlignment);
	}

	public TitleLabel(I18NResolvableObject text) {
		this(text.getResolvedText());
	}

	public TitleLabel(String text) {
		super(bold(text));
	}

	/**
	 * Wraps the text in bold HTML markup.
	 */
	protected static String bold(String text) {
		return HTMLText.bold(text).buildHTML();
	}

	@Override
	public void setText(String text) {
		// Text already starting with <html> passes unchanged, so existing markup is not wrapped
		// again; any other text is made bold. A null text (icon-only label) passes unchanged too.
		if (null == text || text.startsWith("<html>")) {
			super.setText(text);
			return;
		}
		super.setText(bold(text));
	}
}
