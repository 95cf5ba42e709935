package com.pririto.framework.input.types.i18n;

import com.pririto.framework.text.Text;

/**
 * Most basic base implementation of common value informations.
 * 
 */
public abstract class AbstractValueInformation implements ValueInformation {

	/**
	 * Title of this value (e.g. input name).
	 */
	private String title;

	/**
	 * Some description of the value to be used for explanations.
	 */
	private String description;

	/**
	 * An identifier for the context using it to find help, if possible.
	 * 
	 * @see com.pririto.framework.input.types.i18n.ValueInformation.getHelpContext()
	 */
	private String helpContext;

	/**
	 * An unit that is used /should be used with this value.
	 */
	private String unit;

	/**
	 * Default constructor to construct the abstract value information without
	 * meaningful values.
	 */
	public AbstractValueInformation() {
		// Title and description become empty strings, while unit and help context stay null, so
		// hasUnit() is false.
		this("", "");
	}

	/**
	 * Default constructor to construct the abstract value information.
	 * 
	 * @param title
	 *            Title of the information.
	 * @param description
	 *            Description of the information.
	 */
	public AbstractValueInformation(final String title,
			final String description) {
		// Unit and help context stay null.
		this(title, description, null);
	}

	/**
	 * Default constructor to construct the abstract value information.
	 * 
	 * @param title
	 *            Title of the information.
	 * @param description
	 *            Description of the information.
	 * @param unit
	 *            Unit that should be used if possible.
	 */
	public AbstractValueInformation(final String title,
			final String description, final String unit) {
		this(title, description, unit, null);
	}

	/**
	 * Default constructor to construct the abstract value information.
	 * 
	 * @param title
	 *            Title of the information.
	 * @param description
	 *            Description of the information.
	 * @param unit
	 *            Unit that should be used if possible.
	 * @param helpContext
	 *            ID for the help context.
	 */
	public AbstractValueInformation(final String title,
			final String description, final String unit, final String helpContext) {
		// References are stored as given, without null checks, so getters may return null.
		this.title = title;
		this.description = description;
		this.unit = unit;
		this.helpContext = helpContext;
	}

	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public String getHelpContext() {
		return helpContext;
	}

	@Override
	public String getUnit() {
		return unit;
	}

	protected void setDescription(final String description) {
		this.description = description;
	}

	protected void setTitle(final String title) {
		this.title = title;
	}

	protected void setHelpContext(final String helpContext) {
		this.helpContext = helpContext;
	}

	/**
	 * Protected, so only subclasses or this package can change the unit after construction.
	 */
	protected void setUnit(final String unit) {
		this.unit = unit;
	}

	@Override
	public boolean hasUnit() {
		// A null unit, or one without content according to Text.hasContent, counts as no unit.
		// determineUnit() in ValueBase relies on this.
		return Text.hasContent(getUnit());
	}

}
