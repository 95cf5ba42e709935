/*
 * Runs the inherited container validation, then reports the results in one JOptionPane message
 * dialog. Results that need display are grouped by message type and written in the fixed order
 * error, warning, hint, internal, with each group headed by its category text. The dialog's icon
 * follows the most severe group present, and no dialog appears when nothing needs display. The
 * component given to a public constructor becomes the dialog's parent, while inputs come from its
 * content pane, or from the panel itself.
 */
package com.pririto.framework.input.validation;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.text.TextBuffer;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JWindow;

public class SwingValidator extends Validator {

    private final Component dialog;

    /**
     * The order doubles as a severity ranking, because showValidations takes the first non-empty
     * category as the dialog's message type.
     */
    private static final ValidationMessageType[] CATEGORIES = { ValidationMessageType.ERROR,
        ValidationMessageType.WARNING, ValidationMessageType.HINT, ValidationMessageType.INTERNAL };

    public SwingValidator(final JDialog dialog, final ValidationAspect... validationAspects) {
        this(dialog, dialog.getContentPane(), validationAspects);
    }

    public SwingValidator(final JWindow window, final ValidationAspect... validationAspects) {
        this(window, window.getContentPane(), validationAspects);
    }

    public SwingValidator(final JPanel panel, final ValidationAspect... validationAspects) {
        this(panel, panel, validationAspects);
    }


    /**
     * Keeps the dialog parent separate from the container searched for inputs, since for dialogs
     * and windows the inputs live in the content pane.
     */
    private SwingValidator(final Component parentDialog, final Container contentPanel,
            final ValidationAspect... validationAspects) {
        super(contentPanel, validationAspects);
        this.dialog = parentDialog;
    }

    public boolean performSwingValidation() {
        // Validation must run first, because showValidations reads the results stored by this
        // call.
        final boolean isValid = validate();
        showValidations();
        return isValid;
    }

    private Map<ValidationMessageType, List<ValidationResult>> createMessageMap(
            final Iterable<ValidationResult> validations) {
        final Map<ValidationMessageType, List<ValidationResult>> messageMap = new HashMap<ValidationMessageType, List<ValidationResult>>();
        for (final ValidationResult element : validations) {
            if (!element.needsDisplay()) {
                continue;
            }

            // Only types listed in CATEGORIES are kept, so a result whose message type is null is
            // dropped.
            for (final ValidationMessageType currentCategory : CATEGORIES) {
                if (!currentCategory.equals(element.getMessageType())) {
                    continue;
                }
                if (!messageMap.containsKey(element.getMessageType())) {
                    messageMap.put(element.getMessageType(), new ArrayList<ValidationResult>());
                }
                messageMap.get(element.getMessageType()).add(element);
                break;
            }

        }
        return messageMap;
    }

    private void showValidations() {
        final Map<ValidationMessageType, List<ValidationResult>> messageMap = createMessageMap(getValidationResults());
        if (messageMap.isEmpty()) {
            return;
        }

        final TextBuffer buffer = new TextBuffer();
        ValidationMessageType mostSeverePresentMessageType = null;
        for (final ValidationMessageType element : CATEGORIES) {
            final List<ValidationResult> messages = messageMap.get(element);
            if (null == messages || messages.isEmpty()) {
                continue;
            }
            // This is set only once, at the first non-empty category in severity order. For
            // example, warnings plus hints yield WARNING.
            if (null == mostSeverePresentMessageType) {
                mostSeverePresentMessageType = element;
            }
            buffer.append(getMessageFor(messages.iterator()));
        }

        JOptionPane.showMessageDialog(dialog, buffer.toString(), new I18NKey("SwingValidator.result.dialog.title")
            .getResolvedText(), getOptionPaneMessageType(mostSeverePresentMessageType));
    }

    protected int getOptionPaneMessageType(final ValidationMessageType messageType) {
        if (null == messageType) {
            return JOptionPane.PLAIN_MESSAGE;
        }
        // Maps to the JOptionPane constant stored in the enum, such as ERROR_MESSAGE for ERROR.
        return messageType.getMessageType();
    }

    private String getMessageFor(final Iterator<ValidationResult> iter) {
        if (!iter.hasNext()) {
            return "";
        }
        // first message is listed with the category message
        final TextBuffer buffer = new TextBuffer();
        final ValidationResult firstElement = iter.next();
        // Produces the category text followed by a colon, then one message per line, then a
        // trailing blank line that separates groups.
        buffer.add(firstElement.getCategoryMessage());
        buffer.addln(":");
        buffer.addln(firstElement.getMessage());

        while (iter.hasNext()) {
            buffer.addln(iter.next().getMessage());
        }

        buffer.addln();

        return buffer.toString();
    }

}
