package com.pririto.framework.gui.i18n;

/**
 * Interface for information to display, as it is required from displayed
 * entities to show.
 */
public interface DisplayInformation {
	/**
	 * Checks if this instance has an title which can be set as a text e.g. as
	 * label or button text.
	 * 
	 * @return <code>true</code> if there is a title as graphic label,
	 *         <code>false</code> else.
	 */
	boolean hasTitle();

	/**
	 * The title for the shown element. It's recommended to check if there is a
	 * title using {@link #hasTitle()} before.
	 * 
	 * @return the resolved title as required e.g. for the display in a label on a
	 *         graphical user interface.
	 */
	String getTitle();

	/**
	 * Checks if this instance has an tooltip which can be used for a
	 * {@link JComponent}.
	 * 
	 * @return <code>true</code> if there is a tooltip for this display
	 *         information, <code>false</code> else.
	 */
	boolean hasTooltip();

	/**
	 * The tooltip for the shown element. It's recommended to check if there is a
	 * title using {@link #hasTooltip()} before.
	 * 
	 * @return the resolved tooltip as required e.g. for a {@link JComponent} or
	 *         <code>null</code> if there is no tooltip at all.
	 */
	String getTooltip();
}
