package com.pririto.framework.gui.help;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects all Help ID Providers. <p>
 */
public final class HelpIDProviderCollector {
  private HelpIDProviderCollector() {
    // never to be instantiated
  }

  /**
   * Collects all Help ID Providers within the given container.
   * 
   * @param root
   *          the root container to collect all Help ID Providers.
   * @return An array of all Help ID Providers within this root
   *         {@link Container} in no special order.
   */
  public static HelpIDProvider[] getHelpIDProviderFor(final Container root) {
    final List<HelpIDProvider> providers = new ArrayList<HelpIDProvider>();
    collectProviders(root, providers);
    return providers.toArray(new HelpIDProvider[providers.size()]);
  }

  private static void collectProviders(final Container root,
      final List<HelpIDProvider> findingList) {
    // A null root adds nothing, so the public method returns an empty array rather than throwing.
    if (root == null) {
      return;
    }
    for (Component element : root.getComponents()) {
      examineElement(findingList, element);
    }
  }

  private static void examineElement(final List<HelpIDProvider> findingList,
      Component element) {
    // A component that is itself a HelpIDProvider is collected and its children are not searched,
    // so providers nested inside it are never returned.
    if (element instanceof HelpIDProvider) {
      findingList.add((HelpIDProvider) element);
    } else if (element instanceof Container) {
      collectProviders((Container) element, findingList);
    }
  }
}
