package com.pririto.framework.gui.dialog.defaults.fancy;

/**
 * Content source for FancyDialog. Null or empty details mean no details panel. getType() must not
 * return null, because init() takes its icon.
 */
public interface FancyDialogInformation {
    /**
     * @return the title that is shown at the first-level-title bar
     */
    String getTitle();
    
    /**
     * @return the information that is shown at the top-level-title of the window
     */
    String getHeadline();
    
    /**
     * @return the message to show under the headline
     */
    String getMessage();
    
    /**
     * @return the details which are shown on click on the "Details" button
     */
    String getDetails();
    
    /**
     * @return the kind of dialog e.g. question, error, information
     */
    DialogType getType();
}
