package com.pririto.framework.gui.help;

import java.awt.Component;

import javax.swing.JButton;

/**
 * Service interface for something to provide context help service.
 * 
 */
public interface ContextHelpProvider {
  /**
   * Registers a relation between a component and its help context.
   * 
   * @param component
   *          the component which shall state its help.
   * @param requestedHelpContextID
   *          the requested help context or <code>null</code> if it shall not
   *          state any help.
   */
  void register(Component component, String requestedHelpContextID);

  /**
   * Block the given top level button as Help-button taking its context from the
   * requestedHelpContextID.
   * 
   * @param button
   *          to be converted in a Help Button.
   * @param requestedHelpContextID
   *          the help context ID for the given help.
   */
  void makeHelpButtonFor(JButton button, String requestedHelpContextID);

  /**
   * Copies any registrations and block into the given help provider.
   * 
   * @param nextProvider
   *          to take the copy.
   */
  void copyTo(final ContextHelpProvider nextProvider);

  /**
   * Checks if the is content for the given context-ID.
   * 
   * @param contextID
   *          to be checked.
   * @return <code>true</code> if there is Help Content for this context,
   *         <code>false</code> else.
   */
  boolean hasContentFor(String contextID);

  /**
   * Checks if the Help content for a contextID is editable.
   * 
   * @param contextID
   *          to be checked.
   * @return <code>true</code> if the Help Content for this context is editable,
   *         <code>false</code> else.
   */
  boolean isEditableFor(String contextID);
}
