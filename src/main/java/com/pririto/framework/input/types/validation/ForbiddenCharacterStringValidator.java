/*
 * Rejects text that contains a configured substring. validate returns an InvalidInputResult that
 * passes the substring to the localized message when it occurs anywhere in the text, and a
 * ValidInputResult otherwise.
 */
package com.pririto.framework.input.types.validation;

import com.pririto.framework.i18n.I18NSpecification;
import com.pririto.framework.input.inputs.generic.Input;
import com.pririto.framework.input.validation.InvalidInputResult;
import com.pririto.framework.input.validation.ValidInputResult;
import com.pririto.framework.input.validation.ValidationResult;

public class ForbiddenCharacterStringValidator implements StringValidationAspect {

    private final String character;

    public ForbiddenCharacterStringValidator(final String character) {
        this.character = character;
    }

    public ValidationResult validate(final String currentText, final Input source) {
        // Matching uses String.contains, so a value of several characters is forbidden only as a
        // whole sequence.
        if (currentText.contains(character)) {
            return new InvalidInputResult(source, new I18NSpecification(
                "StringValidation.forbidden.character", character));
        } else {
            return new ValidInputResult(source);
        }
    }
}
