/*
 * Turns one size token into a size value and a spacer flag. A leading spacer symbol marks the
 * token as a spacer, and all spacer symbols are then removed. The rest is read as a number when it
 * starts with a digit, with a trailing "%" scaling it by 0.01, and otherwise as a TableLayout
 * symbol, where unknown words give FILL.
 */
package com.pririto.framework.layout.tablelayout;

import com.pririto.framework.logging.LoggedObject;

import info.clearthought.layout.TableLayoutConstants;

public class TableLineSpecificationInterpreter extends LoggedObject {

    /**
     * Only the first character decides whether the token is a spacer, but every one of these
     * characters is removed anywhere in the token.
     */
    private static final char[] BORDER_IDENTIFIERS = { '(', '[', '{', '<', '/',
            '\\', '#', '|', ')', ']', '}', '>' };

    private final double size;

    private boolean isSpacer;

    public TableLineSpecificationInterpreter(String specification) {
        // The spacer check must run first: it sets isSpacer and strips the symbols, so "[10]" is
        // read as 10.
        String cleanSpecification = parseSpacerLayer(specification.trim());
        size = parseSize(cleanSpecification);
    }

    private double parseSize(String element) {
        // A token made only of spacer symbols, such as "[]", leaves an empty string here, and
        // charAt(0) then throws StringIndexOutOfBoundsException.
        if (Character.isDigit(element.charAt(0))) {
            return parseNumericSize(element);
        }
        return parseSymbolicSize(element);
    }

    private double parseSymbolicSize(String toParse) {
        if ("PREFERRED".equalsIgnoreCase(toParse)) {
            return TableLayoutConstants.PREFERRED;
        } else if ("FILL".equalsIgnoreCase(toParse)) {
            return TableLayoutConstants.FILL;
        } else if ("MINIMUM".equalsIgnoreCase(toParse)) {
            return TableLayoutConstants.MINIMUM;
        }
        // Any other word, including a misspelling, silently becomes FILL.
        return TableLayoutConstants.FILL;
    }

    private double parseNumericSize(String toParse) {
        // The factor starts at 1 and becomes 0.01 for a percentage, so "50%" gives 0.5. If parsing
        // fails the error is logged and the bare factor is returned: 1.0, or 0.01 for a
        // percentage.
        double result = 1.d;
        String reallyToParse = toParse;
        if (toParse.endsWith("%")) {
            reallyToParse = toParse.substring(0, toParse.length() - 1);
            result = .01d;
        }

        try {
            result *= Double.parseDouble(reallyToParse);
        } catch (NumberFormatException e) {
            getLogger().error(
                    "Could not parse to a number (double type): "
                            + reallyToParse, e);
        }
        return result;
    }

    private String parseSpacerLayer(String specification) {
        // "10]" is not a spacer and keeps its bracket, so its numeric parse fails.
        isSpacer = hasSpacerChars(specification);
        if (!isSpacer) {
            return specification;
        }
        char[] characters = specification.toCharArray();
        StringBuffer cleanSpecification = new StringBuffer();
        for (char element : characters) {
            if (!isSpacerChar(element)) {
                cleanSpecification.append(element);
            }
        }
        return cleanSpecification.toString();
    }

    private boolean isSpacerChar(char character) {
        for (char element : BORDER_IDENTIFIERS) {
            if (character == element) {
                return true;
            }
        }
        return false;
    }

    private boolean hasSpacerChars(String specification) {
        String[] spacerChars = getBorderIdentifierStrings();
        for (String element : spacerChars) {
            if (specification.startsWith(element)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Rebuilt on every call; it gives one-character strings for startsWith.
     */
    private static String[] getBorderIdentifierStrings() {
        String[] result = new String[BORDER_IDENTIFIERS.length];
        for (int i = 0; i < result.length; i++) {
            result[i] = String.valueOf(BORDER_IDENTIFIERS[i]);
        }
        return result;
    }

    public boolean isSpacer() {
        return isSpacer;
    }

    public double getSize() {
        return size;
    }
}
