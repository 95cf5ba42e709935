/*
 * Keeps validation aspects in a list guarded by the list's own lock. Null adds and removes are
 * ignored, duplicates are allowed, and reads return a new array copy, so iterating it is
 * unaffected by later changes.
 */
package com.pririto.framework.input.validation;

import java.util.ArrayList;
import java.util.List;

public class ValidationAspectHolder {
    private final List<ValidationAspect> aspectList = new ArrayList<ValidationAspect>();

    public void addValidationAspect(final ValidationAspect aspect) {
        if (aspect != null) {
            synchronized (aspectList) {
                aspectList.add(aspect);
            }
        }
    }

    public void removeValidationAspect(final ValidationAspect aspect) {
        if (aspect != null) {
            synchronized (aspectList) {
                // When an aspect was added twice, only the first equal entry is removed.
                aspectList.remove(aspect);
            }
        }
    }

    public ValidationAspect[] getValidationAspects() {
        synchronized (aspectList) {
            return aspectList.toArray(new ValidationAspect[aspectList.size()]);
        }
    }

}
