/*
 * Supplies the texts of an error dialog from a Throwable and a caller-given headline. The title
 * defaults to a fixed text until setTitle replaces it. The message puts the exception's message in
 * bold, and the details list the exception class followed by one escaped stack frame per line. The
 * type is always ERROR, and a null exception gives a placeholder message and empty details.
 */
package com.pririto.framework.gui.dialog.defaults.fancy;

import com.pririto.framework.i18n.DirectI18NText;
import com.pririto.framework.i18n.I18N;
import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.io.reader.LineBuilder;

import java.text.MessageFormat;

/**
 * Internal text provider which generates texts to exception information.
 */
public class ExceptionTextProvider implements FancyDialogInformation {
    
    private final Throwable exception;
    private final I18NResolvableObject message;
    /**
     * Not final, because setTitle may replace the default that the constructor sets.
     */
    private I18NResolvableObject title;

    public ExceptionTextProvider(Throwable exception, I18NResolvableObject message) {
        this.message = message;
        this.exception = exception;
        this.title = new DirectI18NText("Programmfehler");
    }
    
    /**
     * Sets the dialogs title to the given value.
     * @param title the new title
     */
    public void setTitle(I18NResolvableObject title) {
        this.title = title;
    }
    
    @Override
    public String getTitle() {
        return title.getResolvedText();
    }
    
    @Override
    public String getMessage() {
        return new DirectI18NText("Fehlermeldung: <b>{0}</b>\n\n<i>Der Fehlerumstand wurde in den Logdateien gespeichert.</i>", exceptionMessage()).getResolvedText();
    }

    /**
     * @return the exceptions message (or "keine" if no exception is given)
     */
    protected String exceptionMessage() {
        if (null == exception) {
            return new I18N("keine").text();
        }
        
        // Throwable.getMessage may return null, which then fills the placeholder in getMessage.
        return exception.getMessage();
    }
    
    @Override
    public String getHeadline() {
        return message.getResolvedText();
    }
    
    @Override
    public String getDetails() {
        if (null == exception) {
            // An empty string makes FancyDialog.init skip the details panel completely.
            return "";
        }

        final LineBuilder detailMessage = new LineBuilder();
        detailMessage.addLine(MessageFormat.format("<b>{0}</b>", exception.getClass().getName()));
        
        for (StackTraceElement stackTraceElement : exception.getStackTrace()) {
            // Constructor frames look like "Foo.<init>(Foo.java:10)", so escaping keeps "<init>"
            // visible once the details are rendered as HTML.
            detailMessage.addLine(escapeHtml(stackTraceElement.toString()));
        }

        return detailMessage.getText();
    }

    private static String escapeHtml(String text) {
        // The ampersand is replaced first, so the entities made for < and > are not escaped a
        // second time: "<" becomes "&lt;" and not "&amp;lt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
    
    @Override
    public DialogType getType() {
        return DialogType.ERROR;
    }

}
