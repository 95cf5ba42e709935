package com.pririto.framework.gui.help;

/**
 * The simplest way to provide a information, which context help is what. All
 * implementers have to do, is to provide the assumed help ID.
 */
public interface HelpIDProvider {
	/**
	 * Returns the current help context ID, which shall be used for providing the
	 * help for this component or <code>null</code>, if this component is not
	 * meant to be a context provider.
	 * 
	 * @return the current help context ID.
	 */
	String getHelpContextID();
}
