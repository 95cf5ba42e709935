/*
 * Holds help registrations in memory so they can later be handed to another provider, and offers
 * no help content of its own. Component-to-context pairs go into a map locked on itself, only the
 * latest help button is kept, and copyTo replays both into the given provider.
 */
package com.pririto.framework.gui.help;

import java.awt.Component;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import javax.swing.JButton;

public class DefaultTransientContextHelpProvider implements
    ContextHelpProvider {
  /**
   * Keyed by component, so registering the same component again replaces its context ID; a null ID
   * is stored as given.
   */
  private final Map<Component, String>	contextMap	= new HashMap<Component, String>();
  private JButton												helpButton	= null;
  private String													helpButtonContextID;

  @Override
  public void register(final Component component, final String requestedHelpContextID) {
    if (null == component) {
      throw new IllegalArgumentException("component cannot be null.");
    }
    synchronized (this.contextMap) {
      this.contextMap.put(component, requestedHelpContextID);
    }
  }

  @Override
  public void makeHelpButtonFor(final JButton button, final String requestedHelpContextID) {
    this.helpButton = button;
    this.helpButtonContextID = requestedHelpContextID;
  }

  @Override
  public void copyTo(final ContextHelpProvider nextProvider) {
    // The lock stays held while nextProvider.register runs, so registrations on this instance wait
    // until the copy ends.
    synchronized (this.contextMap) {
      final Set<Component> keys = this.contextMap.keySet();
      for (final Component component : keys) {
        nextProvider.register(component, this.contextMap.get(component));
      }
    }
    // Until makeHelpButtonFor has been called with a button, no button is passed on.
    if (null != this.helpButton) {
      nextProvider.makeHelpButtonFor(this.helpButton, this.helpButtonContextID);
    }
  }

  @Override
  public boolean hasContentFor(final String contextID) {
    // Help content and editing both report false for every context ID here.
    return false;
  }

  @Override
  public boolean isEditableFor(String contextID) {
    return false;
  }
}
