package com.pririto.framework.gui.i18n;

import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.i18n.model.I18NResolvableObject;

/**
 * Default localized displayable information with localized tile and tooltip
 * text. It uses the standard keys in opposite to the base keys as they were
 * constructed by {@link I18NDisplayInformation}.
 */
public class DefaultI18NDisplayInformation extends I18NDisplayInformation {
	private static final String	TITLE_APPENDIX		= "title";
	private static final String	TOOLTIP_APPENDIX	= "tooltip";

	/**
	 * Constructs an instance using the base key for the display information and
	 * optional parameter for the text resolving.
	 * 
	 * @param baseKey
	 *          to use.
	 * @param parameters
	 *          to be used when resolving the localized texts.
	 */
	public DefaultI18NDisplayInformation(final String baseKey,
	    final Object... parameters) {
		// The parameters are bound into the base specification before the title and tooltip keys
		// are derived from it.
		this(new I18NSpecification(baseKey, parameters));
	}

	/**
	 * Constructs an instance using the given base entry for the display
	 * information.
	 * 
	 * @param baseSpecification
	 *          to use.
	 */
	public DefaultI18NDisplayInformation(
	    final I18NResolvableObject baseSpecification) {
		// Both entries come from the one base entry with TITLE_APPENDIX and TOOLTIP_APPENDIX
		// appended, so a base entry only needs its title and tooltip texts present.
		super(baseSpecification.getAppended(TITLE_APPENDIX), baseSpecification
		    .getAppended(TOOLTIP_APPENDIX));
	}
}
