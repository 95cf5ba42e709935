package com.pririto.framework.input.types.i18n;

/**
 * Holder for i18n relevant data that is associated with a certain value.
 * <p>
 * It is intended to be used for documentation and representation purposes. The
 * freedom about individual implementations is very high.
 * 
 */
public interface ValueInformation {

	/**
	 * This method returns the title for the value.
	 * 
	 * @see com.pririto.framework.input.types.generic.Value.getTitle()
	 * 
	 * 
	 * @return The title information.
	 */
	String getTitle();

	/**
	 * This method provides details about the value itself. It does not
	 * necessarily contain a restriction description.
	 * 
	 * @see com.pririto.framework.input.types.generic.Value.getDescription()
	 * 
	 * @return Description of the value.
	 */
	String getDescription();

	/**
	 * The method returns the global identifier for the help context.
	 * 
	 * @see com.pririto.framework.input.types.generic.Value.getHelpContextID()
	 * 
	 * @return The identifier for the associated context.
	 */
	String getHelpContext();

	/**
	 * This method returns the unit of the value (scalar, some-unit), or null if
	 * no unit is associated. It is read only in-value information.
	 * 
	 * @see com.pririto.framework.input.types.generic.ScalarValue.getUnitString()
	 * @see com.pririto.framework.input.types.generic.Value.hasUnitString()
	 * 
	 * @return The desired unit or null if no unit is present.
	 */
	String getUnit();

	/**
	 * This method check the existence of the unit.
	 * 
	 * @see com.pririto.framework.input.types.generic.Value.hasUnitString()
	 * 
	 * @return If there is a unit for this value.
	 */
	boolean hasUnit();

}
