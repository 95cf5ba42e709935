package com.pririto.framework.input.types.i18n;

import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.i18n.model.I18NResolvableObject;

/**
 * The most basic generic implementation for value information.
 * <p/>
 * Naming convention for the resolvable data in the definition contexts:
 * <ul>
 * <li>&lt;value-id.title&gt; Title to present and use for the value.</li>
 * <li>&lt;value-id&gt;.description&gt; Detailed description of the value.</li>
 * <li>&lt;value-id.unit&gt; Unit set for this value, if any.</li>
 * </ul>
 * 
 */
public class DefaultI18NValueInformation extends I18NValueInformation {

	/**
	 * Suffix keys appended to the base specification to obtain the title, description and unit
	 * texts.
	 */
	private static final String DEFAULTKEY_DESCRIPTION = "description";

	private static final String DEFAULTKEY_TITLE = "title";

	private static final String DEFAULTKEY_UNIT = "unit";

	/**
	 * Wrapper constructor for the value information object.
	 * 
	 * @param baseSpecification
	 *            Object which contains the basis for the full i18n context
	 *            specifications. All UI relevant parts are appended to that,
	 *            according to the conventions in {@see I18NValueInformation}.
	 */
	public DefaultI18NValueInformation(
			final I18NResolvableObject baseSpecification) {

		// A unit specification is always passed on. I18NValueInformation keeps it only if it
		// resolves without fallback, so a missing unit entry leaves no unit.
		super(baseSpecification.getAppended(DEFAULTKEY_TITLE),
				baseSpecification.getAppended(DEFAULTKEY_DESCRIPTION),
				baseSpecification.getAppended(DEFAULTKEY_UNIT));

	}

	/**
	 * Wrapper constructor for the value information object.
	 * 
	 * @param baseSpecification
	 *            Object which contains the basis for the full i18n context
	 *            specifications. All UI relevant parts are appended to that,
	 *            according to the conventions in {@see I18NValueInformation}.
	 * @param helpContext
	 *            Plain String which is used to access the correct help context
	 *            for this value.
	 */
	public DefaultI18NValueInformation(
			final I18NResolvableObject baseSpecification,
			final String helpContext) {

		// The help context is a plain string and is not resolved like the other parts.
		super(baseSpecification.getAppended(DEFAULTKEY_TITLE),
				baseSpecification.getAppended(DEFAULTKEY_DESCRIPTION),
				baseSpecification.getAppended(DEFAULTKEY_UNIT), helpContext);

	}

	/**
	 * Preferred constructor to create the value information from a i18n
	 * specification. The format for valueBaseKey can be anything that is needed
	 * for the internal use for i18n.
	 * 
	 * @param valueBaseKey
	 *            The general basic key information that is used to distinguish
	 *            between the different parts inside this value information.
	 * @param parameters
	 *            The variable parameters that are needed to restore our
	 *            internal structures and re-create the state by a
	 *            specification.
	 */
	public DefaultI18NValueInformation(final String valueBaseKey,
			final Object... parameters) {
		// The key and parameters are wrapped into a fresh specification, so the base specification
		// is never null here.
		this(new I18NSpecification(valueBaseKey, parameters));
	}

}
