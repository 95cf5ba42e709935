package com.pririto.framework.gui.help;

import java.awt.Component;

/**
 * Types which are able to return help ids as well as their components should
 * implement this.
 */
public interface HelpIDAndComponentProvider extends HelpIDProvider {
  /**
   * The component providing a help id.
   * 
   * @return The component providing a help id.
   */
  Component getComponent();

}
