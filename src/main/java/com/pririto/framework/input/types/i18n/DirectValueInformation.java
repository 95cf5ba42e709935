package com.pririto.framework.input.types.i18n;

/**
 * Basic implementation of a {@see ValueInformation} which provides raw unbound
 * values.
 * 
 */
public class DirectValueInformation extends AbstractValueInformation {

	/**
	 * Default constructor for the mono-parametric construction. To fill the
	 * empty fields use the setters.
	 * 
	 * @param title
	 *            A meaningful title for the value.
	 */
	public DirectValueInformation(final String title) {
		// The description is an empty string rather than null.
		this(title, "");
	}

	/**
	 * Default constructor for a direct value information instance.
	 * 
	 * @param title
	 *            A meaningful title for the value.
	 * @param description
	 *            Textual description for the value.
	 */
	public DirectValueInformation(final String title, final String description) {
		super(title, description);
	}

	/**
	 * Default constructor for a direct value information instance attached to
	 * raw helpcontext.
	 * 
	 * @param title
	 *            A meaningful title for the value.
	 * @param description
	 *            Textual description for the value.
	 * @param helpContext
	 *            Identifier for the exact help context used.
	 */
	public DirectValueInformation(final String title,
			final String description, final String helpContext) {
		// The unit is always null here, so hasUnit() is false.
		super(title, description, null, helpContext);
	}

}
