package com.pririto.framework.i18n.missing;

import com.pririto.framework.logging.LoggedObject;

/**
 * An example of how to handle a missing in18n key.
 * <p>
 * We simply provide a warning message that reminds a <tt>Logger</tt> used by this class that the key could not be
 * found.
 * </p>
 * 
 */
public class LoggedMissingI18NEntryHandler extends LoggedObject implements MissingI18NEntryHandler {

    @Override
    public String informMissingEntry(String missingKey) {
        getLogger().warn(
                "I18N key not found: " + missingKey);
        // The key itself is returned as the display text, so a missing entry still shows its key
        // while the warning goes to this object's logger.
        return missingKey;
    }
}
