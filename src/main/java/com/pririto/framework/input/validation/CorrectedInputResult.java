/*
 * Reports that an input was corrected. It counts as correct, yet it is shown to the user as a
 * hint, with a fixed localized message prefixed by the input's title.
 */
package com.pririto.framework.input.validation;

import com.pririto.framework.i18n.I18NKey;
import com.pririto.framework.input.inputs.generic.Input;

public class CorrectedInputResult extends AbstractValidationResult {

    public CorrectedInputResult(final Input source) {
        super(source, new I18NKey("CorrectedInputResult.message"));
    }

    @Override
    public boolean isCorrect() {
        return true;
    }

    @Override
    public ValidationMessageType getMessageType() {
        return ValidationMessageType.HINT;
    }

    @Override
    public boolean needsDisplay() {
        return true;
    }

    @Override
    public String getCategoryMessage() {
        // The category text is resolved again on each call rather than cached.
        return new I18NKey("CorrectedInputResult.category.message").getResolvedText();
    }

}
