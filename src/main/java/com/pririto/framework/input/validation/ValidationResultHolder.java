/*
 * Collects validation results in a list guarded by the list's own lock. Varargs construction adds
 * every given entry, including nulls, while addResult and removeResult ignore null.
 */
package com.pririto.framework.input.validation;

import java.util.ArrayList;
import java.util.List;

public class ValidationResultHolder {
    private final List<ValidationResult> resultList = new ArrayList<ValidationResult>();

    public ValidationResultHolder() {
        this(new ValidationResult[0]);
    }
    public ValidationResultHolder(final ValidationResult... results) {
        for (final ValidationResult result : results) {
            resultList.add(result);
        }
    }

    /**
     * Accepts only AbstractValidationResult, which matches the array type that getResults returns.
     */
    public void addResult(final AbstractValidationResult result) {
        if (null == result) {
            return;
        }
        synchronized (resultList) {
            resultList.add(result);
        }
    }

    public void removeResult(final ValidationResult result) {
        if (null == result) {
            return;
        }
        synchronized (resultList) {
            resultList.remove(result);
        }
    }

    public AbstractValidationResult[] getResults() {
        synchronized (resultList) {
            // Every stored result must be an AbstractValidationResult, since toArray into this
            // array type throws ArrayStoreException for any other implementation.
            return resultList.toArray(new AbstractValidationResult[resultList.size()]);
        }
    }
}
