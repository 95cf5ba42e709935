package com.pririto.framework.input.validation;

import com.pririto.framework.datatypes.collections.CollectionUtil;
import com.pririto.framework.input.inputs.generic.Input;

import java.awt.Container;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * To support different user interface libraries,
 * the validation process for a Swing dialog is divided into two phases:
 * <ol>
 *  <li>Validation of the Swing widgets</li>
 *  <li>Interaction with the user</li>
 * </ol>
 * To implement the first phase, one can use this class, which implements a validation process.
 * <br>
 * This validation process maintains a list of {@link Input} together with
 * the data they contain that is expected to be correct,
 * that might optionally be corrected,
 * and the predefined error message that shall be presented to the user in case
 * that the input doesn't contain valid data.<br>
 * In addition to this basic validation tests, one can add additional
 * {@link ValidationAspect}.
 *
 * <p>
 *  There is another validator for the user interface, that can be used to display the results of this validation.
 *  E.g. {@link SwingValidator}
 * </p>
 */

public class Validator {

    public static final boolean VALID = true;
    public static final boolean INVALID = false;

    private final Container rootContainer;
    private final ValidationAspect[] additionalValidations;

    private final List<ValidationResult> validations;

    /**
     * The aspects array is stored as given; a null array makes validation fail when aspects are
     * iterated.
     */
    public Validator(final Container content, final ValidationAspect... additionalValidations) {
        this.rootContainer = content;
        this.additionalValidations = additionalValidations;
        this.validations = new ArrayList<ValidationResult>();
    }

    /**
     * @return <code>true</code> if valid, else <code>false</code>
     */
    public final boolean validate() {
        validations.clear();
        CollectionUtil.addAll(validations, getValidations());
        return examineValidationResults(validations);
    }

    /**
     * Provides the same data as {@link #validate()} but without running the validation again.
     * So this may return an outdated information but is less expensive to call.
     * @return the result of the last {@link #validate()} call
     */
    public final Iterable<ValidationResult> getValidationResults() {
        // This is the live list, so the next validate() clears and refills it.
        return validations;
    }

    /**
     * Valid only if every non-null result is correct. Null entries are skipped, and all results
     * are examined even after one fails.
     */
    private boolean examineValidationResults(final Iterable<ValidationResult> results) {
        boolean result = Validator.VALID;
        for (final ValidationResult element : results) {
            if (null == element) {
                continue;
            }
            result &= element.isCorrect();
        }
        return result;
    }


    private Iterable<ValidationResult> getValidations() {
        return collectValidations(gatherInputsFor(rootContainer));
    }



    private ValidationAspect[] getAdditionalValidationAspects() {
        return additionalValidations;
    }

    /**
     * Each input's own results come first, followed by the results of each additional aspect in
     * array order.
     */
    private Iterable<ValidationResult> collectValidations(final Input[] inputs) {
        final List<ValidationResult> currentValidations = new ArrayList<ValidationResult>();
        for (final Input input : inputs) {
            currentValidations.addAll(Arrays.asList(input.validateInput()));
        }
        for (final ValidationAspect aspect : getAdditionalValidationAspects()) {
            ValidationResultHolder resultHolder = aspect.validate(inputs);
            if (null == resultHolder) {
                resultHolder = new ValidationResultHolder();
            }
            currentValidations.addAll(Arrays.asList(resultHolder.getResults()));
        }

        return currentValidations;
    }

    /**
     * Inputs are searched again on every validate() call, so widgets added later are picked up.
     */
    private Input[] gatherInputsFor(final Container root) {
        return new InputCollector().gatherInputsAsArray(root);
    }

}
