package com.pririto.framework.gui.dialog.defaults.fancy;

import com.pririto.framework.i18n.I18N;
import com.pririto.framework.i18n.model.I18NResolvableObject;

/**
 * Helper class for creating exception dialogs with fancy style. 
 * It automatically fills information from the given exception.
 */
public class ExceptionDialog {
    
    /**
     * Shows an exception dialog for the given exception filling the data from the given {@link Exception}
     * @param exception the exception which should be presented to the user
     * @param errorMessage the error message which appears above the 'essence' of the exception
     */
    public void showFor(Exception exception, I18NResolvableObject errorMessage) {
        // Always produces an ERROR dialog with the provider's default title. show() returns only
        // once the dialog has been hidden.
        ExceptionTextProvider informationProvider = new ExceptionTextProvider(exception, errorMessage);
        FancyDialog dialog = new FancyDialog(informationProvider);
        dialog.show();
    }
    
    /**
     * Shows an exception dialog for the given exception filling the data from the given {@link Exception}
     * @param exception the exception which should be presented to the user
     * @param errorMessage the error message which appears above the 'essence' of the exception
     */
    public void showFor(Exception exception, String errorMessage) {
        // The plain string is wrapped in an I18N, so both overloads share one path.
        showFor(exception, new I18N(errorMessage));
    }
}
