package com.pririto.framework.gui.dialog;

import com.pririto.framework.gui.dialog.model.DialogOption;

/**
 * This class represents the standard dialog option.
 *
 */
public class GenericDialogOption implements DialogOption {

    /**
     * Display name of the option.
     */
    private final String displayName;

    /**
     * Flag to determine if the option is marked as default.
     */
    private final boolean isDefault;

    /**
     * The constructor.
     * 
     * @param displayName The name of the option to display.
     */
    public GenericDialogOption(final String displayName) {
        this(displayName, false);
    }

    /**
     * The constructor.
     * 
     * @param displayName The name of the option to display.
     * @param isDefault Flag, if the option is flagged as default.
     */
    public GenericDialogOption(final String displayName,
                               final boolean isDefault) {
        this.displayName = displayName;
        this.isDefault = isDefault;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public String getDisplayName() {
        return displayName;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    public boolean isDefaultOption() {
        return isDefault;
    }
}
