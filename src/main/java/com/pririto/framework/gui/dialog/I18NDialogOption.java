package com.pririto.framework.gui.dialog;

import com.pririto.framework.i18n.model.I18NResolvableObject;

/**
 * This class simplifies implementing generic dialog options that shall be
 * parsed from I18N messages.
 *
 */
public class I18NDialogOption extends GenericDialogOption {

    /**
     * The constructor.
     * 
     * @param displayName The I18N message.
     */
    public I18NDialogOption(final I18NResolvableObject displayName) {
        this(displayName, false);
    }

    /**
     * The constructor.
     * 
     * @param displayName The I18N message.
     * @param isDefault Flag, if the option is flagged as default.
     */
    public I18NDialogOption(final I18NResolvableObject displayName,
                            final boolean isDefault) {
        super(displayName.getResolvedText(), isDefault);
    }
}
