package com.pririto.framework.gui.dialog.defaults.fancy;

import com.pririto.framework.i18n.model.I18NResolvableObject;
import com.pririto.framework.text.transformation.LineBreaker;

/**
 * A generic implementation of the dialog information interface.
 * 
 */
public class GenericDialogInformation implements FancyDialogInformation {

    /**
     * Mutable holder: with* methods change this instance and return it; only forType returns a new
     * one. No field is null-checked.
     */
    private String details;
    private String headline;
    private String message;
    private String title;
    private DialogType type;

    /** Creates an empty dialog information for type ERROR. **/
    public GenericDialogInformation() {
        // Empty texts with type ERROR; the empty details mean FancyDialog shows no details panel.
        this("", "", "", "", DialogType.ERROR);
    }

    /**
     * @param newTitle sets the title of the dialog
     * @param newHeadline sets the headline (e.g. the content in large font)
     * @param newMessage sets the message which is shown below the headline
     * @param newDetails see {@link #setDetails(String)}
     * @param newType which type the dialog has
     */
    public GenericDialogInformation(String newTitle, String newHeadline, String newMessage, String newDetails,
            DialogType newType) {
        // Parameter order is title, headline, message, details, type. The four strings share one
        // type, so swapping two of them still compiles.
        this.title = newTitle;
        this.message = newMessage;
        this.headline = newHeadline;
        this.details = newDetails;
        this.type = newType;
    }

    /**
     * Creates a new dialog information with the given type.
     * @param newType which type the dialog will have
     * @return a copy of this which can now be associated with the given type
     */
    public GenericDialogInformation forType(DialogType newType) {
        // Leaves this instance unchanged and returns a copy; the copy shares the same String
        // values.
        return new GenericDialogInformation(title, headline, message, details, newType);
    }

    /**
     * Configures this builder to associate the given title.
     * 
     * @param newTitle
     *            the new title
     * @return this instance
     */
    public GenericDialogInformation withTitle(I18NResolvableObject newTitle) {
        // The I18N overloads store the text resolved at call time, not the resolvable object.
        return withTitle(newTitle.getResolvedText());
    }

    /**
     * Configures this builder to associate the given title.
     * 
     * @param newTitle
     *            the new title
     * @return this instance
     */
    public GenericDialogInformation withTitle(String newTitle) {
        setTitle(newTitle);
        return this;
    }

    /**
     * Configures this builder to associate the given message.
     * 
     * @param newMessage
     *            the new message
     * @return this instance
     */
    public GenericDialogInformation withMessage(I18NResolvableObject newMessage) {
        return withMessage(newMessage.getResolvedText());
    }

    /**
     * Configures this builder to associate the given message.
     * 
     * @param newMessage
     *            the new message
     * @return this instance
     */
    public GenericDialogInformation withMessage(String newMessage) {
        setMessage(newMessage);
        return this;
    }

    /**
     * Configures the builder to show the content as an auto-wrapping message with the given maximal lineLength.
     * 
     * @param newMessage
     *            the new message
     * @param wrapToLineLength
     *            the maximal lineLenght to wrap the message lines to
     * @return this instance
     */
    public GenericDialogInformation withWrappedMessage(I18NResolvableObject newMessage, int wrapToLineLength) {
        return withWrappedMessage(newMessage.getResolvedText(), wrapToLineLength);
    }

    /**
     * Configures the builder to show the content as an auto-wrapping message with the given maximal lineLength.
     * 
     * @param newMessage
     *            the new message
     * @param wrapToLineLength
     *            the maximal lineLenght to wrap the message lines to
     * @return this instance
     */
    public GenericDialogInformation withWrappedMessage(String newMessage, int wrapToLineLength) {
        // Only the wrapped result is stored. To wrap at a different length, call again with the
        // original text.
        return withMessage(new LineBreaker(wrapToLineLength).getWrapped(newMessage));
    }

    /**
     * Configures this builder to associate the given headline (which is shown in an enlarged font under the title).
     * 
     * @param newHeadline
     *            the new headline
     * @return this instance
     */
    public GenericDialogInformation withHeadline(I18NResolvableObject newHeadline) {
        return withHeadline(newHeadline.getResolvedText());
    }

    /**
     * Configures this builder to associate the given headline (which is shown in an enlarged font under the title).
     * 
     * @param newHeadline
     *            the new headline
     * @return this instance
     */
    public GenericDialogInformation withHeadline(String newHeadline) {
        setHeadline(newHeadline);
        return this;
    }

    @Override
    public String getDetails() {
        return details;
    }

    @Override
    public String getHeadline() {
        return headline;
    }

    @Override
    public String getMessage() {
        return message;
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public DialogType getType() {
        return type;
    }

    /**
     * Accepts null, but FancyDialog.init dereferences the type, so it must be non-null before
     * showing.
     */
    public void setType(DialogType newType) {
        this.type = newType;
    }

    /** @param newDetails sets details */
    public void setDetails(String newDetails) {
        this.details = newDetails;
    }

    /** @param newHeadline sets headline */
    public void setHeadline(String newHeadline) {
        this.headline = newHeadline;
    }

    /** @param newMessage sets the message */
    public void setMessage(String newMessage) {
        this.message = newMessage;
    }

    /** @param newTitle sets the title */
    public void setTitle(String newTitle) {
        this.title = newTitle;
    }

    /** @param newDetails sets details */
    public void setDetails(I18NResolvableObject newDetails) {
        // Resolves immediately; a null argument throws NullPointerException here.
        this.details = newDetails.getResolvedText();
    }

    /** @param newHeadline sets headline */
    public void setHeadline(I18NResolvableObject newHeadline) {
        this.headline = newHeadline.getResolvedText();
    }

    /** @param newMessage sets the message */
    public void setMessage(I18NResolvableObject newMessage) {
        this.message = newMessage.getResolvedText();
    }

    /** @param newTitle sets the title */
    public void setTitle(I18NResolvableObject newTitle) {
        this.title = newTitle.getResolvedText();
    }
}
