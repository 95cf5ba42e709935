/*
 * Wraps dialog options for display in the order given and remembers the first one flagged as
 * default, so a caller can pass getOptions() and getDefaultOption() to JOptionPane and map the
 * returned index back with getOptionAt.
 */
package com.pririto.framework.gui.dialog.defaults;

import com.pririto.framework.gui.dialog.model.DialogOption;

import java.util.ArrayList;
import java.util.List;

/**
 * Utility class to wrap multiple {@link DialogOption}s and easy retrieve key information
 * for displaying.
 */
public class DialogOptionWrapping {
    private final List<DefaultDialog.DialogOptionWrapper> wrappers;
    /**
     * Stays null when no option is flagged; if two are flagged, only the first is kept.
     */
    private DefaultDialog.DialogOptionWrapper defaultOption;

    public DialogOptionWrapping(final DialogOption... options) {
        this.wrappers = new ArrayList<DefaultDialog.DialogOptionWrapper>();
        this.defaultOption = null;

        // An empty array yields no wrappers and a null default.
        for (final DialogOption dialogOption : options) {
            final DefaultDialog.DialogOptionWrapper currentWrapper = new DefaultDialog.DialogOptionWrapper(dialogOption);
            this.wrappers.add(currentWrapper);

            if (this.defaultOption == null && dialogOption.isDefaultOption()) {
                this.defaultOption = currentWrapper;
            }
        }
    }

    public DefaultDialog.DialogOptionWrapper getDefaultOption() {
        return this.defaultOption;
    }

    public DefaultDialog.DialogOptionWrapper[] getOptions() {
        // Builds a new array on each call; index i here is the index JOptionPane returns for that
        // choice.
        return this.wrappers.toArray(new DefaultDialog.DialogOptionWrapper[this.wrappers.size()]);
    }

    public int getOptionCount() {
        return this.wrappers.size();
    }

    public DefaultDialog.DialogOptionWrapper getOptionAt(int index) {
        return this.wrappers.get(index);
    }
}
